/*
 * One class plays several unrelated roles, chosen by the kind its constructor fixes. state holds
 * that role's object, and every method casts state to the type its role needs, so calling a method
 * on the wrong kind fails with ClassCastException. Routes are bucketed once and then queried with
 * containsAddress. The kind 6 set is replaced whole by updateAddresses, so a reader sees either
 * the old set or the new one. classifyQuery sends DNS names direct or through the tunnel by
 * suffix.
 */
package codec

import app.dns.DnsLeaseChanges
import app.dns.DnsPolicy
import app.dns.DnsQueryAction
import app.dns.DnsResponseAction
import app.dns.RoutePath
import app.vpn.RouteSpec
import com.obsatix.vpn.data.InviteHttpReply
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import com.obsatix.vpn.data.LocalDomain
import com.obsatix.vpn.data.SettingsStore
import com.obsatix.vpn.vpn.ChameleonVpnService
import android.content.Context
import android.net.ConnectivityManager
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import util.DnsMessages

/**
 * The app's address matchers, moved out of the merged helper (the rest of it is library code):
 * kind 7 holds IPv4 networks bucketed by prefix length, kind 6 an atomically replaced set of
 * addresses. The VPN service's holders: kind 1 a main-thread handler, kind 2 the connectivity
 * manager, kind 3 a suffix-only DNS classifier, kind 26 the local-domain store (callers lock on it around load and save).
 */
open class NetworkHelper : DnsPolicy {
    @JvmField
    val kind: Int

    /**
     * Untyped per kind: the bucket array (7), an AtomicReference set (6, and any other kind from
     * the marker constructor), a domain set (3), ConnectivityManager (2), SettingsStore (26) or
     * OkHttpClient (27).
     */
    @JvmField
    var state: Any? = null

    // Buckets of IPv4 network addresses, indexed by prefix length 0..32
    constructor(routes: Collection<*>) {
        kind = 7
        val buckets = Array(33) { HashSet<Int>() }
        state = buckets
        // Routes are skipped silently if the prefix is outside 0..32, the address has any colon
        // (IPv6), or the address is not four octets of 0..255.
        for (route in routes as Collection<RouteSpec>) {
            val prefix = route.prefixLength
            if (prefix >= 0 && prefix < 33) {
                val address = route.address
                if (address.contains(':')) {
                    continue
                }
                val parts = address.split('.')
                var packed: Int? = null
                if (parts.size == 4) {
                    var value = 0
                    var valid = true
                    for (part in parts) {
                        val octet = part.toIntOrNull()
                        if (octet != null && octet >= 0 && octet < 256) {
                            value = value shl 8 or octet
                            continue
                        }
                        valid = false
                        break
                    }
                    if (valid) {
                        packed = value
                    }
                }
                if (packed != null) {
                    val sets = state as Array<HashSet<Int>>
                    val bits = route.prefixLength
                    sets[bits].add((if (bits == 0) 0 else -1 shl 32 - bits) and packed)
                }
            }
        }
    }

    constructor(kind: Int, state: Any?) {
        this.kind = kind
        this.state = state
    }

    constructor(domains: Set<String>) {
        kind = 3
        state = domains.asSequence()
            .map { it.trim().trimStart('.').lowercase(Locale.ROOT) }
            .filter { it.isNotEmpty() }
            .toSet()
    }

