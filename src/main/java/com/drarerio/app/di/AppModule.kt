/*
 * Supplies app-wide values for injection: the build-time default tenant base URL and a provider of
 * the current language tags.
 */
package com.drarerio.app.di

import androidx.appcompat.app.AppCompatDelegate
import com.drarerio.app.BuildConfig
import com.drarerio.core.network.interceptor.AppLocaleProvider
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton

@Module
object AppModule {
    @Provides
    @Named("defaultTenantBaseUrl")
    fun provideDefaultTenantBaseUrl(): String = BuildConfig.DEFAULT_TENANT_BASE_URL

    @Provides
    @Singleton
    fun provideAppLocaleProvider(): AppLocaleProvider = AppLocaleProvider {
        val locales = AppCompatDelegate.getApplicationLocales()
        // Prefers per-app locales set through AppCompat, given as a comma-separated list such as
        // "fr-FR,en"; with none set, it falls back to the system locale's single tag.
        if (!locales.isEmpty) locales.toLanguageTags() else Locale.getDefault().toLanguageTag()
    }
}
