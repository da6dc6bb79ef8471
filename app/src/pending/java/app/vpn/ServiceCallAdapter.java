/*
 * Two-argument callback that reads a receiver from L and picks one of three branches by $id.
 * Branch 0 runs a request-reply exchange on the service's carrier control channel. Branch 1
 * records on a JSON element marker whether an element is non-optional and nullable. Other ids hand
 * the receiver and both arguments to v0.A_2.d.
 */
package app.vpn;

import android.util.Log;

import carrier.CarrierError;
import carrier.CarrierErrorCompanion;
import carrier.CarrierSession;

import com.obsatix.vpn.data.AppIconLoader;
import com.obsatix.vpn.data.DomainEncoder;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.data.PackageRepository;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import i2.n_2;

import kotlin.UInt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.JsonElementMarker;

import uniffi.chameleon.ChameleonException;

import app.ui2.ConnectionViewModel;
import app.ui2.InviteViewModel;

public final class ServiceCallAdapter extends n_2 implements Function2 {
    public final int $id;

    public ServiceCallAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        // $id picks the branch in invoke; the remaining arguments are passed to the superclass.
        this.$id = i3;
        super(i, i2, cls, obj, str, str2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        byte[] bArrInvoke = null;
        switch (this.$id) {
            case 0: {
                byte[] bArr = (byte[]) obj;
                int i = ((UInt) obj2).data;
                Intrinsics.checkNotNullParameter(bArr, "p0");
                ChameleonVpnService chameleonVpnService = (ChameleonVpnService) this.L;
                CarrierSession carrierSession = chameleonVpnService.carrierSession;
                // Without a carrier session the result is null and the channel is never touched.
                if (carrierSession != null) {
                    // controlLock serialises exchanges, so one caller's drain, send and receive
                    // cannot interleave with another's on the shared channel.
                    synchronized (chameleonVpnService.controlLock) {
                        try {
                            // Drain stale replies before sending the request
                            while (carrierSession.carrier.recvControl_WZ4Q5Ns(0) != null) {
                            }
                            try {
                                if (false) {
                                    throw (ChameleonException) null;
                                }
                                carrierSession.carrier.sendControl(bArr);
                            } catch (ChameleonException e) {
                                CarrierError.Companion.getClass();
                                throw CarrierErrorCompanion.wrap(e);
                            }
                            // The reply is read with the caller's second argument, and a null from
                            // recvControl is returned as it is.
                            bArrInvoke = carrierSession.carrier.recvControl_WZ4Q5Ns(i);
                        } catch (Exception e2) {
                            Log.w("ChameleonVpnService",
                                    "control exchange failed: " + e2.getClass().getSimpleName());
                        }
                    }
                }
                return bArrInvoke;
            }
            case 1: {
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                int iIntValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(serialDescriptor, "p0");
                JsonElementMarker jsonElementMarker = (JsonElementMarker) this.L;
                jsonElementMarker.getClass();
                // Example: a nullable element that is not optional sets isUnmarkedNull to true,
                // while an optional or non-nullable element sets it to false; the same flag is
                // returned.
                if (!serialDescriptor.isElementOptional(iIntValue) && serialDescriptor.getElementDescriptor(iIntValue).isNullable()) {
                    z = true;
                }
                jsonElementMarker.isUnmarkedNull = z;
                return z;
            }
            default: {
                a0.c_2 c_2Var = (a0.c_2) obj;
                b0.g_2 g_2Var = (b0.g_2) obj2;
                // Passes the receiver and both arguments on as they are and returns that call's
                // result.
                return v0.A_2.d((v0.A_2) this.L, c_2Var, g_2Var);
            }
        }
    }
}
