/*
 * Singleton whose get reads the id of a BypassPackage.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.BypassPackage;

public final class BypassPackageIdReference extends i2.w_2 {
    public static final BypassPackageIdReference INSTANCE = new BypassPackageIdReference(BypassPackage.class, "id", "getId()Ljava/lang/String;", 0);

    public BypassPackageIdReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        // Casts without checking, so an argument that is not a BypassPackage throws
        // ClassCastException.
        return ((BypassPackage) obj).getId();
    }
}
