/*
 * Declares one Retrofit GET that fetches the tenant configuration, decoded into
 * TenantConfigEnvelopeDto.
 */
package com.drarerio.core.network.api

import com.drarerio.core.network.dto.TenantConfigEnvelopeDto
import retrofit2.http.GET

/** Config endpoints. */
interface ConfigApi {

    @GET("api/app/config")
    suspend fun getTenantConfig(): TenantConfigEnvelopeDto
}
