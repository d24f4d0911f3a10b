/*
 * Helpers for location screens that format distances and address lines, choose an opening-state
 * label, map service and payment codes to resources, build list filter predicates, tint rating
 * bars and build a static map image URL. A formatted distance comes from
 * simpleDistanceBetweenLocations passed through prepareDistance. An opening label comes from
 * openingStateName, which asks the private openingState for a state built from the status and shop
 * flag, and falls back to a status dictionary reached through the Kodein injector. The object
 * keeps no state, so its functions can be called in any order.
 */
package com.talronor.clm.mobile.bp.location.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationOpeningState
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.BpLocation
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import java.math.RoundingMode
import java.text.NumberFormat

object LocationUtils {

    const val DICTIONARY_LOCATION_STATUSES = "LOCATION_STATUSES"
    const val UNIT_METERS = "m"
    const val UNIT_KILOMETERS = "km"

    /**
     * Values of 1000 m and above are shown in kilometres with at most one fraction digit, a comma
     * decimal separator and space grouping; smaller values stay as whole metres. For example, 1250
     * becomes 1.25f before formatting with "#.#", while 850 is formatted as an integer with the
     * metre unit.
     */
    fun prepareDistance(distanceMeters: Int) = if (distanceMeters > 999) {
        ClmTextUtils.getNumberFormattedString(distanceMeters.div(1000f), "#.#", ',', ' ', unit = UNIT_KILOMETERS, withSpace = true)
    } else {
        ClmTextUtils.getNumberFormattedString(distanceMeters, "#", separator = ' ', unit = UNIT_METERS, isInteger = true, withSpace = true)
    }

    /**
     * Android's distanceTo returns metres as a Float. A missing coordinate gives 0.0, so absent
     * data looks the same as a zero distance.
     */
    fun simpleDistanceBetweenLocations(latitude1: Double?, longitude1: Double?, latitude2: Double?, longitude2: Double?): Double =
        if (latitude1 != null && longitude1 != null && latitude2 != null && longitude2 != null) Location("point1").apply {
            latitude = latitude1
            longitude = longitude1
        }.distanceTo(Location("point2").apply {
            latitude = latitude2
            longitude = longitude2
        }).toDouble()
        else 0.0

    /**
     * This does the same computation as above, but a missing coordinate gives Double.MAX_VALUE, so
     * such locations sort after every real distance in an ascending sort.
     */
    fun getDistanceBetweenLocations(latitude1: Double?, longitude1: Double?, latitude2: Double?, longitude2: Double?): Double =
        if (latitude1 != null && longitude1 != null && latitude2 != null && longitude2 != null) Location("point1").apply {
            latitude = latitude1
            longitude = longitude1
        }.distanceTo(Location("point2").apply {
            latitude = latitude2
            longitude = longitude2
        }).toDouble()
        else Double.MAX_VALUE

    /**
     * The arguments are non-null, so the 0.0 branch never applies here. toInt truncates, so 999.9
     * m becomes 999 and stays in metres.
     */
    fun formattedSimpleDistanceBetweenLocations(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): String =
        prepareDistance(simpleDistanceBetweenLocations(latitude1, longitude1, latitude2, longitude2).toInt())

    /**
     * Empty parts are skipped, with a space after the zip code and a comma before the country. For
     * example, (null, "Berlin", "DE") gives "Berlin, DE". When zip and city are both empty, the
     * country is returned as it was passed, including null or "".
     */
    fun prepareAddressLabel(zipCode: String?, city: String?, country: String?): String? {
        var label: String? = null
        if (!zipCode.isNullOrEmpty()) {
            label = if (!city.isNullOrEmpty()) "$zipCode $city" else zipCode
        } else {
            label = city
        }

        if (!label.isNullOrEmpty()) {
            label = if (!country.isNullOrEmpty()) "$label, $country" else label
        } else {
            label = country
        }

        return label
    }

