package com.drarerio.core.network.interceptor

import com.drarerio.core.network.TenantHostProvider
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Re-points each request from [TenantHostProvider.PLACEHOLDER_BASE_URL] to the active tenant's base
 * URL. With no tenant set the call fails as a network error.
 */
class TenantHostInterceptor(private val hostProvider: TenantHostProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host != TenantHostProvider.PLACEHOLDER_HOST) return chain.proceed(request)
        val base = hostProvider.baseUrl ?: throw IOException("No tenant selected")
        val relative = request.url.toString().removePrefix(TenantHostProvider.PLACEHOLDER_BASE_URL)
        return chain.proceed(request.newBuilder().url("$base/$relative".toHttpUrl()).build())
    }
}
