package com.drarerio.feature.hotels.di

import com.drarerio.core.network.api.StaysApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Provides the hotels-specific bindings.
 *
 * The [StaysApi] interface is implemented by Retrofit at runtime
 * based on the annotations in StaysApi.
 */
@Module
object HotelsModule {

    /**
     * Singleton scope makes every injection share one StaysApi proxy rather than calling create
     * again.
     */
    @Provides
    @Singleton
    fun provideStaysApi(retrofit: Retrofit): StaysApi =
        retrofit.create(StaysApi::class.java)
}
