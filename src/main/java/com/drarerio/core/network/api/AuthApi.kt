/*
 * Declares Retrofit suspend POSTs for login, signup, token refresh and logout, each decoding the
 * response body into AuthEnvelopeDto; a non-2xx reply is thrown as HttpException rather than
 * returned.
 */
package com.drarerio.core.network.api

import com.drarerio.core.network.dto.AuthEnvelopeDto
import com.drarerio.core.network.dto.LoginRequestDto
import com.drarerio.core.network.dto.RefreshRequestDto
import com.drarerio.core.network.dto.SignupRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Auth endpoints. Paths are relative to the tenant base URL.
 */
interface AuthApi {

    @POST("api/login")
    suspend fun login(@Body body: LoginRequestDto): AuthEnvelopeDto

    @POST("api/signup")
    suspend fun signup(@Body body: SignupRequestDto): AuthEnvelopeDto

    @POST("api/auth/refresh")
    suspend fun refresh(@Body body: RefreshRequestDto): AuthEnvelopeDto

    /**
     * Sends no request body.
     */
    @POST("api/users/logout")
    suspend fun logout(): AuthEnvelopeDto
}