    constructor(service: ChameleonVpnService) {
        kind = 2
        state = service.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    constructor(context: Context) {
        kind = 26
        state = SettingsStore(context)
    }

    /** Kinds 1 and 2: the held object. */
    val delegate: Any?
        get() = state

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 27: the HTTP client of the hosted-invite payload fetch (no redirects).
            27 -> {
                val unit = TimeUnit.SECONDS
                // With redirects off, a 3xx reply comes back to fetch as its own status instead of
                // being followed.
                state = OkHttpClient.Builder().connectTimeout(8L, unit).readTimeout(10L, unit)
                    .followRedirects(false).followSslRedirects(false).build()
            }
            else -> state = AtomicReference<Any?>(emptySet<Int>())
        }
    }

    /** Kind 27: GET [url] as JSON; the reply's status and body (the response is closed). */
    fun fetch(url: String): InviteHttpReply {
        val request = Request.Builder().url(url).header("Accept", "application/json").get().build()
        val client = state as OkHttpClient
        // This is a blocking call. Non-2xx replies are returned with their code rather than
        // thrown; network failures surface as exceptions from execute.
        val response = client.newCall(request).execute()
        return response.use {
            InviteHttpReply(it.code, it.body?.string())
        }
    }

    fun localDomains(): List<LocalDomain> {
        // A LinkedHashSet keeps the stored order and collapses entries that normalise to the same
        // domain; entries LocalDomain.normalize rejects are skipped, not fatal.
        val collection = LinkedHashSet<LocalDomain>()
        val settings = state as SettingsStore
        val string = settings.prefs.getString("private.local_domains.v1", null)
        var list: List<String> = emptyList()
        if (string != null) {
            val decoded: Any? = try {
                settings.json.decodeFromString(ListSerializer(String.serializer()), string)
            } catch (e: Throwable) {
                null
            }
            // A failed decode falls back to the empty list
            if (decoded != null) {
                list = decoded as List<String>
            }
        }
        for (domain in list) {
            val normalized = LocalDomain.normalize(domain)
            if (normalized != null) {
                collection.add(LocalDomain(normalized))
            }
        }
        return collection.toList()
    }

    /**
     * Unparsable addresses are dropped from both lists. Removals are applied before additions, so
     * an address in both ends up present: current {A}, remove [A], add [A] gives {A}.
     */
    fun updateAddresses(add: List<String>, remove: List<String>) {
        val added = ArrayList<Int>()
        for (address in add) {
            val value = parseIpv4(address)
            if (value != null) {
                added.add(value)
            }
        }
        val addedSet = added.toSet()
        val removed = ArrayList<Int>()
        for (address in remove) {
            val value = parseIpv4(address)
            if (value != null) {
                removed.add(value)
            }
        }
        val removedSet = removed.toSet()
        if (addedSet.isEmpty() && removedSet.isEmpty()) {
            return
        }
        // next is built from one snapshot, and the inner loop retries the swap only while that
        // snapshot is still current. Once another writer has replaced the set, the outer loop
        // rebuilds next from the new set, so no concurrent update is lost.
        while (true) {
            val reference = state as AtomicReference<Set<Int>>
            val current = reference.get()!!
            val next = current - removedSet + addedSet
            do {
                if (reference.compareAndSet(current, next)) {
                    return
                }
            } while (reference.get() === current)
        }
    }

    // Checks the longest prefixes first
    fun containsAddress(address: Int): Boolean {
        when (kind) {
            // Kind 6 needs an exact match of the whole address; every other kind is treated as the
            // bucket array.
            6 -> return (state as AtomicReference<Set<Int>>).get().contains(address)
            else -> {
                var bits = 32
                while (bits >= 0) {
                    val set = (state as Array<HashSet<Int>>)[bits]
                    if (set.isNotEmpty()) {
                        val mask = if (bits == 0) 0 else -1 shl 32 - bits
                        if (set.contains(mask and address)) {
                            return true
                        }
                    }
                    bits--
                }
                return false
            }
        }
    }

    override fun acceptTunneledResponse(qname: String, response: ByteArray?): DnsResponseAction {
        // Every tunneled reply is accepted unchanged, with no lease changes and zero numeric
        // fields.
        return DnsResponseAction(true, "", response, DnsLeaseChanges(), 0L, 0)
    }

    override fun classifyQuery(query: ByteArray?): DnsQueryAction {
        var matched = false
        // A query DnsMessages cannot parse is refused with the malformed reason before any domain
        // matching.
        val question = DnsMessages.parseQuestion(query) ?: return DnsQueryAction(false, "malformed DNS query", null, null, null, null, null, 124)
        val type = question.type
        val typeName = when (type) {
            1 -> "A"
            28 -> "AAAA"
            64 -> "SVCB"
            65 -> "HTTPS"
            else -> type.toString()
        }
        val name = question.qname
        // The trailing dot and case are dropped so the name compares directly with the set built
        // by the domain constructor.
        val normalized = name.trimEnd('.').lowercase(Locale.ROOT)
        val domains = state as Set<String>
        for (domain in domains) {
            // The dot in the suffix test makes example.com match example.com and a.example.com but
            // not badexample.com.
            if (normalized == domain || normalized.endsWith(".$domain")) {
                matched = true
                break
            }
        }
        return DnsQueryAction(
            true,
            "",
            if (matched) RoutePath.ALWAYS_DIRECT else RoutePath.TUNNEL,
            name,
            typeName,
            query,
            if (type == 28) DnsMessages.nodataResponse(query) else null
        )
    }

    override fun expire(): DnsLeaseChanges {
        // No leases are kept, so expiry never has changes to report.
        return DnsLeaseChanges()
    }


    /** Kind 26: the stored local domains (the service's name). */
    fun domains(): List<LocalDomain> = localDomains()

    companion object {
        @JvmStatic
        fun parseIpv4(s: String): Int? {
            var value = 0
            val parts = s.split('.')
            if (parts.size != 4) {
                return null
            }
            for (part in parts) {
                val octet = part.toIntOrNull()
                if (octet != null && octet >= 0 && octet < 256) {
                    value = value shl 8 or octet
                    continue
                }
                return null
            }
            return value
        }
    }
}
