package com.obsatix.vpn.data;

import java.util.Comparator;

/**
 * Runs the wrapped LabelComparator first. On a tie it orders by the g field, so equal labels
 * still get a fixed order; mode 0 (by package name) is the built TieBreakComparator's.
 */
public final class TieBreakComparator implements Comparator {
	public final int mode;
	public final Comparator comparator;

	public TieBreakComparator(Comparator comparator, int mode) {
		this.mode = mode;
		this.comparator = comparator;
	}

	@Override
	public final int compare(Object first, Object second) {
		switch (this.mode) {
			default: {
				int result = ((LabelComparator) this.comparator).compare(first, second);
				return result == 0 ? X1.b_2.t(Integer.valueOf(((B0.q_2) first).g), Integer.valueOf(((B0.q_2) second).g))
						: result;
			}
		}
	}
}
