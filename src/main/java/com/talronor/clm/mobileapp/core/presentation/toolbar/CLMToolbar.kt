/*
 * A custom Android toolbar view that inflates its layout, applies a style from the Kodein-injected
 * style container, and implements ToolbarContract.View. Callers use it to switch between a title
 * text or title image, to show or hide the back button, and to set left and right custom icons, a
 * right text view and a right button. Click handlers are nullable lambda properties that are wired
 * only when the matching setter runs, so each must be assigned before its setter is called.
 * setStyle turns a style key into a Style and pushes each of its fields into the matching child
 * view.
 */
package com.talronor.clm.mobileapp.core.presentation.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance
import kotlinx.android.synthetic.main.view_toolbar.view.*

class CLMToolbar
@JvmOverloads
constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), ToolbarContract.View {

    // This property is declared above the init block, so it is set before init runs and can call
    // setStyle.
    private val styleContainer = context.injector().kodein.instance<CLMStyleContainer<Style>>()

    init {
        inflate(context, R.layout.view_toolbar, this)
        // A style is applied only when clmToolbarStyle is present in the XML attributes.
        // customIconLeftStyled defaults to true when its attribute is absent.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.CLMToolbar, 0, 0)) {
            if (hasValue(R.styleable.CLMToolbar_clmToolbarStyle)) {
                setStyle(
                        getResourceId(
                                R.styleable.CLMToolbar_clmToolbarStyle,
                                R.string.styles_toolbar_primary
                        ),
                        customIconLeftStyled = if (hasValue(R.styleable.CLMToolbar_customIconLeftStyled)) {
                            getBoolean(R.styleable.CLMToolbar_customIconLeftStyled, true)
                        } else true
                )
            }
            // A TypedArray from obtainStyledAttributes must be recycled once all values are read.
            // The setStyle call above has already used them.
            recycle()
        }


        // The keyboard is hidden before navigating. The Router is fetched from the injector on
        // each click rather than cached.
        back.setOnClickListener {
            hideKeyboard()
            context.injector().kodein.instance<Architecture.Router>().previousScreen()
        }
    }

    override fun setMaxLinesTitle(amount: Int) {
        toolbar_title.setMaxLines(amount)
        // END truncation replaces the text past the last allowed line with an ellipsis.
        toolbar_title.ellipsize = TextUtils.TruncateAt.END
    }

    var iconLeft: CLMTintableImageView? = null
        get() {
            // The getter always returns the inflated layout view, whatever value is assigned to
            // the property.
            return custom_icon_left
        }

    var iconRightSecond: CLMTintableImageView? = null
        get() {
            return custom_icon_right_v2
        }

    // These handlers are read only inside the setters below. Each setter attaches a listener only
    // if its handler is non-null at that moment. The listener then invokes whatever lambda the
    // property holds at click time.
    var onFirstRightIconClick: (() -> Unit)? = null

    var onSecondRightIconClick: (() -> Unit)? = null

    var onLeftIconClick: (() -> Unit)? = null

    var onRightCustomTextViewClick: (() -> Unit)? = null

    var onRightCustomButtonClick: (() -> Unit)? = null

    private fun setStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension. A result of 0 means it was not
        // found, and the method then does nothing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val height = resources.getDimension(resourceId).toInt()
            // When the height is not 84 px, toolbar_root becomes the status bar height plus 56dp,
            // and root is padded down by the status bar height. For example, 63 px at density
            // 2.625 gives 63 + 147 = 210 px.
            if (height != 84) {
                val width = toolbar_root.layoutParams.width
                toolbar_root.layoutParams = LayoutParams(width, (height + 56 * context.resources.displayMetrics.density).toInt())
                root.setPadding(0, height, 0, 0)
            }
        }
    }

    override fun setState(state: ToolbarContract.State) {
        when (state) {
            ToolbarContract.State.BACK -> {
                back.visibility = View.VISIBLE
                // Showing back hides the custom left icon so the two do not overlap.
                custom_icon_left.visibility = GONE
            }
            else -> {
                // Any non-BACK state uses INVISIBLE rather than GONE, so the back button still
                // takes up space and the title does not shift.
                back.visibility = View.INVISIBLE
            }
        }
    }

    override fun setTitle(title: String, type: TextView.BufferType?) {
        // Title text and title image are mutually exclusive: each setter hides the other view.
        toolbar_title_image.visibility = View.GONE
        toolbar_title.text = title
        toolbar_title.visibility = View.VISIBLE
    }

    override fun setTitle(titleRes: Int) {
        toolbar_title_image.visibility = View.GONE
        toolbar_title.setText(titleRes)
        toolbar_title.visibility = View.VISIBLE
    }

    override fun setImageTitle(drawable: Drawable?) {
        toolbar_title.visibility = View.GONE
        toolbar_title_image.setImageDrawable(drawable)
        toolbar_title_image.visibility = View.VISIBLE
    }

    override fun hideBackButton() {
        back.visibility = View.GONE
        // The title is padded 40dp from the left here and 16dp in removeBackButton. At density 3
        // that gives 120 px versus 48 px.
        toolbar_title.setPadding((40 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
    }

    override fun removeBackButton() {
        back.visibility = View.GONE
        toolbar_title.setPadding((16 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
    }

    override fun setFirstRightCustomIcon(drawable: Drawable?) {
        custom_icon_right.setImageDrawable(drawable)
        custom_icon_right.visibility = View.VISIBLE
        onFirstRightIconClick?.let { custom_icon_right.setOnClickListener { onFirstRightIconClick!!.invoke() } }
    }

    override fun setSecondRightCustomIcon(drawable: Drawable?) {
        custom_icon_right_v2.setImageDrawable(drawable)
        custom_icon_right_v2.visibility = View.VISIBLE
        // The second right icon replaces the first. The custom text and the custom button also
        // hide the first icon.
        custom_icon_right.visibility = GONE
        onSecondRightIconClick?.let { custom_icon_right_v2.setOnClickListener { onSecondRightIconClick!!.invoke() } }
    }

    override fun setLeftCustomIcon(drawable: Drawable?) {
        // INVISIBLE keeps the back button's space, so the left icon takes its place without moving
        // the title.
        back.visibility = View.INVISIBLE
        custom_icon_left.setImageDrawable(drawable)
        custom_icon_left.visibility = View.VISIBLE

        onLeftIconClick?.let { custom_icon_left.setOnClickListener { onLeftIconClick!!.invoke() } }
    }

    override fun setRightCustomTextView(stringRes: Int) {
        custom_tv_right.setText(stringRes)
        custom_tv_right.visibility = View.VISIBLE
        custom_icon_right.visibility = View.GONE
        onRightCustomTextViewClick?.let { custom_tv_right.setOnClickListener { onRightCustomTextViewClick!!.invoke() } }
    }

    override fun setRightCustomTextViewColor(color: Int) {
        custom_tv_right.setTextColor(color)
    }

    override fun setBackgroundImage(drawable: Drawable?) {
        background_image.setImageDrawable(drawable)
    }

    override fun setBackgroundColor(colorRes: Int) {
        // The background goes to the inner root view, not to the Toolbar itself.
        root.setBackgroundColor(colorRes)
    }

    override fun setBackgroundDrawable(drawable: Drawable?) {
        root?.background = drawable
    }

    override fun setCustomButton(text: String) {
        custom_btn_right.text = text
        custom_btn_right.visibility = View.VISIBLE;
        custom_icon_right.visibility = View.GONE
        onRightCustomButtonClick?.let { custom_btn_right.setOnClickListener { onRightCustomButtonClick!!.invoke() } }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
                context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so this works whichever child currently has focus.
        inputMethodManager.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }

    fun setStyle(styleKey: Int, customIconLeftStyled: Boolean) {
        // The style key is resolved through the injected container before the Style overload
        // applies it.
        setStyle(styleContainer.fromKey(styleKey), customIconLeftStyled)
    }

    fun setStyle(style: Style, customIconLeftStyled: Boolean) {

        val backgroundStyle = style.backgroundStyle
        // The color style is applied first. A non-null backgroundResource then replaces root's
        // background.
        root.setColorStyle(backgroundStyle)

        style.backgroundResource?.let { resourceId ->
            val background = ContextCompat.getDrawable(context, resourceId)
            root.background = background
        }

        val iconsStyle = style.iconsStyle
        // When customIconLeftStyled is false, the left icon keeps its own styling.
        // custom_icon_right is not styled by this method.
        if (customIconLeftStyled)
            custom_icon_left.setStyle(iconsStyle)
        custom_icon_right_v2.setStyle(iconsStyle)
        toolbar_title_image.setStyle(iconsStyle)
        back.setStyle(iconsStyle)

        val titleFontStyle = style.titleFontStyle
        toolbar_title.setStyle(titleFontStyle)

        val tvFontStyle = style.tvFontStyle
        custom_tv_right.setStyle(tvFontStyle)

        val buttonStyle = style.buttonStyle
        custom_btn_right.setStyle(buttonStyle)
    }

    fun setHeightRoot(height: Int) {
        val layoutParams = root.layoutParams
        // height is given in dp and converted to pixels before it is assigned.
        layoutParams.height = CLMResourcesResolver.convertDpToPx(height, context)
        root.layoutParams = layoutParams
    }

    // Each int is a style value passed to the matching component's setStyle. backgroundResource is
    // an optional drawable id that overrides the background color style.
    class Style(
            key: Int,
            val backgroundStyle: Int,
            val iconsStyle: Int,
            val titleFontStyle: Int,
            val tvFontStyle: Int,
            val buttonStyle: Int,
            val backgroundResource: Int? = null
    ) : CLMBaseStyle(key)
}
