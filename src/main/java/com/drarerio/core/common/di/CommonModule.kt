/*
 * Dagger module that supplies DispatcherProvider as a DefaultDispatcherProvider, created once per
 * singleton-scoped component and reused by every injection.
 */
package com.drarerio.core.common.di

import com.drarerio.core.common.DefaultDispatcherProvider
import com.drarerio.core.common.DispatcherProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CommonModule {

    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()
}
