package app.vpn;

import com.obsatix.vpn.data.InvitePayloadParser;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Two-argument bound-method references chosen by $id. L is the bound receiver, and its type
 * differs per case.
 */
public final class ServiceCallAdapter extends FunctionReferenceImpl implements Function2 {
    public final int $id;

    public ServiceCallAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.$id = i3;
    }

    // The app's cases of this merged holder; the others stay out of the build.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 2: {
                int iIntValue2 = ((Number) obj).intValue();
                String str = (String) obj2;
                ((InvitePayloadParser) this.receiver).getClass();
                // getClass() only null-checks the receiver; parsing is static.
                return InvitePayloadParser.parseNodeResult(iIntValue2, str);
            }
            case 3: {
                int iIntValue3 = ((Number) obj).intValue();
                String str2 = (String) obj2;
                ((InvitePayloadParser) this.receiver).getClass();
                return InvitePayloadParser.parsePayloadResult(iIntValue3, str2);
            }
            default:
                throw new IllegalArgumentException("ServiceCallAdapter id " + this.$id);
        }
    }
}
