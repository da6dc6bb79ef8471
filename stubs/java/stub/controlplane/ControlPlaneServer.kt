/*
 * STAND-IN for the control plane (orchestrator and invite host), which is not in the repository.
 *
 * A small HTTPS server on a loopback port, written from the app's client calls (VpnApi,
 * OrchestratorClient, the invite payload fetch and the cpe1 route). It keeps real state in memory:
 * devices with their tokens and accounts, versioned routing/bypass/P2P lists that it signs with
 * its own Ed25519 key over the canonical bytes the client verifies, email codes (written as files
 * under codeDir and readable through lastEmailCode), minted invites and share links, suggestions,
 * checkouts. Billing answers unpaid: checkout and the pay link point at a payment page on this
 * server, which takes no payment, so an account stays unpaid and getNode refuses its devices with
 * 401. Only markPaid, called by test code, makes an account paid.
 *
 * Settings: the TLS key store is read from the system property controlplane.keystore (made by the
 * build with keytool; the JVM trusts it through javax.net.ssl.trustStore); the app finds the server
 * through a signed entries document (entriesDocument()) and the signing pins in its pins setting
 * (see signingKeyId / signingPublicKeyB64), and cpe1 through the HPKE pin it holds (hpkeKid /
 * hpkePublicKeyB64, stored as the app's pin). The cpe1 forms are those of the native stand-in
 * (stubs/native): request "cpe1:" + kid + ":" + base64(route + "\n" + JSON), response
 * "cpe1r:" + kid + ":" + base64(JSON).
 */
