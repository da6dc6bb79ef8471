package com.obsatix.vpn.data

import com.obsatix.vpn.data.model.BypassListEnvelope
import com.obsatix.vpn.data.model.BypassListVersionResponse
import com.obsatix.vpn.data.model.GetNodeResponse
import com.obsatix.vpn.data.model.P2pPolicyEnvelope
import com.obsatix.vpn.data.model.P2pPolicyVersionResponse
import com.obsatix.vpn.data.model.RoutingListResponse
import com.obsatix.vpn.data.model.RoutingListVersionResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints, the Kotlin source of the decompiled VpnApi.java (whose trailing Continuation
 * parameters are these suspend functions). Paths are resolved against the client's base URL.
 * Calls with an x-device-token header are made on behalf of a registered device.
 */
interface VpnApi {
    @GET("v1/bypass-list")
    suspend fun getBypassList(): BypassListEnvelope

    @GET("v1/bypass-list/version")
    suspend fun getBypassListVersion(): BypassListVersionResponse

    @POST("v1/billing/checkout")
    suspend fun getCheckout(@Header("x-device-token") token: String, @Body packageInfo: PackageInfo): CheckoutResponse

    @GET("v1/me/entitlement")
    suspend fun getEntitlement(@Header("x-device-token") token: String): EntitlementResponse

    @POST("v1/getNode")
    suspend fun getNode(@Body request: GetNodeRequest): GetNodeResponse

    @GET("v1/p2p-policy")
    suspend fun getP2pPolicy(): P2pPolicyEnvelope

    @GET("v1/p2p-policy/version")
    suspend fun getP2pPolicyVersion(): P2pPolicyVersionResponse

    @GET("v1/billing/plans")
    suspend fun getPlans(): BillingPlansResponse

    @GET("v1/routing-list")
    suspend fun getRoutingList(@Query("since") since: Long?): RoutingListResponse

    @GET("v1/routing-list/version")
    suspend fun getRoutingListVersion(): RoutingListVersionResponse

    @POST("v1/suggestions")
    suspend fun getSuggestions(@Header("x-device-token") token: String, @Body request: SuggestionsRequest): SuggestionsResponse

    /** A Response return means a non-2xx status is not thrown; callers check the code. */
    @POST("v1/billing/pay-link")
    suspend fun payLink(@Header("x-device-token") token: String, @Body request: ShareRequest): Response<ResponseBody>

    @POST("v1/devices/register")
    suspend fun registerDevice(@Body request: RegisterDeviceRequest): RegistrationResponse

    @POST("v1/email/request")
    suspend fun requestEmail(@Header("x-device-token") token: String, @Body body: EmailRequestBody): Response<ResponseBody>

    @POST("v1/share")
    suspend fun share(@Header("x-device-token") token: String, @Body request: ShareRequest): Response<ResponseBody>

    @POST("v1/email/verify")
    suspend fun verifyEmail(@Header("x-device-token") token: String, @Body body: EmailVerifyBody): Response<ResponseBody>

    /** The sealed cpe1 exchange: the body and the answer are the sealed text forms. */
    @POST("v1/cp")
    fun postControlCall(@Body wire: RequestBody): Call<ResponseBody>
}

// The names the client's callers use for the same endpoints.

suspend fun VpnApi.createCheckout(returnUrl: String, packageInfo: PackageInfo): CheckoutResponse = getCheckout(returnUrl, packageInfo)

suspend fun VpnApi.requestEmailVerification(token: String, body: EmailRequestBody): Response<ResponseBody> = requestEmail(token, body)

suspend fun VpnApi.submitEmailCode(token: String, body: EmailVerifyBody): Response<ResponseBody> = verifyEmail(token, body)

suspend fun VpnApi.getBillingPlans(): BillingPlansResponse = getPlans()

suspend fun VpnApi.createPayLink(correlationId: String, request: ShareRequest): Response<ResponseBody> = payLink(correlationId, request)

suspend fun VpnApi.share(correlationId: String, request: ShareRequest): Response<ResponseBody> = share(token = correlationId, request = request)

/** Blocking POST v1/cp; a non-2xx answer throws [HttpException]. */
fun VpnApi.postControl(wire: String): String {
    val response = postControlCall(wire.toRequestBody("text/plain; charset=utf-8".toMediaType())).execute()
    if (!response.isSuccessful) throw HttpException(response)
    return response.body()?.use { it.string() } ?: throw java.io.IOException("empty cpe1 reply")
}
