/*
 * Supplies the trips API to Dagger, built from the injected Retrofit instance.
 */
package com.drarerio.feature.trips.di

import com.drarerio.core.network.api.TripsApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object TripsModule {

    @Provides
    @Singleton
    fun provideTripsApi(retrofit: Retrofit): TripsApi {
        // Retrofit generates the implementation at runtime, and @Singleton keeps one per
        // component.
        return retrofit.create(TripsApi::class.java)
    }
}
