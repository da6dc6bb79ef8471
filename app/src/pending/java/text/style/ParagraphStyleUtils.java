/*
 * Provides the unspecified defaults and copy, which lays new values over a ParagraphStyle. Each
 * argument has its own unspecified marker: Integer.MIN_VALUE for alignment, direction and hyphens,
 * 0 for lineBreak, Helpers.isUnspecified for line height, and null for the object fields. An
 * unspecified argument keeps the current value. When every argument is unspecified or already
 * equal, the given instance is returned without allocating.
 */
package text.style;

import common.Helpers;

import style.TextAlign;
import style.TextDirection;
import style.TextIndent;
import style.TextMotion;
import style.Hyphens;
import style.LineHeightStyle;
import unit.TextUnit;

public abstract class ParagraphStyleUtils {

    public static final int DefaultInt = 0;
    public static final long DefaultLineHeight;

    static {
        // TextUnit.UNSPECIFIED is also the value the ParagraphStyle constructor exempts from its
        // negativity check.
        DefaultLineHeight = TextUnit.UNSPECIFIED;
    }

    /**
     * Example: for a style with lineBreak 1, a call with lineBreak 3 and every other argument
     * unspecified yields a new style with lineBreak 3 and everything else unchanged; with
     * lineBreak 1 or 0 instead, the same instance comes back.
     */
    public static final ParagraphStyle copy(ParagraphStyle paragraphStyle, int textAlign, int textDirection, long lineHeight, TextIndent textIndent, BlockedFlowAction blockedFlowAction, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion) {
        TextIndent textIndent2 = textIndent;
        BlockedFlowAction blockedFlowAction2 = blockedFlowAction;
        LineHeightStyle lineHeightStyle2 = lineHeightStyle;
        TextMotion textMotion2 = textMotion;
        // Nothing to change: every given value is unspecified or equal to the current one
        if ((TextAlign.isEqual(textAlign, Integer.MIN_VALUE) || TextAlign.isEqual(textAlign, paragraphStyle.textAlign)) && ((Helpers.isUnspecified(lineHeight) || TextUnit.isEqual(lineHeight, paragraphStyle.lineHeight)) && (textIndent == null || textIndent.equals(paragraphStyle.textIndent)))) {
            if ((TextDirection.isEqual(textDirection, Integer.MIN_VALUE) || TextDirection.isEqual(textDirection, paragraphStyle.textDirection)) && (blockedFlowAction == null || blockedFlowAction.equals(paragraphStyle.platformStyle))) {
                if (lineHeightStyle == null || lineHeightStyle.equals(paragraphStyle.lineHeightStyle)) {
                    // lineBreak uses 0 as its marker, not Integer.MIN_VALUE, so copy can never set
                    // 0 explicitly.
                    if (lineBreak == 0 || lineBreak == paragraphStyle.lineBreak) {
                        if ((Hyphens.isEqual(hyphens, Integer.MIN_VALUE) || Hyphens.isEqual(hyphens, paragraphStyle.hyphens)) && (textMotion == null || textMotion.equals(paragraphStyle.textMotion))) {
                            return paragraphStyle;
                        }
                    }
                }
            }
        }
        if (Helpers.isUnspecified(lineHeight)) {
            lineHeight = paragraphStyle.lineHeight;
        }
        long mergedLineHeight = lineHeight;
        TextIndent textIndent3 = textIndent == null ? paragraphStyle.textIndent : textIndent2;
        int mergedTextAlign = TextAlign.isEqual(textAlign, Integer.MIN_VALUE) ? paragraphStyle.textAlign : textAlign;
        int mergedTextDirection = TextDirection.isEqual(textDirection, Integer.MIN_VALUE) ? paragraphStyle.textDirection : textDirection;
        BlockedFlowAction blockedFlowAction3 = paragraphStyle.platformStyle;
        // This is the same keep-if-null rule as for the other object fields, written out: a null
        // argument takes the current platform style, which may itself be null.
        if (blockedFlowAction3 != null && blockedFlowAction == null) {
            blockedFlowAction2 = blockedFlowAction3;
        }
        LineHeightStyle lineHeightStyle3 = lineHeightStyle == null ? paragraphStyle.lineHeightStyle : lineHeightStyle2;
        int mergedLineBreak = lineBreak == 0 ? paragraphStyle.lineBreak : lineBreak;
        // Building a new ParagraphStyle reruns the line-height check, so an explicit negative
        // lineHeight throws IllegalStateException here.
        return new ParagraphStyle(mergedTextAlign, mergedTextDirection, mergedLineHeight, textIndent3, blockedFlowAction2, lineHeightStyle3, mergedLineBreak, Hyphens.isEqual(hyphens, Integer.MIN_VALUE) ? paragraphStyle.hyphens : hyphens, textMotion == null ? paragraphStyle.textMotion : textMotion2);
    }
}
