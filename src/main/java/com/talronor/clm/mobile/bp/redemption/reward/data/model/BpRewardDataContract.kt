/*
 * Defines the shapes of reward data used by the app: request bodies with Moshi JSON names, and
 * read-mostly interfaces for comments, images, price plans, categories and rewards. Companion
 * objects hold string constants, mostly property names of the reward model, plus status and
 * variant codes that callers compare against.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model

import com.squareup.moshi.Json

interface BpRewardDataContract {

    interface Response

    interface Request {
        /**
         * Serializes as a vote object whose own vote field holds the value, so the JSON nests vote
         * twice; every field has a default, which gives a no-argument constructor.
         */
        data class BpRewardReview(@Json(name = "vote")
                                  var vote: BpVote = BpVote())

        data class BpCommentRequest(@Json(name = "author")
                                    var author: String = "",
                                    @Json(name = "text")
                                    var text: String = "")

        data class BpVote (@Json(name = "vote")
                           var vote: String? = null)
    }

    interface BpComment {
        val id: String
        val author: String
        val text: String
    }

    interface BpImage {
        val imageId: String
        val name: String
        val type: String
    }

    /**
     * Money and points are nullable, while pointsDouble, the dynamic user settings and the date
     * longs are mutable, unlike most other members.
     */
    interface BpPricePlan {
        val money: Double?
        var moneyDynamicPricePlanUserSetting: Double?
        val maxMoney: Double
        val pointType: String
        val points: Long?
        var pointsDynamicPricePlanUserSetting: Long?
        var pointsDouble: Double
        val maxPoints: Long
        val code: String
        val channel: String
        var startDateLong: Long
        var endDateLong: Long
        val startDate: String?
        val endDate: String?
        val orderNo: Long?
        val identifierType: String?
        val recognitionSchemaCode: String
        val recognitionTierCode: String
        val paymentVariant: String
        val currencySymbol: String
        val id: Long

        /**
         * Returns true only on an exact, case-sensitive match of paymentVariant with "D", so "d"
         * gives false.
         */
        fun isDynamic(): Boolean {
            return paymentVariant == PRICE_PLAN_DYNAMIC
        }

        companion object {
            val PRICE_PLAN_DYNAMIC = "D"
        }
    }

    interface BpRewardCategory {


         val mobileImageId: String?

         val displayedOnWebshop: Boolean

         val description: String

         val imageId: String

         val name: String

         val parentCategory: String

         val code: String

         val order: Long?

         val shortDescription: String

         companion object {
             /**
              * Unlike the other companion constants this one is const, so its value is inlined at
              * compile time.
              */
             const val CODE_FIELD = "code"
         }
    }

    interface BpReward {
        val startDate: String?
        val endDate: String?
        val deliveryMethod: String
        var pricePlans: List<BpPricePlan>
        val status: String
        val category: String
        val rankingValue: Float?
        val statusName: String
        val type: String
        val typeName: String
        val code: String
        val name: String
        val description: String
        var startDateLong: Long
        var endDateLong: Long
        val promotedReward: Boolean
        val advertProbability: Int
        var images: List<BpImage>
        val categoryName: String
        var isInWishlist: Boolean

        val votesCount: Long

        val catalogPosition: Long

        val catalogOrder: Long

        val partner: String?

        companion object {
            // Each value names a reward property by a string, so renaming a property needs the
            // matching constant changed too; the price plan points entry is a dotted path through
            // _pricePlansImpl rather than a plain name.
            val REWARD_WISHLIST_FIELD = "isInWishlist"
            val REWARD_CATEGORY_FIELD = "category"
            val REWARD_RANKING_FIELD = "rankingValue"
            val REWARD_PRICE_PLAN_POINTS_FIELD = "_pricePlansImpl.points"
            val REWARD_NAME_FIELD = "name"
            val REWARD_CODE_FIELD = "code"
            val REWARD_START_DATE_FIELD = "startDateLong"
            val REWARD_END_DATE_FIELD = "endDateLong"
            val REWARD_PROMOTED = "promotedReward"
            val REWARD_ADVERT_PROBABILITY = "advertProbability"
            val REWARD = "REWARD"
            // Built from REWARD, giving "REWARD_CATEGORY" and "REWARD_POINT_BALANCE"; REWARD must
            // stay declared above these, since companion properties are initialized in order.
            val REWARD_CATEGORY = REWARD + "_CATEGORY"
            val REWARD_POINT_BALANCE = REWARD + "_POINT_BALANCE"
            val REWARD_STATUS_FIELD = "status"
            val REWARD_STATUS_ACTIVE = "A"
        }
    }

}
