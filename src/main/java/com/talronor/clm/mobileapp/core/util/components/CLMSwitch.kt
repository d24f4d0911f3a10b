/*
 * Wraps a SwitchCompat and a CLMLabel inflated from a layout, and configures both from XML
 * attributes. Injected style containers turn the attributes' style references into style objects.
 * setStyle tints the switch thumb and track in branches chosen by API level, resolving color
 * references through the injected resources resolver. A neutral mode hides the real switch behind
 * a placeholder image until the user taps it; isNeutralPosition starts true and only that tap sets
 * it false. Click listeners go to the label, and checked-change listeners go to the inner switch.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMSwitch : LinearLayout {

    /**
     * These are resolved from the context's injector while the view is being constructed, so that
     * injector must supply these types before any instance is created.
     */
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()
    private val labelStyleContainer: CLMStyleContainer<CLMLabel.Style> = context.injector().instance()

    val clmSwitchs: SwitchCompat
    val clmSwitchsText: CLMLabel

    var isNeutralPosition: Boolean

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LinearLayout.inflate(context, R.layout.view_clm_switch, this)
        clmSwitchs = findViewById(R.id.clmSwitch)
        clmSwitchsText = findViewById(R.id.clmSwitchText)
        isNeutralPosition = true

        // Each attribute is applied only when it is set in XML, so a switch without clmSwitchStyle
        // keeps its default thumb and track look. The typed array is recycled once all four
        // attributes are read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CLMSwitch, 0, 0).apply {
            if (hasValue(R.styleable.CLMSwitch_clmSwitchStyle)) {
                setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMSwitch_clmSwitchStyle, R.string.styles_switch_light)))
            }

            if (hasValue(R.styleable.CLMSwitch_clmLabelStyle)) {
                setLabelStyle(labelStyleContainer.fromKey(getResourceId(R.styleable.CLMSwitch_clmLabelStyle, 0)))
            }

            if (hasValue(R.styleable.CLMSwitch_android_text)) {
                setText(getString(R.styleable.CLMSwitch_android_text))
            }

            if (hasValue(R.styleable.CLMSwitch_linkText)) {
                clmSwitchsText.renderLink(getString(R.styleable.CLMSwitch_linkText)!!)
            }

            recycle()
        }
    }

    fun setText(text: String?) {
        this.clmSwitchsText.text = text
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        clmSwitchs.setOnCheckedChangeListener(listener)
    }

    /**
     * Overridden so that click listeners registered on this view attach to the label only, not to
     * the whole layout or the inner switch.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        this.clmSwitchsText.setOnClickListener(listener)
    }

    fun setChecked(isChecked: Boolean) {
        clmSwitchs.isChecked = isChecked
    }

    fun isChecked() = clmSwitchs.isChecked

    /**
     * Does not touch isNeutralPosition, which keeps whatever value it had.
     */
    fun hideNeutral() {
        findViewById<CLMTintableImageView>(R.id.fakeSwitch).visibility = View.GONE
        findViewById<SwitchCompat>(R.id.clmSwitch).visibility = View.VISIBLE
    }

    // Shows a placeholder image instead of the switch; tapping it reveals the switch in the checked state
    fun setNeutral() {
        findViewById<SwitchCompat>(R.id.clmSwitch).visibility = View.INVISIBLE
        findViewById<CLMTintableImageView>(R.id.fakeSwitch).run {
            visibility = View.VISIBLE

            this@CLMSwitch.findViewById<CLMTintableImageView>(R.id.fakeSwitch).setOnClickListener {
                this@CLMSwitch.findViewById<CLMTintableImageView>(R.id.fakeSwitch).visibility = View.GONE
                this@CLMSwitch.findViewById<SwitchCompat>(R.id.clmSwitch).visibility = View.VISIBLE
                // setChecked runs before the flag is cleared, so a checked-change listener fired
                // by this call still sees isNeutralPosition as true.
                setChecked(true)
                isNeutralPosition = false
            }
        }
    }

    /**
     * Builds per-state colors from the style's four color fields; the SDK branches below are
     * mutually exclusive. A StateListDrawable or ColorStateList takes the first state entry that
     * matches, so specific states must come before the empty catch-all entry.
     */
    private fun setThumbColor(style: Style) {
        val fillBorderColor = resourcesResolver.resolveColor(style.uncheckedTrackColor)
        val fillDisableEnaColor = resourcesResolver.resolveColor(style.checkedTrackColor)
        val borderFillColor = resourcesResolver.resolveColor(style.checkedThumbColor)
        val fillColor = resourcesResolver.resolveColor(style.uncheckedThumbColor)

        // Below API 23 only the thumb is replaced, with plain color drawables: checked uses
        // checkedThumbColor, while disabled and every other state use uncheckedThumbColor. The
        // track keeps its default drawable.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            val stateDrawable = StateListDrawable()
            stateDrawable.addState(intArrayOf(android.R.attr.state_checked), ColorDrawable(borderFillColor))
            stateDrawable.addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(fillColor))
            stateDrawable.addState(intArrayOf(), ColorDrawable(fillColor))

            clmSwitchs.thumbDrawable = stateDrawable
        }

        // On API 23 the existing thumb and track drawables are tinted. Disabled is listed first,
        // so a disabled checked switch shows the unchecked colors.
        if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 24) {
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_checked), intArrayOf())
            val thumbColors = intArrayOf(fillColor, borderFillColor, fillColor)
            val trackColors = intArrayOf(fillBorderColor, fillDisableEnaColor, fillBorderColor)
            clmSwitchs.thumbDrawable.setTintList(ColorStateList(states, thumbColors))
            clmSwitchs.trackDrawable.setTintList(ColorStateList(states, trackColors))
        }

        // On API 24 and 25 the tint lists are set on the switch itself and multiplied over its
        // drawables.
        if (android.os.Build.VERSION.SDK_INT in 24..25) {
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val thumbColors = intArrayOf(borderFillColor, fillColor)
            val trackColors = intArrayOf(fillDisableEnaColor, fillBorderColor)
            val states1 = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())

            clmSwitchs.thumbTintList = ColorStateList(states, thumbColors)
            clmSwitchs.trackTintList = ColorStateList(states1, trackColors)
            clmSwitchs.trackTintMode = PorterDuff.Mode.MULTIPLY
            clmSwitchs.thumbTintMode = PorterDuff.Mode.MULTIPLY
        }

        // From API 26 only the wrapped track drawable gets a color list: unchecked maps to
        // uncheckedTrackColor and anything else to checkedTrackColor. No thumb colors are set;
        // only the thumb's tint mode is.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val trackStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf())
            val trackColors3 = intArrayOf(fillBorderColor, fillDisableEnaColor)
            val trackTintList = ColorStateList(trackStates, trackColors3)
            val drawable = DrawableCompat.wrap(clmSwitchs.trackDrawable)
            DrawableCompat.setTintList(drawable, trackTintList)

            clmSwitchs.trackTintMode = PorterDuff.Mode.MULTIPLY
            clmSwitchs.thumbTintMode = PorterDuff.Mode.MULTIPLY
        }
    }

    fun setLabelStyle(style: CLMLabel.Style) {
        clmSwitchsText.setStyle(style)
    }

    fun setStyle(style: Style) {
        setThumbColor(style)
    }

    /**
     * Holds the style key plus text and color references; the color fields are resource references
     * that CLMResourcesResolver resolves when the style is applied.
     */
    class Style(
            key: Int,
            val font: Int,
            val fontColor: Int,
            val checkedThumbColor: Int,
            val uncheckedThumbColor: Int,
            val checkedTrackColor: Int,
            val uncheckedTrackColor: Int
    ) : CLMBaseStyle(key)
}
