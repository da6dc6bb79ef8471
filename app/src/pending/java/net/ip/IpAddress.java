package net.ip;

import app.result.ResultUtils;
import app.util.ByteArrayUtils;
import app.util.CollectionUtils;
import app.vpn.ActionAdapter;
import app.vpn.ConfigProvider;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.LambdaSelector;

import java.util.Arrays;

public final class IpAddress {
    public static final IpAddressParser Companion = new IpAddressParser();
    public final byte[] bytes;

    public IpAddress(byte[] data) {
        this.bytes = data;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IpAddress)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((IpAddress) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        if (this.bytes.length == 4) {
            return ByteArrayUtils.join(this.bytes, ".", new LambdaSelector(6));
        } else {
            return CollectionUtils.join(ComposeHelpers.createIntRange(0, 8), ":", (String) null, (String) null, new ActionAdapter(8, this), 30);
        }
    }

    static {
        ResultUtils.register(new ConfigProvider(19));
    }
}