    /**
     * This follows the same pattern but joins every part with a space. For example, ("Main", "5",
     * null) gives "Main 5" and (null, null, "3") gives "3".
     */
    fun prepareStreetLabel(street: String?, house: String?, apartmentNumber: String?): String? {
        var label: String? = null
        if (!street.isNullOrEmpty()) {
            label = if (!house.isNullOrEmpty()) "$street $house" else street
        } else {
            label = house
        }

        if (!label.isNullOrEmpty()) {
            label = if (!apartmentNumber.isNullOrEmpty()) "$label $apartmentNumber" else label
        } else {
            label = apartmentNumber
        }

        return label
    }

    /**
     * FromStatus uses the dictionary text only when the status is non-empty. Unknown and any other
     * state give null, so the caller shows no label.
     */
    fun openingStateName(location: BpLocation, context: Context): String? = when (openingState(location)) {
        BpLocationOpeningState.BpLocationOpeningStateAlwaysOpen -> context.getString(R.string.location_details_always_open)
        BpLocationOpeningState.BpLocationOpeningStateCurrentlyOpen -> context.getString(R.string.location_details_currently_open)
        BpLocationOpeningState.BpLocationOpeningStateCurrentlyClosed -> context.getString(R.string.location_details_currently_closed)
        BpLocationOpeningState.BpLocationOpeningStateFromStatus -> if (!location.status.isNullOrEmpty()) statusNameFromDictionary(location, context) else null
        else -> null
    }

    /**
     * Only status "O" looks at the location's own data. A non-shop location gives Unknown, an
     * always-open one gives AlwaysOpen, and every other case gives CurrentlyClosed. Any other
     * status, including null, gives FromStatus.
     */
    private fun openingState(location: BpLocation): BpLocationOpeningState = when (location.status) {
        "O" -> {
            when {
                !isShopAvailable(location) -> BpLocationOpeningState.BpLocationOpeningStateUnknown
                isAlwaysOpen(location) -> BpLocationOpeningState.BpLocationOpeningStateAlwaysOpen
                else -> BpLocationOpeningState.BpLocationOpeningStateCurrentlyClosed
            }
        }
        else -> BpLocationOpeningState.BpLocationOpeningStateFromStatus
    }

    private fun isAlwaysOpen(location: BpLocation): Boolean {
        return false
    }

    private fun isShopAvailable(location: BpLocation): Boolean = location.shop


    /**
     * The SynchronizationUseCase is resolved from the Kodein container on each call, and the
     * status is looked up in the LOCATION_STATUSES dictionary. The result is null when no entry
     * matches.
     */
    private fun statusNameFromDictionary(location: BpLocation, context: Context): String? = injector(context)
        .kodein
        .instance<SynchronizationUseCase>()
        .getDictionaryValue(DICTIONARY_LOCATION_STATUSES, location.status)
        ?.value

    fun getMarkerIcon(code: String?): Int {
        return R.drawable.ic_map_marker
    }

    /**
     * A null or unknown code maps to the empty-string resource, so callers always get a resolvable
     * id.
     */
    fun getServicesTitle(code: String?): Int {
        return when (code) {
            "shop" -> R.string.filter_shop
            "truckParking" -> R.string.filter_truck_parking
            "carwash" -> R.string.filter_car_wash
            "ultimate" -> R.string.filter_ultimate
            "open24h" -> R.string.filter_open24h
            "bakeryBistro" -> R.string.filter_bakery_bistro
            else -> R.string.empty_string
        }
    }

    fun getServicesIcon(code: String?): Int {
        return when (code) {
            "truckParking" -> R.drawable.ic_cng
            "carwash" -> R.drawable.ic_viniets
            "ultimate" -> R.drawable.ic_car_wash
            "open24h" -> R.drawable.ic_food
            "bakeryBistro" -> R.drawable.ic_lpg
            else -> R.drawable.ic_shop
        }
    }

