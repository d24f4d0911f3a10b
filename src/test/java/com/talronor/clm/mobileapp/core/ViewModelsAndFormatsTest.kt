/*
 * Checks two groups of core helpers under Robolectric with BaseApplication: the viewModelOf
 * functions, called both as extensions and as plain functions on an activity and a fragment, and
 * the number and date formatters. The view-model test builds a real activity and attaches a
 * fragment, then compares the instances returned by repeated calls. The format test passes every
 * separator and symbol explicitly, and its expected strings fix those choices.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.setTimeToMidnight
import com.talronor.clm.mobileapp.core.util.viewModelOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ViewModelsAndFormatsTest {

    /**
     * The constructor takes an extra id besides the Application, so viewModelOf has to pass its
     * trailing argument through to build this view model.
     */
    class DetailsViewModel(app: Application, val id: Long) : AndroidViewModel(app)
    class PlainViewModel(app: Application) : AndroidViewModel(app)

    @Test
    fun viewModelOfBuildsOnePerArgumentAndSharesActivityScoped() {
        CoreTestGraph.app()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        /**
         * setTheme is applied to the instance from get() before setup(), because setup() runs
         * onCreate and an AppCompatActivity needs its theme in place by then.
         */
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        val fragment = Fragment()
        /**
         * commitNow attaches the fragment at once, so it is in the activity when viewModelOf is
         * called on it.
         */
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        val first = fragment.viewModelOf(DetailsViewModel::class.java, 7L)
        assertEquals(7L, first.id)
        /**
         * The extension form and the plain-function form, both given id 7, return the same
         * instance.
         */
        assertSame(first, viewModelOf(fragment, DetailsViewModel::class.java, 7L))
        /**
         * A different argument (8) gives a new instance, so calls with different arguments are
         * kept apart.
         */
        assertNotSame(first, fragment.viewModelOf(DetailsViewModel::class.java, 8L))
        assertSame(activity.viewModelOf(PlainViewModel::class.java), viewModelOf(activity, PlainViewModel::class.java))
    }

    @Test
    fun numbersDatesAndMidnight() {
        // roundDown with isInteger truncates 1234.9 to 1234 rather than rounding to 1235, then
        // groups it with a comma.
        assertEquals("1,234", ClmTextUtils.getNumberFormattedString(1234.9, groupingSeparator = ',', decimalSeparator = '.', roundDown = true, isInteger = true))
        // 12.349 is cut to two decimals, 12.34, and the symbol is appended after a space.
        assertEquals("12.34 €", ClmTextUtils.getNumberFormattedString(12.349, decimalSeparator = '.', roundDown = true, currencySymbol = "€"))
        val formatter = ClmDateFormatter(trailingFormatterPattern = "dd.MM.yyyy")
        assertEquals("07/03/2024", formatter.parseAndFormatDate("2024-03-07"))
        val midnight = Calendar.getInstance().apply { timeInMillis = setTimeToMidnight("2024-03-07T15:20:00") }
        // Neither field can be negative, so a sum of 0 means hour and minute are both 0.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE))
        // Clearing the time keeps the same day, 7.
        assertEquals(7, midnight.get(Calendar.DAY_OF_MONTH))
        // The cast picks the String overload; a null date gives 0.
        assertEquals(0L, setTimeToMidnight(null as String?))
    }
}
