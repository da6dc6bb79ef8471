/*
 * Builds a JSON-style string literal by hand from a Java string.
 */
package com.obsatix.vpn.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ModelsKt {
    // Wraps the string in double quotes, escaping quotes and backslashes.
    static final String jsonQuote(String str) {
        // The capacity covers the string plus two quotes; each escaped character makes the builder
        // grow past it.
        StringBuilder sb = new StringBuilder(str.length() + 2);
        sb.append('"');
        int i = 0;
        // Only quote and backslash get a leading backslash; every other char is copied unchanged.
        // Example: a"b\ becomes "a\"b\\".
        for (int length = str.length(); i < length; length = length) {
            char ch = str.charAt(i);
            if (ch == '\"') {
                sb.append("\\\"");
            } else if (ch != '\\') {
                sb.append(ch);
            } else {
                sb.append("\\\\");
            }
            i++;
        }
        sb.append('\"');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

}