    /**
     * A null or unrecognised payment code falls back to the bancontact image.
     */
    fun getPaymentIcon(code: String?): Int {
        return when (code) {
            "visa" -> R.drawable.il_card_visa
            "mastercard" -> R.drawable.il_card_mastercard
            "ideal" -> R.drawable.il_card_ideal
            "bancontact" -> R.drawable.il_card_bancontact
            "sofort" -> R.drawable.il_card_sofort
            else -> R.drawable.il_card_bancontact
        }
    }

    /**
     * Every code other than "nonstop" returns 0. Android never assigns 0 as a resource id, so
     * callers must check for it before resolving.
     */
    fun getOpeningHoursTitle(code: String?): Int {
        return when (code) {
            "nonstop" -> R.string.filter_always_open
            else -> 0
        }
    }

    /**
     * With NOTEQUAL, this predicate keeps only rows whose status field differs from "C".
     */
    fun locationNotClosedFilterPredicate(): CLMFilterPredicate.PredicateFilterDataAll{
        return CLMFilterPredicate.PredicateFilterDataAll(
            nameField = "status",
            typesFilter = arrayListOf(
                CLMFilterPredicate.PredicateFilterDataSingle(
                    isChecked = true,
                    fieldValue = "C"
                )
            ),
            typeFilterInDataBase = CLMFilterPredicate.TypeFilter.NOTEQUAL,
            isActive = true
        )
    }

    /**
     * With EQUAL, this predicate keeps only rows whose isFavourite field is true.
     */
    fun locationFavouriteFilterPredicate(): CLMFilterPredicate.PredicateFilterDataAll{
        return CLMFilterPredicate.PredicateFilterDataAll(
            nameField = "isFavourite",
            typesFilter = arrayListOf(
                CLMFilterPredicate.PredicateFilterDataSingle(
                    isChecked = true,
                    defaultValueBoolean = true
                )
            ),
            typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL,
            isActive = true
        )
    }

    /**
     * The padding is 14% of the screen width in pixels, truncated. For example, 1080 px gives
     * 151.2, which becomes 151.
     */
    fun mapBoundsPadding(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.widthPixels * 0.14).toInt()
    }

    /**
     * Zero prints as "0" with no decimals. Any other value gets exactly one fraction digit,
     * rounded down and formatted for the default locale, so 4.79 becomes "4.7" (or "4,7").
     */
    fun createRatingText(value: Double): String {
        return if (value == 0.0) {
            String.format("%.0f", value)
        } else {
            val formatter = NumberFormat.getNumberInstance()
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1
            formatter.roundingMode = RoundingMode.FLOOR
            formatter.format(value)
        }
    }

    fun setRatingBarColor(ratingBar: RatingBar, context: Context) {
        // The cast throws if the bar's progress drawable is not a LayerDrawable. The code also
        // needs at least three layers.
        val progressDrawable = ratingBar.progressDrawable as LayerDrawable
        progressDrawable.getDrawable(0).setColorFilter(
            ContextCompat.getColor(context, R.color.on_surface_black_color),
            PorterDuff.Mode.SRC_ATOP
        )
        progressDrawable.getDrawable(1).setColorFilter(
            ContextCompat.getColor(context, R.color.on_surface_black_color),
            PorterDuff.Mode.SRC_ATOP
        )
        // Following RatingBar's usual layer order (background, secondary progress, progress),
        // index 2 is the filled part. It gets the primary colour, while the first two layers share
        // the dark surface colour.
        progressDrawable.getDrawable(2).setColorFilter(
            ContextCompat.getColor(context, R.color.primary_color),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun prepareImageMapUrl(latitude: Double, longitude: Double, width: Int, height: Int, context: Context): String {
        val apiKey = context.getString(R.string.google_maps_key)
        // The base URL can be overridden through the clm.maps.url system property. Trailing
        // slashes are trimmed so the path joins with a single slash. scale=2 asks the Static Maps
        // service for an image twice the given width and height in pixels.
        return System.getProperty("clm.maps.url", "https://maps.googleapis.com").trimEnd('/') + "/maps/api/staticmap?center=$latitude,$longitude&zoom=16&size=${width}x$height&scale=2&key=$apiKey"
    }
}
