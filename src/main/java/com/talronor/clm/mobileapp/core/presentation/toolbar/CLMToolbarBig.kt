/*
 * A large toolbar view that inflates its own layout into itself and, when the XML gives a style
 * attribute, styles its title, icons, right-hand label and button from a style found through an
 * injected style container. Callers fill and reveal the optional right-hand icons, text label and
 * button through setters. Click callbacks are kept as nullable lambdas and are attached only when
 * the matching setter runs, so a callback must be assigned before its setter is called. The back
 * icon hides the soft keyboard and then asks the injected router for the previous screen.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMToolbarBig @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), ToolbarContract.View {

    /**
     * Both dependencies come from the Kodein injector reached through the context, so the context
     * must supply one when the view is constructed.
     */
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    /**
     * Each callback is attached by its matching setter, and only if it is non-null at that moment;
     * assigning it later has no effect until the setter runs again.
     */
    var onFirstRightIconClick: (() -> Unit)? = null
    var onSecondRightIconClick: (() -> Unit)? = null
    var onLeftIconClick: (() -> Unit)? = null
    var onRightCustomTextViewClick: (() -> Unit)? = null
    var onRightCustomButtonClick: (() -> Unit)? = null

    init {
        // The layout is inflated with this toolbar as its parent, so every findViewById in this
        // class searches those inflated children.
        inflate(context, R.layout.view_toolbar_big, this)
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CLMToolbarBig, 0, 0)
        // Styling only happens when the attribute is present; otherwise the layout keeps its own
        // look. The default in getResourceId is used only if the value is not a resource
        // reference.
        if (array.hasValue(R.styleable.CLMToolbarBig_clmToolbarBigStyle)) {
            val styleAttr = R.styleable.CLMToolbarBig_clmToolbarBigStyle
            val styleKey =
                array.getResourceId(styleAttr, R.string.styles_toolbar_primary)
            val style = styleContainer.fromKey(styleKey)
            setStyle(style)
        }
        // The TypedArray has to be recycled, and every value needed from it has already been read
        // above.
        array.recycle()

        // The scrolling movement method lets the title text scroll inside its bounds;
        // setScrollabeTitle toggles its scroll bar.
        findViewById<CLMLabel>(R.id.toolbar_title).movementMethod =
            ScrollingMovementMethod()

        // The keyboard is hidden first, and the router is fetched from the injector on each click
        // rather than held in a field.
        this.findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            hideKeyboard()
            context.injector().instance<Architecture.Router>().previousScreen()
        }
    }

    /**
     * With maxLines and END ellipsizing, an amount of 2 cuts longer titles at the end of the
     * second line with an ellipsis.
     */
    override fun setMaxLinesTitle(amount: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).maxLines = amount
        findViewById<CLMLabel>(R.id.toolbar_title).ellipsize = TextUtils.TruncateAt.END
    }

    override fun setTitle(title: String, type: TextView.BufferType?) {
        findViewById<CLMLabel>(R.id.toolbar_title).setText(title, type)
    }

    override fun setTitle(titleRes: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).setText(titleRes)
    }

    fun setTitleSmall(title: String) {
        findViewById<CLMLabel>(R.id.toolbar_title_small).text = title
    }

    fun setTitleStyle(style: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title).setStyle(style)
    }

    /**
     * Enabling scrolls the title back to its top so it starts at the first line; disabling only
     * turns the scroll bar off and leaves the scroll offset as it is.
     */
    fun setScrollabeTitle(isScrollable: Boolean = false) {
        if (isScrollable) {
            findViewById<CLMLabel>(R.id.toolbar_title).isVerticalScrollBarEnabled = true
            findViewById<CLMLabel>(R.id.toolbar_title).scrollTo(0, 0)
        } else {
            findViewById<CLMLabel>(R.id.toolbar_title).isVerticalScrollBarEnabled = false
        }
    }

    /**
     * The argument is passed through convertDpToPx before it becomes the root's height, and
     * reassigning layoutParams makes the view request a new layout.
     */
    fun setHeightRoot(height: Int) {
        val params: ViewGroup.LayoutParams = this.findViewById<RelativeLayout>(R.id.root).layoutParams
        params.height = CLMResourcesResolver.convertDpToPx(height, context)
        this.findViewById<RelativeLayout>(R.id.root).layoutParams = params
    }

    fun setTitleSmall(titleRes: Int) {
        findViewById<CLMLabel>(R.id.toolbar_title_small).setText(titleRes)
    }

    override fun setImageTitle(drawable: Drawable?) {
    }

    /**
     * Only BACK changes anything by showing the back icon; DEFAULT leaves visibility untouched, so
     * an already visible back icon stays visible.
     */
    override fun setState(state: ToolbarContract.State) {
        when (state) {
            ToolbarContract.State.BACK -> {
                findViewById<CLMTintableImageView>(R.id.back).visibility = View.VISIBLE
            }
            ToolbarContract.State.DEFAULT -> {
            }
        }
    }

    /**
     * Both this and removeBackButton set GONE, so the icon takes no space in the layout.
     */
    override fun hideBackButton() {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.GONE
    }

    override fun removeBackButton() {
        findViewById<CLMTintableImageView>(R.id.back).visibility = View.GONE
    }

    fun hideBackgroundImage() {
        findViewById<CLMTintableImageView>(R.id.background_image).visibility = View.GONE
    }

    fun showBackgroundImage() {
        findViewById<CLMTintableImageView>(R.id.background_image).visibility = View.VISIBLE
    }

    /**
     * The background value is resolved as a color resource, one icon style is shared by both right
     * icons and the back icon, and the title font style is also applied to the right-hand label.
     */
    private fun setStyle(style: Style) {
        setCLMBackgroundColorColor(style.backgroundStyle)

        val iconsStyle = style.iconsStyle
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setStyle(iconsStyle)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setStyle(iconsStyle)
        findViewById<CLMTintableImageView>(R.id.back).setStyle(iconsStyle)

        val titleFontStyle = style.titleFontStyle
        findViewById<CLMLabel>(R.id.toolbar_title).setStyle(titleFontStyle)
        findViewById<CLMLabel>(R.id.custom_tv_right).setStyle(titleFontStyle)

        val buttonStyle = style.buttonStyle
        findViewById<CLMButton>(R.id.custom_btn_right).setStyle(buttonStyle)
    }

    /**
     * The root view's window token is used, so this works whichever child holds focus.
     */
    private fun hideKeyboard() {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * The icon becomes visible even for a null drawable, and with a null callback any listener set
     * earlier stays in place.
     */
    override fun setFirstRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE

        if (onFirstRightIconClick != null) {
            findViewById<CLMTintableImageView>(R.id.custom_icon_right).setOnClickListener { onFirstRightIconClick!!.invoke() }
        }
    }

    override fun setSecondRightCustomIcon(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setImageDrawable(drawable)
        findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).visibility = View.VISIBLE

        if (onSecondRightIconClick != null) {
            findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2).setOnClickListener { onSecondRightIconClick!!.invoke() }
        }
    }

    override fun setLeftCustomIcon(drawable: Drawable?) {
        TODO("not implemented")
    }

    /**
     * This follows the same pattern as the icon setters: set text, show, then attach the callback
     * only if it is present.
     */
    override fun setRightCustomTextView(stringRes: Int) {
        findViewById<CLMLabel>(R.id.custom_tv_right).setText(stringRes)

        findViewById<CLMLabel>(R.id.custom_tv_right).visibility = View.VISIBLE

        if (onRightCustomTextViewClick != null) {
            findViewById<CLMLabel>(R.id.custom_tv_right).setOnClickListener { onRightCustomTextViewClick!!.invoke() }
        }
    }

    override fun setCustomButton(text: String) {
        findViewById<CLMButton>(R.id.custom_btn_right).text = text
        findViewById<CLMButton>(R.id.custom_btn_right).visibility = View.VISIBLE

        if (onRightCustomButtonClick != null) {
            findViewById<CLMButton>(R.id.custom_btn_right).setOnClickListener { onRightCustomButtonClick!!.invoke() }
        }
    }

    /**
     * The argument is used directly as a color value, not as a resource id.
     */
    override fun setRightCustomTextViewColor(color: Int) {
        findViewById<CLMLabel>(R.id.custom_tv_right).setTextColor(color)
    }

    override fun setBackgroundImage(drawable: Drawable?) {
        findViewById<CLMTintableImageView>(R.id.background_image).setImageDrawable(drawable)
    }

    /**
     * The argument is a color resource id resolved through resourcesResolver, whereas
     * setBackgroundColor takes a ready color value; both paint the inflated root.
     */
    fun setCLMBackgroundColorColor(fontColor: Int) {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(resourcesResolver.resolveColor(fontColor))
    }

    /**
     * This overrides View.setBackgroundColor, so the color goes to the inflated root instead of to
     * the toolbar itself.
     */
    override fun setBackgroundColor(color: Int) {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(color)
    }

    /**
     * setStyle treats backgroundStyle as a color resource id and hands the other values to the
     * setStyle of the child views.
     */
    class Style(
        key: Int,
        val backgroundStyle: Int,
        val iconsStyle: Int,
        val titleFontStyle: Int,
        val tvFontStyle: Int,
        val buttonStyle: Int
    ) : CLMBaseStyle(key)

}
