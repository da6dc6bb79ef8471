package com.obsatix.vpn.data

import common.escapeJsonString
import uniffi.chameleon.Cpe1Session
import java.util.UUID

// The cpe1 envelope and round trip, moved from common/CommonUtilKt.kt. The sealing session is the
// native uniffi.chameleon.Cpe1Session (bindings in the build); when it fails to seal or open, the
// round trip throws and the callers take their JSON route.

fun buildSignedEnvelope(route: String, deviceToken: String, bodyJson: String): String {
    val nonce = UUID.randomUUID().toString()
    val ts = System.currentTimeMillis() / 1000
    // bodyJson is inserted as is, so it must already be a valid JSON value. Only route,
    // deviceToken and nonce are quoted. Each call gets a fresh random nonce and a timestamp in
    // whole seconds.
    return "{" +
        "\"route\":${escapeJsonString(route)}," +
        "\"auth\":{\"deviceToken\":${escapeJsonString(deviceToken)}}," +
        "\"body\":$bodyJson," +
        "\"nonce\":${escapeJsonString(nonce)}," +
        "\"ts\":$ts" +
        "}"
}

fun cpe1RoundTrip(
    route: String,
    signedEnvelopeJson: String,
    client: (String, (String) -> Boolean) -> String,
    config: HpkeRecipient,
): String {
    // Throws IllegalStateException before any session is built when the pin is not configured.
    check(config.isValid()) { "cpe1 HPKE pin is not configured" }
    val sessionCls = Cpe1Session::class.java
    // Cpe1Session is reached through reflection with the pin key id and public key. Failures
    // inside its methods arrive wrapped in InvocationTargetException.
    val session = sessionCls.getConstructor(String::class.java, String::class.java)
        .newInstance(config.kid, config.publicKeyB64)
    val envelope = sessionCls.getMethod("seal", String::class.java, String::class.java)
        .invoke(session, route, signedEnvelopeJson) as String
    // The generated binding may expose either spelling of the open method.
    val m = sessionCls.methods.first { it.name == "openResponse" || it.name == "open_response" }
    // The client receives the sealed request and must return the raw response string. The same
    // session object that sealed the request opens the response. If neither method name exists,
    // first throws NoSuchElementException.
    return m.invoke(session, client(envelope) { reply -> runCatching { m.invoke(session, reply) }.isSuccess }) as String
}
