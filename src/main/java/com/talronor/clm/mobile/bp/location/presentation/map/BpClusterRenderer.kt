/*
 * Draws the location markers of a Google map using the maps clustering library. A single item gets
 * an icon built by inflating a marker layout, loading the partner image into it through
 * ImageRenderer, and turning the layout into a bitmap with IconGenerator. Finished icons are
 * cached by partnerImageId, so later markers for the same partner reuse them. Groups of two or
 * more items are drawn as one cluster that shows its exact size over the primary color at 0.8
 * opacity. Every marker change is wrapped in try/catch, and any failure is only logged.
 */
package com.talronor.clm.mobile.bp.location.presentation.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class BpClusterRenderer(private val mContext: Context, map: GoogleMap, clusterManager: ClusterManager<BpMapItem>) :
    DefaultClusterRenderer<BpMapItem>(mContext, map, clusterManager) {
    /**
     * Cache of finished icons keyed by partnerImageId. An entry is added once an icon is built and
     * is never removed.
     */
    private val bitmapDescriptors = HashMap<String, BitmapDescriptor>()
    private val imageRenderer: ImageRenderer = injector(mContext).with { mContext }.instance()

    /**
     * Returns the icon built by IconGenerator together with the partner image view, so a caller
     * can load an image into that view later. With a null drawable, the view keeps whatever its
     * layout sets.
     */
    fun create(partnerDrawable: Drawable?, context: Context): Pair<Bitmap, ImageView> {
        val iconGen = IconGenerator(context)
        val view = LayoutInflater.from(context).inflate(
                R.layout.view_marker_layout,
                null
            )

        val markerView = view.findViewById<View>(R.id.markerViewPartner) as CLMTintableImageView
        setDisplaySize(context, view)
        createBitmap(view, partnerDrawable, markerView, iconGen)

        return Pair(iconGen.makeIcon(), markerView)
    }

    private fun setDisplaySize(
        context: Context?,
        layoutMarker: View
    ) {
        // The context must be an Activity, since the cast throws for any other Context.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        layoutMarker.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Measuring and laying out over the screen size sets measuredWidth and measuredHeight,
        // which createBitmap needs before it can size its bitmap.
        layoutMarker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        layoutMarker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun createBitmap(
        layoutMarker: View,
        drawable: Drawable?,
        partnerImage: CLMTintableImageView,
        iconGen: IconGenerator
    ) {
        // Draws the laid-out view into an ARGB_8888 bitmap of its measured size.
        val bitmap =
            Bitmap.createBitmap(layoutMarker.measuredWidth, layoutMarker.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layoutMarker.draw(canvas)
        drawable?.let { partnerImage.setImageDrawable(it) }
        // IconGenerator renders this view on a transparent background, so makeIcon yields the
        // marker layout alone.
        iconGen.setContentView(layoutMarker)
        iconGen.setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClusterItemRendered(clusterItem: BpMapItem, marker: Marker) {
        // The first marker for an id builds and caches the icon, and later markers take the cached
        // one. The entry is stored only inside the image callbacks, so markers rendered before a
        // load finishes each start their own load.
        if (!bitmapDescriptors.containsKey(clusterItem.partnerImageId)){

            // Empty ids and "0" get the resource icon from LocationUtils.getMarkerIcon(""), cached
            // under that same id.
            if (clusterItem.partnerImageId.isNotEmpty() && clusterItem.partnerImageId != "0") {
                val bitmap = create(null, mContext)
                // Loads the partner image into the returned image view with two callbacks. The
                // first makes the icon from the bitmap built before the load. The second rebuilds
                // the marker around the drawable it receives.
                imageRenderer.renderImageCustom(bitmap.second, clusterItem.partnerImageId, {
                    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap.first)
                    bitmapDescriptors[clusterItem.partnerImageId] = bitmapDescriptor
                    // A failed setIcon is logged and dropped, so one marker cannot stop the others
                    // from rendering.
                    try {
                        marker.setIcon(bitmapDescriptor)
                    } catch (e: Exception) {
                        ClmLogger.log("BpClusterRenderer - onClusterItemRendered | ${e.localizedMessage}")
                    }
                }, {
                    val layerBitmap = create(it, mContext)
                    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(layerBitmap.first)
                    bitmapDescriptors[clusterItem.partnerImageId] = bitmapDescriptor
                    try {
                        marker.setIcon(bitmapDescriptor)
                    } catch (e: Exception) {
                        ClmLogger.log(" BpClusterRenderer - onClusterItemRendered | ${e.localizedMessage}")
                    }
                })
            } else {
                val bitmapDescriptor = BitmapDescriptorFactory.fromResource(LocationUtils.getMarkerIcon(""))
                bitmapDescriptors[clusterItem.partnerImageId] = bitmapDescriptor
                try {
                    marker.setIcon(bitmapDescriptor)
                } catch (e: Exception) {
                    ClmLogger.log("BpClusterRenderer - onClusterItemRendered | ${e.localizedMessage}")
                }
            }
        } else {
            try{
                // getValue cannot miss here, because containsKey passed above.
                marker.setIcon(bitmapDescriptors.getValue(clusterItem.partnerImageId))
            } catch (e: Exception) {
                ClmLogger.log("BpClusterRenderer - onClusterItemRendered | ${e.localizedMessage}")
            }
        }
    }

    /**
     * Every cluster marker is drawn at CLUSTER_ALPHA opacity, whatever its size.
     */
    override fun onClusterRendered(cluster: Cluster<BpMapItem>, marker: Marker) {
        try{
            marker.alpha = CLUSTER_ALPHA
        } catch (e : Exception) {
            ClmLogger.log("BpClusterRenderer - onClusterRendered | ${e.localizedMessage}")
        }
    }

    /**
     * Because the options stay untouched, an item marker first shows the map's default pin until
     * onClusterItemRendered sets its icon.
     */
    override fun onBeforeClusterItemRendered(item: BpMapItem, markerOptions: MarkerOptions) {
        // the default marker setup is skipped on purpose
    }

    /**
     * Every cluster size gets the same color. The color resource is read as its string form and
     * parsed, so it must be a #RRGGBB or #AARRGGBB value.
     */
    override fun getColor(clusterSize: Int): Int {
        val color = mContext.resources.getString(R.color.primary_color)
        return Color.parseColor(color)
    }

    /**
     * Two items already form a cluster, and only a lone item is drawn as its own marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<BpMapItem>): Boolean {
        return cluster.size > 1
    }

    fun onClusterItemChange(item: BpMapItem, marker: Marker) {
        try {
            // A selected marker is fully opaque and every other one is half transparent, so the
            // selection stands out.
            if (item.isSelected) {
                marker.alpha = SELECTED_ALPHA
            } else {
                marker.alpha = UNSELECTED_ALPHA
            }
        } catch (e : Exception) {
            ClmLogger.log("BpClusterRenderer - onClusterItemChange | ${e.localizedMessage}")
        }

    }

    /**
     * The bucket is the exact cluster size from getBucket, so 12 items show "12" rather than a
     * rounded label.
     */
    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }

    override fun getBucket(cluster: Cluster<BpMapItem>): Int {
        return cluster.size
    }

    companion object {
        const val SELECTED_ALPHA = 1f
        const val UNSELECTED_ALPHA = 0.5f
        const val CLUSTER_ALPHA = 0.8f
    }
}
