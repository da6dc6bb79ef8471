/*
 * Retrofit service interface listing the client's HTTP calls, each a GET or POST on a v1 path
 * relative to the configured base URL. Every method ends with a Continuation parameter and returns
 * Object, which is the shape of a suspending call, so results arrive through the continuation.
 * Calls tied to an account pass the device token in the x-device-token header, while the list,
 * policy, plan, node and registration calls send none.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.BypassListEnvelope;
import com.obsatix.vpn.data.model.BypassListVersionResponse;
import com.obsatix.vpn.data.model.GetNodeResponse;
import com.obsatix.vpn.data.model.P2pPolicyEnvelope;
import com.obsatix.vpn.data.model.P2pPolicyVersionResponse;
import com.obsatix.vpn.data.model.RoutingListResponse;
import com.obsatix.vpn.data.model.RoutingListVersionResponse;
import coroutine.context.Continuation;
import network.model.EmptyResponse;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface VpnApi {
    /**
     * The bypass list, P2P policy and routing list each have a full fetch and a separate /version
     * endpoint with its own smaller response type.
     */
    @GET("v1/bypass-list")
    Object getBypassList(Continuation<? super BypassListEnvelope> continuation);

    @GET("v1/bypass-list/version")
    Object getBypassListVersion(Continuation<? super BypassListVersionResponse> continuation);

    @POST("v1/billing/checkout")
    Object getCheckout(@Header("x-device-token") String str, @Body PackageInfo packageInfo, Continuation<? super CheckoutResponse> continuation);

    @GET("v1/me/entitlement")
    Object getEntitlement(@Header("x-device-token") String str, Continuation<? super EntitlementResponse> continuation);

    @POST("v1/getNode")
    Object getNode(@Body GetNodeRequest getNodeRequest, Continuation<? super GetNodeResponse> continuation);

    @GET("v1/p2p-policy")
    Object getP2pPolicy(Continuation<? super P2pPolicyEnvelope> continuation);

    @GET("v1/p2p-policy/version")
    Object getP2pPolicyVersion(Continuation<? super P2pPolicyVersionResponse> continuation);

    @GET("v1/billing/plans")
    Object getPlans(Continuation<? super BillingPlansResponse> continuation);

    /**
     * since is optional; Retrofit leaves a query parameter out when its value is null, so the
     * request is then sent without it.
     */
    @GET("v1/routing-list")
    Object getRoutingList(@Query("since") Long l, Continuation<? super RoutingListResponse> continuation);

    @GET("v1/routing-list/version")
    Object getRoutingListVersion(Continuation<? super RoutingListVersionResponse> continuation);

    @POST("v1/suggestions")
    Object getSuggestions(@Header("x-device-token") String str, @Body SuggestionsRequest suggestionsRequest, Continuation<? super SuggestionsResponse> continuation);

    /**
     * payLink, requestEmail, share and verifyEmail return Response<EmptyResponse>, so callers read
     * the HTTP status rather than a decoded body, and Retrofit does not throw on non-2xx statuses
     * for this return type. payLink and share both send a ShareRequest body.
     */
    @POST("v1/billing/pay-link")
    Object payLink(@Header("x-device-token") String str, @Body ShareRequest shareRequest, Continuation<? super Response<EmptyResponse>> continuation);

    /**
     * Registration sends no device token, and its reply is decoded into a RegistrationResponse.
     */
    @POST("v1/devices/register")
    Object registerDevice(@Body RegisterDeviceRequest registerDeviceRequest, Continuation<? super RegistrationResponse> continuation);

    @POST("v1/email/request")
    Object requestEmail(@Header("x-device-token") String str, @Body EmailRequestBody emailRequestBody, Continuation<? super Response<EmptyResponse>> continuation);

    @POST("v1/share")
    Object share(@Header("x-device-token") String str, @Body ShareRequest shareRequest, Continuation<? super Response<EmptyResponse>> continuation);

    @POST("v1/email/verify")
    Object verifyEmail(@Header("x-device-token") String str, @Body EmailVerifyBody emailVerifyBody, Continuation<? super Response<EmptyResponse>> continuation);
}
