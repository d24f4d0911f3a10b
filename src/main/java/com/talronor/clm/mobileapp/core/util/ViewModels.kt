package com.talronor.clm.mobileapp.core.util

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * The activity-scoped view model of the given class: fragments of one activity share it, and it
 * survives configuration changes.
 */
@JvmName("activityViewModelOf")
fun <T : ViewModel> viewModelOf(activity: FragmentActivity, viewModelClass: Class<T>): T =
    ViewModelProviders.of(activity, ArgumentViewModelFactory(activity.application, emptyArray())).get(viewModelClass)

/**
 * The activity-scoped view model built as `viewModelClass(application, argument)`; one per argument.
 */
@JvmName("activityViewModelOf")
fun <T : ViewModel> viewModelOf(activity: FragmentActivity, viewModelClass: Class<T>, argument: Any?): T =
    activity.viewModelOf(viewModelClass, argument)

fun <T : ViewModel> FragmentActivity.viewModelOf(viewModelClass: Class<T>): T =
    viewModelOf(this, viewModelClass)

/**
 * The argument is part of the key. With a plain get, a second argument would get the first view
 * model back from the store.
 */
fun <T : ViewModel> FragmentActivity.viewModelOf(viewModelClass: Class<T>, argument: Any?): T =
    ViewModelProviders.of(this, ArgumentViewModelFactory(application, arrayOf(argument)))
        .get(keyOf(viewModelClass, argument), viewModelClass)

/**
 * The fragment-scoped view model of the given class: it lives as long as the fragment.
 */
fun <T : ViewModel> Fragment.viewModelOf(viewModelClass: Class<T>): T =
    ViewModelProviders.of(this, ArgumentViewModelFactory(requireActivity().application, emptyArray()))
        .get(viewModelClass)

/**
 * The fragment-scoped view model built as `viewModelClass(application, argument)` (an id, a route,
 * a transfer object …); two arguments give two view models.
 */
fun <T : ViewModel> Fragment.viewModelOf(viewModelClass: Class<T>, argument: Any?): T =
    ViewModelProviders.of(this, ArgumentViewModelFactory(requireActivity().application, arrayOf(argument)))
        .get(keyOf(viewModelClass, argument), viewModelClass)

/**
 * The JvmName keeps these Java entry points apart from the activity ones of the same shape.
 */
@JvmName("fragmentViewModelOf")
fun <T : ViewModel> viewModelOf(fragment: Fragment, clazz: Class<T>): T = fragment.viewModelOf(clazz)

@JvmName("fragmentViewModelOf")
fun <T : ViewModel> viewModelOf(fragment: Fragment, clazz: Class<T>, arguments: Any?): T =
    fragment.viewModelOf(clazz, arguments)

/**
 * The key is the class name plus the argument's text, so arguments with the same toString share
 * one view model, and null keys as "null".
 */
private fun keyOf(viewModelClass: Class<*>, argument: Any?) = "${viewModelClass.name}:$argument"

/**
 * Builds a view model through the constructor that takes the application followed by [arguments]
 * (or [arguments] alone, or nothing, for view models that need no application).
 */
private class ArgumentViewModelFactory(
    private val application: Application,
    private val arguments: Array<Any?>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Constructors are tried with the application first, then with the arguments alone. The
        // first constructor whose parameters fit is used.
        val withApplication = arrayOf<Any?>(application, *arguments)
        for (values in listOf(withApplication, arguments)) {
            val constructor = modelClass.constructors.firstOrNull { accepts(it.parameterTypes, values) } ?: continue
            return modelClass.cast(constructor.newInstance(*values))!!
        }
        // Reached only when neither form fits any public constructor.
        throw IllegalArgumentException(
            "${modelClass.name} has no constructor for (Application, ${arguments.joinToString { it?.javaClass?.name ?: "null" }})")
    }

    private fun accepts(types: Array<Class<*>>, values: Array<Any?>): Boolean =
        types.size == values.size && types.indices.all { i ->
            val value = values[i]
            // A null value fits any non-primitive parameter. A primitive parameter accepts its
            // boxed class, so an Int fits an int parameter.
            if (value == null) !types[i].isPrimitive else boxed(types[i]).isInstance(value)
        }

    private fun boxed(type: Class<*>): Class<*> = if (type.isPrimitive) (type.kotlin.javaObjectType) else type
}
