package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.talronor.clm.mobileapp.core.util.ClmLogger
import java.util.Hashtable

class CLMFontCache {

    /**
     * Each Hashtable operation is synchronized, but the lookup and the later put are separate
     * steps. Two threads may therefore both load the same font, and the last put wins.
     */
    private val fontCache: Hashtable<String, Typeface?> = Hashtable()

    /**
     * The method retrieves given font. If it exists in cache, it is taken from there.
     * If not, provided name is parsed to resource id and then font is fetched from resources.
     *
     * @param name Name (key) of font needed to retrieve.
     * @param context Context is needed to retrieve font from resources.
     *
     * @return Typeface of font for given key.
     */
    fun get(name: String, context: Context): Typeface? {
        // A cached entry is returned as is. Only a miss goes to resources and fills the cache.
        return fontCache[name] ?: getFontFromResources(name, context)
    }

    /**
     * The method retrieves font from resources by providing key (name).
     * Inside the method font is saved to cache for next retrievals.
     *
     * @param name Name (key) of font needed to retrieve.
     * @param context Context is needed to retrieve font from resources.
     *
     * @return Typeface of font for given key.
     */
    private fun getFontFromResources(name: String, context: Context): Typeface? {
        // The two roboto names match the CLMBaseFonts constants and map to system sans-serif
        // families, not to bundled font files.
        val font = when (name) {
            "roboto_regular" -> Typeface.create("sans-serif", Typeface.NORMAL)
            "roboto_medium" -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            else -> {
                // Any other name is taken as a file name under res/font. For example,
                // "montserrat_bold" resolves to the font resource of that name.
                ResourcesCompat.getFont(context, getResourceIdByName(name, context))
            }
        }
        fontCache.put(name, font)
        return font
    }

    /**
     * The method parses a string to int id.
     *
     * @param resName Name (key) of resource for which the id is needed to retrieve.
     * @param context Context is needed to retrieve resource id from resources.
     *
     * @return Int id of given resource name.
     */
    private fun getResourceIdByName(resName: String, context: Context) : Int {
        return try {
            // getIdentifier returns 0 when no resource has this name. The -1 is returned only when
            // an exception is thrown.
            context.resources.getIdentifier(resName, "font", context.packageName)
        } catch (e: Exception) {
            ClmLogger.log("Error retrieving font: ${e.message}")
            -1
        }
    }
}
