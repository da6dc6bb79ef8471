package com.obsatix.vpn.data;

import app.vpn.LambdaDispatcher;
import kotlin.Result;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Best-effort extraction of a string "error" field from a JSON body.
 */
public abstract class ApiErrorReader {
    public static final F2.m_2 json = app.ui2.I1_2.b(new LambdaDispatcher(15));

    /**
     * This returns the string value of a top-level "error" key. It returns null when the body is
     * not a JSON object, the key is missing, or the value is a number, boolean, JSON null or
     * nested structure.
     */
    public static String extractError(String body) {
        JsonPrimitive errorLiteral = null;
        final JsonPrimitive primitive;
        {
            final JsonObject contentOrNull = parseJsonObject(body);
            final JsonElement jsonelement;
            if (contentOrNull == null) {
                jsonelement = null;
            } else {
                jsonelement = (JsonElement) contentOrNull.get("error");
            }

            if (jsonelement instanceof JsonPrimitive) {
                errorLiteral = (JsonPrimitive) jsonelement;
            }

            primitive = errorLiteral;
        }

        if (primitive != null) {
            if (!primitive.isString()) {
                return null;
            }

            return F2.j_2.c(primitive);
        } else {
            return null;
        }
    }

    /**
     * For null input, unparsable text or a JSON value that is not an object, such as an array,
     * this returns null instead of throwing.
     */
    public static JsonObject parseJsonObject(String body) {
        if (body != null) {
            if (q2.n_2.v0(body)) {
                return null;
            } else {
                Object runCatching;
                try {
                    runCatching = (JsonElement) json.a(body, JsonElementSerializer.INSTANCE);
                } catch (final Throwable failure) {
                    // The wrapped failure is detected below and turned into null, so the exception
                    // never reaches callers.
                    runCatching = U1.a.b(failure);
                }

                if (runCatching instanceof Result.Failure) {
                    runCatching = null;
                }

                return runCatching instanceof JsonObject ? (JsonObject) runCatching : null;
            }
        } else {
            return null;
        }
    }
}
