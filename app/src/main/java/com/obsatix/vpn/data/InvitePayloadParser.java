package com.obsatix.vpn.data;

import app.routing.RoutingUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Result;
import kotlin.sequences.FilteringSequence;

/**
 * Parsing and validation of node-request and full-payload responses.
 */
public final class InvitePayloadParser {
    public static final InvitePayloadParser instance = new InvitePayloadParser();

    public static final kotlinx.serialization.json.Json json = JsonFormats.create(false, false);

    /** Node addresses mapped to their labels. */
    public static final Object fallbackNodes = kotlin.collections.MapsKt.mapOf(
            new Pair("203.0.113.10", "de-node-2"),
            new Pair("203.0.113.20", "de-node-3"),
            new Pair("203.0.113.30", "de-test-1"));

    /**
     * Split the text on whitespace and quote/guillemet characters and return the first token
     * left after the mapping and filtering steps, or null.
     */
    public static String normalizeTokens(String raw) {
        if (raw == null) {
            return null;
        }
        // Any run of whitespace, double quotes, « or » counts as one separator. For example, "a
        // «b»" splits into a, b and an empty trailing token.
        final Pattern pattern = Pattern.compile("[\\s\"\u00ab\u00bb]+");
        int curTokenStart = 0;
        final Matcher matcher = pattern.matcher(raw);
        final List parts;
        // With no separator at all, the whole text becomes the single token.
        if (!matcher.find()) {
            parts = kotlin.collections.CollectionsKt.listOf(raw.toString());
        } else {
            final ArrayList tokens = new ArrayList<>(10);

            do {
                tokens.add(raw.subSequence(curTokenStart, matcher.start()).toString());
                curTokenStart = matcher.end();
            } while (matcher.find());

            // The text after the last separator is always added, even when it is empty.
            tokens.add(raw.subSequence(curTokenStart, raw.length()).toString());
            parts = tokens;
        }

        final kotlin.sequences.Sequence sequence = kotlin.collections.CollectionsKt.asSequence(parts);
        final kotlin.jvm.functions.Function1 firstStage = TRIM_TRAILING_PUNCTUATION;
        final kotlin.sequences.TransformingSequence staged = new kotlin.sequences.TransformingSequence(sequence, firstStage);
        final kotlin.jvm.functions.Function1 predicate = NOT_EMPTY;
        return (String) kotlin.sequences.SequencesKt.firstOrNull(kotlin.sequences.SequencesKt.mapNotNull(new FilteringSequence(staged, true, predicate), (kotlin.jvm.functions.Function1<String, String>) InvitePayloadParser::joinLinkToken));
    }

    /**
     * Accept only a trimmed `https://` URL whose part after the scheme is non-empty and does not
     * start with '/', with no whitespace / control chars.
     */
    public static String validateHttpsUrl(String raw) {
        String url;
        if (raw != null) {
            url = kotlin.text.StringsKt.trim((CharSequence) raw).toString();
        } else {
            url = null;
        }

        // Null input becomes empty here and then fails the scheme check.
        if (url == null) {
            url = "";
        }

        int i = 0;
        if (!kotlin.text.StringsKt.startsWith(url, "https://", false)) {
            return null;
        }
        final String host = kotlin.text.StringsKt.removePrefix(url, "https://");
        if (host.length() == 0 || kotlin.text.StringsKt.startsWith(host, "/", false)) {
            return null;
        }
        // Every character is checked, including the scheme, so a single ISO control character
        // anywhere rejects the URL.
        for (; i < url.length(); i++) {
            char c = url.charAt(i);
            if (kotlin.text.CharsKt.isWhitespace(c) || Character.isISOControl(c)) {
                return null;
            }
        }
        return url;
    }

    /** Drops trailing commas and semicolons from a piece of pasted text. */
    public static final kotlin.jvm.functions.Function1<String, String> TRIM_TRAILING_PUNCTUATION =
            text -> kotlin.text.StringsKt.trimEnd(text, ',', ';');

    public static final kotlin.jvm.functions.Function1<String, Boolean> NOT_EMPTY = text -> text.length() > 0;

