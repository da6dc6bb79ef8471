/*
 * Turns free text into an invite result. It first tries a token payload, which yields Cham1Link.
 * Failing that, it takes the first deep link found among the text's pieces, which yields
 * InviteLinkResult. It returns null when neither path finds anything.
 */
package com.obsatix.vpn.data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InviteLinkParser {
    public static final InviteLinkParser INSTANCE = new InviteLinkParser();

    public static ApiDefaults parseLink(String str) {
        InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
        // A non-null normalized form takes priority and skips the deep-link search.
        String normalizeTokens = InvitePayloadParser.normalizeTokens(str);
        if (normalizeTokens != null) {
            return new Cham1Link(normalizeTokens);
        }
        DeepLinkParser deepLinkParser = InviteLink.Companion;
        deepLinkParser.getClass();
        InviteLinkResult inviteLink = null;
        InviteLink parse;
        if (str == null) {
            parse = null;
        } else {
            // Split the text on whitespace, quotes and brackets, then try each piece as a link
            Pattern pattern = Pattern.compile("[\\s\"\u00ab\u00bb<>()']+");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            int start = 0;
            Matcher matcher = pattern.matcher(str);
            List parts;
            if (!matcher.find()) {
                parts = kotlin.collections.CollectionsKt.listOf(str.toString());
            } else {
                ArrayList pieces = new ArrayList<>(10);
                do {
                    pieces.add(str.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // Adds the tail after the last separator, which is empty when the text ends in
                // one.
                pieces.add(str.subSequence(start, str.length()).toString());
                parts = pieces;
            }
            kotlin.sequences.Sequence sequence = kotlin.collections.CollectionsKt.asSequence(parts);
            // Pieces pass through TRIM_TRAILING_PUNCTUATION and NOT_EMPTY, then parseDeepLink is
            // tried in order. The sequence is lazy, so parsing stops at the first piece that
            // yields a link.
            parse = (InviteLink) kotlin.sequences.SequencesKt.firstOrNull(kotlin.sequences.SequencesKt.mapNotNull(new kotlin.sequences.FilteringSequence(new kotlin.sequences.TransformingSequence(sequence, InvitePayloadParser.TRIM_TRAILING_PUNCTUATION), true, InvitePayloadParser.NOT_EMPTY), (kotlin.jvm.functions.Function1<String, InviteLink>) DeepLinkParser::parseDeepLink));
        }
        if (parse != null) {
            inviteLink = new InviteLinkResult(parse);
        }
        return inviteLink;
    }
}
