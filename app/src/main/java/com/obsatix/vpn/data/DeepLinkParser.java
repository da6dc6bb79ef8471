package com.obsatix.vpn.data;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeepLinkParser {
    public static String decodeComponent(String component) {
        Object decoded;
        try {
            decoded = URLDecoder.decode(q2.u_2.f0(component, "+", "", false), "UTF-8");
        }
        catch(Throwable throwable) {
            decoded = U1.a.b(throwable);
        }
        if(decoded instanceof U1.m_2) {
            decoded = null;
        }
        return (String)decoded;
    }

    public static InviteLink parseDeepLink(String link) {
        String trimmed = link == null ? "" : q2.n_2.L0(link).toString();
        if(trimmed.length() == 0) {
            return null;
        }
        Object parsed;
        try {
            parsed = new URI(trimmed);
        }
        catch(Throwable throwable) {
            parsed = U1.a.b(throwable);
        }
        URI uri = parsed instanceof U1.m_2 ? null : (URI)parsed;
        if(uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if(scheme == null) {
            return null;
        }
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        String rawQuery = uri.getRawQuery();
        Map query = V1.z_2.K;
        if(rawQuery != null && rawQuery.length() != 0) {
            Map params = new LinkedHashMap<>();
            for(String part: (List<String>)q2.n_2.E0(rawQuery, new char[]{}, 0, 6)) {
                if(part.length() == 0) {
                    continue;
                }
                String key = decodeComponent(q2.n_2.J0(part, '='));
                if(key == null) {
                    return null;
                }
                String value = decodeComponent(q2.n_2.G0(part, '=', ""));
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
        Iterable rawSegments = q2.n_2.E0(rawPath, new char[]{}, 0, 6);
        ArrayList segments = new ArrayList<>();
        for(Object segment: rawSegments) {
            if(((String)segment).length() > 0) {
                segments.add(segment);
            }
        }
        ArrayList decodedSegments = new ArrayList<>(V1.s_2.B0(segments, 10));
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
            if(host == null || decodedSegments.size() != 2 || !i2.q_2.a(decodedSegments.get(0), "")) {
                return null;
            }
            // Bracket IPv6 literals before a port is appended.
            if(q2.n_2.m0(host, ':') && !q2.u_2.h0(host, "[", false)) {
                host = "[" + host + "]";
            }
            if(uri.getPort() != -1) {
                host = host + ":" + uri.getPort();
            }
            id = (String)decodedSegments.get(1);
        }
        else {
            if(!lowerScheme.equals("chameleon") || !q2.u_2.b0(uri.getHost(), "join") || decodedSegments.size() != 1) {
                return null;
            }
            host = (String)query.get("");
            if(host == null) {
                return null;
            }
            id = (String)decodedSegments.get(0);
        }
        String payload = (String)query.get("");
        if(payload == null) {
            return null;
        }
        String expires = (String)query.get("");
        if(expires == null) {
            return null;
        }
        if(!InviteLink.idPattern.a(id) || !InviteLink.hostPattern.a(host) || !InviteLink.payloadPattern.a(payload) || !InviteLink.expiresPattern.a(expires)) {
            return null;
        }
        Long expiresAt = q2.u_2.k0(expires);
        return expiresAt == null ? null : new InviteLink(((long)expiresAt), id, host, payload);
    }
}
