/*
 * Models a tenant configuration document for kotlinx.serialization, gathering nested section
 * objects and two lists under one root type.
 */
package com.drarerio.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes: an absent
 * config_version becomes 1 and absent lists become empty.
 */
@Serializable
data class TenantConfigDto(
    @SerialName("config_version") val configVersion: Int = 1,
    val tenant: TenantIdentityDto = TenantIdentityDto(),
    val branding: BrandingDto = BrandingDto(),
    val locales: LocalesDto = LocalesDto(),
    val modules: List<String> = emptyList(),
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethodDto> = emptyList(),
    val features: FeaturesDto = FeaturesDto(),
    val support: SupportDto = SupportDto(),
    val links: LinksDto = LinksDto(),
    val maintenance: MaintenanceDto = MaintenanceDto(),
)
