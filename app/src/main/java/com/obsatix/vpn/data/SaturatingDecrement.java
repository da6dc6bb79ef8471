package com.obsatix.vpn.data;

import java.util.function.IntUnaryOperator;

/** Step one toward zero, never below it. */
public final class SaturatingDecrement implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int value) {
        // Example: 3 gives 2, while 0 and -5 both give 0.
        final int next = value - 1;
        return next < 0 ? 0 : next;
    }
}