package stub.controlplane

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import org.bouncycastle.crypto.digests.Blake3Digest
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class ControlPlaneServer private constructor(
    private val server: HttpsServer,
    private val executor: ExecutorService,
    val codeDir: File,
) : AutoCloseable {

    class Account(val id: String) {
        @Volatile var paid: Boolean = false
        @Volatile var email: String? = null
    }

    class Device(
        val id: String,
        val installationId: String,
        val token: String,
        val recoverySecret: String,
        val account: Account,
        val inviteId: String?,
    )

    class Invite(val id: String, val expiresAt: Long, val signature: String, val token: String) {
        @Volatile var revoked = false
    }

    private class EmailCode(val email: String, val code: String, val issuedAtMs: Long) {
        var attempts = 0
    }

    private class Signed<T>(val version: Long, val content: T, val prevVersion: Long?)

    private data class RoutingContent(val mode: String, val domains: List<String>, val cidrs: List<String>, val asns: List<String>, val appIds: List<String>)
    private data class BypassContent(val packages: List<String>, val domainSuffixes: List<String>, val cidrs: List<String>, val generatedAt: Long, val expiresAt: Long)
    private data class P2pContent(val tcpDports: List<String>, val udpDports: List<String>, val sports: List<String>, val generatedAt: Long, val expiresAt: Long)

    private val random = SecureRandom()
    private val lock = Any()
    private val signingKey = Ed25519PrivateKeyParameters(SIGNING_SEED, 0)
    private val inviteSecret = ByteArray(32).also { random.nextBytes(it) }
    private val devicesByToken = ConcurrentHashMap<String, Device>()
    private val devicesByInstallation = ConcurrentHashMap<String, Device>()
    private val invites = ConcurrentHashMap<String, Invite>()
    private val emailCodes = ConcurrentHashMap<String, EmailCode>()
    private val emailRequests = ConcurrentHashMap<String, MutableList<Long>>()
    private val seenNonces = ConcurrentHashMap.newKeySet<String>()
    private val checkouts = ConcurrentHashMap<String, String>()
    private val suggestions = LinkedHashSet<String>()
    private var routing: Signed<RoutingContent>
    private var bypass: Signed<BypassContent>
    private var p2p: Signed<P2pContent>

    /** When set, getNode answers with a plan changed after it was signed. */
    @Volatile var tamperPlans: Boolean = false

    val port: Int get() = server.address.port
    val baseUrl: String get() = "https://127.0.0.1:$port/"
    val signingPublicKeyB64: String get() = Base64.getEncoder().encodeToString(signingKey.generatePublicKey().encoded)
    val signingKeyId: String get() = "ed25519:" + hex(signingKey.generatePublicKey().encoded.copyOf(8))
    val hpkeKid: String = "hpke:" + hex(ByteArray(8).also { random.nextBytes(it) })
    val hpkePublicKeyB64: String = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
    /** The X25519 static key the handed-out node announces. */
    val nodeStaticKeyB64: String = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
    /** The node endpoint getNode hands out; a setting of the stand-in (loopback by default). */
    @Volatile var nodeEndpoint: String = "127.0.0.1:8443"

    init {
        val now = System.currentTimeMillis()
        routing = Signed(1, RoutingContent("selective", listOf("blocked.test", "*.blocked.test"), listOf("198.18.0.0/15"), emptyList(), emptyList()), null)
        bypass = Signed(1, BypassContent(listOf("com.example.bank"), listOf("bank.test"), listOf("192.168.0.0/16"), now, now + LIST_LIFETIME_MS), null)
        p2p = Signed(1, P2pContent(listOf("6881-6889"), listOf("6881-6889", "51413"), listOf("6969"), now, now + LIST_LIFETIME_MS), null)
        server.createContext("/") { exchange -> handle(exchange) }
    }

    // ---- state a test reads or changes -------------------------------------------------------

    /** Sets the account of the device with this token paid. Called only from test code. */
    fun markPaid(deviceToken: String) {
        val device = devicesByToken[deviceToken] ?: throw IllegalArgumentException("no device with this token")
        device.account.paid = true
    }

    fun device(deviceToken: String): Device? = devicesByToken[deviceToken]

    val deviceCount: Int get() = devicesByToken.size

    /** The last code mailed to this address, as written to codeDir. */
    fun lastEmailCode(email: String): String? =
        File(codeDir, email.lowercase() + ".txt").takeIf { it.exists() }?.readText()?.trim()

    fun acceptedSuggestions(): List<String> = synchronized(lock) { suggestions.toList() }

    /** The routes of the cpe1 requests it opened (POST /v1/cp), in order. */
    val sealedRoutes: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun publishRoutingList(domains: List<String>, cidrs: List<String>) = synchronized(lock) {
        routing = Signed(routing.version + 1, RoutingContent("selective", domains, cidrs, emptyList(), emptyList()), routing.version)
    }

    fun publishBypassList(packages: List<String>, domainSuffixes: List<String>, cidrs: List<String>) = synchronized(lock) {
        val now = System.currentTimeMillis()
        bypass = Signed(bypass.version + 1, BypassContent(packages, domainSuffixes, cidrs, now, now + LIST_LIFETIME_MS), bypass.version)
    }

    fun publishP2pPolicy(tcpDports: List<String>, udpDports: List<String>, sports: List<String>) = synchronized(lock) {
        val now = System.currentTimeMillis()
        p2p = Signed(p2p.version + 1, P2pContent(tcpDports, udpDports, sports, now, now + LIST_LIFETIME_MS), p2p.version)
    }

    /**
     * Mints an invite valid for the given number of seconds (negative: already expired) and returns
     * its hosted link https://127.0.0.1:port/join/<id>?s=<signature>&e=<expires>.
     */
    fun mintInvite(validForSeconds: Long): String = hostedLink(newInvite(validForSeconds))

    fun revokeInvite(id: String) {
        invites[id]?.revoked = true
    }

    fun invite(id: String): Invite? = invites[id]

    /** A signed entries document naming this server as the control-plane entry. */
    fun entriesDocument(): String {
        val issuedAt = System.currentTimeMillis() / 1000
        val canon = "{\"v\":1,\"version\":" + issuedAt + ",\"issuedAt\":" + issuedAt + ",\"expiresAt\":" +
            (issuedAt + ENTRIES_LIFETIME_S) + ",\"list\":[{\"kind\":\"https\",\"url\":" + quote(baseUrl) +
            ",\"spki\":" + quote(spki()) + ",\"group\":\"main\"}]}"
        return canon.dropLast(1) + ",\"sig\":" + quote(sign(canon.toByteArray())) + "}"
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private class Reply(val status: Int, val body: String, val contentType: String = "application/json")

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            if (path == "/v1/cp" && exchange.requestMethod == "POST") {
                sealedRoute(body)
            } else {
                route(exchange.requestMethod, path, query, exchange.requestHeaders.getFirst("x-device-token"), body)
            }
        } catch (e: Exception) {
            Reply(400, error("bad_request"))
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, token: String?, body: String): Reply =
        when {
            method == "POST" && path == "/v1/devices/register" -> register(body)
            method == "POST" && path == "/v1/getNode" -> getNode(body)
            method == "GET" && path == "/v1/routing-list/version" -> Reply(200, "{\"version\":${routing.version}}")
            method == "GET" && path == "/v1/routing-list" -> routingList()
            method == "GET" && path == "/v1/bypass-list/version" -> Reply(200, "{\"version\":${bypass.version},\"timestamp\":${bypass.content.generatedAt}}")
            method == "GET" && path == "/v1/bypass-list" -> bypassList()
            method == "GET" && path == "/v1/p2p-policy/version" -> Reply(200, "{\"version\":${p2p.version},\"timestamp\":${p2p.content.generatedAt}}")
            method == "GET" && path == "/v1/p2p-policy" -> p2pPolicy()
            method == "POST" && path == "/v1/entries" -> authorized(token) { Reply(200, entriesDocument()) }
            method == "GET" && path == "/v1/me/entitlement" -> authorized(token) { entitlement(it) }
            method == "GET" && path == "/v1/billing/plans" -> Reply(200, PLANS)
            method == "POST" && path == "/v1/billing/checkout" -> authorized(token) { checkout(it, body) }
            method == "POST" && path == "/v1/billing/pay-link" -> authorized(token) { payLink(it) }
            method == "GET" && path.startsWith("/pay/") -> payPage(path.removePrefix("/pay/"))
            method == "POST" && path == "/v1/share" -> authorized(token) { share() }
            method == "POST" && path == "/v1/email/request" -> authorized(token) { emailRequest(it, body) }
            method == "POST" && path == "/v1/email/verify" -> authorized(token) { emailVerify(it, body) }
            method == "POST" && path == "/v1/suggestions" -> authorized(token) { suggest(body) }
            method == "GET" && path.startsWith("/v1/invites/") && path.endsWith("/payload") ->
                invitePayload(path.removePrefix("/v1/invites/").removeSuffix("/payload"), query)
            else -> Reply(404, error("not_found"))
        }

    private inline fun authorized(token: String?, block: (Device) -> Reply): Reply {
        val device = token?.let { devicesByToken[it] } ?: return Reply(401, error("unknown_device"))
        return block(device)
    }

    // cpe1: open the request, run its route with the envelope's token, seal the answer.
    private fun sealedRoute(wire: String): Reply {
        val prefix = "cpe1:$hpkeKid:"
        if (!wire.trim().startsWith(prefix)) return Reply(400, error("unknown_hpke_key"))
        val clear = Base64.getDecoder().decode(wire.trim().removePrefix(prefix)).toString(Charsets.UTF_8)
        val route = clear.substringBefore('\n')
        val envelope = Json.parseToJsonElement(clear.substringAfter('\n')).jsonObject
        val ts = envelope["ts"]?.jsonPrimitive?.longOrNull ?: return Reply(400, error("bad_envelope"))
        val nonce = envelope["nonce"]?.jsonPrimitive?.contentOrNull ?: return Reply(400, error("bad_envelope"))
        if (envelope["route"]?.jsonPrimitive?.contentOrNull != route) return Reply(400, error("route_mismatch"))
        if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 300 || !seenNonces.add(nonce)) return Reply(409, error("replayed"))
        sealedRoutes.add(route)
        val token = (envelope["auth"] as? JsonObject)?.get("deviceToken")?.jsonPrimitive?.contentOrNull
        val inner = envelope["body"]?.toString() ?: "{}"
        val method = if (route.endsWith("/version") || route == "/v1/me/entitlement" || route == "/v1/billing/plans") "GET" else "POST"
        val reply = route(method, route, emptyMap(), token, inner)
        if (reply.status !in 200..299) return reply
        return Reply(200, "cpe1r:$hpkeKid:" + Base64.getEncoder().encodeToString(reply.body.toByteArray()), "text/plain")
    }

    private fun register(body: String): Reply {
        val req = Json.parseToJsonElement(body).jsonObject
        val installationId = req.string("installationId") ?: return Reply(400, error("installation_id_required"))
        val token = req.string("deviceToken") ?: return Reply(400, error("device_token_required"))
        val secret = req.string("recoverySecret") ?: return Reply(400, error("recovery_secret_required"))
        if (req.string("platform") != "android") return Reply(400, error("platform_unsupported"))
        val inviteToken = req.string("inviteToken")
        synchronized(lock) {
            val known = devicesByInstallation[installationId]
            if (known != null) {
                // The same credentials again get the same registration; others conflict.
                if (known.token != token || known.recoverySecret != secret) return Reply(409, error("credentials_conflict"))
                return Reply(200, registration(known))
            }
            if (inviteToken != null) {
                val invite = invites[inviteToken]
                if (invite == null || invite.revoked || invite.expiresAt < System.currentTimeMillis() / 1000) {
                    return Reply(422, error("invite_not_redeemable"))
                }
            }
            val device = Device("dev_" + randomHex(8), installationId, token, secret, Account("acc_" + randomHex(8)), inviteToken)
            devicesByInstallation[installationId] = device
            devicesByToken[token] = device
            return Reply(200, registration(device))
        }
    }

    private fun registration(d: Device) =
        "{\"accountId\":${quote(d.account.id)},\"deviceId\":${quote(d.id)},\"accountStatus\":\"active\"," +
            "\"deviceStatus\":\"active\",\"access\":${quote(access(d))}}"

    private fun access(d: Device) = if (d.account.paid) "active" else "subscriptionRequired"

    private fun getNode(body: String): Reply {
        val req = Json.parseToJsonElement(body).jsonObject
        val device = req.string("deviceToken")?.let { devicesByToken[it] }
        // Unknown devices and devices of unpaid accounts get no node.
        if (device == null || !device.account.paid) return Reply(401, error("subscription_required"))
        val fallbacks = listOf(nodeEndpoint)
        val canon = "{\"nodeEndpoint\":" + quote(nodeEndpoint) + ",\"serverStaticPubkeyB64\":" + quote(nodeStaticKeyB64) +
            ",\"transport\":\"reality-tcp\",\"decoySni\":\"www.decoy.test\",\"ttlSeconds\":3600,\"fallbackEndpoints\":" +
            array(fallbacks) + ",\"allowPlaintextDowngrade\":false}"
        val signature = sign(canon.toByteArray())
        val plan = if (tamperPlans) canon.replace("\"ttlSeconds\":3600", "\"ttlSeconds\":86400") else canon
        val ticket = "st_" + randomHex(16)
        return Reply(200, "{\"plan\":$plan,\"signature\":${quote(signature)},\"keyId\":${quote(signingKeyId)}," +
            "\"sessionTicket\":${quote(ticket)},\"entries\":${entriesDocument()}}")
    }

    private fun routingList(): Reply {
        val (version, c, prev) = synchronized(lock) { Triple(routing.version, routing.content, routing.prevVersion) }
        val checksum = blake3("{\"domains\":" + array(c.domains) + ",\"cidrs\":" + array(c.cidrs) + ",\"asns\":" +
            array(c.asns) + ",\"appIds\":" + array(c.appIds) + "}")
        val canon = "{\"version\":$version,\"mode\":${quote(c.mode)},\"domains\":${array(c.domains)},\"cidrs\":${array(c.cidrs)}," +
            "\"asns\":${array(c.asns)},\"appIds\":${array(c.appIds)},\"checksum\":${quote(checksum)}" +
            (prev?.let { ",\"prevVersion\":$it" } ?: "") + "}"
        return envelope(canon)
    }

    private fun bypassList(): Reply {
        val (version, c, prev) = synchronized(lock) { Triple(bypass.version, bypass.content, bypass.prevVersion) }
        val packages = "\"packages\":[" + c.packages.joinToString(",") { "{\"platform\":\"android\",\"id\":${quote(it)}}" } + "]"
        val checksum = blake3("{" + packages + ",\"domainSuffixes\":" + array(c.domainSuffixes) + ",\"cidrs\":" + array(c.cidrs) + "}")
        val canon = "{\"version\":$version,\"generatedAt\":${c.generatedAt},\"expiresAt\":${c.expiresAt},$packages," +
            "\"domainSuffixes\":${array(c.domainSuffixes)},\"cidrs\":${array(c.cidrs)},\"checksum\":${quote(checksum)}" +
            (prev?.let { ",\"prevVersion\":$it" } ?: "") + "}"
        return envelope(canon)
    }

    private fun p2pPolicy(): Reply {
        val (version, c, prev) = synchronized(lock) { Triple(p2p.version, p2p.content, p2p.prevVersion) }
        val checksum = blake3("{\"tcpDports\":" + array(c.tcpDports) + ",\"udpDports\":" + array(c.udpDports) +
            ",\"sports\":" + array(c.sports) + "}")
        val canon = "{\"version\":$version,\"generatedAt\":${c.generatedAt},\"expiresAt\":${c.expiresAt}," +
            "\"tcpDports\":${array(c.tcpDports)},\"udpDports\":${array(c.udpDports)},\"sports\":${array(c.sports)}," +
            "\"checksum\":${quote(checksum)}" + (prev?.let { ",\"prevVersion\":$it" } ?: "") + "}"
        return envelope(canon)
    }

    private fun envelope(canon: String) =
        Reply(200, "{\"list\":$canon,\"signature\":${quote(sign(canon.toByteArray()))},\"keyId\":${quote(signingKeyId)}}")

    private fun entitlement(d: Device) =
        Reply(200, "{\"access\":${quote(access(d))},\"accountStatus\":\"active\",\"subscriptionExpiresAt\":null}")

    private fun checkout(d: Device, body: String): Reply {
        val planId = runCatching { Json.parseToJsonElement(body).jsonObject.string("id") }.getOrNull() ?: DEFAULT_PLAN
        if (planId != DEFAULT_PLAN && planId != YEAR_PLAN) return Reply(422, error("unknown_plan"))
        val reference = "chk_" + randomHex(8)
        checkouts[reference] = d.account.id
        return Reply(200, "{\"reference\":${quote(reference)},\"plan\":${quote(planId)},\"status\":\"pending\"," +
            "\"paymentUrl\":${quote(baseUrl + "pay/" + reference)}}")
    }

    private fun payLink(d: Device): Reply {
        val reference = "chk_" + randomHex(8)
        checkouts[reference] = d.account.id
        return Reply(200, "{\"url\":${quote(baseUrl + "pay/" + reference)},\"fallbackUrl\":null}")
    }

    // The payment page takes no payment: the account stays unpaid.
    private fun payPage(reference: String): Reply =
        if (checkouts.containsKey(reference)) {
            Reply(200, "<html><body><p>Оплата недоступна на тестовом сервере (счёт $reference).</p></body></html>", "text/html; charset=utf-8")
        } else {
            Reply(404, error("not_found"))
        }

    private fun share(): Reply {
        val invite = newInvite(SHARE_LIFETIME_S)
        val url = hostedLink(invite)
        return Reply(201, "{\"cham1\":${quote(invite.token)},\"payload\":${quote(invite.token)},\"url\":${quote(url)}," +
            "\"expiresAt\":${invite.expiresAt},\"shareText\":${quote("Приглашение: $url")}}")
    }

    private fun emailRequest(d: Device, body: String): Reply {
        val email = Json.parseToJsonElement(body).jsonObject.string("email")?.trim()?.lowercase()
        if (email == null || !EMAIL.matches(email)) return Reply(422, error("invalid_email"))
        val now = System.currentTimeMillis()
        val recent = emailRequests.getOrPut(d.token) { mutableListOf() }
        synchronized(recent) {
            recent.removeAll { now - it > 60_000 }
            if (recent.size >= 5) return Reply(429, error("rate_limited"))
            recent += now
        }
        val code = String.format("%06d", random.nextInt(1_000_000))
        emailCodes[d.token] = EmailCode(email, code, now)
        File(codeDir, "$email.txt").writeText(code + "\n")
        return Reply(202, "{}")
    }

    private fun emailVerify(d: Device, body: String): Reply {
        val code = Json.parseToJsonElement(body).jsonObject.string("code")
        val pending = emailCodes[d.token] ?: return Reply(404, error("no_code_requested"))
        synchronized(pending) {
            if (System.currentTimeMillis() - pending.issuedAtMs > CODE_LIFETIME_MS) return Reply(410, error("code_expired"))
            if (++pending.attempts > 5) return Reply(429, error("rate_limited"))
            if (code != pending.code) return Reply(422, error("invalid_code"))
        }
        val elsewhere = devicesByToken.values.any { it.account !== d.account && it.account.email == pending.email }
        if (elsewhere) return Reply(409, error("email_bound_elsewhere"))
        emailCodes.remove(d.token)
        d.account.email = pending.email
        return Reply(200, "{\"email\":${quote(pending.email)},\"handle\":${quote(pending.email)},\"provider\":\"email\",\"merged\":false}")
    }

    private fun suggest(body: String): Reply {
        val domains = (Json.parseToJsonElement(body).jsonObject["domains"] as? JsonArray).orEmpty()
            .mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.trim()?.lowercase() }
        var accepted = 0
        var rejected = 0
        synchronized(lock) {
            for (d in domains) if (DOMAIN.matches(d) && suggestions.add(d)) accepted++ else rejected++
        }
        return Reply(200, "{\"accepted\":$accepted,\"rejected\":$rejected}")
    }

    private fun invitePayload(id: String, query: Map<String, String>): Reply {
        val invite = invites[id] ?: return Reply(404, error("not_found"))
        if (query["s"] != invite.signature || query["e"] != invite.expiresAt.toString()) return Reply(404, error("not_found"))
        if (invite.revoked) return Reply(410, error("invite_revoked"))
        if (invite.expiresAt < System.currentTimeMillis() / 1000) return Reply(410, error("invite_expired"))
        return Reply(200, "{\"payload\":${quote(invite.token)},\"cham1\":${quote(invite.token)},\"expiresAt\":${invite.expiresAt}}")
    }

    // ---- invites, signing, JSON ---------------------------------------------------------------

    private fun newInvite(validForSeconds: Long): Invite {
        val id = "inv_" + randomHex(8)
        val exp = System.currentTimeMillis() / 1000 + validForSeconds
        val host = "127.0.0.1:$port"
        val payload = "{\"v\":1,\"kid\":${quote(signingKeyId)},\"exp\":$exp,\"inv\":${quote(id)},\"n\":[{\"e\":${quote(nodeEndpoint)}," +
            "\"k\":${quote(nodeStaticKeyB64)},\"t\":\"reality-tcp\",\"s\":\"www.decoy.test\"}],\"h\":[{\"u\":${quote(baseUrl)},\"p\":${quote(spki())}}]}"
        val bytes = payload.toByteArray()
        val url = Base64.getUrlEncoder().withoutPadding()
        val token = "cham1." + url.encodeToString(bytes) + "." + url.encodeToString(signRaw(bytes))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(inviteSecret, "HmacSHA256")) }
        val signature = url.encodeToString(mac.doFinal("$id.$exp".toByteArray()))
        return Invite(id, exp, signature, token).also { invites[id] = it }
    }

    private fun hostedLink(invite: Invite) = "https://127.0.0.1:$port/join/${invite.id}?s=${invite.signature}&e=${invite.expiresAt}"

    private fun spki(): String {
        val cert = KeyStore.getInstance("PKCS12").apply { FileInputStream(keyStorePath()).use { load(it, PASSWORD) } }
            .getCertificate(ALIAS)
        return "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(cert.publicKey.encoded))
    }

    private fun signRaw(bytes: ByteArray): ByteArray =
        Ed25519Signer().run { init(true, signingKey); update(bytes, 0, bytes.size); generateSignature() }

    private fun sign(bytes: ByteArray): String = Base64.getEncoder().encodeToString(signRaw(bytes))

    private fun randomHex(n: Int) = hex(ByteArray(n).also { random.nextBytes(it) })

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    companion object {
        private const val ALIAS = "controlplane"
        private val PASSWORD = "changeit".toCharArray()
        private const val LIST_LIFETIME_MS = 7L * 24 * 3600 * 1000
        private const val ENTRIES_LIFETIME_S = 1_209_600L
        private const val SHARE_LIFETIME_S = 14L * 24 * 3600
        private const val CODE_LIFETIME_MS = 10L * 60 * 1000
        private const val DEFAULT_PLAN = "month"
        private const val YEAR_PLAN = "year"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")
        private val DOMAIN = Regex("(?=.{1,253}$)([a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,63}")
        private val PLANS = "{\"currency\":\"RUB\",\"defaultPlanId\":\"$DEFAULT_PLAN\",\"plans\":[" +
            "{\"id\":\"$DEFAULT_PLAN\",\"amountKopecks\":25000,\"periodSeconds\":2592000,\"deviceLimit\":3,\"description\":\"Месяц\",\"default\":true}," +
            "{\"id\":\"$YEAR_PLAN\",\"amountKopecks\":200000,\"periodSeconds\":31536000,\"deviceLimit\":5,\"description\":\"Год\",\"default\":false}]}"

        /** The stand-in's Ed25519 signing key (seed bytes 1..32); the test pins setting names its public key. */
        private val SIGNING_SEED: ByteArray = ByteArray(32) { (it + 1).toByte() }

        private fun keyStorePath(): String =
            System.getProperty("controlplane.keystore") ?: throw IllegalStateException("controlplane.keystore is not set")

        /** Starts the stand-in on a free loopback port; email codes go under codeDir. */
        @JvmStatic
        fun start(codeDir: File): ControlPlaneServer {
            val keyStore = KeyStore.getInstance("PKCS12").apply { FileInputStream(keyStorePath()).use { load(it, PASSWORD) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }
            val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
            val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "control-plane-stand-in").apply { isDaemon = true } }
            server.executor = executor
            codeDir.mkdirs()
            val stand = ControlPlaneServer(server, executor, codeDir)
            server.start()
            return stand
        }

        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

        fun quote(s: String): String {
            val out = StringBuilder("\"")
            for (c in s) when (c) {
                '"' -> out.append("\\\"")
                '\\' -> out.append("\\\\")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\t' -> out.append("\\t")
                else -> if (c < ' ') out.append(String.format("\\u%04x", c.code)) else out.append(c)
            }
            return out.append('"').toString()
        }

        fun array(items: List<String>) = items.joinToString(",", "[", "]") { quote(it) }

        fun blake3(canon: String): String {
            val bytes = canon.toByteArray()
            val digest = Blake3Digest(256)
            digest.update(bytes, 0, bytes.size)
            val out = ByteArray(32)
            digest.doFinal(out, 0)
            return "blake3:" + hex(out)
        }

        private fun error(code: String) = "{\"error\":${quote(code)}}"
    }
}
