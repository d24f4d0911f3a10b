/*
 * Builds the JSON bodies for Google Pay requests by serializing default-constructed data classes
 * with Moshi. isReadyToPayRequest serializes a card-only base request. paymentRequest adds gateway
 * tokenization, transaction info and a merchant name. Both read the same parameter defaults, so
 * they advertise the same card networks and auth methods.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay

import com.squareup.moshi.Moshi

object BpGooglePayUtil {


    const val PAYMENT_GATEWAY_TOKENIZATION_NAME = "mpgs"
    const val PAYMENT_GATEWAY_MERCHANT_ID = "TESTPOLAPP"

    /**
     * Card networks supported by the app.
     */
    val SUPPORTED_NETWORKS: List<String> = listOf(
            "MASTERCARD",
            "VISA"
    )

    /**
     * Card authentication methods supported by the app.
     */
    val SUPPORTED_METHODS: List<String> = listOf(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS"
    )

    const val COUNTRY_CODE = "PL"
    const val CURRENCY_CODE = "PLN"
    const val TOTAL_PRICE_STATUS = 2


    data class BpBasePayData(
            var apiVersion: Int = 2,
            var apiVersionMinor: Int = 0,
            var allowedPaymentMethods: List<BpPaymentMethodsData> = listOf(BpPaymentMethodsData())
    )

    data class BpPaymentMethodsData(
            var type: String = "CARD",
            var parameters: BpPaymentParametersData = BpPaymentParametersData()
    )

    /**
     * Defaults point at the shared SUPPORTED_METHODS and SUPPORTED_NETWORKS lists, so changing
     * those lists changes both serialized requests.
     */
    data class BpPaymentParametersData(
            var allowedAuthMethods: List<String> = SUPPORTED_METHODS,
            var allowedCardNetworks: List<String> = SUPPORTED_NETWORKS
    )

    data class BpPaymentAddressParametersData(
            var format: String = "FULL"
    )

    data class BpPaymentRequestData(
            var apiVersion: Int = 2,
            var apiVersionMinor: Int = 0,
            var allowedPaymentMethods: List<BpPaymentMethodsRequestData> = listOf(BpPaymentMethodsRequestData()),
            var transactionInfo: BpPaymentTransactionInfo = BpPaymentTransactionInfo(),
            var merchantInfo: BpPaymentMerchantInfo = BpPaymentMerchantInfo()
    )

    /**
     * paymentRequest builds this with no arguments. The serialized total is therefore always the
     * string "100.00", marked ESTIMATED, in PLN for country PL.
     */
    data class BpPaymentTransactionInfo(
            var totalPrice: String = "100.00",
            var totalPriceStatus: String = "ESTIMATED",
            var countryCode: String = COUNTRY_CODE,
            var currencyCode: String = CURRENCY_CODE
    )

    data class BpPaymentMerchantInfo(
            var merchantName: String = "BP"
    )

    /**
     * Unlike BpPaymentMethodsData, this also carries a tokenizationSpecification. It is used only
     * in the full payment request, not in the readiness check.
     */
    data class BpPaymentMethodsRequestData(
            var type: String = "CARD",
            var parameters: BpPaymentParametersData = BpPaymentParametersData(),
            var tokenizationSpecification: BpPaymentTokenizationSpecification = BpPaymentTokenizationSpecification()
    )

    data class BpPaymentTokenizationSpecification(
            var type: String = "PAYMENT_GATEWAY",
            var parameters: BpPaymentGatewayData = BpPaymentGatewayData()
    )

    /**
     * Serialized under tokenizationSpecification.parameters as the gateway name and merchant id.
     */
    data class BpPaymentGatewayData(
            var gateway: String = PAYMENT_GATEWAY_TOKENIZATION_NAME,
            var gatewayMerchantId: String = PAYMENT_GATEWAY_MERCHANT_ID
    )


    /**
     * A getter rather than a stored value, so each read builds a new Moshi instance and
     * re-serializes.
     */
    val isReadyToPayRequest: String
        get() {
            return Moshi.Builder().build().adapter(BpBasePayData::class.java).toJson((BpBasePayData()))
        }

    /**
     * Each call creates a fresh Moshi and adapter. No state is shared between calls.
     */
    fun paymentRequest(): String {
        return Moshi.Builder().build().adapter(BpPaymentRequestData::class.java).toJson(BpPaymentRequestData())
    }
}
