package net.ip;

import app.text.Strings;
import app.util.SetUtils;

import java.util.List;
import java.util.Set;

public abstract class DomainValidator {
    public static final Set keywords = SetUtils.setOf(new String[]{"nftset", "ipset", "server", "address", "local"});

    public static boolean isValidDomain(String domain) {
        String dom = Strings.removePrefix(domain, "*.");
        if (dom.length() == 0 || dom.length() > 253) {
            return false;
        }
        if (!Strings.contains(dom, '.')) {
            return false;
        }

        IpAddressParser parser = IpAddress.Companion;
        IpAddress addr = parser.parseAddress(dom);
        if (addr != null) {
            return false;
        }

        List labels = Strings.split(dom, new char[0], 0, 6);
        if (labels.isEmpty()) {
            return true;
        }
        for (String label : (List<String>) labels) {
            if (label.length() > 0 && label.length() <= 63) {
                // A label may not start or end with a hyphen
                if (Strings.first(label) != '-' && Strings.last(label) != '-') {
                    int i = 0;
                    while (i < label.length()) {
                        char c = label.charAt(i);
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
