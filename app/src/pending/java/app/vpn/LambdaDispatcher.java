/*
 * Turns one argument into a result according to the kind fixed at construction, so one class
 * serves many small callbacks. Several kinds configure a Json settings block and return unit.
 * Others normalize or test strings, filter route results or bypass packages, render a map entry as
 * a JSON member, or pull an invite token from a join link. Kinds without their own case format a
 * byte as hex. The argument type depends on the kind, and a mismatch throws ClassCastException.
 */
package app.vpn;

import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.data.VpnLogger;
import com.obsatix.vpn.data.model.BypassPackage;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import app.routing.RoutingUtils;
import core.UnitValue;
import descriptors.ElementCollector;
import functions.Action1;
import json.JsonSettings;
import json.LazyDescriptor;
import jsonutil.QuotedStrings;
import kotlinx.serialization.json.JsonElement;
import runtime.NullChecks;
import strings.StringMatching;
import strings.StringOps;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class LambdaDispatcher implements Action1 {

    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value returned by every settings and builder kind.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            // Settings block that tolerates unknown keys and turns off explicitNulls. Kinds 10,
            // 14, 19, 20, 25 and 28 do exactly the same.
            case 2: {
                JsonSettings settings = (JsonSettings) obj;
                VpnServiceCompanion serviceCompanion = ChameleonVpnService.Companion;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            // Predicate that keeps every route result except those whose status is DUPLICATE.
            case 3: {
                DomainRouteResult domainRouteResult = (DomainRouteResult) obj;
                NullChecks.checkParameter(domainRouteResult, "it");
                return Boolean.valueOf(domainRouteResult.status != DomainRouteStatus.DUPLICATE);
            }
            // Lowercases in Locale.ROOT so the result does not depend on the device locale. For
            // example, Example.COM. becomes example.com. before it reaches trimEnd with '.'.
            case 4: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                String trimmed = StringOps.trim(text).toString();
                Locale locale = Locale.ROOT;
                NullChecks.checkValue(locale, "ROOT");
                String lowerCase = trimmed.toLowerCase(locale);
                NullChecks.checkValue(lowerCase, "toLowerCase(...)");
                return StringOps.trimEnd(lowerCase, '.');
            }
            // Same steps as kind 4 without the Locale.ROOT check, so both give the same result for
            // any input.
            case 5: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                String lowerCase = StringOps.trim(text).toString().toLowerCase(Locale.ROOT);
                NullChecks.checkValue(lowerCase, "toLowerCase(...)");
                return StringOps.trimEnd(lowerCase, '.');
            }
            // True for any non-empty string. Nothing is trimmed, so a single space passes. Kind 22
            // is identical.
            case 6: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                return Boolean.valueOf(text.length() > 0);
            }
            // Empty builder block: it only checks that the collector is non-null and adds no
            // elements.
            case 7:
                NullChecks.checkParameter((ElementCollector) obj, "<this>");
                return unit;
            // Adds five named elements in a fixed order. Each descriptor is a LazyDescriptor
            // around a DeferredLambda of kinds 5 to 9, matching the names in turn. This block only
            // wraps those lambdas and does not invoke them.
            case 8: {
                ElementCollector collector = (ElementCollector) obj;
                NullChecks.checkParameter(collector, "$this$buildSerialDescriptor");
                DeferredLambda primitive = new DeferredLambda(5);
                ElementCollector.addElement(collector, "JsonPrimitive", new LazyDescriptor(primitive));
                DeferredLambda jsonNull = new DeferredLambda(6);
                ElementCollector.addElement(collector, "JsonNull", new LazyDescriptor(jsonNull));
                DeferredLambda literal = new DeferredLambda(7);
                ElementCollector.addElement(collector, "JsonLiteral", new LazyDescriptor(literal));
                DeferredLambda object = new DeferredLambda(8);
                ElementCollector.addElement(collector, "JsonObject", new LazyDescriptor(object));
                DeferredLambda array = new DeferredLambda(9);
                ElementCollector.addElement(collector, "JsonArray", new LazyDescriptor(array));
                return unit;
            }
            // Renders a map entry as one JSON member: the key written by
            // QuotedStrings.appendQuoted, a colon, then the value's string form, with no spaces.
            case 9: {
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkParameter(entry, "<destruct>");
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                QuotedStrings.appendQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                String result = sb.toString();
                NullChecks.checkValue(result, "toString(...)");
                return result;
            }
            case 10: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            // Keeps bypass packages whose platform matches android according to
            // StringMatching.textEquals.
            case 11: {
                BypassPackage bypassPackage = (BypassPackage) obj;
                NullChecks.checkParameter(bypassPackage, "it");
                return Boolean.valueOf(StringMatching.textEquals(bypassPackage.getPlatform(), "android"));
            }
            // The & 255 maps the signed byte to 0 to 255, so -1 gives ff instead of a negative
            // value. The zero-padded width turns 10 into 0a.
            case 12: {
                Object[] args = new Object[1];
                args[0] = Integer.valueOf(((Byte) obj).byteValue() & 255);
                return String.format(Locale.ROOT, "%02x", Arrays.copyOf(args, 1));
            }
            // Settings block that only tolerates unknown keys. Kind 15 is identical.
            case 13: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                return unit;
            }
            case 14: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            case 15: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                return unit;
            }
            // Tolerates unknown keys and turns on encodeDefaults. Kind 24 is identical.
            case 16: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.encodeDefaults = true;
                return unit;
            }
            // Trims six trailing punctuation characters through trimEnd. Kind 21 passes only comma
            // and semicolon.
            case 17: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                return StringOps.trimEnd(text, ',', ';', '.', '!', '?', ':');
            }
            // True when the text contains :// anywhere, not only at its start.
            case 18: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                return Boolean.valueOf(StringOps.contains(text, "://", false));
            }
            case 19: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            case 20: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            case 21: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                return StringOps.trimEnd(text, ',', ';');
            }
            case 22: {
                String text = (String) obj;
                NullChecks.checkParameter(text, "it");
                return Boolean.valueOf(text.length() > 0);
            }
            case 23: {
                String token = (String) obj;
                NullChecks.checkParameter(token, "token");
                String extracted;
                // The prefix is tested on the raw token. A token with leading spaces fails here
                // and goes to extractInviteToken untouched.
                if (StringMatching.startsWith(token, "chameleon://join/", true)) {
                    String trimmed = StringOps.trim(token).toString();
                    if (StringMatching.startsWith(trimmed, "chameleon://join/", true)) {
                        // Strip the join-link prefix, drop any query and decode escaped dots
                        String payload = trimmed.substring(17);
                        NullChecks.checkValue(payload, "substring(...)");
                        extracted = RoutingUtils.extractInviteToken(StringMatching.replace(StringMatching.replace(StringOps.substringBefore(payload, '?'), "%2E", ".", true), "%2e", ".", true));
                        if (extracted != null) {
                            return extracted;
                        }
                    }
                    // If the payload gives null, the whole trimmed link is tried next.
                    extracted = RoutingUtils.extractInviteToken(trimmed);
                } else {
                    extracted = RoutingUtils.extractInviteToken(token);
                }
                return extracted;
            }
            case 24: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.encodeDefaults = true;
                return unit;
            }
            case 25: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            case 28: {
                JsonSettings settings = (JsonSettings) obj;
                NullChecks.checkParameter(settings, "$this$Json");
                settings.ignoreUnknownKeys = true;
                settings.explicitNulls = false;
                return unit;
            }
            // Kinds without their own case come here and format a byte exactly as kind 12 does.
            default: {
                Object[] args = new Object[1];
                args[0] = Integer.valueOf(((Byte) obj).byteValue() & 255);
                return String.format(Locale.ROOT, "%02x", Arrays.copyOf(args, 1));
            }
        }
    }
}
