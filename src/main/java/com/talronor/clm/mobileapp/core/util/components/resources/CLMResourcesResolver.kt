package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.TextView

/**
 * Resource Manager is an object that allows to resolve resources usage in views not using any views or context at all.
 * Neither views not context are needed to retrieve or resolve resource (any resource: color, font, drawable, style, etc.)
 *
 * Core concept relies on creating some map such as <string/style_of_anything, 'resource value'>
 * that allows any context-less component to retrieve resource by given key.
 */
class CLMResourcesResolver(
    private val colorContainer: CLMColorContainer,
    private val fontContainer: CLMFontContainer,
    private val fontCache: CLMFontCache,
    private val context: Context
) {

    /**
     * The method retrieves color from a provided palette by providing a key from strings.xml
     *
     * @param keyRes Key (integer resource) of color needed to retrieve
     *
     * @return integer color value corresponding to a given key
     */
    fun resolveColor(keyRes: Int): Int {
        // keyRes is a string resource id whose text is the palette key, not a color resource id. A
        // missing key throws NullPointerException.
        return resolveColor(context.getString(keyRes))
    }

    /**
     * The method retrieves color from a provided palette by providing a key as simple string
     *
     * @param key Key (string) of color needed to retrieve
     *
     * @return integer color value corresponding to a given key
     */
    fun resolveColor(key: String): Int {
        return colorContainer.getColor(key)
    }

    /**
     * The method retrieves font palette object that contains font name and font size.
     *
     * @param key Key (integer) of font needed to retrieve
     *
     * @return CLMFont object that contains font name (string) and font size (int)
     */
    fun resolveFont(key: Int): CLMFont {
        // key is a string resource id whose text is the font key. An unknown key throws
        // NullPointerException.
        return fontContainer.getFont(context.getString(key))
    }

    /**
     * The method retrieves font typeface from a given font key.
     *
     * @param name Name (key) of font needed to retrieve.
     * @param context Context is needed to retrieve typeface from resources.
     *
     * @return Typeface (font) for a given key.
     */
    fun getTypeface(name: String, context: Context): Typeface? {
        // Loads with the context passed in, not the one given to the constructor.
        return fontCache.get(name, context)
    }

    /**
     * The method retrieves font from provided key and sets it as a typeface in a given text view.
     *
     * @param fontName Name (key) of font needed to retrieve.
     * @param textView Text view in which the user wants to set given typeface.
     */
    fun setTypefaceOnText(fontName: String, textView: TextView) {
        // If no typeface is found, the text view keeps its current typeface.
        fontCache.get(fontName, textView.context)?.let {
            textView.typeface = it
        }
    }

    /**
     * The method sets typeface and size for provided text view according to font palette from resources (strings.xml)
     *
     * @param fontKey Key (string resource) of font needed to retrieve and set
     * @param textView Text view in which the user wants to set a typeface and font size
     */
    fun setCLMFontOnText(fontKey: Int, textView: TextView) {
        val font = this@CLMResourcesResolver.resolveFont(fontKey)
        setTypefaceOnText(font.fontName, textView)
        // The stored size is applied as sp, so it follows the user's font scale setting. For
        // example, 16 becomes 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.fontSize.toFloat())
    }

    companion object {
        /**
         * The method can convert dp value to pixels int.
         *
         * @param dp Size in dp format that is expected to be converted into pixels
         * @param context Context is needed to retrieve dimension values
         */
        fun convertDpToPx(dp: Int, context: Context): Int {
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            // Scales by density, the logical pixels per dp. For
            // example, with density 3, 10 gives 30px. Math.round rounds halves up.
            return Math.round(dp * displayMetrics.density)
        }
    }
}
