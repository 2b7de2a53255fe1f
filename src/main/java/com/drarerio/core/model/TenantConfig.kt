/*
 * Gathers one tenant's whole configuration into a single value, nesting branding, locales,
 * features, support, links and maintenance settings.
 */
package com.drarerio.core.model

data class TenantConfig(
    val tenantId: Int,
    val slug: String,
    val agencyName: String,
    val baseUrl: String,
    val branding: TenantBranding,
    val locales: TenantLocales,
    val enabledModules: Set<TenantModule>,
    val paymentMethods: List<PaymentMethod>,
    val features: TenantFeatures,
    val support: TenantSupport,
    val links: TenantLinks,
    val maintenance: TenantMaintenance
)
