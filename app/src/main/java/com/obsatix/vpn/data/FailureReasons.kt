/*
 * Maps a control-plane failure to a FetchFailureReason: a VpnException keeps its own reason, HTTP
 * errors go by status, and other IOExceptions count as network loss.
 */
package com.obsatix.vpn.data

import retrofit2.HttpException
import java.io.IOException

/** The failure reason a control-plane call's exception stands for. */
fun Throwable.toErrorCode(): FetchFailureReason = when {
    this is VpnException -> failure
    // Statuses not listed, such as 400 or 302, become UNKNOWN.
    this is HttpException -> when (code()) {
        401, 403 -> FetchFailureReason.NOT_REGISTERED
        404, 409, 422 -> FetchFailureReason.PLAN_UNAVAILABLE
        429 -> FetchFailureReason.RATE_LIMITED
        in 500..599 -> FetchFailureReason.UNAVAILABLE
        else -> FetchFailureReason.UNKNOWN
    }
    this is IOException -> FetchFailureReason.NETWORK
    else -> FetchFailureReason.UNKNOWN
}
