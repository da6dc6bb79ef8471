/*
 * Holds paragraph formatting in final fields: alignment, direction, line height, indent, a
 * platform style, line-height style, line break, hyphens and text motion. Alignment, direction,
 * line break and hyphens are packed ints, and line height is a packed long; these are compared and
 * printed through their helper classes. merge lays another style over this one via
 * ParagraphStyleUtils.copy, and the constructor rejects a negative line height.
 */
package text.style;

import hashing.IntHash;
import runtime.Intrinsics;
import style.Hyphens;
import style.LineBreak;
import style.LineHeightStyle;
import style.TextAlign;
import style.TextDirection;
import style.TextIndent;
import style.TextMotion;
import ui.ThemeIcons;
import unit.TextUnit;

public final class ParagraphStyle {

    public final int textAlign;
    public final int textDirection;
    public final long lineHeight;
    public final TextIndent textIndent;
    /**
     * Although named platformStyle, this field holds the BlockedFlowAction passed to the
     * constructor and is compared and hashed like the other object fields.
     */
    public final BlockedFlowAction platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotion textMotion;

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, TextIndent textIndent, BlockedFlowAction blockedFlowAction, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = blockedFlowAction;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // The check runs after all fields are set; UNSPECIFIED skips it and 0.0 passes, while -2.0
        // throws IllegalStateException with the message "lineHeight can't be negative (-2.0)".
        if (TextUnit.isEqual(lineHeight, TextUnit.UNSPECIFIED) || TextUnit.getValue(lineHeight) >= 0.0f) {
            return;
        }
        throw new IllegalStateException("lineHeight can't be negative (" + TextUnit.getValue(lineHeight) + ")");
    }

    /**
     * A null other returns this. Otherwise each specified value of other wins and unspecified ones
     * keep this style's values; when nothing differs, copy returns this same instance.
     */
    public final ParagraphStyle merge(ParagraphStyle other) {
        if (other == null) {
            return this;
        }
        return ParagraphStyleUtils.copy(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) other;
        // Packed values are compared through their type helpers and object fields through
        // Intrinsics.areEqual, so two null fields count as equal.
        if (!TextAlign.isEqual(this.textAlign, paragraphStyle.textAlign) || !TextDirection.isEqual(this.textDirection, paragraphStyle.textDirection) || !TextUnit.isEqual(this.lineHeight, paragraphStyle.lineHeight) || !Intrinsics.areEqual(this.textIndent, paragraphStyle.textIndent) || !Intrinsics.areEqual(this.platformStyle, paragraphStyle.platformStyle) || !Intrinsics.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle)) {
            return false;
        }
        // lineBreak alone is compared as a raw int.
        return this.lineBreak == paragraphStyle.lineBreak && Hyphens.isEqual(this.hyphens, paragraphStyle.hyphens) && Intrinsics.areEqual(this.textMotion, paragraphStyle.textMotion);
    }

    @Override
    public final int hashCode() {
        // Combines all nine fields in declaration order through multiply-by-31 steps, with null
        // object fields contributing 0.
        int directionHash = IntHash.mix(this.textDirection, Integer.hashCode(this.textAlign) * 31, 31);
        int hyphensHash = IntHash.mix(this.hyphens, IntHash.mix(this.lineBreak, ((this.lineHeightStyle != null ? this.lineHeightStyle.hashCode() : 0) + (((this.platformStyle != null ? this.platformStyle.hashCode() : 0) + (((this.textIndent != null ? this.textIndent.hashCode() : 0) + ThemeIcons.hashLong(directionHash, 31, this.lineHeight)) * 31)) * 31)) * 31, 31), 31);
        TextMotion textMotion = this.textMotion;
        return hyphensHash + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Packed values are printed through their asString helpers rather than as raw numbers.
        return "ParagraphStyle(textAlign=" + TextAlign.asString(this.textAlign) + ", textDirection=" + TextDirection.asString(this.textDirection) + ", lineHeight=" + TextUnit.asString(this.lineHeight) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + LineBreak.asString(this.lineBreak) + ", hyphens=" + Hyphens.asString(this.hyphens) + ", textMotion=" + this.textMotion + ')';
    }
}
