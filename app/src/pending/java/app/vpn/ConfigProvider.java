/*
 * Returns one value chosen by kind from a(): a serializer for LearnedReason with explicit serial
 * names, fixed static instances, I2.O_2 objects built with timeouts in seconds, the loaded native
 * library, a parsed list of private, loopback, link-local and multicast ranges, or J.d_2.I results
 * seeded with default values. Kind 15 always throws, and any kind not listed returns the
 * empty-string default.
 */
package app.vpn;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ip.CidrRange;
import app.cidr.CidrRanges;
import app.common.ListFilter;
import app.ui.AppTab;

import uniffi.chameleon.UniffiLib;

public final class ConfigProvider implements h2.a {

    /**
     * Set once at construction; every call to a() takes the same branch.
     */
    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 1: {
                // builds the enum serializer for LearnedReason with its serial names
                LearnedReason[] values = LearnedReason.values();
                // Serial names are matched to enum constants by position, so their order must
                // follow LearnedReason.values(); when the lookup gives null, the constant's own
                // name is used.
                String[] names = {"directRst", "directTimeout", "directFreeze", "dnsPoisoned", "sniReset", "manual"};
                // Every entry is null, so no annotations are added and the inner loop never runs.
                Annotation[][] annotations = {null, null, null, null, null, null};
                E2.y_2 descriptor = new E2.y_2("com.obsatix.vpn.vpn.LearnedReason", values.length);
                int index = 0;
                for (LearnedReason reason : values) {
                    int next = index + 1;
                    String name = (String) V1.o_2.V0(index, names);
                    if (name == null) {
                        name = reason.name();
                    }
                    descriptor.m(name, false);
                    Annotation[] elementAnnotations = (Annotation[]) V1.o_2.V0(index, annotations);
                    if (elementAnnotations != null) {
                        for (Annotation annotation : elementAnnotations) {
                            int elementIndex = descriptor.d;
                            List[] elementLists = descriptor.f;
                            List list = elementLists[elementIndex];
                            if (list == null) {
                                list = new ArrayList<>(1);
                                elementLists[descriptor.d] = list;
                            }
                            list.add(annotation);
                        }
                    }
                    index = next;
                }
                E2.A_2 serializer = new E2.A_2("com.obsatix.vpn.vpn.LearnedReason", values);
                // The descriptor is attached after construction, so the serializer holds the
                // element names added in the loop above.
                serializer.b = descriptor;
                return serializer;
            }
            case 5:
                return F2.t_2.b;
            case 6:
                return F2.q_2.b;
            case 7:
                return F2.o_2.b;
            case 8:
                return F2.s_2.b;
            case 9:
                return F2.e_2.b;
            case 12: {
                // The two builder calls take 15 and 20 seconds, flags h and i are cleared and the
                // interceptor is added with c set to 2; kind 14 differs by passing 30 seconds to
                // the second call and leaving h, i and the list as the builder sets them.
                V2.c_2 interceptor = new V2.c_2();
                interceptor.c = 2;
                I2.M_2 builder2 = new I2.M_2();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                builder2.a(15L, timeUnit2);
                builder2.b(20L, timeUnit2);
                builder2.h = false;
                builder2.i = false;
                builder2.c.add(interceptor);
                return new I2.O_2(builder2);
            }
            case 14: {
                I2.M_2 builder3 = new I2.M_2();
                TimeUnit timeUnit3 = TimeUnit.SECONDS;
                builder3.a(15L, timeUnit3);
                builder3.b(30L, timeUnit3);
                return new I2.O_2(builder3);
            }
            case 15:
                // An array serializer cannot be made from this kind, so the call always throws.
                throw new kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            case 16:
                return J.d_2.I(AppTab.CONNECT, J.a0_2.P);
            case 17:
                return J.d_2.I(AppTab.CONNECT, J.a0_2.P);
            case 18:
                return UniffiLib.load();
            case 19: {
                // Each literal must parse: a null from CidrRanges.parse throws
                // IllegalArgumentException, so one bad entry fails the whole list instead of being
                // skipped. IPv6 ranges are kept here, unlike in SplitTunnelRoutes.
                List ranges = V1.r_2.x0(new String[]{
                        "10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "100.64.0.0/10",
                        "127.0.0.0/8", "169.254.0.0/16", "224.0.0.0/4", "255.255.255.255/32",
                        "::1/128", "fe80::/10", "fc00::/7", "ff00::/8",
                });
                ArrayList arrayList = new ArrayList(V1.s_2.B0(ranges, 10));
                for (String range : (Iterable<String>) ranges) {
                    CidrRange cidrRange = CidrRanges.parse(range);
                    if (cidrRange == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    arrayList.add(cidrRange);
                }
                return arrayList;
            }
            case 20:
                return J.d_2.I("", J.a0_2.P);
            case 21:
                return J.d_2.I("", J.a0_2.P);
            case 22:
                return J.d_2.I("", J.a0_2.P);
            case 23:
                return J.d_2.I(ListFilter.ALL, J.a0_2.P);
            case 24:
                return J.d_2.I(null, J.a0_2.P);
            case 25:
                return J.d_2.I(Boolean.FALSE, J.a0_2.P);
            case 26:
                return J.d_2.I(Boolean.FALSE, J.a0_2.P);
            case 27:
                return J.d_2.I(Boolean.FALSE, J.a0_2.P);
            // Any kind not listed, including 2 to 4, 10, 11 and 13, gets the empty-string default.
            default:
                return J.d_2.I("", J.a0_2.P);
        }
    }
}
