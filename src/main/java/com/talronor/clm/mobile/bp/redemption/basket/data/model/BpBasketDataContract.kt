package com.talronor.clm.mobile.bp.redemption.basket.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import java.io.Serializable

interface BpBasketDataContract {

    interface BpBasketItem {
        /**
         * BASKET_ITEM_ID_FIELD names this property; renaming it breaks lookups by that key.
         */
        var id: Long
        var reward: BpRewardDataContract.BpReward?
        var quantity: Int

        companion object {
            /**
             * Must equal the name of the id property, since it is used as a field key.
             */
            const val BASKET_ITEM_ID_FIELD = "id"
        }
    }

    interface Request {

        /**
         * Positional: first name, last name, country, region, city, street, postal code.
         */
        data class BpOrderAddress(
            @field:Json(name = "firstName")
            val firstName: String? = null,
            @field:Json(name = "lastName")
            val lastName: String? = null,
            @field:Json(name = "country")
            val country: String? = null,
            @field:Json(name = "region")
            val region: String? = null,
            @field:Json(name = "city")
            val city: String? = null,
            @field:Json(name = "street")
            val street: String? = null,
            @field:Json(name = "postalCode")
            val postalCode: String? = null
        )

        /**
         * One ordered price plan: its id, the quantity and the points for the whole quantity.
         */
        data class BpOrderReward(
            @field:Json(name = "rewardPricePlanId")
            val id: Long = 0,
            @field:Json(name = "quantity")
            val quantity: Int = 0,
            @field:Json(name = "pointsAmount")
            val points: Long = 0
        )

        /**
         * Every member has a default, so an order can be built empty: no address, no items, no
         * card numbers.
         */
        data class BpOrderRequest(
            @field:Json(name = FIELD_DELIVERY_ADDRESS)
            val deliveryAddress: BpOrderAddress? = null,
            @field:Json(name = "basketItems")
            val basketItems: List<BpOrderReward> = emptyList(),
            @field:Json(name = "customerCardNumberSecret")
            val customerCardNumberSecret: String? = null,
            @field:Json(name = "customerCardNumber")
            val customerCardNumber: String? = null
        ) {
            companion object {
                /**
                 * The JSON name of the address, which is also the start of the path of its
                 * validation errors.
                 */
                const val FIELD_DELIVERY_ADDRESS = "deliveryAddress"
            }
        }
    }

    interface Response {

        /**
         * One balance per point type. Fields missing from the JSON keep their defaults, 0 and "".
         */
        data class BpBasketPointBalance(
            @field:Json(name = "points")
            val points: Long = 0,
            @field:Json(name = "pointType")
            val pointType: String = ""
        )

        /**
         * Points and pointTypes are the price (the main point type, then the others), bonusPoints
         * and bonusPointTypes what the order earns.
         */
        data class BpBasketTransactionData(
            @field:Json(name = "orderId")
            val orderId: Long = 0,
            @field:Json(name = "transactionId")
            val transactionId: Long = 0,
            @field:Json(name = "moneyAmount")
            val moneyAmount: Double = 0.0,
            @field:Json(name = "moneyDiscount")
            val moneyDiscount: Double = 0.0,
            @field:Json(name = "points")
            val points: Long = 0,
            @field:Json(name = "pointTypes")
            val pointTypes: List<BpBasketPointBalance> = emptyList(),
            @field:Json(name = "bonusPoints")
            val bonusPoints: Long = 0,
            @field:Json(name = "bonusPointTypes")
            val bonusPointTypes: List<BpBasketPointBalance> = emptyList(),
            @field:Json(name = "issuedCoupons")
            val issuedCoupons: List<BpCoupon> = emptyList()
        )

        /**
         * A coupon issued by the order. Parcelable for the confirmation args, Serializable for the
         * routes that carry them.
         */
        data class BpCoupon(
            @field:Json(name = "id")
            val id: Long = 0
        ) : Parcelable, Serializable {

            /**
             * Reads exactly what writeToParcel wrote, one long. A new field must be written and
             * read in both places in the same order.
             */
            private constructor(parcel: Parcel) : this(parcel.readLong())

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
            }

            /**
             * No file descriptors are written, so there are no special contents to report.
             */
            override fun describeContents(): Int = 0

            /**
             * The companion must be named CREATOR, because Parcelable finds the creator through
             * the static field of that name.
             */
            companion object CREATOR : Parcelable.Creator<BpCoupon> {
                override fun createFromParcel(parcel: Parcel): BpCoupon = BpCoupon(parcel)

                /**
                 * Slots start null and are filled by the caller.
                 */
                override fun newArray(size: Int): Array<BpCoupon?> = arrayOfNulls(size)
            }
        }
    }
}
