/*
 * Maps the BpMethodsOfPayment model onto a Realm table row with an integer primary key "id" and
 * two link lists, one of enrolled cards and one of pending card enrollments. A proxy instance is
 * only built while BaseRealm.objectContext holds a realm, a row and column info;
 * realm$injectObjectContext moves those into a ProxyState, and the accessors then read and write
 * the row through the column indexes kept in BpMethodsOfPaymentColumnInfo. The static helpers
 * bring outside data into the realm from JSON objects, JSON streams, unmanaged copies
 * (copyOrUpdate, copy, update) and bulk insert/insertOrUpdate, passing a cache keyed by source
 * object so that shared or cyclic references end up as one row. createDetachedCopy goes the other
 * way and builds unmanaged objects down to a depth limit, while equals and hashCode compare realm
 * path, table name and row index rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard;
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one BpMethodsOfPayment row: every getter and setter works on the underlying row
 * instead of Java fields, so values are only reachable while the owning realm is open and on the
 * thread that created it.
 */
public class com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy extends BpMethodsOfPayment
	implements RealmObjectProxy, com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface {

	/**
	 * Holds the column indexes of the three persisted properties, looked up by name from the
	 * schema, so accessors never search for columns by name at run time.
	 */
	static final class BpMethodsOfPaymentColumnInfo extends ColumnInfo {
		/**
		 * Column index of the primary key, used by the getter and by every primary-key lookup in
		 * the static helpers.
		 */
		long idIndex;
		long enrolledCardsIndex;
		long pendingCardEnrollmentsIndex;
		/**
		 * Highest column index in the object schema; OsObjectBuilder is sized with it in copy and
		 * update so every column has a slot.
		 */
		long maxColumnIndexValue;

		/**
		 * Resolves each property's column index from the live schema; super(3) reserves room for
		 * exactly the three properties registered below.
		 */
		BpMethodsOfPaymentColumnInfo(OsSchemaInfo schemaInfo) {
			super(3);
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BpMethodsOfPayment");
			// Java field name and internal column name are the same string for each of the three
			// properties.
			this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
			this.enrolledCardsIndex = addColumnDetails("enrolledCards", "enrolledCards", objectSchemaInfo);
			this.pendingCardEnrollmentsIndex = addColumnDetails("pendingCardEnrollments", "pendingCardEnrollments", objectSchemaInfo);
			this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
		}

		/**
		 * Builds a copy of another column info, with the mutable flag passed to ColumnInfo, then
		 * pulls the index values across through copy(src, dst).
		 */
		BpMethodsOfPaymentColumnInfo(ColumnInfo src, boolean mutable) {
			super(src, mutable);
			copy(src, this);
		}

		@Override
		protected final ColumnInfo copy(boolean mutable) {
			// Returns a new instance so callers holding the old one are not affected by later
			// changes to the copy.
			return new BpMethodsOfPaymentColumnInfo(this, mutable);
		}

		@Override
		protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
			// The casts throw ClassCastException if either side is a different ColumnInfo
			// subclass, so both must describe this model.
			final BpMethodsOfPaymentColumnInfo src = (BpMethodsOfPaymentColumnInfo) rawSrc;
			final BpMethodsOfPaymentColumnInfo dst = (BpMethodsOfPaymentColumnInfo) rawDst;
			dst.idIndex = src.idIndex;
			dst.enrolledCardsIndex = src.enrolledCardsIndex;
			dst.pendingCardEnrollmentsIndex = src.pendingCardEnrollmentsIndex;
			// maxColumnIndexValue must travel with the indexes, since copy and update size their
			// builders from it.
			dst.maxColumnIndexValue = src.maxColumnIndexValue;
		}
	}

	/**
	 * Set only in realm$injectObjectContext from the thread-local context; null until then.
	 */
	private BpMethodsOfPaymentColumnInfo columnInfo;
	/**
	 * Holds realm, row, default-value flag and excluded fields; also marks whether the object is
	 * still being constructed, which the setters check.
	 */
	private ProxyState<BpMethodsOfPayment> proxyState;
	/**
	 * Lazily created wrapper over the row's link list, reused by later calls to
	 * realmGet$enrolledCards.
	 */
	private RealmList<BpPaymentEnrolledCard> enrolledCardsRealmList;
	/**
	 * Lazily created wrapper over the pending-enrollment link list, cached the same way as the
	 * enrolled-cards list.
	 */
	private RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsRealmList;

	/**
	 * proxyState must already have been set by realm$injectObjectContext before this line runs,
	 * since nothing else in this class assigns it; after this call the setters stop treating
	 * writes as construction-time defaults.
	 */
	com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy() {
		proxyState.setConstructionFinished();
	}

	@Override
	public void realm$injectObjectContext() {
		// Returns early once injected, so a second call cannot swap in a different row or realm.
		if (this.proxyState != null) {
			return;
		}
		// Callers fill the thread-local context just before constructing a proxy and clear it
		// right after, so the values read here belong to the object being built now.
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		this.columnInfo = (BpMethodsOfPaymentColumnInfo) context.getColumnInfo();
		this.proxyState = new ProxyState<BpMethodsOfPayment>(this);
		proxyState.setRealm$realm(context.getRealm());
		proxyState.setRow$realm(context.getRow());
		// The default-value flag and the excluded fields decide whether list setters called during
		// construction actually write anything.
		proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
		proxyState.setExcludeFields$realm(context.getExcludeFields());
	}

	/**
	 * Reads the primary key straight from the row after checking that the realm instance is still
	 * usable.
	 */
	@SuppressWarnings("cast")
	public long realmGet$id() {
		proxyState.getRealm$realm().checkIfValid();
		return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
	}

	/**
	 * During construction the call is ignored; afterwards it always throws, because the primary
	 * key of an existing row may not change.
	 */
	public void realmSet$id(long value) {
		if (proxyState.isUnderConstruction()) {
			// default value of the primary key is always ignored.
			return;
		}

		// This is a primary key property: not allowed to change.
		proxyState.getRealm$realm().checkIfValid();
		throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
	}

	/**
	 * The first call wraps the row's native list in a RealmList and caches it; later calls return
	 * the same instance, which stays backed by the row.
	 */
	public RealmList<BpPaymentEnrolledCard> realmGet$enrolledCards() {
		proxyState.getRealm$realm().checkIfValid();
		// use the cached value if available
		if (enrolledCardsRealmList != null) {
			return enrolledCardsRealmList;
		} else {
			OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enrolledCardsIndex);
			enrolledCardsRealmList = new RealmList<BpPaymentEnrolledCard>(BpPaymentEnrolledCard.class, osList, proxyState.getRealm$realm());
			return enrolledCardsRealmList;
		}
	}

	/**
	 * Replaces the whole enrolled-cards link list; during construction it only writes when
	 * defaults are accepted and the field is not excluded, and any unmanaged items are first
	 * copied into the realm.
	 */
	public void realmSet$enrolledCards(RealmList<BpPaymentEnrolledCard> value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			if (proxyState.getExcludeFields$realm().contains("enrolledCards")) {
				return;
			}
			// An unmanaged list cannot be linked directly: each unmanaged item is copied into the
			// realm and gets a row, while null or already managed items are kept as they are.
			if (value != null && !value.isManaged()) {
				final Realm realm = (Realm) proxyState.getRealm$realm();
				final RealmList<BpPaymentEnrolledCard> original = value;
				value = new RealmList<BpPaymentEnrolledCard>();
				for (BpPaymentEnrolledCard item : original) {
					if (item == null || RealmObject.isManaged(item)) {
						value.add(item);
					} else {
						value.add(realm.copyToRealm(item));
					}
				}
			}
		}

		// The realm is checked only at this point, so a write that the construction checks above
		// skip never touches the realm.
		proxyState.getRealm$realm().checkIfValid();
		OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enrolledCardsIndex);
		// A null value counts as zero items and always empties the list, whatever size the list
		// had before.
		int objects = (value == null) ? 0 : value.size();
		// If the sizes differ the list is cleared and rebuilt by appending; if they match, each
		// slot is overwritten in place, so a list assigned to itself is never emptied before it is
		// read. For example, 3 stored and 3 given gives three setRow calls, while 3 stored and 2
		// given gives removeAll and then two addRow calls.
		if (value == null || objects != osList.size()) {
			osList.removeAll();
			if (value == null) {
				return;
			}
			long objIndex = -1;
			for (int i = 0; i < objects; i++) {
				RealmModel linkedObject = value.get(i);
				// Each item must pass the validity check before its row index is read, and the
				// cast below requires it to be a managed proxy.
				proxyState.checkValidObject(linkedObject);
				objIndex = ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex();
				osList.addRow(objIndex);
			}
		} else {
			long objIndex = -1;
			for (int i = 0; i < objects; i++) {
				RealmModel linkedObject = value.get(i);
				proxyState.checkValidObject(linkedObject);
				objIndex = ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex();
				// Overwrites slot i with the row of item i, keeping the list length unchanged.
				osList.setRow(i, objIndex);
			}
		}
	}

	/**
	 * Same lazy caching as realmGet$enrolledCards, but over the pending-enrollment column.
	 */
	public RealmList<BpPaymentPendingCardEnrollment> realmGet$pendingCardEnrollments() {
		proxyState.getRealm$realm().checkIfValid();
		// use the cached value if available
		if (pendingCardEnrollmentsRealmList != null) {
			return pendingCardEnrollmentsRealmList;
		} else {
			OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pendingCardEnrollmentsIndex);
			pendingCardEnrollmentsRealmList = new RealmList<BpPaymentPendingCardEnrollment>(BpPaymentPendingCardEnrollment.class, osList, proxyState.getRealm$realm());
			return pendingCardEnrollmentsRealmList;
		}
	}

	/**
	 * Same rules as realmSet$enrolledCards, applied to the pending-enrollment column:
	 * construction-time writes are filtered by the default flag and excluded fields, and unmanaged
	 * items are copied in first.
	 */
	public void realmSet$pendingCardEnrollments(RealmList<BpPaymentPendingCardEnrollment> value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			if (proxyState.getExcludeFields$realm().contains("pendingCardEnrollments")) {
				return;
			}
			// Builds a new list of managed items so the links below can refer to rows; null
			// entries are passed through unchanged.
			if (value != null && !value.isManaged()) {
				final Realm realm = (Realm) proxyState.getRealm$realm();
				final RealmList<BpPaymentPendingCardEnrollment> original = value;
				value = new RealmList<BpPaymentPendingCardEnrollment>();
				for (BpPaymentPendingCardEnrollment item : original) {
					if (item == null || RealmObject.isManaged(item)) {
						value.add(item);
					} else {
						value.add(realm.copyToRealm(item));
					}
				}
			}
		}

		proxyState.getRealm$realm().checkIfValid();
		OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pendingCardEnrollmentsIndex);
		int objects = (value == null) ? 0 : value.size();
		// Unequal sizes or a null value clear and refill the list; equal sizes overwrite in place
		// to keep self-assignment from losing items.
		if (value == null || objects != osList.size()) {
			osList.removeAll();
			if (value == null) {
				return;
			}
			long objIndex = -1;
			for (int i = 0; i < objects; i++) {
				RealmModel linkedObject = value.get(i);
				// Rejects items the proxy state does not accept before their row index is used.
				proxyState.checkValidObject(linkedObject);
				objIndex = ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex();
				osList.addRow(objIndex);
			}
		} else {
			long objIndex = -1;
			for (int i = 0; i < objects; i++) {
				RealmModel linkedObject = value.get(i);
				proxyState.checkValidObject(linkedObject);
				objIndex = ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex();
				// In-place write that keeps the list length and replaces only the target rows.
				osList.setRow(i, objIndex);
			}
		}
	}

	/**
	 * Returns the schema built once when the class is initialised, which describes the table shape
	 * this proxy expects.
	 */
	public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
		return expectedObjectSchemaInfo;
	}

	/**
	 * Resolves column indexes against the given schema; the result is what
	 * realm$injectObjectContext later takes from the context.
	 */
	public static BpMethodsOfPaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
		return new BpMethodsOfPaymentColumnInfo(schemaInfo);
	}

	/**
	 * Model name used both as the object schema name and as the internal class name below.
	 */
	public static String getSimpleClassName() {
		return "BpMethodsOfPayment";
	}

	public static final class ClassNameHelper {
		public static final String INTERNAL_CLASS_NAME = "BpMethodsOfPayment";
	}

	/**
	 * Builds or updates a managed object from a JSONObject; with update true and a matching "id"
	 * the existing row is reused, otherwise a new row is created, and "id" must be present as a
	 * key in that case.
	 */
	public static BpMethodsOfPayment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
			throws JSONException {
		// Collects list fields that the JSON itself supplies, so object creation does not apply
		// the model's defaults to them before they are filled in below.
		final List<String> excludeFields = new ArrayList<String>(2);
		BpMethodsOfPayment obj = null;
		if (update) {
			Table table = realm.getTable(BpMethodsOfPayment.class);
			BpMethodsOfPaymentColumnInfo columnInfo = (BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(BpMethodsOfPayment.class);
			long pkColumnIndex = columnInfo.idIndex;
			long rowIndex = Table.NO_MATCH;
			// A null "id" skips the lookup, so rowIndex stays NO_MATCH and the object goes down
			// the create path.
			if (!json.isNull("id")) {
				rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
			}
			if (rowIndex != Table.NO_MATCH) {
				final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
				// The context is cleared in finally so a failed construction cannot leave stale
				// row data on this thread.
				try {
					objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BpMethodsOfPayment.class), false, Collections.<String> emptyList());
					obj = new com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy();
				} finally {
					objectContext.clear();
				}
			}
		}
		// Reached when update is false or no row matched; only keys present in the JSON are
		// excluded from defaults.
		if (obj == null) {
			if (json.has("enrolledCards")) {
				excludeFields.add("enrolledCards");
			}
			if (json.has("pendingCardEnrollments")) {
				excludeFields.add("pendingCardEnrollments");
			}
			if (json.has("id")) {
				if (json.isNull("id")) {
					// A JSON null id is handed to createObjectInternal as a null primary key.
					obj = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy) realm.createObjectInternal(BpMethodsOfPayment.class, null, true, excludeFields);
				} else {
					obj = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy) realm.createObjectInternal(BpMethodsOfPayment.class, json.getLong("id"), true, excludeFields);
				}
			} else {
				// A JSON object with no "id" key fails here, before any row is created.
				throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
			}
		}

		final com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) obj;
		// A missing key leaves the list untouched, JSON null clears it through the setter, and an
		// array replaces its contents item by item.
		if (json.has("enrolledCards")) {
			if (json.isNull("enrolledCards")) {
				objProxy.realmSet$enrolledCards(null);
			} else {
				// Cleared first so the array fully replaces the list instead of being appended to
				// the stored links.
				objProxy.realmGet$enrolledCards().clear();
				JSONArray array = json.getJSONArray("enrolledCards");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// Each element goes through the child model's JSON import with the same update
					// flag, so nested objects are also matched by their own keys when updating.
					BpPaymentEnrolledCard realmObj = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
					objProxy.realmGet$enrolledCards().add( realmObj);
				}
			}
		}
		// Handled exactly like enrolledCards: absent means unchanged, null means empty, an array
		// means replaced.
		if (json.has("pendingCardEnrollments")) {
			if (json.isNull("pendingCardEnrollments")) {
				objProxy.realmSet$pendingCardEnrollments(null);
			} else {
				objProxy.realmGet$pendingCardEnrollments().clear();
				JSONArray array = json.getJSONArray("pendingCardEnrollments");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// Nested pending enrollments are imported recursively with the caller's update
					// flag.
					BpPaymentPendingCardEnrollment realmObj = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
					objProxy.realmGet$pendingCardEnrollments().add( realmObj);
				}
			}
		}
		return obj;
	}

	/**
	 * Reads one JSON object into an unmanaged BpMethodsOfPayment and then copies it into the realm
	 * in a single step, so nothing of this object is written for it until the whole object has
	 * been parsed.
	 */
	public static BpMethodsOfPayment createUsingJsonStream(Realm realm, JsonReader reader)
			throws IOException {
		// "id" may appear anywhere among the keys, so its presence is recorded here and checked
		// only after the whole object is read.
		boolean jsonHasPrimaryKey = false;
		final BpMethodsOfPayment obj = new BpMethodsOfPayment();
		final com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface objProxy = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) obj;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("id")) {
				if (reader.peek() == JsonToken.NULL) {
					// The null token is consumed before throwing so the reader is not left
					// pointing at it.
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
				} else {
					objProxy.realmSet$id((long) reader.nextLong());
				}
				// Set only after a non-null id has been read, since the null case throws before
				// reaching here.
				jsonHasPrimaryKey = true;
			} else if (name.equals("enrolledCards")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					// A JSON null stores a null list on the unmanaged object, which copy later
					// treats as nothing to link.
					objProxy.realmSet$enrolledCards(null);
				} else {
					// A fresh list is set before reading so the items below have somewhere to go.
					objProxy.realmSet$enrolledCards(new RealmList<BpPaymentEnrolledCard>());
					reader.beginArray();
					while (reader.hasNext()) {
						// Each array element is parsed by the child model's stream reader and
						// appended in array order.
						BpPaymentEnrolledCard item = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createUsingJsonStream(realm, reader);
						objProxy.realmGet$enrolledCards().add(item);
					}
					reader.endArray();
				}
			} else if (name.equals("pendingCardEnrollments")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$pendingCardEnrollments(null);
				} else {
					// Same handling as enrolledCards for the pending-enrollment array.
					objProxy.realmSet$pendingCardEnrollments(new RealmList<BpPaymentPendingCardEnrollment>());
					reader.beginArray();
					while (reader.hasNext()) {
						BpPaymentPendingCardEnrollment item = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createUsingJsonStream(realm, reader);
						objProxy.realmGet$pendingCardEnrollments().add(item);
					}
					reader.endArray();
				}
			} else {
				// Unknown keys are skipped so extra JSON fields do not break parsing.
				reader.skipValue();
			}
		}
		reader.endObject();
		// Thrown after endObject, so the reader has already consumed the whole object when the
		// missing-key error is raised.
		if (!jsonHasPrimaryKey) {
			throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
		}
		// copyToRealm turns the unmanaged graph, including its list items, into managed rows and
		// returns the managed instance.
		return realm.copyToRealm(obj);
	}

	// Wraps the given row in a new proxy instance.
	private static com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
		// Fills the thread-local context so the proxy constructor's injection step sees this row,
		// then clears it once the proxy exists.
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		objectContext.set(realm, row, realm.getSchema().getColumnInfo(BpMethodsOfPayment.class), false, Collections.<String> emptyList());
		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy obj = new com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy();
		objectContext.clear();
		return obj;
	}

	/**
	 * Returns a managed object for the given one: the same instance if it already lives in this
	 * realm file, a cached result if already processed, the updated existing row when update is
	 * true and the id matches, and a new copy otherwise.
	 */
	public static BpMethodsOfPayment copyOrUpdate(Realm realm, BpMethodsOfPaymentColumnInfo columnInfo, BpMethodsOfPayment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
		if (object instanceof RealmObjectProxy) {
			final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
			final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
			if (otherRealm != null) {
				// Objects managed on another thread are rejected rather than read across threads.
				if (otherRealm.threadId != realm.threadId) {
					throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
				}
				// Same realm file: the object is already managed here and is returned unchanged; a
				// managed object from a different file falls through and is copied.
				if (otherRealm.getPath().equals(realm.getPath())) {
					return object;
				}
			}
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		// The cache holds results already produced in this copy pass, so an object reached twice
		// maps to one managed row.
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (BpMethodsOfPayment) cachedRealmObject;
		} else {
			BpMethodsOfPayment realmObject = null;
			boolean canUpdate = update;
			if (canUpdate) {
				Table table = realm.getTable(BpMethodsOfPayment.class);
				long pkColumnIndex = columnInfo.idIndex;
				// Looks up the row by the source object's id; for example a source with id 7
				// reuses the row whose id column holds 7.
				long rowIndex = table.findFirstLong(pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
				if (rowIndex == Table.NO_MATCH) {
					// No matching row, so the object is copied as new even though the caller asked
					// to update.
					canUpdate = false;
				} else {
					try {
						objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
						realmObject = new com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy();
						// Cached before update runs so that list items pointing back to this
						// object resolve to the same proxy.
						cache.put(object, (RealmObjectProxy) realmObject);
					} finally {
						objectContext.clear();
					}
				}
			}
			// update writes onto the found row; copy creates a new row and passes the caller's
			// update flag on to nested objects.
			return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
		}
	}

	/**
	 * Creates a new row from an unmanaged object, writing scalar fields first and list links after
	 * the row exists and is cached.
	 */
	public static BpMethodsOfPayment copy(Realm realm, BpMethodsOfPaymentColumnInfo columnInfo, BpMethodsOfPayment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (BpMethodsOfPayment) cachedRealmObject;
		} else {
			com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface unmanagedSource = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) newObject;

			Table table = realm.getTable(BpMethodsOfPayment.class);
			// The builder collects the column values and writes them when the object is created.
			OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

			// Add all non-"object reference" fields
			builder.addInteger(columnInfo.idIndex, unmanagedSource.realmGet$id());

			// Create the underlying object and cache it before setting any object/objectlist references
			// This is needed for cyclic object graphs where objects references each other.
			com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
			cache.put(newObject, realmObject);

			// Add object/objectlist references
			RealmList<BpPaymentEnrolledCard> enrolledCardsList = unmanagedSource.realmGet$enrolledCards();
			// A null source list leaves the new row's list empty.
			if (enrolledCardsList != null) {
				RealmList<BpPaymentEnrolledCard> enrolledCardsRealmList = realmObject.realmGet$enrolledCards();
				// Cleared so the new row's list holds only the source's items, in source order.
				enrolledCardsRealmList.clear();
				for (int i = 0; i < enrolledCardsList.size(); i++) {
					BpPaymentEnrolledCard enrolledCardsItem = enrolledCardsList.get(i);
					// Items already copied in this pass are linked directly instead of being
					// copied again.
					BpPaymentEnrolledCard cacheenrolledCards = (BpPaymentEnrolledCard) cache.get(enrolledCardsItem);
					if (cacheenrolledCards != null) {
						enrolledCardsRealmList.add(cacheenrolledCards);
					} else {
						// Unseen items go through the child model's copyOrUpdate, which may update
						// an existing child row when update is true.
						enrolledCardsRealmList.add(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.BpPaymentEnrolledCardColumnInfo) realm.getSchema().getColumnInfo(BpPaymentEnrolledCard.class), enrolledCardsItem, update, cache, flags));
					}
				}
			}

			RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = unmanagedSource.realmGet$pendingCardEnrollments();
			// Same treatment as enrolled cards: null source means no links, otherwise each item is
			// taken from the cache or copied.
			if (pendingCardEnrollmentsList != null) {
				RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsRealmList = realmObject.realmGet$pendingCardEnrollments();
				pendingCardEnrollmentsRealmList.clear();
				for (int i = 0; i < pendingCardEnrollmentsList.size(); i++) {
					BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem = pendingCardEnrollmentsList.get(i);
					BpPaymentPendingCardEnrollment cachependingCardEnrollments = (BpPaymentPendingCardEnrollment) cache.get(pendingCardEnrollmentsItem);
					if (cachependingCardEnrollments != null) {
						pendingCardEnrollmentsRealmList.add(cachependingCardEnrollments);
					} else {
						// Nested pending enrollments are copied or updated recursively with the
						// shared cache and flags.
						pendingCardEnrollmentsRealmList.add(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.BpPaymentPendingCardEnrollmentColumnInfo) realm.getSchema().getColumnInfo(BpPaymentPendingCardEnrollment.class), pendingCardEnrollmentsItem, update, cache, flags));
					}
				}
			}

			return realmObject;
		}
	}

	/**
	 * Writes a new row for an object without building a proxy and returns its row index; an id
	 * that already exists raises a duplicate primary key error instead of overwriting.
	 */
	public static long insert(Realm realm, BpMethodsOfPayment object, Map<RealmModel,Long> cache) {
		if (object instanceof RealmObjectProxy) {
			RealmObjectProxy objProxy = (RealmObjectProxy) object;
			// An object already managed in this realm file is not inserted again; its current row
			// index is returned.
			if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
				return objProxy.realmGet$proxyState().getRow$realm().getIndex();
			}
		}
		Table table = realm.getTable(BpMethodsOfPayment.class);
		long tableNativePtr = table.getNativePtr();
		BpMethodsOfPaymentColumnInfo columnInfo = (BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(BpMethodsOfPayment.class);
		long pkColumnIndex = columnInfo.idIndex;
		long rowIndex = Table.NO_MATCH;
		// realmGet$id returns a primitive long, so the boxed value here always holds a number.
		Object primaryKeyValue = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id();
		if (primaryKeyValue != null) {
			rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
		}
		if (rowIndex == Table.NO_MATCH) {
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
		} else {
			// insert never overwrites: a matching id means a duplicate key and the call throws
			// here.
			Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
		}
		// Stored before the lists are walked, so an item that links back to this object finds its
		// row index in the cache.
		cache.put(object, rowIndex);
		RealmList<BpPaymentEnrolledCard> enrolledCardsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$enrolledCards();
		if (enrolledCardsList != null) {
			// The row is new, so its list starts empty and items are only appended.
			OsList enrolledCardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enrolledCardsIndex);
			for (BpPaymentEnrolledCard enrolledCardsItem : enrolledCardsList) {
				Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
				if (cacheItemIndexenrolledCards == null) {
					// Items not in the cache are inserted recursively and their new row index is
					// linked.
					cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insert(realm, enrolledCardsItem, cache);
				}
				enrolledCardsOsList.addRow(cacheItemIndexenrolledCards);
			}
		}

		RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$pendingCardEnrollments();
		// Same pattern for pending enrollments: cache hit links the known row, otherwise the child
		// is inserted first.
		if (pendingCardEnrollmentsList != null) {
			OsList pendingCardEnrollmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingCardEnrollmentsIndex);
			for (BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem : pendingCardEnrollmentsList) {
				Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
				if (cacheItemIndexpendingCardEnrollments == null) {
					cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insert(realm, pendingCardEnrollmentsItem, cache);
				}
				pendingCardEnrollmentsOsList.addRow(cacheItemIndexpendingCardEnrollments);
			}
		}

		return rowIndex;
	}

	/**
	 * Bulk form of insert: the table, column info and primary key column are resolved once and
	 * reused for every object in the iterator.
	 */
	public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
		Table table = realm.getTable(BpMethodsOfPayment.class);
		long tableNativePtr = table.getNativePtr();
		BpMethodsOfPaymentColumnInfo columnInfo = (BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(BpMethodsOfPayment.class);
		long pkColumnIndex = columnInfo.idIndex;
		BpMethodsOfPayment object = null;
		while (objects.hasNext()) {
			object = (BpMethodsOfPayment) objects.next();
			// Objects already handled earlier in the same pass are skipped, so duplicates in the
			// iterator are not inserted twice.
			if(!cache.containsKey(object)) {
				if (object instanceof RealmObjectProxy) {
					RealmObjectProxy objProxy = (RealmObjectProxy) object;
					if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
						// A managed object from this realm file is recorded with its existing row
						// index and not written again.
						cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
						continue;
					}
				}
				long rowIndex = Table.NO_MATCH;
				Object primaryKeyValue = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id();
				if (primaryKeyValue != null) {
					rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
				}
				if (rowIndex == Table.NO_MATCH) {
					rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
				} else {
					// As in single insert, an existing id makes the whole call throw.
					Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
				}
				// Cached before the lists so back references from child items resolve to this row.
				cache.put(object, rowIndex);
				RealmList<BpPaymentEnrolledCard> enrolledCardsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$enrolledCards();
				if (enrolledCardsList != null) {
					// Appends links for each enrolled card, inserting uncached items first.
					OsList enrolledCardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enrolledCardsIndex);
					for (BpPaymentEnrolledCard enrolledCardsItem : enrolledCardsList) {
						Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
						if (cacheItemIndexenrolledCards == null) {
							cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insert(realm, enrolledCardsItem, cache);
						}
						enrolledCardsOsList.addRow(cacheItemIndexenrolledCards);
					}
				}

				RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$pendingCardEnrollments();
				if (pendingCardEnrollmentsList != null) {
					// Appends links for each pending enrollment, inserting uncached items first.
					OsList pendingCardEnrollmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingCardEnrollmentsIndex);
					for (BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem : pendingCardEnrollmentsList) {
						Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
						if (cacheItemIndexpendingCardEnrollments == null) {
							cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insert(realm, pendingCardEnrollmentsItem, cache);
						}
						pendingCardEnrollmentsOsList.addRow(cacheItemIndexpendingCardEnrollments);
					}
				}

			}
		}
	}

	/**
	 * Writes an object by primary key without building a proxy: an existing row with the same id
	 * is reused, otherwise a new one is created, and both lists are rewritten to match the object.
	 */
	public static long insertOrUpdate(Realm realm, BpMethodsOfPayment object, Map<RealmModel,Long> cache) {
		if (object instanceof RealmObjectProxy) {
			RealmObjectProxy objProxy = (RealmObjectProxy) object;
			if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
				return objProxy.realmGet$proxyState().getRow$realm().getIndex();
			}
		}
		Table table = realm.getTable(BpMethodsOfPayment.class);
		long tableNativePtr = table.getNativePtr();
		BpMethodsOfPaymentColumnInfo columnInfo = (BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(BpMethodsOfPayment.class);
		long pkColumnIndex = columnInfo.idIndex;
		long rowIndex = Table.NO_MATCH;
		Object primaryKeyValue = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id();
		if (primaryKeyValue != null) {
			rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
		}
		// Unlike insert there is no duplicate error; a found row is simply reused.
		if (rowIndex == Table.NO_MATCH) {
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
		}
		cache.put(object, rowIndex);
		// The list is always rewritten, so a null source list empties whatever links the row had
		// before.
		OsList enrolledCardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enrolledCardsIndex);
		RealmList<BpPaymentEnrolledCard> enrolledCardsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$enrolledCards();
		// Equal lengths overwrite slot by slot; for example 2 stored links and 2 given items give
		// two setRow calls.
		if (enrolledCardsList != null && enrolledCardsList.size() == enrolledCardsOsList.size()) {
			// For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
			int objects = enrolledCardsList.size();
			for (int i = 0; i < objects; i++) {
				BpPaymentEnrolledCard enrolledCardsItem = enrolledCardsList.get(i);
				Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
				if (cacheItemIndexenrolledCards == null) {
					cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, enrolledCardsItem, cache);
				}
				enrolledCardsOsList.setRow(i, cacheItemIndexenrolledCards);
			}
		} else {
			// Unequal lengths or a null source: clear and append, so 2 stored and 3 given give
			// removeAll and then three addRow calls.
			enrolledCardsOsList.removeAll();
			if (enrolledCardsList != null) {
				for (BpPaymentEnrolledCard enrolledCardsItem : enrolledCardsList) {
					Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
					if (cacheItemIndexenrolledCards == null) {
						// Unseen cards are inserted or updated recursively by their own primary
						// key before being linked.
						cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, enrolledCardsItem, cache);
					}
					enrolledCardsOsList.addRow(cacheItemIndexenrolledCards);
				}
			}
		}

		OsList pendingCardEnrollmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingCardEnrollmentsIndex);
		RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$pendingCardEnrollments();
		// Same rewrite rules for pending enrollments: in-place for equal sizes, clear and append
		// otherwise.
		if (pendingCardEnrollmentsList != null && pendingCardEnrollmentsList.size() == pendingCardEnrollmentsOsList.size()) {
			// For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
			int objects = pendingCardEnrollmentsList.size();
			for (int i = 0; i < objects; i++) {
				BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem = pendingCardEnrollmentsList.get(i);
				Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
				if (cacheItemIndexpendingCardEnrollments == null) {
					cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, pendingCardEnrollmentsItem, cache);
				}
				pendingCardEnrollmentsOsList.setRow(i, cacheItemIndexpendingCardEnrollments);
			}
		} else {
			// A null source list ends with an empty pending-enrollment list on the row.
			pendingCardEnrollmentsOsList.removeAll();
			if (pendingCardEnrollmentsList != null) {
				for (BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem : pendingCardEnrollmentsList) {
					Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
					if (cacheItemIndexpendingCardEnrollments == null) {
						cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, pendingCardEnrollmentsItem, cache);
					}
					pendingCardEnrollmentsOsList.addRow(cacheItemIndexpendingCardEnrollments);
				}
			}
		}

		return rowIndex;
	}

	/**
	 * Bulk form of insertOrUpdate: objects already in the cache are skipped, and for the rest an
	 * existing row with the same id is reused rather than rejected.
	 */
	public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
		Table table = realm.getTable(BpMethodsOfPayment.class);
		long tableNativePtr = table.getNativePtr();
		BpMethodsOfPaymentColumnInfo columnInfo = (BpMethodsOfPaymentColumnInfo) realm.getSchema().getColumnInfo(BpMethodsOfPayment.class);
		long pkColumnIndex = columnInfo.idIndex;
		BpMethodsOfPayment object = null;
		while (objects.hasNext()) {
			object = (BpMethodsOfPayment) objects.next();
			if(!cache.containsKey(object)) {
				if (object instanceof RealmObjectProxy) {
					RealmObjectProxy objProxy = (RealmObjectProxy) object;
					if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
						// A managed object from this realm file needs no write; only its row index
						// is recorded.
						cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
						continue;
					}
				}
				long rowIndex = Table.NO_MATCH;
				Object primaryKeyValue = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id();
				if (primaryKeyValue != null) {
					rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
				}
				if (rowIndex == Table.NO_MATCH) {
					rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$id());
				}
				// Cached before the lists so cyclic references through child items find this row.
				cache.put(object, rowIndex);
				OsList enrolledCardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enrolledCardsIndex);
				RealmList<BpPaymentEnrolledCard> enrolledCardsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$enrolledCards();
				// In-place overwrite when lengths match, which also keeps a list assigned to
				// itself from being cleared first.
				if (enrolledCardsList != null && enrolledCardsList.size() == enrolledCardsOsList.size()) {
					// For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
					int objectCount = enrolledCardsList.size();
					for (int i = 0; i < objectCount; i++) {
						BpPaymentEnrolledCard enrolledCardsItem = enrolledCardsList.get(i);
						Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
						if (cacheItemIndexenrolledCards == null) {
							cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, enrolledCardsItem, cache);
						}
						enrolledCardsOsList.setRow(i, cacheItemIndexenrolledCards);
					}
				} else {
					// Otherwise the stored list is emptied and refilled, or left empty when the
					// source list is null.
					enrolledCardsOsList.removeAll();
					if (enrolledCardsList != null) {
						for (BpPaymentEnrolledCard enrolledCardsItem : enrolledCardsList) {
							Long cacheItemIndexenrolledCards = cache.get(enrolledCardsItem);
							if (cacheItemIndexenrolledCards == null) {
								cacheItemIndexenrolledCards = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.insertOrUpdate(realm, enrolledCardsItem, cache);
							}
							enrolledCardsOsList.addRow(cacheItemIndexenrolledCards);
						}
					}
				}

				OsList pendingCardEnrollmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingCardEnrollmentsIndex);
				RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = ((com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) object).realmGet$pendingCardEnrollments();
				// Same per-slot or clear-and-append choice for pending enrollments.
				if (pendingCardEnrollmentsList != null && pendingCardEnrollmentsList.size() == pendingCardEnrollmentsOsList.size()) {
					// For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
					int objectCount = pendingCardEnrollmentsList.size();
					for (int i = 0; i < objectCount; i++) {
						BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem = pendingCardEnrollmentsList.get(i);
						Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
						if (cacheItemIndexpendingCardEnrollments == null) {
							cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, pendingCardEnrollmentsItem, cache);
						}
						pendingCardEnrollmentsOsList.setRow(i, cacheItemIndexpendingCardEnrollments);
					}
				} else {
					// Clears the stored pending enrollments before appending the source's items in
					// order.
					pendingCardEnrollmentsOsList.removeAll();
					if (pendingCardEnrollmentsList != null) {
						for (BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem : pendingCardEnrollmentsList) {
							Long cacheItemIndexpendingCardEnrollments = cache.get(pendingCardEnrollmentsItem);
							if (cacheItemIndexpendingCardEnrollments == null) {
								cacheItemIndexpendingCardEnrollments = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.insertOrUpdate(realm, pendingCardEnrollmentsItem, cache);
							}
							pendingCardEnrollmentsOsList.addRow(cacheItemIndexpendingCardEnrollments);
						}
					}
				}

			}
		}
	}

	/**
	 * Builds an unmanaged copy of a managed object, following lists down to maxDepth; the cache
	 * keeps each source object mapped to one copy and records the shallowest depth it was filled
	 * at.
	 */
	public static BpMethodsOfPayment createDetachedCopy(BpMethodsOfPayment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
		// Past the depth limit, or for a null input, the result is null rather than a partial
		// object.
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		CacheData<RealmModel> cachedObject = cache.get(realmObject);
		BpMethodsOfPayment unmanagedObject;
		if (cachedObject == null) {
			unmanagedObject = new BpMethodsOfPayment();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		} else {
			// Reuse cached object or recreate it because it was encountered at a lower depth.
			if (currentDepth >= cachedObject.minDepth) {
				return (BpMethodsOfPayment) cachedObject.object;
			}
			unmanagedObject = (BpMethodsOfPayment) cachedObject.object;
			// Records the shallower depth so later visits at this depth or deeper reuse the copy.
			cachedObject.minDepth = currentDepth;
		}
		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface unmanagedCopy = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) unmanagedObject;
		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface realmSource = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) realmObject;
		// The id is copied at every depth, including at maxDepth where the lists are dropped.
		unmanagedCopy.realmSet$id(realmSource.realmGet$id());

		// Deep copy of enrolledCards
		if (currentDepth == maxDepth) {
			unmanagedCopy.realmSet$enrolledCards(null);
		} else {
			RealmList<BpPaymentEnrolledCard> managedenrolledCardsList = realmSource.realmGet$enrolledCards();
			RealmList<BpPaymentEnrolledCard> unmanagedenrolledCardsList = new RealmList<BpPaymentEnrolledCard>();
			// The list is attached before it is filled, so the copy is already complete if a child
			// refers back to this object.
			unmanagedCopy.realmSet$enrolledCards(unmanagedenrolledCardsList);
			int nextDepth = currentDepth + 1;
			int size = managedenrolledCardsList.size();
			for (int i = 0; i < size; i++) {
				// Children are copied one level deeper; any that come back null for being past the
				// limit are still added as null entries.
				BpPaymentEnrolledCard item = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.createDetachedCopy(managedenrolledCardsList.get(i), nextDepth, maxDepth, cache);
				unmanagedenrolledCardsList.add(item);
			}
		}

		// Deep copy of pendingCardEnrollments
		if (currentDepth == maxDepth) {
			unmanagedCopy.realmSet$pendingCardEnrollments(null);
		} else {
			RealmList<BpPaymentPendingCardEnrollment> managedpendingCardEnrollmentsList = realmSource.realmGet$pendingCardEnrollments();
			RealmList<BpPaymentPendingCardEnrollment> unmanagedpendingCardEnrollmentsList = new RealmList<BpPaymentPendingCardEnrollment>();
			unmanagedCopy.realmSet$pendingCardEnrollments(unmanagedpendingCardEnrollmentsList);
			int nextDepth = currentDepth + 1;
			int size = managedpendingCardEnrollmentsList.size();
			for (int i = 0; i < size; i++) {
				// Each child shares the cache, so an enrollment reached through several paths
				// becomes one unmanaged instance.
				BpPaymentPendingCardEnrollment item = com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.createDetachedCopy(managedpendingCardEnrollmentsList.get(i), nextDepth, maxDepth, cache);
				unmanagedpendingCardEnrollmentsList.add(item);
			}
		}

		return unmanagedObject;
	}

	/**
	 * Overwrites an existing row with the values of an unmanaged source and returns the proxy
	 * already bound to that row; both list columns are fully replaced.
	 */
	static BpMethodsOfPayment update(Realm realm, BpMethodsOfPaymentColumnInfo columnInfo, BpMethodsOfPayment realmObject, BpMethodsOfPayment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface realmObjectTarget = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) realmObject;
		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface realmObjectSource = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxyInterface) newObject;
		Table table = realm.getTable(BpMethodsOfPayment.class);
		// All column values are collected in the builder and then written to the existing row
		// together.
		OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

		builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());

		// List items are resolved to managed objects before being handed to the builder, taken
		// from the cache when already processed.
		RealmList<BpPaymentEnrolledCard> enrolledCardsList = realmObjectSource.realmGet$enrolledCards();
		if (enrolledCardsList != null) {
			RealmList<BpPaymentEnrolledCard> enrolledCardsManagedCopy = new RealmList<BpPaymentEnrolledCard>();
			for (int i = 0; i < enrolledCardsList.size(); i++) {
				BpPaymentEnrolledCard enrolledCardsItem = enrolledCardsList.get(i);
				BpPaymentEnrolledCard cacheenrolledCards = (BpPaymentEnrolledCard) cache.get(enrolledCardsItem);
				if (cacheenrolledCards != null) {
					enrolledCardsManagedCopy.add(cacheenrolledCards);
				} else {
					// Child items are copied with update forced to true, so nested objects with
					// matching keys are updated too.
					enrolledCardsManagedCopy.add(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentEnrolledCardRealmProxy.BpPaymentEnrolledCardColumnInfo) realm.getSchema().getColumnInfo(BpPaymentEnrolledCard.class), enrolledCardsItem, true, cache, flags));
				}
			}
			builder.addObjectList(columnInfo.enrolledCardsIndex, enrolledCardsManagedCopy);
		} else {
			// A null source list writes an empty list, which removes every stored link.
			builder.addObjectList(columnInfo.enrolledCardsIndex, new RealmList<BpPaymentEnrolledCard>());
		}

		RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsList = realmObjectSource.realmGet$pendingCardEnrollments();
		if (pendingCardEnrollmentsList != null) {
			RealmList<BpPaymentPendingCardEnrollment> pendingCardEnrollmentsManagedCopy = new RealmList<BpPaymentPendingCardEnrollment>();
			for (int i = 0; i < pendingCardEnrollmentsList.size(); i++) {
				BpPaymentPendingCardEnrollment pendingCardEnrollmentsItem = pendingCardEnrollmentsList.get(i);
				BpPaymentPendingCardEnrollment cachependingCardEnrollments = (BpPaymentPendingCardEnrollment) cache.get(pendingCardEnrollmentsItem);
				if (cachependingCardEnrollments != null) {
					pendingCardEnrollmentsManagedCopy.add(cachependingCardEnrollments);
				} else {
					// Pending enrollments are likewise copied or updated with update true.
					pendingCardEnrollmentsManagedCopy.add(com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.copyOrUpdate(realm, (com_talronor_clm_mobile_bp_payment_data_model_realm_BpPaymentPendingCardEnrollmentRealmProxy.BpPaymentPendingCardEnrollmentColumnInfo) realm.getSchema().getColumnInfo(BpPaymentPendingCardEnrollment.class), pendingCardEnrollmentsItem, true, cache, flags));
				}
			}
			builder.addObjectList(columnInfo.pendingCardEnrollmentsIndex, pendingCardEnrollmentsManagedCopy);
		} else {
			// An empty list is written when the source has none, clearing the stored pending
			// enrollments.
			builder.addObjectList(columnInfo.pendingCardEnrollmentsIndex, new RealmList<BpPaymentPendingCardEnrollment>());
		}

		// Writes the collected values to the row whose primary key matches the id added above.
		builder.updateExistingObject();
		return realmObject;
	}

	/**
	 * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo.
	 */
	private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

	/**
	 * Declares the expected table: the counts 3 and 0 passed to the builder match the three
	 * persisted properties added below and no computed ones; each list links to the named target
	 * model.
	 */
	private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
		OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BpMethodsOfPayment", 3, 0);
		builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
		builder.addPersistedLinkProperty("enrolledCards", RealmFieldType.LIST, "BpPaymentEnrolledCard");
		builder.addPersistedLinkProperty("pendingCardEnrollments", RealmFieldType.LIST, "BpPaymentPendingCardEnrollment");
		return builder.build();
	}
	/**
	 * Shows the id and only the sizes of the two lists, for example "BpMethodsOfPayment =
	 * proxy[{id:5},{enrolledCards:RealmList<BpPaymentEnrolledCard>[2]},{pendingCardEnrollments:RealmList<BpPaymentPendingCardEnrollment>[0]}]".
	 */
	@java.lang.SuppressWarnings("ArrayToString")
	public String toString() {
		// A deleted object or one whose realm is closed prints a fixed text instead of reading the
		// row.
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("BpMethodsOfPayment = proxy[");
		stringBuilder.append("{id:");
		stringBuilder.append(realmGet$id());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{enrolledCards:");
		stringBuilder.append("RealmList<BpPaymentEnrolledCard>[").append(realmGet$enrolledCards().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{pendingCardEnrollments:");
		stringBuilder.append("RealmList<BpPaymentPendingCardEnrollment>[").append(realmGet$pendingCardEnrollments().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Exposes the proxy state so the static helpers can reach the realm and row of any managed
	 * instance.
	 */
	@Override
	public ProxyState<?> realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Hashes the identity of the row, not its contents, so two proxies for the same row hash alike
	 * and stay consistent with equals.
	 */
	@Override
	public int hashCode() {
		String realmName = proxyState.getRealm$realm().getPath();
		String tableName = proxyState.getRow$realm().getTable().getName();
		long rowIndex = proxyState.getRow$realm().getIndex();

		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit row index into an int by XOR-ing its high and low halves.
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they point to the same row: same realm path, same table name and
	 * same row index, whatever their field values.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Only proxies of exactly this class can be equal; an unmanaged BpMethodsOfPayment is
		// never equal to a proxy.
		if (o == null || getClass() != o.getClass()) return false;

		com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy aBpMethodsOfPayment = (com_talronor_clm_mobile_bp_payment_data_model_realm_BpMethodsOfPaymentRealmProxy)o;

		final String path = this.proxyState.getRealm$realm().getPath();
		final String otherPath = aBpMethodsOfPayment.proxyState.getRealm$realm().getPath();
		// A null path on both sides counts as equal; null on only one side does not.
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		final String tableName = this.proxyState.getRow$realm().getTable().getName();
		final String otherTableName = aBpMethodsOfPayment.proxyState.getRow$realm().getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		// With path and table matching, the row index decides.
		if (this.proxyState.getRow$realm().getIndex() != aBpMethodsOfPayment.proxyState.getRow$realm().getIndex()) return false;

		return true;
	}
}
