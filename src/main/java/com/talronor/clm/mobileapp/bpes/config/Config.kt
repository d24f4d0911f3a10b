/*
 * Holds compile-time settings for this app variant: the API base URL, a program code, the URI
 * scheme and country code, fallback coordinates and an identifier type code. It also builds an
 * OkHttp CertificatePinner that rejects a connection to the pinned host unless its certificate
 * chain matches one of the listed SHA-256 public-key hashes, so any of the six keys passes.
 */
package com.talronor.clm.mobileapp.bpes.config

import com.talronor.clm.mobile.bp.config.CommonConfig
import okhttp3.CertificatePinner

class Config: CommonConfig() {
    companion object {
        // Application
        const val ENDPOINT_API_URL = "https://api.loyalty-prod.example/"
        const val PROGRAM_CODE = ""

        const val URI_SCHEME = "app-qa.loyalty.example"
        const val URI_COUNTRY_CODE = "cz"

        /**
         * Coordinates in decimal degrees, kept as const Double so callers inline them.
         */
        const val UNKNOWN_LOCATION_LATITUDE = 50.0598054
        const val UNKNOWN_LOCATION_LONGITUDE = 14.3251983

        const val IDENTIFIER_TYPE_CODE = "MVC"

        //Certificate pinning
        val certificatePinner = CertificatePinner.Builder()
            .add("api.fuelrewards.example",        "sha256/yU2liqsH5cPPixiIkUkjWtj/BFY/ROr7aIqGAaLANOk=")
            .add("api.fuelrewards.example","sha256/x9SZw6TwIqfmvrLZ/kz1o0Ossjmn728BnBKpUFqGNVM=")
            .add("api.fuelrewards.example","sha256/58qRu/uxh4gFezqAcERupSkRYBlBAvfcw7mEjGPLnNU=")
            .add("api.fuelrewards.example","sha256/c1jjw1n0NhfJvkwh+rrV/pgPFq9M4iTBXqAPxTqX+9c=")
            .add("api.fuelrewards.example","sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
            .add("api.fuelrewards.example","sha256/PL1/TTDEe9Cm2lb2X0tixyQC7zaPREm/V0IHJscTCmw=")
            .build()
    }
}
