package com.obsatix.vpn.data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InviteLinkParser {
    public static final InviteLinkParser INSTANCE = new InviteLinkParser();

    /**
     * First tries the whole text as tokens, and a non-null result becomes a Cham1Link. Otherwise
     * the text is split into pieces and each piece is offered to DeepLinkParser.parse. Returns
     * null for null text or when nothing parses.
     */
    public static ApiDefaults parseLink(String str) {
        InvitePayloadParser invitePayloadParser = InvitePayloadParser.instance;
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
            i2.q_2.d(pattern, "compile(...)");
            int start = 0;
            q2.n_2.D0(0);
            Matcher matcher = pattern.matcher(str);
            List parts;
            // No separator in the text, so the whole string is the only candidate.
            if (!matcher.find()) {
                parts = app.ui2.I1_2.T(str.toString());
            } else {
                ArrayList pieces = new ArrayList<>(10);
                do {
                    pieces.add(str.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // The tail after the last separator is added too. For example, " x" splits into ""
                // and "x".
                pieces.add(str.subSequence(start, str.length()).toString());
                parts = pieces;
            }
            V1.p_2 sequence = V1.q_2.F0(parts);
            parse = (InviteLink) p2.j_2.Y(p2.j_2.a0(new p2.f_2(new p2.g_2(sequence, new A1.a(17)), true, new A1.a(18)), new A1.u_2(1, deepLinkParser, DeepLinkParser.class, "parse", "parse(Ljava/lang/String;)Lcom/obsatix/vpn/data/InviteLink;", 0, 7)));
        }
        if (parse != null) {
            inviteLink = new InviteLinkResult(parse);
        }
        return inviteLink;
    }
}
