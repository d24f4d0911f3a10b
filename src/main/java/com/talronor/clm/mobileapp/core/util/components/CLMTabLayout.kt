/*
 * A TabLayout that, given a color style in XML, tints its indicator and gives tabs one of two
 * looks: text labels recolored on selection, or dot backgrounds. The constructor reads the
 * attributes and, only when a color style is present, sets the type and both colors and registers
 * the selection listener. addTab then builds each tab's look from those values, so they must be
 * set before tabs are added. The listener and the tab views share selectedColor and
 * unselectedColor.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.instance
import com.google.android.material.tabs.TabLayout

open class CLMTabLayout : TabLayout {


    /**
     * Initialized after the super constructor and before the constructor body, so it is ready when
     * the body resolves colors.
     */
    private val clmResourcesResolver: CLMResourcesResolver = injector(context).instance()

    protected var type: Type = Type.DEFAULT
    @ColorInt protected var selectedColor: Int = 0
    @ColorInt protected var unselectedColor: Int = 0
    /**
     * Read on every constructor path with a default of true, but only DOT_INDICATOR tabs use it.
     */
    protected val clicksEnabled: Boolean

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMTabLayout, 0, 0)

        // Type and colors are set only inside this branch, so without clmColorStyle the layout
        // stays DEFAULT, both colors stay 0 and no selection listener is added.
        if(typedArray.hasValue(R.styleable.CLMTabLayout_clmColorStyle)) {
            val colorStyle = typedArray.getResourceId(R.styleable.CLMTabLayout_clmColorStyle, 0)

            type = Type.fromKey(typedArray.getInt(R.styleable.CLMTabLayout_clmLayoutType, Type.DEFAULT.key))
            selectedColor = clmResourcesResolver.resolveColor(colorStyle)
            unselectedColor = clmResourcesResolver.resolveColor(R.string.styles_color_onSurface_variant)

            setViewStyling()
        }
        clicksEnabled = typedArray.getBoolean(R.styleable.CLMTabLayout_clicksEnabled, true)
        typedArray.recycle()
    }

    private fun setViewStyling() {
        setSelectedTabIndicatorColor(selectedColor)
        addOnTabSelectedListener(createTabSelectionListener())
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)

        // DEFAULT replaces the tab's view with a label colored by its initial selection, while
        // DOT_INDICATOR keeps the stock tab view and restyles it in place.
        if(type == Type.DEFAULT) {
            tab.customView = createTabView("${tab.text}", setSelected)
        } else if(type == Type.DOT_INDICATOR) {
            (getChildAt(0) as ViewGroup).getChildAt(position).apply {
                background = getTintedStateListDrawable()

                if (!clicksEnabled)
                    // Returning true consumes every touch, so the tab can't be selected by
                    // tapping.
                    setOnTouchListener { _, _ ->
                        true
                    }
            }
        }
    }

    open fun createTabView(text: String, selected: Boolean): View =
        CLMLabel(context).apply {
            setStyle(CLMLabelStyles.HEADER_2_ON_SURFACE_PRIMARY)
            setText(text)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

            if(selected) setTextColor(selectedColor) else setTextColor(unselectedColor)
        }

    /**
     * Only CLMLabel views are recolored, because of the as? cast, so other views returned by an
     * overridden createTabView keep their colors.
     */
    open fun createTabSelectionListener(): TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: Tab?) {}

        override fun onTabUnselected(tab: Tab?) {
            val view = tab?.customView
            (view as? CLMLabel)?.setTextColor(unselectedColor)
        }

        override fun onTabSelected(tab: Tab?) {
            val view = tab?.customView
            (view as? CLMLabel)?.setTextColor(selectedColor)
        }
    }

    private fun getTintedStateListDrawable(): StateListDrawable {
        var selectedDrawable = ContextCompat.getDrawable(context, R.drawable.background_pager_indicator_selected)
        selectedDrawable?.setTintList(ColorStateList.valueOf(selectedColor))

        val unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.background_pager_indicator_unselected)
        val stateListDrawable = StateListDrawable()

        // StateListDrawable uses the first entry that matches, so a tab that is both selected and
        // pressed shows the tinted selected dot, and the empty state set is the fallback.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), unselectedDrawable)
        stateListDrawable.addState(intArrayOf(), unselectedDrawable)

        return stateListDrawable
    }

    enum class Type(internal val key: Int) {
        DEFAULT(1),
        DOT_INDICATOR(2);

        companion object {
            /**
             * Throws NoSuchElementException when no entry has the key, for example a value of 3
             * from XML.
             */
            fun fromKey(key: Int): Type = values().first { it.key == key }
        }
    }
}
