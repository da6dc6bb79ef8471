/*
 * Talks to the VPN's control-plane server. On first use it builds a Retrofit API over an OkHttp
 * client. It registers the device with bounded retries and sends requests either sealed over the
 * cpe1 channel or as plain JSON. The cpe1 path signs an envelope and hands it to
 * sendOverControlStream, which tries a control-stream callback before posting over HTTPS and keeps
 * a ten-minute backoff deadline in controlChannelSince. Signed bypass lists, P2P policies and
 * routing lists are checked by rebuilding their canonical JSON bytes and verifying an Ed25519
 * signature against a pinned key or the pin registry. Several fetch methods hand this client to
 * call objects, and the companion holds a shared mutex plus helpers for reading bodies and quoting
 * JSON.
 */
package com.obsatix.vpn.data

import com.obsatix.vpn.BuildConfig
import com.obsatix.vpn.data.model.GetNodeResponse
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * A signed document naming pinnedKeyId is checked with pinnedPublicKey; any other key id is looked
 * up in OrchestratorPins.registry.
 */
class OrchestratorClient(
    private val baseUrl: String = "https://orchestrator.example/",
    val verificationDisabled: Boolean = false,
    private val pinnedPublicKey: String = "8JtvW2OlZzFtgYKPQnZD3mIZjVHJNIWf7mVA3n7m6t8=",
    val pinnedKeyId: String = "ed25519:f09b6f5b63a56731",
) {
    /**
     * Decodes cpe1 replies in getNode and is also exposed as json; ignoreUnknownKeys lets replies
     * carry fields the models lack without failing.
     */
    val jsonCodec = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

    /**
     * Holds a System.nanoTime() deadline before which the control stream is skipped, not a start
     * time; 0 means no backoff is set. It is volatile so a deadline written on one thread is seen
     * on others.
     */
    @Volatile var controlChannelSince: Long = 0
    /**
     * Control-stream sender set from outside; it takes the sealed request bytes and a UInt and
     * returns the reply bytes. When it is null, sendOverControlStream goes straight to HTTPS.
     */
    @Volatile var controlChannel: ((ByteArray, UInt) -> ByteArray)? = null

    /**
     * Resolved once by ControlPlaneSupplier on first use and never re-resolved for this instance.
     */
    private val orchestratorUrl: String by lazy { ControlPlaneSupplier(this, 1).invoke() as String }

    /**
     * Debug builds log request and response lines only (BASIC), and release builds log nothing.
     * Redirects are not followed, so a 3xx reply reaches the caller as a non-successful response.
     */
    private val httpClient by lazy {
        val level = if (BuildConfig.DEBUG)
            okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
        else
            okhttp3.logging.HttpLoggingInterceptor.Level.NONE

        val logging = okhttp3.logging.HttpLoggingInterceptor().apply {
            this.level = level
        }

        okhttp3.OkHttpClient.Builder()
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    // Lazy so construction is cheap and never touches network/crypto.
    private val clientLazy = lazy {
        // The first read of client triggers orchestratorUrl and httpClient. Retrofit throws
        // IllegalArgumentException here if the base URL does not end in a slash.
        retrofit2.Retrofit.Builder()
            .baseUrl(orchestratorUrl)
            .client(httpClient)
            .addConverterFactory(
                kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
                    .asConverterFactory("application/json".toMediaType())
            )
            .build()
            .create(VpnApi::class.java)
    }

    /**
     * Given the JVM name client so it does not clash with the explicit getClient() below.
     */
    @get:JvmName("client") val client: VpnApi get() = clientLazy.value

    /**
     * Makes up to four attempts. Only IOException and HTTP 408, 425, 429 or 5xx are retried, after
     * waits of 1, 2 and 4 seconds. Any other failure, or a retryable one on the fourth attempt,
     * becomes a DataSaveException with a fixed message and the cause attached.
     */
    suspend fun registerDevice(request: RegisterDeviceRequest): RegistrationResponse {
        var delayMs = 1_000L
        var retry = 0
        val retryable = setOf(408, 425, 429)
        repeat(4) {
            try {
                return client.registerDevice(request)
            } catch (error: CancellationException) {
                // Cancellation is caught before Exception, which would otherwise swallow it, and
                // is rethrown without retrying or wrapping.
                throw error
            } catch (error: Exception) {
                // Null for non-HTTP failures such as IOException or serialization errors; null
                // matches neither the retryable set nor the 5xx range.
                val statusCode = (error as? retrofit2.HttpException)?.code()
                // retry < 3 allows three waits at most, so the fourth failure lands in the error
                // branch even for a retryable code.
                val shouldRetry = (error is IOException || statusCode in retryable || statusCode in 500..599) && retry < 3
                if (!shouldRetry) {
                    // Messages carry only the status code, never the body. A 429 reaches this
                    // point only after the retries run out; 408 and 425 do too but get the generic
                    // HTTP message.
                    val safe = when (statusCode) {
                        404 -> "Device registration is unavailable on this orchestrator."
                        409 -> "Stored registration credentials conflict with this installation."
                        429 -> "Device registration capacity is temporarily exhausted."
                        null -> if (error is IOException) "Could not register this device because the network is unavailable." else "Device registration failed."
                        else -> "Device registration failed with HTTP $statusCode."
                    }
                    throw DataSaveException(safe, error)
                }
                retry += 1
                android.util.Log.w("OrchestratorClient", "device registration attempt $retry failed; retrying in ${delayMs}ms")
                kotlinx.coroutines.delay(delayMs)
                // Doubling gives 1000, 2000 and 4000 ms for the three waits, so the 30-second cap
                // is never reached with four attempts.
                delayMs = minOf(delayMs * 2, 30_000L)
            }
        }
        throw DataSaveException("Device registration failed.")
    }

    // Tries the sealed cpe1 channel first, then the plain JSON endpoint.
    suspend fun <T> callCpOrJson(
        path: String,
        authHeader: String,
        clear: String,
        decode: (String) -> T,
        httpCall: suspend () -> retrofit2.Response<okhttp3.ResponseBody>,
        onHttpResult: (Int, String?) -> T,
        fallback: T,
    ): T {
        // An invalid or non-HTTPS base URL returns fallback without sending anything on either
        // channel.
        try {
            checkHttpsUrl()
        } catch (e: Exception) {
            AppLog.w("OrchestratorClient", "$path refused: insecure transport", e)
            return fallback
        }
        // An invalid HPKE config skips cpe1 entirely and goes to the JSON call.
        val hpke = HpkeConfigHolder.get()
        if (hpke.isValid) {
            try {
                // Any failure here, including a decode error on the reply, falls through to the
                // JSON endpoint.
                val respClear = cpe1RoundTrip(path, buildSignedEnvelope(path, authHeader, clear), ::sendOverControlStream, hpke)
                AppLog.i("OrchestratorClient", "$path via cpe1 kid=${hpke.kid}")
                return decode(respClear)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.w("OrchestratorClient", "cpe1 $path failed; JSON fallback", e)
            }
        }
        // Any HTTP status, success or error, goes to onHttpResult with its body text. IOException
        // returns fallback, and any other exception calls onHttpResult(0, null), so code 0 with a
        // null body marks a non-I/O failure.
        return try {
            val response = httpCall()
            val text = readBody(response)
            AppLog.i("OrchestratorClient", "$path http=${response.code()} error=${redactForLog(text)}")
            onHttpResult(response.code(), text)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            AppLog.i("OrchestratorClient", "$path unreachable")
            fallback
        } catch (e: Exception) {
            AppLog.w("OrchestratorClient", "$path failed", e)
            onHttpResult(0, null)
        }
    }

    fun checkHttpsUrl() {
        // A URL that fails URI parsing is refused, and so is one with no scheme or a scheme other
        // than https in any letter case.
        val uri = runCatching { java.net.URI(orchestratorUrl) }.getOrNull()
            ?: throw DataSaveException("Orchestrator URL is invalid.")
        if (!uri.scheme.equals("https", true)) throw DataSaveException("HTTPS is required for credential-bearing orchestrator requests.")
    }

    fun verifySignature(name: String, keyId: String, bytes: ByteArray, signatureBase64: String) {
        // An unknown key id throws SecurityException before anything is decoded.
        val publicKey = if (keyId == pinnedKeyId) pinnedPublicKey
                        else OrchestratorPins.registry.lookup(keyId)?.publicKeyB64
                            ?: throw SecurityException("$name keyId mismatch: got $keyId, pinned $pinnedKeyId")
        // The MIME decoder tolerates line breaks and skips characters outside the Base64 alphabet,
        // for both the signature and the key.
        val sig = java.util.Base64.getMimeDecoder().decode(signatureBase64)
        val pkRaw = java.util.Base64.getMimeDecoder().decode(publicKey)

        val verifier = org.bouncycastle.crypto.signers.Ed25519Signer()
        // Reads 32 raw key bytes from offset 0, so a shorter decoded key throws here rather than
        // failing verification.
        verifier.init(false, org.bouncycastle.crypto.params.Ed25519PublicKeyParameters(pkRaw, 0))
        verifier.update(bytes, 0, bytes.size)
        if (!verifier.verifySignature(sig)) throw SecurityException("orchestrator signature failed verification")
    }

    fun verifyBypassList(resp: com.obsatix.vpn.data.model.BypassListEnvelope) {
        // verificationDisabled skips the signature, timestamp and checksum checks alike.
        if (verificationDisabled) return
        val list = resp.list
        // The canonical form has a fixed key order, no spaces, numbers as Kotlin prints them, and
        // prevVersion only when it is non-null. Any change breaks every valid signature. For
        // example, version 3, generatedAt 10 and expiresAt 20 begin
        // {"version":3,"generatedAt":10,"expiresAt":20,...
        val canon = buildString {
            append("{")
            append("\"version\":").append(list.version).append(",")
            append("\"generatedAt\":").append(list.generatedAt).append(",")
            append("\"expiresAt\":").append(list.expiresAt).append(",")
            app.vpn.ui.BypassListCodec.appendPackages(this, list.packages)
            append(",")
            app.vpn.ui.BypassListCodec.appendStringArray(this, "domainSuffixes", list.domainSuffixes)
            append(",")
            app.vpn.ui.BypassListCodec.appendStringArray(this, "cidrs", list.cidrs)
            append(",")
            append("\"checksum\":").append(app.vpn.ui.BypassListCodec.quote(list.checksum))
            list.prevVersion?.let { append(",\"prevVersion\":").append(it) }
            append("}")
        }.toByteArray(Charsets.UTF_8)

        // The signature is checked before the timestamps and checksum, so a bad key id or
        // signature fails first.
        verifySignature("bypass-list", resp.keyId, canon, resp.signature)
        // Only the relative order is checked: expiresAt must be strictly after generatedAt, so 10
        // and 10 are rejected. Neither value is compared with the current time.
        if (resp.list.expiresAt <= resp.list.generatedAt) throw SecurityException("bypass-list timestamps are invalid")
        // BypassListCodec recomputes the checksum from the list's contents, and it must equal the
        // signed value.
        if (resp.list.checksum != app.vpn.ui.BypassListCodec.computeChecksum(resp.list)) throw SecurityException("bypass-list checksum failed verification")
    }

    /**
     * Follows the same order of checks as verifyBypassList, using common's quoting so the bytes
     * match policyFingerprint's form.
     */
    fun verifyP2pPolicy(resp: com.obsatix.vpn.data.model.P2pPolicyEnvelope) {
        if (verificationDisabled) return
        val list = resp.list
        val canon = buildString {
            append("{")
            append("\"version\":").append(list.version).append(",")
            append("\"generatedAt\":").append(list.generatedAt).append(",")
            append("\"expiresAt\":").append(list.expiresAt).append(",")
            appendJsonArray("tcpDports", list.tcpDports)
            append(",")
            appendJsonArray("udpDports", list.udpDports)
            append(",")
            appendJsonArray("sports", list.sports)
            append(",")
            append("\"checksum\":").append(common.quoteJsonString(list.checksum))
            list.prevVersion?.let { append(",\"prevVersion\":").append(it) }
            append("}")
        }.toByteArray(Charsets.UTF_8)

        verifySignature("p2p-policy", resp.keyId, canon, resp.signature)
        if (resp.list.expiresAt <= resp.list.generatedAt) throw SecurityException("p2p-policy timestamps are invalid")
        if (resp.list.checksum != common.policyFingerprint(resp.list)) throw SecurityException("p2p-policy checksum failed verification")
    }

    /**
     * Verifies the signature over the routing list's canonical form, with mode and checksum quoted
     * by quoteJson.
     */
    fun verifyRoutingList(resp: com.obsatix.vpn.data.model.RoutingListResponse) {
        val list = resp.list
        val canon = buildString {
            append("{")
            append("\"version\":").append(list.version).append(",")
            append("\"mode\":").append(list.mode.quoteJson()).append(",")
            appendJsonStringArray("domains", list.domains)
            append(",")
            appendJsonStringArray("cidrs", list.cidrs)
            append(",")
            appendJsonStringArray("asns", list.asns)
            append(",")
            appendJsonStringArray("appIds", list.appIds)
            append(",")
            append("\"checksum\":").append(list.checksum.quoteJson())
            list.prevVersion?.let { append(",\"prevVersion\":").append(it) }
            append("}")
        }.toByteArray(Charsets.UTF_8)
        verifySignature("routing-list", resp.keyId, canon, resp.signature)
    }

    // The P2P policy's arrays, quoted the way its fingerprint quotes them.
    private fun StringBuilder.appendJsonArray(key: String, items: List<String>) = common.appendJsonArray(this, key, items)

    /**
     * Writes "key":[...] with each item quoted and no spaces; cidrs ["a","b"] gives
     * "cidrs":["a","b"], and an empty list gives "cidrs":[].
     */
    private fun StringBuilder.appendJsonStringArray(key: String, items: List<String>) {
        append("\"").append(key).append("\":[")
        items.forEachIndexed { index, value ->
            if (index > 0) append(",")
            append(value.quoteJson())
        }
        append("]")
    }

    /**
     * Runs registration on the IO dispatcher; the caller resumes on its own dispatcher afterwards.
     */
    suspend fun runOnIo(secureStore: SecureIdentityStore): Unit = withContext(Dispatchers.IO) {
        // Registration reuses a stored result or registers once; see RegisterDeviceCoroutine.
        RegisterDeviceCoroutine(this@OrchestratorClient, secureStore).invoke()
    }

    // Sends the request sealed over cpe1 when a pin is present, else the plain JSON endpoint.
    suspend fun getNode(request: GetNodeRequest, authHeader: String): GetNodeResponse {
        val clear = jsonCodec.encodeToString(GetNodeRequest.serializer(), request)
        val hpke = HpkeConfigHolder.get()
        if (hpke.isValid) {
            try {
                val env = buildSignedEnvelope("/v1/getNode", authHeader, clear)
                val respClear = cpe1RoundTrip("/v1/getNode", env, ::sendOverControlStream, hpke)
                AppLog.i("OrchestratorClient", "getNode via cpe1 kid=${hpke.kid}")
                return jsonCodec.decodeFromString(GetNodeResponse.serializer(), respClear)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.w("OrchestratorClient", "cpe1 POST /v1/cp failed; JSON fallback /v1/getNode", e)
            }
        } else AppLog.w("OrchestratorClient", "cpe1 pin missing; JSON fallback /v1/getNode")
        // Errors from the JSON call are not caught here and reach the caller, and no HTTPS check
        // runs first.
        return client.getNode(request)
    }

    // Prefers the control stream; an unanswered request skips it for CONTROL_STREAM_BACKOFF_NANOS.
    fun sendOverControlStream(sealedWire: String, opens: (String) -> Boolean): String {
        val viaHttps: (String) -> String = { wire -> client.postControl(wire) }
        val open = controlChannel
        if (open != null) {
            val suppressedUntil = controlChannelSince
            // Subtracting before comparing with zero keeps the deadline test correct even if
            // nanoTime values wrap.
            if (suppressedUntil == 0L || System.nanoTime() - suppressedUntil >= 0) {
                // An exception from the callback or a null reply counts as unanswered; the reply
                // is trimmed before the opens check.
                val reply = runCatching { open(sealedWire.toByteArray(Charsets.UTF_8), 5000u) }.getOrNull()?.toString(Charsets.UTF_8)?.trim()
                if (reply != null) {
                    // A reply that does not open sets no backoff, so the next call tries the
                    // stream again.
                    if (opens(reply)) {
                        AppLog.i("OrchestratorClient", "control stream answered")
                        return reply
                    }
                    AppLog.i("OrchestratorClient", "control stream reply did not open; using HTTPS")
                } else {
                    // Sets the deadline to now plus ten minutes; each later unanswered attempt
                    // moves it further out.
                    controlChannelSince = System.nanoTime() + CONTROL_STREAM_BACKOFF_NANOS
                    AppLog.i("OrchestratorClient", "control stream unanswered; HTTPS for the next ten minutes")
                }
            }
        }
        // Errors from postControl propagate to the caller, with no further fallback.
        return viaHttps(sealedWire)
    }

    /** The configured control-plane entry; entry selection may pick another (ControlPlaneSupplier). */
    @JvmField val entryUrl: String = baseUrl

    /** When set, the configured entry is used as is, without probing. */
    @JvmField val useConfiguredEntry: Boolean = false

    val json: kotlinx.serialization.json.Json get() = jsonCodec

    fun getClient(): VpnApi = client

    /** Registers this installation (or reuses the stored registration) and returns the result. */
    suspend fun registerDevice(store: SecureIdentityStore): RegistrationResponse? = RegisterDeviceCoroutine(this, store).invoke()

    /**
     * Alias of registerDevice(store), returning the same result, null included.
     */
    suspend fun ensureRegistered(store: SecureIdentityStore): RegistrationResponse? = registerDevice(store)

    /** The node handout for [region], with the plan's signature verified. */
    suspend fun getNode(region: String, deviceToken: String?, operatorHint: String?, clientStaticPubkeyB64: String): com.obsatix.vpn.data.model.NodeHandout =
        GetNodeCall(this, region, deviceToken, clientStaticPubkeyB64, operatorHint ?: "").invoke()

    fun verifySignedBypassList(envelope: com.obsatix.vpn.data.model.BypassListEnvelope) = verifyBypassList(envelope)

    fun verifySignedP2pPolicy(envelope: com.obsatix.vpn.data.model.P2pPolicyEnvelope) = verifyP2pPolicy(envelope)

    /**
     * These fetches each hand this client to a single call object and return its result, errors
     * included.
     */
    suspend fun getBypassListVersion(): Long = GetBypassListVersionCall(this).invoke()

    suspend fun getBypassList(): com.obsatix.vpn.data.model.BypassListEnvelope = GetBypassListCall(this).invoke()

    suspend fun getP2pPolicyVersion(): Long = GetP2pPolicyVersionCall(this).invoke()

    suspend fun getP2pPolicyEnvelope(): com.obsatix.vpn.data.model.P2pPolicyEnvelope = GetP2pPolicyCall(this).invoke()

    /** The transport the cpe1 round trip is handed (WireOpenAdapter): the control stream, else POST v1/cp. */
    fun call(wire: String, opens: (String) -> Boolean): String = sendOverControlStream(wire, opens)

    /** The signed entries document over cpe1 (route /v1/entries; it has no JSON route), verified against the pins. */
    suspend fun fetchEntriesDocument(deviceToken: String): EntriesDocument =
        withContext(Dispatchers.IO, FetchEntriesContinuation(this, deviceToken, null) as suspend kotlinx.coroutines.CoroutineScope.() -> EntriesDocument)

    // Only the server's error code goes to the log, never the rest of the body.
    private fun redactForLog(text: String?): String? =
        text?.let { runCatching { (jsonCodec.parseToJsonElement(it) as? kotlinx.serialization.json.JsonObject)?.get("error")?.let { e -> (e as? kotlinx.serialization.json.JsonPrimitive)?.content } }.getOrNull() }

    companion object {
        /**
         * Ten minutes, 600,000,000,000 ns, added to System.nanoTime() when the control stream does
         * not answer.
         */
        private val CONTROL_STREAM_BACKOFF_NANOS = TimeUnit.MINUTES.toNanos(10)
        /**
         * One mutex shared by every instance in the process; kotlinx Mutex is not reentrant, so a
         * holder must not lock it again.
         */
        val requestMutex = Mutex()

        fun getRegistrationLock(): Mutex = requestMutex

        /**
         * The JVM name keeps this apart from the private String.quoteJson extension, which would
         * otherwise compile to the same signature.
         */
        @JvmName("quoteJsonValue") fun quoteJson(value: String): String = value.quoteJson()

        /** Error body as text; null when absent or unreadable. */
        fun readErrorBody(response: retrofit2.Response<*>): String? =
            runCatching { response.errorBody()?.use { it.string() } }.getOrNull()

        // Success body or error body as text; null when absent or unreadable.
        fun readBody(response: retrofit2.Response<okhttp3.ResponseBody>): String? =
            runCatching {
                // Error bodies are read for non-2xx replies so callers see the server's text. use
                // closes the body, so each response yields its text only once.
                val body = if (response.isSuccessful) response.body() else response.errorBody()
                body?.use { it.string() }
            }.getOrNull()

        // JSON string literal with control characters escaped.
        private fun String.quoteJson(): String {
            val out = StringBuilder(length + 2)
            out.append('"')
            for (ch in this) {
                when (ch) {
                    '\u000C' -> out.append("\\f")
                    '\r' -> out.append("\\r")
                    '"' -> out.append("\\\"")
                    '\\' -> out.append("\\\\")
                    '\b' -> out.append("\\b")
                    '\t' -> out.append("\\t")
                    '\n' -> out.append("\\n")
                    else -> if (ch < ' ') out.append(String.format("\\u%04x", ch.code)) else out.append(ch)
                }
            }
            out.append('"')
            return out.toString()
        }

    }
}
