/*
 * Holds a kind and two untyped slots whose meaning depends on the constructor. Kind 4 keeps two
 * counters read by isBehind. Kind 3 keeps the connectivity and package managers that
 * findConnectionOwner uses to map a flow to its owning app. The two-argument form is a plain pair.
 * Accessors cast the slots, so each must be used only on the kind that filled them.
 */
package codec

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import app.bypass.FlowKey
import app.bypass.LookupFailure
import app.bypass.LookupResult
import app.bypass.NoOwnerResult
import app.bypass.Packages
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicLong
import java.net.InetSocketAddress

/**
 * The app's roles of the merged pair holder (the rest of it is library code): kind 3 looks up
 * which app owns a connection.
 */
class TaggedPair {
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 4: requested and applied policy revisions.
            4 -> {
                first = AtomicLong(0L)
                second = AtomicLong(0L)
            }
        }
    }

    /** A plain pair (the pending pause's handler holder and its runnable). */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * True while the first (requested) counter exceeds the second (applied), e.g. 5 against 4;
     * equal values mean caught up.
     */
    val isBehind: Boolean
        get() = (first as AtomicLong).get() > (second as AtomicLong).get()

    constructor(context: Context) {
        kind = 3
        first = context.getSystemService("connectivity") as ConnectivityManager
        second = context.packageManager
    }

    fun findConnectionOwner(request: FlowKey): LookupResult {
        val notFound: LookupResult = LookupFailure.INSTANCE
        // getConnectionOwnerUid exists only from API 29, so older devices get NoOwnerResult. That
        // is a different answer from the LookupFailure returned when a lookup runs and finds
        // nothing.
        if (Build.VERSION.SDK_INT < 29) {
            return NoOwnerResult.INSTANCE
        }
        return try {
            val socketAddress =
                InetSocketAddress(
                    InetAddress.getByAddress(
                        byteArrayOf(
                            (request.sourceAddress ushr 24).toByte(),
                            (request.sourceAddress ushr 16).toByte(),
                            (request.sourceAddress ushr 8).toByte(),
                            request.sourceAddress.toByte(),
                        ),
                    ),
                    request.sourcePort,
                )
            val socketAddress1 =
                InetSocketAddress(
                    InetAddress.getByAddress(
                        byteArrayOf(
                            (request.destinationAddress ushr 24).toByte(),
                            (request.destinationAddress ushr 16).toByte(),
                            (request.destinationAddress ushr 8).toByte(),
                            request.destinationAddress.toByte(),
                        ),
                    ),
                    request.destinationPort,
                )
            val connectionOwnerUid =
                (first as ConnectivityManager).getConnectionOwnerUid(
                    request.protocol,
                    socketAddress,
                    socketAddress1,
                )
            // A uid of -1 means no owner was found. A uid with no non-empty package names is also
            // reported as not found.
            if (connectionOwnerUid != -1) {
                val packages: Set<String> =
                    (second as PackageManager).getPackagesForUid(connectionOwnerUid)
                        ?.asSequence()
                        ?.filter { it.isNotEmpty() }
                        ?.toSet()
                        ?: emptySet()
                if (packages.isNotEmpty()) {
                    Packages(connectionOwnerUid, packages)
                } else {
                    notFound
                }
            } else {
                notFound
            }
        } catch (thr: Throwable) {
            // Any exception from building the addresses or from either lookup becomes
            // LookupFailure rather than reaching the caller.
            notFound
        }
    }
}
