/*
 * Two-argument function references chosen by $id, each calling a method of the receiver held by
 * FunctionReferenceImpl. Kinds 2 and 3 parse a status code and body, 4 and 5 start invite calls,
 * and 6 loads an app icon; other ids throw.
 */
package app.vpn;

import com.obsatix.vpn.data.AppIconLoader;
import com.obsatix.vpn.data.DomainEncoder;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.data.PackageRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.ui2.ConnectionViewModel;
import app.ui2.InviteViewModel;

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
                return InvitePayloadParser.parseNodeResult(iIntValue2, str);
            }
            case 3: {
                int iIntValue3 = ((Number) obj).intValue();
                String str2 = (String) obj2;
                ((InvitePayloadParser) this.receiver).getClass();
                return InvitePayloadParser.parsePayloadResult(iIntValue3, str2);
            }
            case 4:
                // Kinds 4 to 6 are suspend calls: the Continuation arrives as the second argument,
                // and the result may be the suspension marker rather than a value.
                return ((InviteViewModel) this.receiver).fetchInvites((String) obj, (Continuation) obj2);
            case 5:
                // Only the domain string of the DomainEncoder is passed on.
                return ((InviteViewModel) this.receiver).joinGroup(((DomainEncoder) obj).domain, (Continuation) obj2);
            case 6: {
                String str3 = (String) obj;
                Continuation continuation = (Continuation) obj2;
                PackageRepository packageRepository = ((ConnectionViewModel) this.receiver).packageRepository;
                packageRepository.getClass();
                // The icon is loaded on the IO dispatcher through withContext, so the load does
                // not block the caller's thread.
                return BuildersKt.withContext(Dispatchers.getIO(), new AppIconLoader(packageRepository, str3, null), continuation);
            }
            default:
                throw new IllegalArgumentException("ServiceCallAdapter id " + this.$id);
        }
    }
}
