/*
 * Provides the JSON codec, two OkHttp clients and two Retrofit instances, each as a singleton. The
 * Authless client runs TenantHostInterceptor and then LocaleInterceptor. The main client is
 * derived from it with newBuilder, so it keeps both and adds AuthInterceptor plus
 * TokenAuthenticator for 401 responses. Both Retrofits use the placeholder base URL and the JSON
 * converter, and the host interceptor rewrites each call to the active tenant.
 */
package com.drarerio.core.network.di

import com.drarerio.core.network.TenantHostProvider
import com.drarerio.core.network.auth.AccessTokenProvider
import com.drarerio.core.network.auth.TokenAuthenticator
import com.drarerio.core.network.interceptor.AppLocaleProvider
import com.drarerio.core.network.interceptor.AuthInterceptor
import com.drarerio.core.network.interceptor.LocaleInterceptor
import com.drarerio.core.network.interceptor.TenantHostInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Marks the client stack without bearer token or refresh, used to refresh the token itself. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Authless

/**
 * One OkHttp/Retrofit stack on the placeholder base URL, re-pointed at the active tenant; the
 * [Authless] twin shares its host and locale handling.
 */
@Module
object NetworkModule {
    /**
     * ignoreUnknownKeys lets responses carry fields the DTOs do not declare without failing to
     * decode.
     */
    @Provides
    @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Interceptors run in the order they are added, so the host is rewritten before the locale
     * header is set.
     */
    @Provides
    @Singleton
    @Authless
    fun provideAuthlessOkHttpClient(
        hostProvider: TenantHostProvider,
        localeProvider: AppLocaleProvider,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(TenantHostInterceptor(hostProvider))
        .addInterceptor(LocaleInterceptor(localeProvider))
        .build()

    /**
     * newBuilder copies the authless interceptors and shares its connection pool and dispatcher,
     * so AuthInterceptor runs after the host and locale steps.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        @Authless authless: OkHttpClient,
        accessTokenProvider: AccessTokenProvider,
        tokenAuthenticator: TokenAuthenticator,
    ): OkHttpClient = authless.newBuilder()
        .addInterceptor(AuthInterceptor(accessTokenProvider))
        .authenticator(tokenAuthenticator)
        .build()

    /**
     * The unqualified Retrofit uses the token-bearing client; TenantModule creates ConfigApi from
     * it.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit = retrofit(client, json)

    @Provides
    @Singleton
    @Authless
    fun provideAuthlessRetrofit(@Authless client: OkHttpClient, json: Json): Retrofit = retrofit(client, json)

    /**
     * Every service path resolves against the placeholder host, which TenantHostInterceptor
     * recognises and replaces with the tenant's base URL.
     */
    private fun retrofit(client: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(TenantHostProvider.PLACEHOLDER_BASE_URL)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
