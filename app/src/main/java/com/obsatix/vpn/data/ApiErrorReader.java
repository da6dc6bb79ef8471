/*
 * Pulls a string "error" field out of a JSON text body. Where the body is null, blank or
 * unparsable, is not a JSON object, lacks the field, or holds a non-string value there, the result
 * is null and no exception escapes. extractError relies on parseJsonObject, which decodes the body
 * through the shared json instance into a JsonElement and keeps it only when it is an object.
 */
package com.obsatix.vpn.data;

import kotlin.Result;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Best-effort extraction of a string "error" field from a JSON body.
 */
public abstract class ApiErrorReader {
    public static final kotlinx.serialization.json.Json json = JsonFormats.create(false, true);

    public static String extractError(String body) {
        JsonPrimitive errorLiteral = null;
        final JsonPrimitive primitive;
        {
            // A null object here covers every unusable body, so the lookup below never runs on
            // one.
            final JsonObject contentOrNull = parseJsonObject(body);
            final JsonElement jsonelement;
            if (contentOrNull == null) {
                jsonelement = null;
            } else {
                jsonelement = contentOrNull.get("error");
            }

            if (jsonelement instanceof JsonPrimitive) {
                errorLiteral = (JsonPrimitive) jsonelement;
            }

            primitive = errorLiteral;
        }

        if (primitive != null) {
            // A number, a boolean or JSON null under "error" is not a string literal, so it gives
            // null rather than its text.
            if (!primitive.isString()) {
                return null;
            }

            return kotlinx.serialization.json.JsonElementKt.getContentOrNull(primitive);
        } else {
            return null;
        }
    }

    public static JsonObject parseJsonObject(String body) {
        if (body != null) {
            if (kotlin.text.StringsKt.isBlank(body)) {
                return null;
            } else {
                Object runCatching;
                // Any decoding failure is caught and stored as a Result failure, which the next
                // check turns into null.
                try {
                    runCatching = (JsonElement) json.decodeFromString(JsonElementSerializer.INSTANCE, body);
                } catch (final Throwable failure) {
                    runCatching = kotlin.ResultKt.createFailure(failure);
                }

                if (runCatching instanceof Result.Failure) {
                    runCatching = null;
                }

                // A valid JSON array or primitive body also ends as null, since only an object is
                // returned.
                return runCatching instanceof JsonObject ? (JsonObject) runCatching : null;
            }
        } else {
            return null;
        }
    }
}
