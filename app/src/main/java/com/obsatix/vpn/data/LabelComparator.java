/*
 * Orders InstalledApp objects by label alone, passing the two labels to the wrapped comparator,
 * which decides case and locale handling; apps with equal labels compare as 0.
 */
package com.obsatix.vpn.data;

import java.util.Comparator;

/**
 * Mode 0 compares InstalledApp labels with the wrapped comparator. Any other mode throws
 * IllegalArgumentException.
 */
public final class LabelComparator implements Comparator {
	public final int mode;
	public final Comparator comparator;

	public LabelComparator(Comparator comparator, int mode) {
		this.mode = mode;
		this.comparator = comparator;
	}

	@Override
	public final int compare(Object first, Object second) {
		// The constructor accepts any mode, so a mode other than 0 fails only at the first
		// compare.
		switch (this.mode) {
			case 0: {
				String firstLabel = ((InstalledApp) first).label;
				String secondLabel = ((InstalledApp) second).label;
				return this.comparator.compare(firstLabel, secondLabel);
			}
			default:
				throw new IllegalArgumentException("LabelComparator mode " + this.mode);
		}
	}
}
