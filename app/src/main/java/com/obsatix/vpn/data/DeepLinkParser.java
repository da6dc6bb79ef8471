package com.obsatix.vpn.data;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class DeepLinkParser {
    public static String decodeComponent(String component) {
        Object decoded;
        try {
            // Every '+' is deleted, and URLDecoder then turns %XX escapes into UTF-8 characters. A
            // malformed escape such as %G1 throws and comes back as null.
            decoded = URLDecoder.decode(kotlin.text.StringsKt.replace(component, "+", "", false), "UTF-8");
        }
        catch(Throwable throwable) {
            decoded = kotlin.ResultKt.createFailure(throwable);
        }
        if(decoded instanceof kotlin.Result.Failure) {
            decoded = null;
        }
        return (String)decoded;
    }

    public static InviteLink parseDeepLink(String link) {
        // Null and blank input both end up empty and are rejected.
        String trimmed = link == null ? "" : kotlin.text.StringsKt.trim((CharSequence) link).toString();
        if(trimmed.length() == 0) {
            return null;
        }
        Object parsed;
        try {
            // Text that java.net.URI rejects, such as text containing a space, yields null rather
            // than an exception.
            parsed = new URI(trimmed);
        }
        catch(Throwable throwable) {
            parsed = kotlin.ResultKt.createFailure(throwable);
        }
        URI uri = parsed instanceof kotlin.Result.Failure ? null : (URI)parsed;
        if(uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if(scheme == null) {
            return null;
        }
        // Lowercasing with Locale.ROOT makes scheme matching case-insensitive regardless of the
        // device locale.
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        String rawQuery = uri.getRawQuery();
        Map query = kotlin.collections.MapsKt.emptyMap();
        // Pairs split on '&', and empty pairs are skipped. A pair without '=' gets an empty value.
        // putIfAbsent keeps the first occurrence, so s=a&s=b yields s=a. Any key or value that
        // fails to decode rejects the whole link.
        if(rawQuery != null && rawQuery.length() != 0) {
            Map params = new LinkedHashMap<>();
            for(String part: kotlin.text.StringsKt.split(rawQuery, new char[]{'&'}, false, 0)) {
                if(part.length() == 0) {
                    continue;
                }
                String key = decodeComponent(kotlin.text.StringsKt.substringBefore(part, '=', part));
                if(key == null) {
                    return null;
                }
                String value = decodeComponent(kotlin.text.StringsKt.substringAfter(part, '=', ""));
                if(value == null) {
                    return null;
                }
                params.putIfAbsent(key, value);
            }
            query = params;
        }
        String rawPath = uri.getRawPath();
        if(rawPath == null) {
            rawPath = "";
        }
        // Segments are split before decoding, so an encoded %2F stays inside its segment. Empty
        // pieces from leading, trailing or doubled slashes are dropped, so /join//abc/ gives
        // [join, abc].
        Iterable rawSegments = kotlin.text.StringsKt.split(rawPath, new char[]{'/'}, false, 0);
        ArrayList segments = new ArrayList<>();
        for(Object segment: rawSegments) {
            if(((String)segment).length() > 0) {
                segments.add(segment);
            }
        }
        ArrayList decodedSegments = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10));
        for(Object segment: segments) {
            String decoded = decodeComponent((String)segment);
            if(decoded == null) {
                return null;
            }
            decodedSegments.add(decoded);
        }
        String host;
        String id;
        if(lowerScheme.equals("https")) {
            host = uri.getHost();
            if(host == null) {
                return null;
            }
            if(host.length() <= 0) {
                host = null;
            }
            // An https link needs exactly two path segments with the first equal to join. The
            // second segment becomes the id.
            if(host == null || decodedSegments.size() != 2 || !kotlin.jvm.internal.Intrinsics.areEqual(decodedSegments.get(0), "join")) {
                return null;
            }
            // Bracket IPv6 literals before a port is appended.
            if(kotlin.text.StringsKt.contains(host, ':', false) && !kotlin.text.StringsKt.startsWith(host, "[", false)) {
                host = "[" + host + "]";
            }
            // getPort is -1 when no port is given. Otherwise the port is appended, so port 8443
            // gives host:8443 and the host pattern sees the port as well.
            if(uri.getPort() != -1) {
                host = host + ":" + uri.getPort();
            }
            id = (String)decodedSegments.get(1);
        }
        else {
            // A chameleon link needs the host join in any letter case and exactly one path
            // segment. The host value instead comes from the h query parameter.
            if(!lowerScheme.equals("chameleon") || !kotlin.text.StringsKt.equals(uri.getHost(), "join", true) || decodedSegments.size() != 1) {
                return null;
            }
            host = (String)query.get("h");
            if(host == null) {
                return null;
            }
            id = (String)decodedSegments.get(0);
        }
        String payload = (String)query.get("s");
        if(payload == null) {
            return null;
        }
        String expires = (String)query.get("e");
        if(expires == null) {
            return null;
        }
        if(!InviteLink.idPattern.matches(id) || !InviteLink.hostPattern.matches(host) || !InviteLink.payloadPattern.matches(payload) || !InviteLink.expiresPattern.matches(expires)) {
            return null;
        }
        // toLongOrNull turns a number outside the long range into null, which rejects the link.
        Long expiresAt = kotlin.text.StringsKt.toLongOrNull(expires);
        return expiresAt == null ? null : new InviteLink(((long)expiresAt), id, host, payload);
    }
}
