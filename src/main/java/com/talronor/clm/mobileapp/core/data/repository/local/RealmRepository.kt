/*
 * Implements the local repository on Realm. Reads use the instance opened by init(); writes open a
 * default instance from the same configuration on the calling thread and close it afterwards.
 * Model classes are mapped to Realm classes through typeMap before every query, so callers can
 * pass either one. Presentation filter predicates become query conditions through
 * filterPredicateLogic and filterToFieldType, which append conditions in order to one mutable
 * RealmQuery. Each method that writes to Realm throws when the calling thread is named main, after
 * logging and renaming that thread. init() must run before any other call, because realm is
 * lateinit.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.InternalException
import com.talronor.clm.mobileapp.core.data.model.error.UnexpectedException
import com.talronor.clm.mobileapp.core.data.model.realm.LastUpdate
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.LogicPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataAll
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataSingle
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.TypeFilter
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.realm.Case
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmFieldType
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlin.math.roundToLong
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

class RealmRepository(realmConfiguration: RealmConfiguration) : Architecture.LocalRepository {
    /**
     * Deletes every row of the Realm class mapped from type. The query is built on realm1, the
     * same instance that runs the transaction, because Realm queries and objects are bound to the
     * instance and thread that created them.
     */
    override fun <T> deleteAll(type: Class<T>) {
        // Making realm's configuration the default lets getDefaultInstance open an instance of the
        // same file on this thread. This is process-wide state shared with every other
        // getDefaultInstance caller.
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance()
        val query = where(realm1, type)

        // Threads are told apart only by name. On any thread not named main, the delete runs in a
        // write transaction and the instance is closed. Otherwise the event is logged, the type
        // name is appended to the thread name, and an exception is thrown.
        if (Thread.currentThread().name != "main") {
            realm1.executeTransaction { query.findAll().deleteAllFromRealm() }
            realm1.close()
            return
        } else {
            val objectAny: Any = type
            if (objectAny is LastUpdate) {
                ClmLogger.log("RealmLog | RealmThread1: ${Thread.currentThread().name} ${objectAny.javaClass.name}${objectAny.code}")
                Thread.currentThread().name = "${Thread.currentThread().name} ${objectAny.javaClass.name}${objectAny.code}"
            } else {
                ClmLogger.log("RealmLog | RealmThread1: ${Thread.currentThread().name} ${type.name}")
                Thread.currentThread().name = "${Thread.currentThread().name} ${type.name}"
            }
            throw Exception("Realm w wątku UI!!! - ${type.name}")
        }
    }


    /**
     * Deletes every row whose fieldName equals fieldValue. The query is built on the transaction's
     * own realm, and the same main-thread rule applies as in deleteAll.
     */
    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String) {
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance()

        if (Thread.currentThread().name != "main") {
            realm1.executeTransaction { transactionRealm ->
                where(transactionRealm, type).equalTo(fieldName, fieldValue).findAll().deleteAllFromRealm()
            }
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread12: ${Thread.currentThread().name} ${type.javaClass.name} $fieldValue")
            Thread.currentThread().name = "${Thread.currentThread().name} ${type.javaClass.name} $fieldValue"
            throw Exception("Realm w wątku UI!!! - ${type.javaClass.name} $fieldValue")
        }
    }

    /**
     * Long variant of the field delete above, with the same thread rule.
     */
    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long) {
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance()

        if (Thread.currentThread().name != "main") {
            realm1.executeTransaction { transactionRealm ->
                where(transactionRealm, type).equalTo(fieldName, fieldValue).findAll().deleteAllFromRealm()
            }
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread12: ${Thread.currentThread().name} ${type.javaClass.name} $fieldValue")
            Thread.currentThread().name = "${Thread.currentThread().name} ${type.javaClass.name} $fieldValue"
            throw Exception("Realm w wątku UI!!! - ${type.javaClass.name} $fieldValue")
        }
    }

    /**
     * Deletes object
     *
     * @param obj Object to delete
     */
    override fun <T> delete(obj: T) {
        // obj must be a RealmModel. copyToRealmOrUpdate first gives a managed object for its
        // primary key, and that managed copy is deleted, so a detached object can be passed in.
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance()

        if (Thread.currentThread().name != "main") {
            realm1.executeTransaction { transactionRealm ->
                RealmObject.deleteFromRealm(transactionRealm.copyToRealmOrUpdate(obj as RealmModel))
            }
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread2: ${Thread.currentThread().name} ${(obj as Any).javaClass.name}")
            Thread.currentThread().name = "${Thread.currentThread().name} ${obj.javaClass.name}"
            throw Exception("Realm w wątku UI!!! - ${obj.javaClass.name}")
        }
    }


    /**
     * Removing realm.
     */
    override fun deInit() {
        // Closes only the instance opened by init(). The instances opened by write methods are
        // closed by those methods.
        realm.close()
    }

    /**
     * Getting observable data from Realm.
     *
     * @param type   Query type wrapped by Clm object model.
     * @param predicate List of properties for filtering
     * @return observable for type. See [Observer]
     */
    override fun <T> getObservableList(type: Class<T>, predicate: Predicate?): Observable<List<T>> {
        val query = where<T>(type)

        // The predicate must be a RealmPredicate. It adds its conditions to query in place, and
        // the query it returns is not used.
        if (predicate != null) (predicate as RealmPredicate).apply(query)

        // findAllAsync first emits an unloaded, empty result, which the filter drops. After that,
        // each change to the matching rows emits a new list.
        return query.findAllAsync().asFlowable()
            .filter { results -> results.isLoaded }
            .map { results -> results as List<T> }
            .toObservable()

    }

    override fun <T> getObservableList(
        type: Class<T>,
        predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?,
        filter: Function<RealmQuery<T>, RealmResults<T>>?,
        clmCount: CLMCountPredicate?
    ): Observable<List<T>> {
        val query = where<T>(type)
        // Scratch list that filterPredicateLogic uses for foreign key values.
        val template = ArrayList<String>()

        if (filter != null) {
            // The custom filter's results are emitted once loaded. There is no count limit here.
            return filter.apply(query as RealmQuery<T>).asFlowable().filter { results -> results.isLoaded }.map { results -> results as List<T> }.toObservable()
        }
        // Conditions are appended to query before sorting, so the sort orders only the filtered
        // rows.
        filterPredicateLogic(predicate, type, query, template)
        // The sort is used only when sortFieldName, or its part before the first dot, is a field
        // of the schema class named like type. Otherwise the list stays unsorted.
        return if (clmSort != null && isHaveField(type, clmSort.sortFieldName)) {
            // The sorted branch uses a synchronous findAll, while the unsorted one uses
            // findAllAsync and so skips the unloaded, empty result it emits first.
            query!!.sort(clmSort.sortFieldName, clmSort.getProperSortType()).findAll().asFlowable()
                .map { results -> (if (clmCount != null) results.take(clmCount.count) else results) as List<T> }
                .toObservable()
        } else {
            // With clmCount, take keeps at most the first count rows. For example, count 10 on 25
            // rows gives 10, and on 4 rows gives all 4.
            query?.findAllAsync()?.asFlowable()
                ?.filter { results -> results.isLoaded }
                ?.map { results -> (if (clmCount != null) results.take(clmCount.count) else results) as List<T> }
                ?.toObservable()
                ?: Observable.just(emptyList())
        }
    }


    //funkcja pomocnicza w innej bierze klase realmanego typu
    private fun <T> filterPredicateLogic(
        predicate: CLMFilterPredicate?,
        type: Class<T>,
        result: RealmQuery<RealmModel>,
        foreignKeys: MutableList<String>
    ) {
        // A null predicate leaves the query unchanged.
        if (predicate == null) return

        if (predicate.typesFilter.isNotEmpty()) {
            // Entries are processed in list order, because group, NOT and OR markers act on the
            // conditions that follow them.
            for (all in predicate.typesFilter) {
                // Group and NOT entries carry no field. They only call the matching query method
                // and skip the field checks below.
                if (all.logicPredicate == LogicPredicate.BEGIN_GROUP) {
                    result.beginGroup()
                    continue
                } else if (all.logicPredicate == LogicPredicate.END_GROUP) {
                    result.endGroup()
                    continue
                } else if (all.logicPredicate == LogicPredicate.NOT) {
                    result.not()
                    continue
                }

                // An entry adds nothing when its field, or its part before the first dot, is not
                // in type's schema, or when its isActive is false.
                if (!isHaveField(type, all.nameField, all)) continue

                // An entry with a foreign key field whose relationClass is not type itself is
                // solved in two steps. First the related class is filtered and its primary keys
                // collected; then only rows of type whose foreignKeyField is in those keys are
                // kept.
                if (all.foreignKeyField != null && all.relationClass != type.canonicalName) {

                    // relationClass must be a fully qualified class name for Class.forName. When
                    // it is null, realmOrNul is null and the !! on the next line throws.
                    val clazz = if (all.relationClass != null) Class.forName(all.relationClass) else null
                    val realmOrNul: RealmQuery<RealmModel>? = if (clazz != null) where(clazz) else null
                    val realm_: RealmQuery<RealmModel> = realmOrNul!!

                    var field: String? = all.nameField
                    // For a dotted name, the part after the first dot is the field on the related
                    // class. For example, "client.name" gives "name".
                    if (all.nameField.contains(".")) {
                        field = all.nameField.substring(all.nameField.indexOf(".") + 1, all.nameField.length)
                    }
                    // The field type is looked up on clazz. A field that is missing on clazz gives
                    // null and falls to the else branch of filterToFieldType.
                    val fieldType = getFieldType(clazz!!, field!!)
                    filterToFieldType(fieldType, realm_, all, all.logicPredicate, field)


                    // Keys are collected only when primaryKeyField exists and is active on the
                    // related class. distinct keeps one related row per key value.
                    if (all.primaryKeyField != null && isHaveField(clazz!!, all.primaryKeyField, all)) {
                        realm_.distinct(all.primaryKeyField)

                        val idListRealm = realm_.findAll()
                        val idList = idListRealm.toList()
                        // The shared list is emptied here, so keys from an earlier relation entry
                        // never reach this entry's in condition.
                        foreignKeys.clear()

                        if (idList.isNotEmpty()) {
                            for (rm in idList) {
                                // Only the schema's primary key is read. A primaryKeyField that is
                                // not that key, or that is a single character long, adds no keys.
                                val pk = getPrimaryKeyName(clazz)

                                if (pk != null && pk == all.primaryKeyField && pk.length >= 2) {
                                    // Getter name of the primary key field, e.g. "id" -> "getId"
                                    val checkerMethodName = "get" + all.primaryKeyField[0].uppercaseChar() + all.primaryKeyField.substring(
                                        1
                                    )

                                    // The key is read through its Java getter on the managed row
                                    // and stored as a string, so in() receives string values.
                                    foreignKeys.add(clazz.getMethod(checkerMethodName).invoke(rm).toString())
                                }
                            }
                        }

                        // When no keys were collected, no condition is added, and this entry does
                        // not narrow result.
                        if (foreignKeys.size > 0) {
                            foreignKeys.distinct()
                            result.`in`(all.foreignKeyField, foreignKeys.toTypedArray())
                        }
                    }
                } else {
                    // A plain entry filters type's own field, using the field type found in type's
                    // schema.
                    filterToFieldType(getFieldType(type, all.nameField), result, all, all.logicPredicate, all.nameField)
                }
            }
        }
    }


    /**
     * Looks the class up in the schema by its simple name, not by the mapped class, and a class
     * missing from the schema gives false. Only the part before the first dot is checked, so
     * "client.name" checks "client". When options is given, an inactive option also gives false.
     */
    private fun <T> isHaveField(type: Class<T>, field: String, options: PredicateFilterDataAll? = null): Boolean {
        val fields = realm.schema[type.simpleName]?.fieldNames
        var myField = field
        var exist = false
        if (field.contains(".")) {
            myField = field.substring(0, field.indexOf("."))
        }
        if (fields != null) {
            for (fieldOne in fields) {
                if (fieldOne == myField) {
                    exist = true
                }
            }
        }

        if (options != null) {
            exist = exist and options.isActive
        }
        return exist
    }


    private fun <T> getPrimaryKeyName(type: Class<T>?): String? {
        // Returns the schema's primary key name for the class, or null when the class is not in
        // the schema. A null type throws at the !!.
        val field = realm.schema[type!!.simpleName]?.primaryKey
        return field
    }

    /**
     * Gives the schema type of the field's part before the first dot, so "client.name" gives the
     * type of client. The result is null when isHaveField finds no such field.
     */
    private fun <T> getFieldType(type: Class<T>, field: String): RealmFieldType? {
        var type2: RealmFieldType? = null
        val myField: String = if (field.contains(".")) {
            val dotPos = field.indexOf(".")
            field.substring(0, dotPos)
        } else {
            field
        }
        if (isHaveField(type, field)) {
            type2 = realm.schema[type.simpleName]?.getFieldType(myField)
        }
        return type2
    }

    // funckja pomocnicza przerabuje request target dla podanego filtra
    private fun filterToFieldType(
        fieldType: RealmFieldType?,
        result: RealmQuery<RealmModel>,
        optionFilter: PredicateFilterDataAll,
        logicPredicate: LogicPredicate?,
        fieldName: String
    ) {
        // OR is added before this entry's condition, which joins it to the condition before it in
        // the query.
        if (logicPredicate == LogicPredicate.OR) {
            result.or()
        }
        // Value lists for each field type. EQUAL and IN options collect their checked values here,
        // and one in() is added after the when. For example, checking "A" and "C" out of A, B and
        // C gives in(fieldName, [A, C]).
        var equals = mutableListOf<Long>()
        var equalsStr = ArrayList<String>()
        var equalsD = mutableListOf<Float>()
        var equalsDD = mutableListOf<Double>()

        // The branch is chosen by the Realm field type, so string branches read fieldValue and
        // numeric branches read defaultNumberValue.
        when (fieldType) {
            RealmFieldType.STRING -> {
                equalsStr = ArrayList()
                when {
                    // CONTAINS uses only the first option's value and ignores case.
                    optionFilter.typeFilterInDataBase == TypeFilter.CONTAINS -> {
                        result.contains(
                            fieldName,
                            optionFilter.typesFilter[0].fieldValue,
                            Case.INSENSITIVE
                        )
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.EQUAL ||
                            optionFilter.typeFilterInDataBase == TypeFilter.IN -> {
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked)
                                equalsStr.add(fillter.fieldValue)
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTEQUAL -> {
                        result.notEqualTo(
                            fieldName,
                            optionFilter.typesFilter[0].fieldValue
                        )
                    }
                    // NOTIN wraps not() and in() in a group, so the negation covers the whole
                    // list, as in NOT (field IN [A, B]). Nothing is added when no option is
                    // checked.
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTIN -> {
                        val equalsStrTmp : MutableList<String> = mutableListOf()
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked)
                                equalsStrTmp.add(fillter.fieldValue)
                        }
                        if (equalsStrTmp.size > 0) {
                            result.beginGroup().not().`in`(fieldName, equalsStrTmp.toTypedArray()).endGroup()
                        }
                    }
                    // EQUALLIST walks each option as a tree. It adds checked values and the leaves
                    // under checked nodes, through getCheckFromInfinityList.
                    optionFilter.typeFilterInDataBase == TypeFilter.EQUALLIST -> {
                        for (fillter in optionFilter.typesFilter) {
                            equalsStr = getCheckFromInfinityList(fillter, equalsStr)
                        }
                    }
                }
                // in() is only added when something was collected, so with nothing checked this
                // field stays unfiltered.
                if (equalsStr.size > 0) {
                    result.`in`(fieldName, equalsStr.toTypedArray())
                }
            }
            RealmFieldType.INTEGER -> {
                equals = mutableListOf()
                when {
                    optionFilter.typeFilterInDataBase == TypeFilter.EQUAL ||
                            optionFilter.typeFilterInDataBase == TypeFilter.IN -> {
                        for (fillter in optionFilter.typesFilter) {
                            // Integer values are rounded to the nearest whole number before
                            // matching. For example, 2.6 becomes 3 and 2.4 becomes 2.
                            if (fillter.isChecked) equals.add(fillter.defaultNumberValue.roundToLong())
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTEQUAL -> {
                        result.notEqualTo(
                            fieldName,
                            optionFilter.typesFilter[0].defaultNumberValue.roundToLong()
                        )
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTIN -> {
                        val equalsDTmp : MutableList<Long> = mutableListOf()
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked) equalsDTmp.add(fillter.defaultNumberValue.roundToLong())
                        }
                        if (equalsDTmp.size > 0) {
                            result.beginGroup().not().`in`(fieldName, equalsDTmp.toTypedArray()).endGroup()
                        }
                    }
                    // BETWEEN needs an end value on the first option, and both bounds come from
                    // that option.
                    optionFilter.typeFilterInDataBase == TypeFilter.BETWEEN &&
                            (optionFilter.typesFilter[0].endNumberValue != null ||
                                    optionFilter.typesFilter[0].defaultNumberValue == optionFilter.typesFilter[0].endNumberValue) -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.between(
                                fieldName,
                                optionFilter.typesFilter[0].startNumberValue.roundToLong(),
                                (optionFilter.typesFilter[0].endNumberValue)!!.roundToLong()
                            )
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.GREATERTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.greaterThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue.roundToLong())
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.LESSTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.lessThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue.roundToLong())
                        }
                    }
                }
                if (equals.size > 0) {
                    result.`in`(fieldName, equals.toTypedArray())
                }
            }
            // Float fields convert the Double option values with toFloat, which can lose digits of
            // precision.
            RealmFieldType.FLOAT -> {
                equalsD = mutableListOf()
                when {
                    optionFilter.typeFilterInDataBase == TypeFilter.EQUAL ||
                            optionFilter.typeFilterInDataBase == TypeFilter.IN -> {
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked) equalsD.add(fillter.defaultNumberValue.toFloat())
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTEQUAL -> {
                        val tmp = optionFilter.typesFilter[0].defaultNumberValue.toFloat()
                        result.notEqualTo(fieldName, tmp)
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTIN -> {
                        val equalsDTmp : MutableList<Float> = mutableListOf()
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked) equalsDTmp.add(fillter.defaultNumberValue.toFloat())
                        }
                        if (equalsDTmp.size > 0) {
                            result.beginGroup().not().`in`(fieldName, equalsDTmp.toTypedArray()).endGroup()
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.BETWEEN &&
                            (optionFilter.typesFilter[0].endNumberValue != null ||
                                    optionFilter.typesFilter[0].defaultNumberValue == optionFilter.typesFilter[0].endNumberValue) -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.between(
                                fieldName,
                                optionFilter.typesFilter[0].startNumberValue.toFloat(),
                                (optionFilter.typesFilter[0].endNumberValue)!!.toFloat()
                            )
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.GREATERTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.greaterThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue.toFloat())
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.LESSTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.lessThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue.toFloat())
                        }
                    }
                }
                if (equalsD.size > 0) {
                    result.`in`(fieldName, equalsD.toTypedArray())
                }
            }
            RealmFieldType.DOUBLE -> {
                equalsDD = mutableListOf()
                when {
                    optionFilter.typeFilterInDataBase == TypeFilter.EQUAL ||
                            optionFilter.typeFilterInDataBase == TypeFilter.IN -> {
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked) {
                                // For a double field, each checked option may carry its own
                                // operator, which is applied to it alone. Only options without
                                // their own operator go into the shared in() list.
                                if (fillter.typeFilterInDataBase != null) {
                                    if (fillter.typeFilterInDataBase == TypeFilter.NOTEQUAL) {
                                        result.notEqualTo(fieldName, fillter.defaultNumberValue)
                                    } else if (fillter.typeFilterInDataBase == TypeFilter.NOTIN) {
                                        val equalsDTmp : MutableList<Double> = mutableListOf()
                                        if (fillter.isChecked) equalsDTmp.add(fillter.defaultNumberValue)
                                        if (equalsDTmp.size > 0) {
                                            result.beginGroup().not()
                                                .`in`(fieldName, equalsDTmp.toTypedArray()).endGroup()
                                        }
                                    } else if (fillter.typeFilterInDataBase == TypeFilter.BETWEEN) {
                                        // between is applied only when the option has an end
                                        // value.
                                        if (fillter.endNumberValue != null || fillter.defaultNumberValue == fillter.endNumberValue) {
                                            result.between(
                                                fieldName,
                                                fillter.startNumberValue,
                                                (fillter.endNumberValue)!!
                                            )
                                        }
                                    } else if (fillter.typeFilterInDataBase == TypeFilter.GREATERTHAN) {
                                            result.greaterThan( fieldName, fillter.defaultNumberValue)
                                        } else if (fillter.typeFilterInDataBase == TypeFilter.LESSTHAN) {
                                        result.lessThan(fieldName, fillter.defaultNumberValue)
                                        }
                                } else
                                    equalsDD.add(fillter.defaultNumberValue)
                            }
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTEQUAL -> {
                        result.notEqualTo(
                            fieldName,
                            optionFilter.typesFilter[0].defaultNumberValue
                        )
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.NOTIN -> {
                        val equalsDTmp : MutableList<Double> = mutableListOf()
                        for (fillter in optionFilter.typesFilter) {
                            if (fillter.isChecked) equalsDTmp.add(fillter.defaultNumberValue)
                        }
                        if (equalsDTmp.size > 0) {
                            result.beginGroup().not().`in`(fieldName, equalsDTmp.toTypedArray()).endGroup()
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.BETWEEN &&
                            (optionFilter.typesFilter[0].endNumberValue != null ||
                                    optionFilter.typesFilter[0].defaultNumberValue == optionFilter.typesFilter[0].endNumberValue) -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.between(
                                fieldName,
                                optionFilter.typesFilter[0].startNumberValue,
                                optionFilter.typesFilter[0].endNumberValue!!
                            )
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.GREATERTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.greaterThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue)
                        }
                    }
                    optionFilter.typeFilterInDataBase == TypeFilter.LESSTHAN -> {
                        if (optionFilter.typesFilter.isNotEmpty()) {
                            result.lessThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue)
                        }
                    }
                }
                if (equalsDD.size > 0) {
                    result.`in`(fieldName, equalsDD.toTypedArray())
                }
            }
            // Each option with a set boolean adds its own equalTo. Consecutive conditions in a
            // Realm query are joined by AND.
            RealmFieldType.BOOLEAN -> {
                if (optionFilter.typesFilter.isNotEmpty()) {
                    for (fillter in optionFilter.typesFilter) {
                        if (fillter.defaultValueBoolean != null)
                            result.equalTo(fieldName, fillter.defaultValueBoolean)
                    }
                }
            }
            else -> {
                // Covers every other field type, and also a field whose type was not found.
                if (optionFilter.typeFilterInDataBase == TypeFilter.CONTAINS) {
                    result.contains(
                        fieldName,
                        optionFilter.typesFilter[0].fieldValue,
                        Case.INSENSITIVE
                    )
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.EQUAL ||
                    optionFilter.typeFilterInDataBase == TypeFilter.IN
                ) {
                    for (fillter in optionFilter.typesFilter) {
                        if (fillter.isChecked) {
                            // An option that names another, non-empty field filters that field
                            // instead: by its value when one is set, or else by its own LESSTHAN
                            // or GREATERTHAN on defaultNumberValue. Other options add their value
                            // to the in() list for fieldName.
                            if (fillter.nameField != "" && fillter.nameField != fieldName) {
                                if (fillter.fieldValue != "") result.equalTo(
                                    fillter.nameField,
                                    fillter.fieldValue
                                )
                                else if (fillter.typeFilterInDataBase != null) {
                                    if (fillter.typeFilterInDataBase == TypeFilter.LESSTHAN)
                                        result.lessThan(fillter.nameField, fillter.defaultNumberValue)
                                    else if (fillter.typeFilterInDataBase == TypeFilter.GREATERTHAN)
                                        result.greaterThan(fillter.nameField, fillter.defaultNumberValue)
                                }
                            } else {
                                equalsStr.add(fillter.fieldValue)
                            }
                        }
                    }
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.NOTEQUAL) {
                    result.notEqualTo(
                        fieldName,
                        optionFilter.typesFilter[0].fieldValue
                    )
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.NOTIN) {
                    val equalsStrTmp : MutableList<String> = mutableListOf()
                    for (fillter in optionFilter.typesFilter) {
                        if (fillter.isChecked)
                            equalsStrTmp.add(fillter.fieldValue)
                    }
                    if (equalsStrTmp.size > 0) {
                        result.beginGroup().not().`in`(fieldName, equalsStrTmp.toTypedArray()).endGroup()
                    }
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.BETWEEN) {
                    // BETWEEN here becomes two inclusive bounds: greaterThanOrEqualTo start and
                    // lessThanOrEqualTo end.
                    if (optionFilter.typesFilter.isNotEmpty() && optionFilter.typesFilter[0].endNumberValue != null) {
                        result.greaterThanOrEqualTo(fieldName, optionFilter.typesFilter[0].startNumberValue).lessThanOrEqualTo(
                            fieldName,
                            optionFilter.typesFilter[0].endNumberValue!!
                        )
                    }
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.GREATERTHAN) {
                    if (optionFilter.typesFilter.isNotEmpty()) {
                        result.greaterThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue)
                    }
                } else if (optionFilter.typeFilterInDataBase == TypeFilter.LESSTHAN) {
                    if (optionFilter.typesFilter.isNotEmpty()) {
                        result.lessThan(fieldName, optionFilter.typesFilter[0].defaultNumberValue)
                    }
                }
                if (equalsStr.size > 0) {
                    result.`in`(fieldName, equalsStr.toTypedArray())
                }
            }
        }
    }

    /**
     * Instance opened by init() and used for every read and every schema lookup. Realm ties it to
     * the thread that called init.
     */
    lateinit var realm: Realm
    private val realmConfiguration: RealmConfiguration = realmConfiguration
    /**
     * Maps model classes to their Realm model classes. The two entries exist from construction,
     * and registerType adds more.
     */
    private val typeMap: MutableMap<Class<*>, Class<*>> = mutableMapOf(
        UserLoginDetails::class.java to com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails::class.java,
        TokenModel::class.java to com.talronor.clm.mobileapp.core.data.model.realm.TokenModel::class.java
    )

    /**
     * With no field filter, the observable carries the first object of the type, or an empty
     * optional when there is none.
     */
    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> {
        return getObservable(type, null, null as Any?)
    }

    /**
     * Getting observable data from Realm.
     *
     * @param type   Query type wrapped by Clm object model.
     * @param fieldName Name of the field used for filtering
     * @param fieldValue Value of the field used for filtering
     * @return observable for type. See [Observer]
     */
    override fun <T, T2> getObservable(type: Class<T>, fieldName: String?, fieldValue: T2?): Observable<ClmOptional<T>> {
        val query = where(type)
        // The filter is added only for String, Boolean, Int and Long values. A value of any other
        // type leaves the query unfiltered.
        if (fieldName != null && fieldValue != null) {
            when (fieldValue) {
                is String -> {
                    query.equalTo(fieldName, fieldValue as String)
                }
                is Boolean -> {
                    query.equalTo(fieldName, fieldValue as Boolean)
                }
                is Int -> {
                    query.equalTo(fieldName, fieldValue as Int)
                }
                is Long -> {
                    query.equalTo(fieldName, fieldValue as Long)
                }
            }
        }

        // Each loaded result, including those after later changes, is emitted as its first row, a
        // managed object, or as an empty optional.
        return query.findAllAsync().asFlowable()
            .filter { results -> results.isLoaded }
            .map { results -> ClmOptional.of(results.firstOrNull()) }
            .toObservable() as Observable<ClmOptional<T>>
    }

    /**
     * @return list with given type/pk/filters
     */
    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> {
        // The local named realm is a query, not the Realm instance.
        val realm = where(type)
        val objects = ArrayList<T>()

        // An invalid query throws UnexpectedException before any predicate is applied.
        if (!realm.isValid) {
            throw UnexpectedException("type is not a realm model")
        }

        if (predicate != null) {
            (predicate as RealmPredicate).apply(realm)
        }

        // Returns managed, live results. getListCopy gives detached objects instead.
        return realm.findAll() as List<T>
    }

    override fun <T> getList(
        type: Class<T>, predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?
    ): List<T> {
        val realm_ = where(type)
        val template = ArrayList<String>()

        if (!realm_.isValid) {
            throw InternalException("type is not a realm model")
        }

        // One foreign-key list is reused, and cleared, for each relation entry of this predicate.
        filterPredicateLogic(predicate, type, realm_, template)

        // sort records the order on realm_ itself, so the findAll at the end returns rows in that
        // order.
        if (clmSort != null) {
            realm_.sort(clmSort.sortFieldName, clmSort.getProperSortType()).findAll()
        }

        return realm_.findAll() as List<T>
    }

    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> {
        // copyFromRealm detaches the rows into plain objects that stay readable after the instance
        // closes and can be passed to other threads.
        return realm.copyFromRealm(getList(type, predicate) as List<RealmObject>) as List<T>
    }

    override fun <T> getListCopy(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return realm.copyFromRealm(getList(type, predicate, clmSort) as List<RealmObject>) as List<T>
    }

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> {
        val realm_ = where(type)
        // distinct keeps one row for each value of columnName. For example, rows with values A, A
        // and B give two rows.
        return realm_.distinct(columnName).findAll() as List<T>
    }

    /**
     * @return a RealmQuery to given class
     */
    private fun <T> where(type: Class<T>): RealmQuery<RealmModel> {
        // Queries the init() instance for the Realm class mapped from type.
        return realm.where(getProperType(type))
    }

    // wersja metody komsumującej realm bez tworzenia instancji
    private fun <T> where(realm: Realm, type: Class<T>): RealmQuery<RealmModel> {
        // Same lookup on a given instance. Write methods need it because they run on their own
        // instance.
        return realm.where(getProperType(type))
    }

    /**
     * Read-write, blocking save to realm.
     */
    override fun <T> save(obj: T) {

        // Follows the same pattern as the delete methods: off the main thread, a default instance
        // runs RealmRepositorySaveTransaction and is then closed.
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance();

        if (Thread.currentThread().name != "main") {
            // Lists (what the REST repositories store) and single objects alike.
            realm1.executeTransaction(RealmRepositorySaveTransaction(obj))
            realm1.close();
            return
        } else {
            if(obj is LastUpdate){
                ClmLogger.log("RealmLog | RealmThread3: ${Thread.currentThread().name} ${obj.javaClass.name}${obj.code}")
                Thread.currentThread().name = "${Thread.currentThread().name} ${obj.javaClass.name}${obj.code}"
            }else{
                ClmLogger.log("RealmLog | RealmThread3: ${Thread.currentThread().name} ${(obj as Any).javaClass.name}")
                Thread.currentThread().name = "${Thread.currentThread().name}  ${obj.javaClass.name}"
            }
            throw Exception("Realm w wątku UI!!! - ${obj!!.javaClass.name}")
        }

    }

    /**
     * Read-write, blocking execute transaction on realm.
     *
     * @param transaction Transaction to execute
     */
    override fun executeTransaction(transaction: () -> Unit) {
        // The lambda takes no Realm, so it has to reach the instance it writes to by itself. It
        // runs inside realm1's write transaction.
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance();

        if(Thread.currentThread().name != "main") {
            realm1.executeTransaction { transaction() }
            realm1.close()
            return
        }else{
            ClmLogger.log("RealmLog | RealmThread4: ${Thread.currentThread().name} ${transaction.javaClass.name}")
            Thread.currentThread().name = "${Thread.currentThread().name}  ${transaction.javaClass.name}"
            throw Exception("Realm w wątku UI!!! - ${transaction.javaClass.name}")
        }
    }

    /**
     * Allows to register mapping types like:
     * input type -> realm type. Used for Architecture.LocalRepository implementation
     */
    override fun registerType(fromType: Class<*>, toType: Class<*>) {
        // A later registration for the same fromType replaces the earlier mapping.
        super.registerType(fromType, toType)
        typeMap.put(fromType, toType)
    }

    /**
     * If type mapping was registered then a new type will be got
     *
     * @param inputType - initial type of the object.
     * @return mapped realm object type or inputType if mapping doesn't exist
     */
    fun <T> getProperType(inputType: Class<T>): Class<RealmModel> {
        // An unregistered type passes through unchanged, so a Realm class can be given directly.
        val realmObjectType = typeMap[inputType] ?: if (typeMap.containsValue(inputType)) inputType else inputType
        return realmObjectType as Class<RealmModel>
    }

    /**
     * Start to use realm.
     */
    override fun init() {
        // Opens the instance for realmConfiguration on the calling thread.
        realm = Realm.getInstance(realmConfiguration)
    }

    /**
     * @return Returns first object belonging to the class
     */
    override fun <T> get(type: Class<T>): T {
        // Returns a detached copy of the first object, or null when there is none.
        return where(type).findFirst()?.let { realm.copyFromRealm(where(type).findFirst()) } as T
    }


    /**
     * Return object specified by id
     *
     * @param type Required object class
     * @param id   object id
     * @return Object with proper class and id
     */
    override fun <T> getById(type: Class<T>, id: Long): T {
        // Matches the field named id and returns the managed object, or null when none matches.
        return where(type).equalTo("id", id).findFirst() as T
    }

    /**
     * Return object specified by id
     *
     * @param type Required object class
     * @param id   object id
     * @return Object with proper class and id
     */
    override fun <T> getById(type: Class<T>, id: String): T {
        return where(type).equalTo("id", id).findFirst() as T
    }

    /**
     * Return object specified by code
     *
     * @param type Required object class
     * @param code object code
     * @return Object with proper class and code
     */
    override fun <T> getByCode(type: Class<T>, code: String): T {
        return where(type).equalTo("code", code).findFirst() as T
    }

    /**
     * Return object specified by code - copy
     *
     * @param type Required object class
     * @param code object code
     * @return Object with proper class and code
     */
    override fun <T> getCopyByCode(type: Class<T>, code: String): T {
        // Like getByCode, but the object returned is a detached copy.
        return realm.copyFromRealm(where(type).equalTo("code", code).findFirst()) as T
    }

    /**
     * Return object specified by value - copy
     *
     * @param type Required object class
     * @param value field value
     * @return Object with proper class and type field value
     */
    override fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T {
        return realm.copyFromRealm(where(type).equalTo(field, value).findFirst()) as T
    }

    /**
     * Return object specified by value - copy
     *
     * @param type Required object class
     * @param value field value
     * @return Object with proper class and type field value
     */
    override fun <T> getCopyByField(type: Class<T>, value: String, field: String): T {
        return realm.copyFromRealm(where(type).equalTo(field, value).findFirst()) as T
    }

    override fun <T> getCopyByField(type: Class<T>, value: Boolean, field: String): ClmOptional<T> {
        // Wraps a detached copy in ClmOptional, which is empty when no row matches.
        return ClmOptional.of(where(type).equalTo(field, value).findFirst()?.let { realm.copyFromRealm(it) } as T?)
    }

    /**
     * Return object specified by value
     *
     * @param type Required object class
     * @param code object code
     * @return Object with proper class and code
     */
    override fun <T> getByField(type: Class<T>, code: Long, field: String): T {
        return where(type).equalTo(field, code).findFirst() as T
    }

    /**
     * Return object specified by value
     *
     * @param type Required object class
     * @param code object code
     * @return Object with proper class and code
     */
    override fun <T> getByField(type: Class<T>, code: String, field: String): T {
        return where(type).equalTo(field, code).findFirst() as T
    }

    /**
     * Removes all data in realm.
     */
    override fun removeAllData() {
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance();

        if (Thread.currentThread().name != "main") {
            // deleteAll empties every class in this realm file.
            realm1.executeTransaction { realm1.deleteAll() }
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread5: ${Thread.currentThread().name}")
            Thread.currentThread().name = "${Thread.currentThread().name} delete all "
            throw Exception("Realm w wątku UI!!!")
        }

    }

    /**
     * Removed all data but for given types.
     */
    override fun removeAllDataExcept(vararg classes: Class<*>) {
        val realmConfig = realm.configuration
        Realm.setDefaultConfiguration(realmConfig)
        val realm1 = Realm.getDefaultInstance();

        if (Thread.currentThread().name != "main") {
            realm1.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    // Kept classes are mapped first, so a model class from typeMap protects its
                    // Realm class. For example, passing UserLoginDetails keeps the Realm
                    // UserLoginDetails.
                    val reall = classes.map { clas -> getProperType(clas) }

                    // Every class in the configuration that is not kept is emptied.
                    for (obj in realmConfig.realmObjectClasses) {
                        if (!reall.contains(obj)) {
                            transactionRealm.delete(obj)
                        }
                    }
                }
            })
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread6: ${Thread.currentThread().name}")
            Thread.currentThread().name = "${Thread.currentThread().name} remove all "
            throw Exception("Realm w wątku UI!!!")
        }

    }

    private inline fun <reified T> toArray(list: List<*>): Array<T> {
        return (list as List<T>).toTypedArray()
    }

    /**
     * Deletes rows of type whose id is not in list, optionally only among rows whose
     * sharedFieldName equals sharedFieldValue. For example, ids 1 and 2 with projectId 5 delete
     * the rows with projectId 5 and any other id.
     */
    override fun <T, T2> deleteNotExistingIn(list: List<T>, type: Class<T>, idFieldName: String, idFieldType: Architecture.IdFieldType, sharedFieldName: String?, sharedFieldValue: T2?) {

        if (Thread.currentThread().name != "main") {

            val realmConfig = realm.configuration
            Realm.setDefaultConfiguration(realmConfig)
            val realm1 = Realm.getDefaultInstance();

            val query = realm1.where(getProperType(type))

            if (sharedFieldName != null && sharedFieldValue != null) {
                // Only String, Long and Int shared values are accepted. Any other type throws
                // before anything is deleted.
                when (sharedFieldValue) {
                    is String -> query.equalTo(sharedFieldName, sharedFieldValue)
                    is Long -> query.equalTo(sharedFieldName, sharedFieldValue)
                    is Int -> query.equalTo(sharedFieldName, sharedFieldValue)
                    else -> {
                        throw UnsupportedOperationException("type is not supported")
                    }
                }
            }

            // not() negates the next condition, which is the in() added inside the transaction, so
            // the query matches ids NOT IN the list.
            val query2 = query.`not`()

            // Values of the id field read by reflection from every object of the list
            val newList = list.map { item ->
                val property = (item as Any)::class.memberProperties.first { function -> function.name == idFieldName }
                (property as KProperty1<Any, *>).get(item)
            }

            realm1.executeTransaction {
                // idFieldType decides how the ids read by reflection are cast for in(), so they
                // must really be Strings or Longs.
                val queryIn = when (idFieldType) {
                    Architecture.IdFieldType.STRING -> {
                        query2.`in`(idFieldName, (newList as List<String>).toTypedArray())
                    }
                    Architecture.IdFieldType.LONG -> {
                        query2.`in`(idFieldName, (newList as List<Long>).toTypedArray())
                    }
                }
                queryIn.findAll().deleteAllFromRealm()
            }
            realm1.close()
            return
        } else {
            ClmLogger.log("RealmLog | RealmThread7: ${Thread.currentThread().name} : $type")
            Thread.currentThread().name = "delete non existing " + Thread.currentThread().name + " : " + type + " "
            throw Exception("Realm w wątku UI!!!")
        }
    }
}

