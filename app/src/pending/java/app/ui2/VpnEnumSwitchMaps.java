/*
 * Builds lookup tables in a static initializer, one each for DataStatus, DataMode, DataKind,
 * DataCategory, LineStatus, HeroVariant and ScreenMode. Each table turns an index position within
 * its enum's values() array into a 1-based case number. Each table is sized from values() and
 * starts as all zeros, so a position that no statement fills maps to 0. Every write sits in its
 * own try that ignores NoSuchFieldError, so one failing entry does not stop the rest.
 */
package app.ui2;

import app.vpn.HeroVariant;
import com.obsatix.vpn.data.DataCategory;
import com.obsatix.vpn.data.DataKind;
import com.obsatix.vpn.data.DataMode;
import com.obsatix.vpn.data.DataStatus;

public abstract class VpnEnumSwitchMaps {
    /**
     * Indexed by DataStatus position. Positions 1 and 2 map to 1 and 2, position 0 maps to 3, and
     * positions 3 to 10 map to 4 to 11.
     */
    public static final int[] $SwitchMap$com$chameleon$vpn$data$DataStatus;

    static {
        // Every index written must be less than DataStatus.values().length, here meaning at least
        // 11 constants. An out-of-range index throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch.
        int[] statusMap = new int[DataStatus.values().length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chameleon$vpn$data$DataStatus = statusMap;
        int[] modeMap = new int[DataMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // DataKind reorders its first three positions the same way DataStatus does: 1 to 1, 2 to 2
        // and 0 to 3, then 3 to 4.
        int[] kindMap = new int[DataKind.values().length];
        try {
            kindMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] categoryMap = new int[DataCategory.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] lineStatusMap = new int[LineStatus.values().length];
        try {
            lineStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // These blocks read LineStatus.OFF into a local before the write. If that read raised
            // NoSuchFieldError, the block's write would be skipped and the entry left at 0.
            LineStatus off = LineStatus.OFF;
            lineStatusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LineStatus off = LineStatus.OFF;
            lineStatusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LineStatus off = LineStatus.OFF;
            lineStatusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LineStatus off = LineStatus.OFF;
            lineStatusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LineStatus off = LineStatus.OFF;
            lineStatusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            LineStatus off = LineStatus.OFF;
            lineStatusMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        int[] heroVariantMap = new int[HeroVariant.values().length];
        try {
            heroVariantMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            heroVariantMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            heroVariantMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // HeroVariant positions 3 and 4 are swapped: position 4 maps to 4 and position 3 maps
            // to 5. Every other position maps to itself plus one.
            heroVariantMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            heroVariantMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            heroVariantMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            heroVariantMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        int[] screenModeMap = new int[ScreenMode.values().length];
        try {
            // ScreenMode maps each of its first four positions to that position plus one, so
            // position 2 gives 3.
            screenModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            screenModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            screenModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
