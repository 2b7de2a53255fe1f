/*
 * Maps the tenant config DTO to the domain TenantConfig, mostly copying fields one to one. The
 * base URL comes from the caller, not the DTO. Suggested language and currency become null when
 * the DTO has no visitor suggestion. Module values that TenantModule.fromApiValue rejects are
 * dropped, and duplicates collapse into a set.
 */
package com.drarerio.core.tenant

import com.drarerio.core.model.AppCurrency
import com.drarerio.core.model.AppLanguage
import com.drarerio.core.model.PaymentMethod
import com.drarerio.core.model.TenantBranding
import com.drarerio.core.model.TenantConfig
import com.drarerio.core.model.TenantFeatures
import com.drarerio.core.model.TenantLinks
import com.drarerio.core.model.TenantLocales
import com.drarerio.core.model.TenantMaintenance
import com.drarerio.core.model.TenantModule
import com.drarerio.core.model.TenantSupport
import com.drarerio.core.network.dto.TenantConfigDto

fun TenantConfigDto.toDomain(baseUrl: String): TenantConfig = TenantConfig(
    tenantId = tenant.id,
    slug = tenant.slug,
    agencyName = tenant.name,
    baseUrl = baseUrl.trimEnd('/'),
    branding = TenantBranding(
        logoUrl = branding.logoUrl,
        faviconUrl = branding.faviconUrl,
        primaryColor = branding.colors.primary,
        secondaryColor = branding.colors.secondary,
        successColor = branding.colors.success,
        dangerColor = branding.colors.danger,
        warningColor = branding.colors.warning,
        fontFamily = branding.typography.fontFamily,
    ),
    locales = TenantLocales(
        defaultLanguage = locales.defaultLanguage,
        supportedLanguages = locales.supportedLanguages.map {
            // A blank name falls back to the upper-cased code, e.g. code "ar" with name "" gives
            // "AR"; direction "RTL" or "rtl" sets isRtl, any other value leaves it false.
            AppLanguage(
                code = it.code,
                name = it.name.ifBlank { it.code.uppercase() },
                isRtl = it.direction.equals("rtl", ignoreCase = true),
            )
        },
        defaultCurrency = locales.defaultCurrency,
        supportedCurrencies = locales.supportedCurrencies.map {
            // Null, empty or whitespace-only country values all become null.
            AppCurrency(code = it.code, countryCode = it.country?.takeIf { country -> country.isNotBlank() })
        },
        multiLanguage = locales.multiLanguage,
        multiCurrency = locales.multiCurrency,
        suggestedLanguage = locales.visitorSuggestion?.language,
        suggestedCurrency = locales.visitorSuggestion?.currency,
    ),
    enabledModules = modules.mapNotNull(TenantModule::fromApiValue).toSet(),
    paymentMethods = paymentMethods.map { PaymentMethod(id = it.id, name = it.name, type = it.type) },
    features = TenantFeatures(
        guestCheckout = features.guestCheckout,
        userRegistration = features.userRegistration,
        googleLogin = features.googleLogin,
        googleClientId = features.googleClientId,
        reviews = features.reviews,
    ),
    support = TenantSupport(email = support.email, phone = support.phone),
    links = TenantLinks(
        website = links.website,
        privacyPolicyUrl = links.privacyPolicyUrl,
        termsUrl = links.termsUrl,
    ),
    maintenance = TenantMaintenance(
        offline = maintenance.offline,
        message = maintenance.message,
    ),
)