/**
 * Collects field values of checked options from the option tree.
 * A checked option with children contributes its own value and the values of all leaves below it.
 *
 * @param options root of the option tree
 * @return [checkedValues] with the collected values appended
 */
private fun getCheckFromInfinityList(options: PredicateFilterDataSingle, checkedValues: ArrayList<String>): ArrayList<String>{
    // An unchecked node only passes the walk on to its children, and an unchecked leaf adds
    // nothing. For example, a checked A with children B and C, where C has the child D, gives A, B
    // and D.
    if(!options.isChecked && options.subList.size > 0){
        options.subList.forEach{
            getCheckFromInfinityList(it, checkedValues)
        }
    } else if(options.isChecked && options.subList.size > 0 && options.fieldValue != ""){
        // A checked node with children and a non-empty value adds its own value and every leaf
        // below it, whether or not those leaves are checked. A checked node with children but an
        // empty value adds nothing, and its children are not visited.
        checkedValues.add(options.fieldValue)
        options.subList.forEach{
            addedAllSubList(it,checkedValues)
        }
    } else if(options.isChecked && options.fieldValue != ""){
        checkedValues.add(options.fieldValue)
    }
    return checkedValues;
}

/**
 * Adds only leaf values, including empty and unchecked ones. Inner nodes add nothing themselves.
 */
private fun addedAllSubList(options: PredicateFilterDataSingle, checkedValues: ArrayList<String>){
    if(options.subList.size > 0){
        options.subList.forEach{
            addedAllSubList(it,checkedValues)
        }
    } else {
        checkedValues.add(options.fieldValue)
    }
}
