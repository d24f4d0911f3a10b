/*
 * Fills one card view from a CLMCardItem and plays a Lottie toggle animation. The helpers are
 * injected when the view is built, and the layout is inflated in init, so its child views exist
 * before render is called. render walks the item's fields in a fixed order: image, special badge,
 * active offer, auction, partner, title, rating, price, small-version overrides and card type.
 * Each field shows or hides its view.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_clm_card_item.view.*

class CLMCardItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The image renderer is bound to this view's context; the other helpers come from the shared
    // injector.
    private val imageRenderer: ImageRenderer = context.injector().with { context }.instance()
    private val styleResolver: CLMResourcesResolver = context.injector().kodein.instance()
    private val dateFormatter: ClmDateFormatter = context.injector().kodein.instance()
    private val timeLeftFormatter: TimeLeftFormatter = context.injector().kodein.instance()

    init {
        // Inflates the card layout into this FrameLayout, which becomes its parent.
        inflate(context, R.layout.view_clm_card_item, this)
    }

    fun render(item: CLMCardItem) {

        imageRenderer.render(
            itemImage,
            item.itemImageId,
            placeholder = R.drawable.placeholder)

        if (item.isSpecialForYou) {
            specialLayout.visibility = View.VISIBLE
        } else {
            specialLayout.visibility = View.GONE
        }
        if (!item.isActive) {
            activeOfferLayout.visibility = View.GONE
        } else {
            // When the item is active, the offer block is shown only if it has an end date or a
            // status name.
            if (item.activeEndDate != null || item.statusName != null) {
                activeOfferLayout.visibility = View.VISIBLE
                if (item.activeEndDate != null) {
                    offerEndTime.visibility = View.VISIBLE
                    offerEndTime.text = dateFormatter.parseAndFormatDate(item.activeEndDate)
                } else {
                    offerEndTime.visibility = View.GONE
                }
                item.statusName?.run {
                    cardItemStatusName.text = this
                }
                // A status icon resource of 0 means there is no icon, so the icon view is hidden.
                if (item.statusIconRes != 0) {
                    cardItemStatusIcon.visibility = View.VISIBLE
                    cardItemStatusIcon.setImageResource(item.statusIconRes)
                } else {
                    cardItemStatusIcon.visibility = View.GONE
                }
            }
        }
        if (!item.isAuction) {
            auctionLayout.visibility = View.GONE
        } else {
            auctionLayout.visibility = View.VISIBLE
            auctionType.text = item.auctionType

            // The countdown is skipped for the small version; a null isSmallVersion counts as not
            // small.
            if (item.auctionTimeLeft != null && item.isSmallVersion != true) {
                // Parses the string form of the time left, and sets the label only when that
                // yields a date, for example as the "ends" text around the formatter's
                // remaining-time value.
                dateFormatter.parseDate(item.auctionTimeLeft.toString())?.run {
                    auctionTimeLeft.text = context.getString(
                            R.string.ends,
                            timeLeftFormatter.getTimeLeft(context, this)
                    )
                }
            }
        }

        if (item.partnerId != null) {
            imageRenderer.renderCircular(partnerImage,
                    imageId = item.partnerId,
                    placeholder = R.drawable.icon
            )
            partnerImage.visibility = View.VISIBLE
        } else {
            partnerImage.visibility = View.GONE
        }

        itemTitle.text = item.itemName
        if (item.rating != null) {
            itemRating.visibility = View.VISIBLE
            itemRating.rating = item.rating
        } else {
            itemRating.visibility = View.GONE
        }

        if (item.price != null) {
            // Set as SPANNABLE so spans in the price text are kept.
            itemPoints.setText(item.price, TextView.BufferType.SPANNABLE)
            itemPoints.visibility = View.VISIBLE
        } else {
            itemPoints.visibility = View.GONE
        }

        // Runs after rating and price are set, so the small version hides them whatever their
        // values, and it also shrinks the title to the header-2 font size in sp on one line.
        if (item.isSmallVersion == true) {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleResolver.resolveFont(R.string.styles_font_header_2).fontSize.toFloat())
            itemRating.visibility = View.GONE
            itemTitle.maxLines = 1
            itemPoints.visibility = View.GONE
        }

        // An empty card type hides the label, the same as null.
        if (item.cardType != null && item.cardType.isNotEmpty()) {
            cardType.visibility = View.VISIBLE
            cardType.text = item.cardType
        } else {
            cardType.visibility = View.GONE
        }
    }

    fun startAnimation(view: View) {
        // The cast throws if the view is not a LottieAnimationView.
        val animationView = view as LottieAnimationView
        animationView.speed = 1f
        // Toggles direction: at progress 1 it plays backward to 0, and from any other progress it
        // plays forward, so repeated calls alternate.
        if (animationView.progress == 1f) {
            animationView.speed = -1f
        }
        animationView.loop(false)
        animationView.playAnimation()
    }

}
