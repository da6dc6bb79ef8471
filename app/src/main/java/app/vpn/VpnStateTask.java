/*
 * Turns no-argument view-model calls into Function0 values. The constructor passes the reference's
 * metadata to FunctionReferenceImpl and keeps kind. invoke then picks the call by kind and casts
 * the stored receiver to that kind's view-model type. Kinds 8 and 9 return their method's own
 * result, while kinds 10 to 16 call a method and return Unit.
 */
package app.vpn;

import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * No-argument bound-method references (the dashboard's buttons), chosen by kind; the receiver's
 * type differs per kind.
 */
public final class VpnStateTask extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps receiver as the
     * field invoke casts, so a receiver of the wrong type fails only when invoked.
     */
    public VpnStateTask(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 8:
                return ((VpnViewModel) this.receiver).localDomainsChanged();
            case 9:
                return ((VpnViewModel) this.receiver).appSelectionChanged();
            case 10:
                ((VpnViewModel) this.receiver).dismissReleaseNotice();
                return Unit.INSTANCE;
            case 11:
                ((MainViewModel) this.receiver).startCheckout();
                return Unit.INSTANCE;
            case 12:
                ((MainViewModel) this.receiver).refresh();
                return Unit.INSTANCE;
            case 13:
                ((InviteViewModel2) this.receiver).clearInviteStatus();
                return Unit.INSTANCE;
            case 14:
                ((MainViewModel2) this.receiver).resendCode();
                return Unit.INSTANCE;
            case 15:
                ((MainViewModel2) this.receiver).changeEmail();
                return Unit.INSTANCE;
            case 16:
                ((MainViewModel2) this.receiver).showSubscription();
                return Unit.INSTANCE;
            // The constructor accepts any kind, so a kind outside 8 to 16 throws only here, at
            // call time.
            default:
                throw new IllegalArgumentException("VpnStateTask kind " + this.kind);
        }
    }
}
