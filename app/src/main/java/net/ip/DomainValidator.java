/*
 * Accepts a host name or a wildcard host name. A single leading "*." is stripped. The rest must be
 * 1 to 253 characters, contain a dot, and not parse as an IP address. Every dot-separated label
 * must hold 1 to 63 letters, digits or hyphens, with no hyphen at either end.
 */
package net.ip;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Set;

public abstract class DomainValidator {
    public static final Set keywords = SetsKt.setOf(new String[]{"nftset", "ipset", "server", "address", "local"});

    public static boolean isValidDomain(String domain) {
        String dom = StringsKt.removePrefix(domain, (CharSequence) "*.");
        if (dom.length() == 0 || dom.length() > 253) {
            return false;
        }
        if (dom.indexOf('.') < 0) {
            return false;
        }

        IpAddressParser parser = IpAddress.Companion;
        IpAddress addr = parser.parseAddress(dom);
        if (addr != null) {
            return false;
        }

        // Empty pieces are kept, so "a..b" or a trailing dot yields an empty label, which fails
        // the length check.
        List labels = StringsKt.split(dom, new char[]{'.'}, false, 0);
        if (labels.isEmpty()) {
            return true;
        }
        for (String label : (List<String>) labels) {
            if (label.length() > 0 && label.length() <= 63) {
                // A label may not start or end with a hyphen
                if (label.charAt(0) != '-' && label.charAt(label.length() - 1) != '-') {
                    int i = 0;
                    while (i < label.length()) {
                        char c = label.charAt(i);
                        // isLetterOrDigit also accepts non-ASCII letters and digits, not only
                        // ASCII ones.
                        if (Character.isLetterOrDigit(c) || c == '-') {
                            i++;
                        } else {
                            return false;
                        }
                    }
                    continue;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
