/*
 * Builds ViewModels by reflection by calling a public constructor of the requested class that
 * takes exactly the Application and the stored parameter. The lookup uses the parameter's runtime
 * class, so a constructor declared with a supertype or interface of it is not matched. Every
 * reflection failure is rethrown as a RuntimeException naming the class.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.javaPrimitiveType

class ParametrizedViewModelFactory<out P : Any>(
    private val app: Application,
    private val viewModelParameter: P
) :
    ViewModelProvider.Factory {

    /**
     * For an Int parameter, boxed at runtime, javaPrimitiveType gives int, so the ViewModel
     * constructor must declare Int, not Int?.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Primitive parameters are looked up by their primitive type, others by their class
        val parameterJavaClass = viewModelParameter::class.javaPrimitiveType
            ?: viewModelParameter.javaClass
        try {
            val constructor = modelClass.getConstructor(
                Application::class.java, parameterJavaClass)
            return constructor.newInstance(app, viewModelParameter)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InvocationTargetException) {
            // Reached when the ViewModel constructor itself throws; that exception is the cause of
            // the wrapped exception.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
