package com.obsatix.vpn.data

import retrofit2.HttpException

// The account card's states (entitlement, plans, checkout, pay link) under the names the view
// model (app.ui2.MainViewModel) and its jobs use.

/** An entitlement state; a fresh one is CHECKING. */
fun EntitlementUiState(
    status: EntitlementStatus = EntitlementStatus.CHECKING,
    expiresAtSeconds: Long? = null,
    accountStatus: String? = null,
    error: String? = null,
): EntitlementUiState = EntitlementUiState(status, expiresAtSeconds, accountStatus, error, 0)

/** A plan catalog state; a fresh one is IDLE with no plans. */
fun BillingPlansUiState(
    status: LoadState = LoadState.IDLE,
    plans: List<BillingPlan> = emptyList(),
    selectedPlanId: String? = null,
): BillingPlansUiState = PlansState(status, plans, selectedPlanId)

// The Java constructor, which the function above would otherwise shadow.
private typealias PlansState = BillingPlansUiState

/** No checkout in progress. */
object CheckoutIdle : CheckoutState

/** The checkout could not create a payment page. */
data class CheckoutFailed(@JvmField val reason: FetchFailureReason) : CheckoutState

/** Delays of the entitlement poll: doubled after each wait, capped at [maxDelay]. */
class BackoffPolicy(val initialDelay: Long = 1_000L, val maxDelay: Long = 60_000L) {
    var currentDelay: Long = initialDelay
}

/** The state of the pay link ("open subscription"); FailedCall holds a refused call. */
interface RouteFilter

/** No pay link asked for. */
object RouteIdle : RouteFilter

/** The pay link is being fetched. */
object RouteLoading : RouteFilter

/** A pay link to open in the browser; [url] is the link to open. */
data class RouteOpenRequest(@JvmField val selection: ReadyCall, @JvmField val url: String?) : RouteFilter

/** The pay link was handed to the browser. */
data class RouteOpened(@JvmField val selection: ReadyCall) : RouteFilter

/** A refused HTTP call, by its status code. */
typealias ApiException = HttpException

val HttpException.statusCode: Int get() = code()

/** Maps the orchestrator's entitlement answer to the account card's state. */
object AccountRepository {
    fun toUiState(response: EntitlementResponse): EntitlementUiState {
        val status = when {
            response.access == "active" -> EntitlementStatus.ACTIVE
            // A device that had a subscription whose time ran out must renew.
            response.subscriptionExpiresAt != null -> EntitlementStatus.EXPIRED
            else -> EntitlementStatus.ACTIVATION_REQUIRED
        }
        return EntitlementUiState(status, response.subscriptionExpiresAt, response.accountStatus)
    }
}

/** A created checkout: the payment page and the billing reference. */
class PayLinkResponse(val paymentUrl: String, val billingReference: String)

/** Creates a checkout for [planId] (null: the server's default plan) with the device [token]. */
class CreatePayLinkCoroutine(
    private val client: OrchestratorClient,
    private val planId: String?,
    private val token: String,
) {
    suspend operator fun invoke(): PayLinkResponse {
        val response = CheckoutCoroutine(client, planId, token)()
        val url = response.paymentUrl
            ?: throw VpnException(FetchFailureReason.UNAVAILABLE, "Checkout has no payment page.", null)
        return PayLinkResponse(url, response.reference)
    }
}
