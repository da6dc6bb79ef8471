package com.obsatix.vpn.data;

import java.util.Comparator;

/**
 * Mode 0 (InstalledApp labels) is the built LabelComparator's. Any other mode compares the
 * objects directly and breaks ties with u0.G_2.s0 on their c fields.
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
		switch (this.mode) {
			default: {
				int result = this.comparator.compare(first, second);
				if (result == 0) {
					u0.G_2 firstNode = ((B0.q_2) first).c;
					u0.G_2 secondNode = ((B0.q_2) second).c;
					result = u0.G_2.s0.compare(firstNode, secondNode);
				}
				return result;
			}
		}
	}
}
