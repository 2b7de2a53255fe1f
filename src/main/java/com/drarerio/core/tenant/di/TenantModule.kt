/*
 * Creates ConfigApi from the unqualified Retrofit, so its calls carry the token and are rewritten
 * to the tenant's host.
 */
package com.drarerio.core.tenant.di

import com.drarerio.core.network.api.ConfigApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object TenantModule {
    @Provides
    @Singleton
    fun provideConfigApi(retrofit: Retrofit): ConfigApi = retrofit.create(ConfigApi::class.java)
}
