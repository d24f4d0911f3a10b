/*
 * Extends the platform date picker dialog with two changes: on API level 24 it swaps the picker's
 * internal delegate for the spinner delegate through reflection, and it recolors the selection
 * dividers of the day, month and year pickers. Both constructors call fixSpinner after the super
 * constructor has built the picker. setStyle looks up a Style by key and passes its dividerColor
 * to setAllDividerColor. That method finds the three NumberPickers by their system ids and has
 * setDividerColor write a ColorDrawable into each one's private mSelectionDivider field.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.NumberPicker

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

import java.lang.reflect.Constructor
import java.lang.reflect.Field

class CLMDatePickerDialog : DatePickerDialog {

    /**
     * Kotlin runs property initializers after the super constructor, so context is already set
     * when the injector is read.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    constructor(context: Context, themeResId: Int, listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) : super(context, themeResId, listener, year, month, dayOfMonth) {
        fixSpinner(context, year, month, dayOfMonth)
        // The window is nullable, so the rounded background is applied only when a window exists.
        val window: Window? = window
        if (window != null) {
            window.setBackgroundDrawable(context.resources.getDrawable(R.drawable.dialog_rounded))
        }
    }

    /**
     * Unlike the themed constructor, this one leaves the window background unchanged.
     */
    constructor(context: Context, listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) : super(context, listener, year, month, dayOfMonth) {
        fixSpinner(context, year, month, dayOfMonth)
    }

    /**
     * colorDivider is a resource id that resolveColor turns into a color, not a raw color value.
     */
    fun setAllDividerColor(colorDivider: Int = R.string.styles_color_surface) {
        val system: Resources = Resources.getSystem()
        val dayId: Int = system.getIdentifier("day", "id", "android")
        val monthId: Int = system.getIdentifier("month", "id", "android")
        val yearId: Int = system.getIdentifier("year", "id", "android")

        // Casting to the non-null NumberPicker type throws if any of the three system ids is
        // missing from the current picker layout.
        val dayPicker: NumberPicker = datePicker.findViewById<View>(dayId) as NumberPicker
        val monthPicker: NumberPicker = datePicker.findViewById<View>(monthId) as NumberPicker
        val yearPicker: NumberPicker = datePicker.findViewById<View>(yearId) as NumberPicker
        
        setDividerColor(dayPicker, colorDivider)
        setDividerColor(monthPicker, colorDivider)
        setDividerColor(yearPicker, colorDivider)
    }

    fun setStyle(styleKey: Int) {
        setAllDividerColor(styleContainer.fromKey(styleKey).dividerColor)
    }

    // On API 24, replaces the date picker's delegate with the spinner delegate via reflection
    private fun fixSpinner(context : Context, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Runs only when the API level is exactly 24; every other level keeps the platform
        // delegate.
        if (Build.VERSION.SDK_INT == 24) {
            try {
                // Any missing hidden class or field here throws, and that exception is wrapped at
                // the catch below.
                val dpdClass : Class<*> = Class.forName("com.android.internal.R\$styleable")
                val styleableConstructor: IntArray = (dpdClass.getField("DatePicker").get(null) as IntArray)
                val typedArray : TypedArray = context.obtainStyledAttributes(null, styleableConstructor, android.R.attr.datePickerStyle, 0)
                dpdClass.getField("DatePicker_datePickerMode").getInt(null)
                // Recycling returns the TypedArray to its pool, so it must not be read after this
                // line.
                typedArray.recycle()

                // The trailing !! throws if neither the field name nor the field type matches.
                val delegate_field : Field = findField(DatePickerDialog::class.java, DatePicker::class.java, "mDatePicker")!!
                val datePicker : DatePicker = (delegate_field.get(this) as DatePicker)

                val dpDelegatePref : Class<*> = Class.forName("android.widget.DatePicker\$DatePickerDelegate")
                val delegatePref : Field = findField(DatePicker::class.java, dpDelegatePref, "mDelegate")!!
                var delegate = delegatePref.get(datePicker)

                val tvTemp : Class<*> = Class.forName("android.widget.DatePickerSpinnerDelegate")
                // A picker that already uses the spinner delegate is left as it is.
                if (delegate.javaClass != tvTemp) {
                    // The old delegate is dropped and the child views cleared so the new delegate
                    // can build its own views inside the picker.
                    delegatePref.set(datePicker, null) //sets existing delegate to null
                    datePicker.removeAllViews() //clears datePicker
                    val temp: Constructor<*> = tvTemp.getDeclaredConstructor(DatePicker::class.java, Context::class.java,
                            AttributeSet::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    temp.isAccessible = true
                    // The arguments match the constructor looked up above: the picker, the
                    // context, no attributes, the default date picker style attribute and style
                    // resource 0.
                    delegate = temp.newInstance(datePicker, context, null, android.R.attr.datePickerStyle, 0)
                    delegatePref.set(datePicker, delegate)
                    // Passes the constructor's year, month and day into the replacement delegate.
                    datePicker.updateDate(year, monthOfYear, dayOfMonth)
                }
            } catch (e: Exception) {
                // Every reflective failure turns into an unchecked exception, so construction
                // fails instead of falling back.
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Tries the exact field name first, then the first declared field of fieldClass's type; only
     * objectClass's own fields are searched, not its superclasses, and null is returned when
     * neither matches.
     */
    private fun findField(objectClass: Class<out Any>, fieldClass: Class<*>, expectedName: String): Field? {
        try {
            val field: Field = objectClass.getDeclaredField(expectedName);
            field.isAccessible = true;
            return field;
        } catch (e: NoSuchFieldException) {} // ignore
        for (field in objectClass.getDeclaredFields()) {
            if (field.getType() == fieldClass) {
                field.isAccessible = true;
                return field;
            }
        }
        return null;
    }

    private fun setDividerColor(picker: NumberPicker?, colorStyle: Int = R.string.styles_color_surface) {
        // A null picker is skipped without any change.
        if (picker == null) {
            return
        }
        val count: Int = picker.getChildCount();
        for (i in 0..count) {
            try {
                val dividerField: Field = picker.javaClass.getDeclaredField("mSelectionDivider");
                dividerField.isAccessible = true;
                // A new ColorDrawable is built from the resolved color and stored in the picker's
                // private divider field.
                dividerField.set(picker, ColorDrawable(resourcesResolver.resolveColor(colorStyle)));
                picker.invalidate();
            } catch (e: NoSuchFieldException) {
            }
        }
    }

    /**
     * The key goes to CLMBaseStyle; dividerColor is a resource id resolved later by resolveColor.
     */
    class Style(key: Int, val dividerColor: Int) : CLMBaseStyle(key)
}
