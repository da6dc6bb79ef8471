/*
 * Runs one attempt to accept a stored invite and turns the outcome into an InviteStatus. It passes
 * the invite, session, default pins, current time and an ActionAdapter over the controller to
 * RoutingUtils.acceptInvite. On success it logs and returns ACCEPTED. An
 * InviteNotAcceptedException is logged and its reply is mapped to a failure status; any other
 * exception propagates to the caller.
 */
package app.ui2;

import app.vpn.ActionAdapter;
import codec.NetworkHelper;
import com.obsatix.vpn.data.OrchestratorPins;
import app.routing.RoutingUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that tries to accept an invite and returns an InviteStatus. j builds a fresh
 * instance for each run with the same invite, session and controller.
 */
public final class AcceptInviteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * These three values are set once in the constructor, and create copies them into each new
     * instance, so every run uses the same invite, session and controller.
     */
    public final com.obsatix.vpn.data.ApiDefaults invite;
    public final NetworkHelper session;
    public final InviteViewModel2 controller;

    public AcceptInviteSuspend(com.obsatix.vpn.data.ApiDefaults apiDefaults, NetworkHelper networkHelper, InviteViewModel2 inviteViewModel2, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
        super(2, continuation);
        this.invite = apiDefaults;
        this.session = networkHelper;
        this.controller = inviteViewModel2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        // A new instance is built through create on each call rather than reusing this one, then
        // its body runs with Unit as the resume value. The scope is cast but not otherwise used.
        return ((AcceptInviteSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AcceptInviteSuspend(invite, session, controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InviteViewModel2 inviteViewModel2 = controller;
        // If the resume value is a failed Result, its exception is rethrown here before any accept
        // attempt is made.
        ResultKt.throwOnFailure(obj);
        InviteStatus inviteStatus;
        try {
            com.obsatix.vpn.data.ApiDefaults apiDefaults = invite;
            NetworkHelper networkHelper = session;
            OrchestratorPins.Companion.getClass();
            // The time is passed in whole seconds with the remainder dropped, e.g. 12_999 ms
            // becomes 12.
            RoutingUtils.acceptInvite(apiDefaults, networkHelper, OrchestratorPins.DEFAULT, System.currentTimeMillis() / 1000, new ActionAdapter(11, inviteViewModel2));
            com.obsatix.vpn.data.VpnLogger.log("ShareController", "invite accepted");
            inviteStatus = InviteStatus.ACCEPTED;
        } catch (com.obsatix.vpn.data.InviteNotAcceptedException e) {
            com.obsatix.vpn.data.InviteStatus reply = e.reply;
            com.obsatix.vpn.data.VpnLogger.log("ShareController", "invite not accepted: " + reply);
            // This throws NullPointerException if controller is null, before the reply is mapped.
            inviteViewModel2.getClass();
            // Reply ordinals 0 to 4 map to NOT_AN_INVITE, INVALID, EXPIRED, REVOKED and
            // UNREACHABLE, so reordering InviteReply changes the result. Any other ordinal throws.
            int ordinal = reply.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                            inviteStatus = InviteStatus.UNREACHABLE;
                        } else {
                            inviteStatus = InviteStatus.REVOKED;
                        }
                    } else {
                        inviteStatus = InviteStatus.EXPIRED;
                    }
                } else {
                    inviteStatus = InviteStatus.INVALID;
                }
            } else {
                inviteStatus = InviteStatus.NOT_AN_INVITE;
            }
        }
        // The value here is either ACCEPTED or one of the five failure statuses mapped above.
        return inviteStatus;
    }
}