    /**
     * The cham1 token of one piece: a chameleon://join/<token> link gives its path (query dropped,
     * escaped dots decoded), any other piece is taken as the token itself.
     */
    public static String joinLinkToken(String token) {
        if (kotlin.text.StringsKt.startsWith(token, "chameleon://join/", true)) {
            String trimmed = kotlin.text.StringsKt.trim((CharSequence) token).toString();
            if (kotlin.text.StringsKt.startsWith(trimmed, "chameleon://join/", true)) {
                String payload = trimmed.substring(17);
                String extracted = RoutingUtils.extractInviteToken(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(
                        kotlin.text.StringsKt.substringBefore(payload, '?', payload), "%2E", ".", true), "%2e", ".", true));
                if (extracted != null) {
                    return extracted;
                }
            }
            return RoutingUtils.extractInviteToken(trimmed);
        }
        return RoutingUtils.extractInviteToken(token);
    }

    /**
     * Turn a node-request response into a typed result; refuses a 2xx with no usable link.
     */
    public static CallResult parseNodeResult(int code, String body) {
        // Any 2xx counts as success. A null or unparsable body is treated like a body with no
        // links.
        if (200 <= code && code < 300) {
            ReadyWire wire;
            if (body != null) {
                Object parsed;
                try {
                    parsed = (ReadyWire) json.decodeFromString(ReadyWire.Companion.serializer(), body);
                } catch (Throwable failure) {
                    parsed = kotlin.ResultKt.createFailure(failure);
                }
                wire = (ReadyWire) (parsed instanceof Result.Failure ? null : parsed);
            } else {
                wire = null;
            }

            String url = validateHttpsUrl(wire != null ? wire.url : null);
            String fallbackUrl = validateHttpsUrl(wire != null ? wire.fallbackUrl : null);
            // If only the fallback is valid, it is promoted to url with no fallback. If neither is
            // valid, the 2xx becomes RefusedCall(502).
            return url != null ? new ReadyCall(url, fallbackUrl)
                    : (fallbackUrl != null ? new ReadyCall(fallbackUrl, null) : new RefusedCall(502));
        } else {
            // 404 maps to NotFoundCall, and every other non-2xx keeps its status in RefusedCall.
            return code == 404 ? NotFoundCall.INSTANCE : new RefusedCall(code);
        }
    }

    /**
     * Turn a full-payload response into a typed result, deriving the raw token from
     * [cham1] only.
     */
    public static RequestResult parsePayloadResult(int code, String body) {
        RequestResult result;
        if (200 <= code && code < 300) {
            String shareText = null;
            ShareWire response;
            if (body != null) {
                Object parsed;
                try {
                    parsed = (ShareWire) json.decodeFromString(ShareWire.Companion.serializer(), body);
                } catch (Throwable failure) {
                    parsed = kotlin.ResultKt.createFailure(failure);
                }
                response = (ShareWire) (parsed instanceof Result.Failure ? null : parsed);
            } else {
                response = null;
            }

            String token;
            if (response != null) {
                token = RoutingUtils.extractCham1Token(response.payload);
            } else {
                token = null;
            }

            // A 2xx without a parsable body or a cham1 token is refused as 502. url, expiresAt
            // and shareText are optional.
            if (response != null && token != null) {
                String url = response.url;
                String validUrl = validateHttpsUrl(url);
                Long updateSeconds = response.expiresAt;
                // A zero or negative expiry is dropped to null rather than kept.
                if (updateSeconds == null || updateSeconds.longValue() <= 0L) {
                    updateSeconds = null;
                }

                String candidate = response.message;
                if (candidate != null) {
                    // shareText is considered only when there is a valid url to look for inside
                    // it.
                    String checkedUrl = validateHttpsUrl(url);
                    if (checkedUrl != null) {
                        int index = 0;
                        while (true) {
                            if (index >= candidate.length()) {
                                // kept only if it contains the link and yields no token of its own
                                if (kotlin.text.StringsKt.contains(candidate, checkedUrl, false) && normalizeTokens(candidate) == null) {
                                    shareText = candidate;
                                }
                                break;
                            }
                            char c = candidate.charAt(index);
                            // Any control character other than newline, such as a tab or carriage
                            // return, drops the share text.
                            if (Character.isISOControl(c) && c != '\n') {
                                break;
                            }
                            index++;
                        }
                    }
                }
                result = new Created(token, validUrl, updateSeconds, shareText);
            } else {
                result = new RefusedResult(502);
            }
        } else if (code == 404) {
            result = (RequestResult) PayloadNotFound.INSTANCE;
        } else if (code == 503) {
            result = (RequestResult) PayloadUnavailable.INSTANCE;
        } else if (code == 429) {
            result = (RequestResult) PayloadRateLimited.INSTANCE;
        } else {
            result = (RequestResult) (new RefusedResult(code));
        }

        return result;
    }
}
