/*
 * Stores header pairs given to addHeader and adds each one to every request passing through
 * intercept; with none stored, the request proceeds unchanged.
 */
package com.talronor.clm.mobileapp.core.data.headers

import com.talronor.clm.mobileapp.core.Architecture
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptorImpl: Architecture.HeaderInterceptor {

	private val headers = mutableMapOf<String, String>()

	override fun intercept(chain: Interceptor.Chain): Response {
		return when{
			headers.isNotEmpty() -> {
				val builder = chain.request().newBuilder()
				headers.forEach {
					builder.addHeader(it.key, it.value)
				}
				chain.proceed(builder.build())
			}
			else -> chain.proceed(chain.request())
		}
	}

	override fun addHeader(header: Pair<String, String>) {
		// Empty names are ignored; a repeated name replaces its earlier value.
		if (header.first.isNotEmpty()) {
			headers[header.first] = header.second
		}
	}
}
