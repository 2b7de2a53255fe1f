/*
 * Overwrites Accept-Language on every request with the provider's tags, read fresh on each call so
 * a locale change applies to the next request.
 */
package com.drarerio.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the app's locale as Accept-Language. */
class LocaleInterceptor(private val localeProvider: AppLocaleProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", localeProvider.languageTags()).build())
}
