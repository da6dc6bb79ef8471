package app.dns;

import java.util.Iterator;

public final class IpAddresses {
    public static int parseIpv4(String address) {
        int ip = 0;
        Iterator it = kotlin.text.StringsKt.split(address, new char[]{'.'}, false, 0).iterator();
        while (it.hasNext()) {
            int octet = Integer.parseInt((String) it.next());
            // Each part shifts the earlier ones left by 8 bits, so the first of four parts lands
            // in the top byte.
            ip = (ip << 8) | octet;
        }
        return ip;
    }
}
