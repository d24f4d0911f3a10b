/*
 * Fills a card layout, inflated when the view is built, from one BpCardItem: item image, special
 * badge, validity date, auction details, partner logo, title, rating, price, card type and
 * category. All collaborators come from the Context's injector when the view is created, so the
 * hosting Context must supply those bindings. render relies on the synthetic view references found
 * in the inflated layout. Each call sets the visibility of every optional section, so one view can
 * be rendered again for another item.
 */
package com.talronor.clm.mobile.bp.component.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.strategies.BpStrategy
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.view_card_item_bp.view.*

class BpCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    private val styleResolver: CLMResourcesResolver = context.injector.instance()
    // Looked up by tag, so a binding with this exact tag must exist; it both formats the validity
    // date and parses the auction end time.
    private val dateFormatter: ClmDateFormatter = context.injector.instance("OMV_DATE_FORMATTER")
    private val timeLeftFormatter: TimeLeftFormatter = context.injector.instance()
    private val strategy: BpStrategy = context.injector.instance()

    init {
        inflate(context, R.layout.view_card_item_bp, this);
    }

    fun render(item: BpCardItem) {
        imageRenderer.render(itemImage, item.itemImageId, R.drawable.il_reward_placeholder)

        if (item.isSpecialForYou) {
            specialLayout.visibility = View.VISIBLE
        } else {
            specialLayout.visibility = View.GONE
        }
        // The validity line needs both an end date and the strategy's consent; if either is
        // missing, the wrapper and the text are hidden together.
        if (item.activeEndDate != null && strategy.showRewardValidityDate()) {
            activeOfferLayout.visibility = View.VISIBLE

            offerEndTime.visibility = View.VISIBLE
            offerEndTime.text = context.getString(R.string.reward_date_prefix_valid, dateFormatter.parseAndFormatDate(item.activeEndDate))
        } else {
            activeOfferLayout.visibility = View.GONE
            offerEndTime.visibility = View.GONE
        }
        if (!item.isAuction) {
            auctionLayout.visibility = View.GONE
        } else {
            auctionLayout.visibility = View.VISIBLE
            auctionType.text = item.auctionType

            // Small cards skip the countdown. The value is turned into a string and parsed; if
            // parsing gives null, the countdown text is left as it was.
            if (item.auctionTimeLeft != null && item.isSmallVersion != true) {
                val savedDateTimeAsDate = dateFormatter.parseDate(item.auctionTimeLeft.toString())
                savedDateTimeAsDate?.let {
                    auctionTimeLeft.text = context.getString(R.string.card_view_ends, timeLeftFormatter.getTimeLeft(context, savedDateTimeAsDate))
                }
            }
        }

        if (!item.partnerId.isNullOrEmpty()) {
            // The logo stays hidden until onResourceReadyListener fires, and a failed load keeps
            // it hidden, so an empty circle never shows while loading or after an error.
            partnerImage.visibility = View.GONE
            imageRenderer.renderCircular(partnerImage, item.partnerId, R.drawable.background_transparent,
                onLoadFailedListener = {
                    partnerImage.visibility = View.GONE
                },
                onResourceReadyListener = {
                    partnerImage.visibility = View.VISIBLE
                })
        } else {
            partnerImage.visibility = View.GONE
        }

        // Hidden on every render; nothing here ever shows it.
        addToWishlist.visibility = View.GONE

        itemTitle.text = item.itemName
        if (item.rating != null) {
            itemRating.visibility = View.VISIBLE
            itemRating.rating = item.rating
        } else {
            itemRating.visibility = View.GONE
        }
        if (item.price != null) {
            itemPoints.setText(item.price, TextView.BufferType.SPANNABLE)
            itemPoints.visibility = View.VISIBLE
        } else {
            itemPoints.visibility = View.GONE
        }
        // Runs after the rating and price steps so that small cards hide both even when values are
        // present. A null isSmallVersion counts as full size, and the title is shrunk to the
        // header_2 font size on one line.
        if (item.isSmallVersion != null && item.isSmallVersion == true) {
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleResolver.resolveFont(R.string.styles_font_header_2).fontSize.toFloat())
            itemTitle.maxLines = 1
            itemRating.visibility = View.GONE
            itemPoints.visibility = View.GONE
        }
        if (!item.cardType.isNullOrEmpty()) {
            cardType.visibility = View.VISIBLE
            cardType.text = item.cardType
        } else {
            cardType.visibility = View.GONE
        }
        if (item.categoryName.isNullOrEmpty()) {
            categoryName.visibility = View.GONE
        } else {
            categoryName.visibility = View.VISIBLE
            categoryName.text = item.categoryName
        }
    }
}
