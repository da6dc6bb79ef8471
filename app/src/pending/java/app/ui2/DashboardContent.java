/*
 * Builds the dashboard's lazy list by registering keyed items in a fixed order. Each item wraps a
 * small content object that captures only the state and callbacks it needs from the fields. The
 * order is header, optional email, protocol, hero, share, connection, stats, entitlement, optional
 * email, invite, routing title, apps, routes, logs, policy, lock pause, control stream and an
 * optional tail. emailPosition places the email card, and the tail item appears only while
 * tailCount is above zero; no other item is conditional.
 */
package app.ui2;

import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.VpnProtocol;

import app.vpn.HeroState;
import functions.Action0;
import functions.Action1;
import handlers.TailHandler;
import jvminternal.Intrinsics;
import kotlinbase.Unit;
import lambda.ComposableLambda;
import lazy.LazyListScope;
import runtime.IntState;

public final class DashboardContent implements Action1 {
    /**
     * Only TOP and SUBSCRIPTION place the email item; any other value leaves it out.
     */
    public final EmailPosition emailPosition;
    public final HeroState uiState;
    public final BrandVisualState visualState;
    public final ComposableLambda emailContent;
    public final VpnProtocol currentProtocol;
    public final VpnProtocol selectedProtocol;
    public final Action1 onProtocolSelect;
    public final Action0 onProtocolApply;
    public final EntitlementUiState entitlementState;
    public final Action0 onHero;
    public final boolean isShareEnabled;
    public final Action0 onShareClick;
    public final CheckoutState checkoutState;
    public final ConnectionSettings connectionSettings;
    public final Action0 onCheckout;
    public final Action1 onPlanSelect;
    public final BillingPlansUiState billingPlans;
    public final boolean isBillingLoading;
    public final Action1 onBillingEvent;
    public final Action0 onRestorePurchases;
    public final Action0 onManageSubscription;
    public final InviteStatus inviteStatus;
    public final Action1 onInviteCodeChange;
    public final Action0 onInviteSubmit;
    public final Action0 onAppsClick;
    public final Action0 onRoutesClick;
    public final Action0 onLogsClick;
    public final boolean isLockPaused;
    public final Action1 onLockPause;
    public final boolean isStreamPaused;
    public final Action1 onControlStream;
    /**
     * Its current value decides whether the tail item is added.
     */
    public final IntState tailCount;
    public final TailHandler tailHandler;

    public DashboardContent(EmailPosition emailPosition, HeroState uiState, BrandVisualState visualState,
            ComposableLambda emailContent, VpnProtocol currentProtocol, VpnProtocol selectedProtocol,
            Action1 onProtocolSelect, Action0 onProtocolApply, EntitlementUiState entitlementState, Action0 onHero,
            boolean isShareEnabled, Action0 onShareClick, CheckoutState checkoutState,
            ConnectionSettings connectionSettings, Action0 onCheckout, Action1 onPlanSelect,
            BillingPlansUiState billingPlans, boolean isBillingLoading, Action1 onBillingEvent,
            Action0 onRestorePurchases, Action0 onManageSubscription, InviteStatus inviteStatus,
            Action1 onInviteCodeChange, Action0 onInviteSubmit, Action0 onAppsClick, Action0 onRoutesClick,
            Action0 onLogsClick, boolean isLockPaused, Action1 onLockPause, boolean isStreamPaused,
            Action1 onControlStream, IntState tailCount, TailHandler tailHandler) {
        this.emailPosition = emailPosition;
        this.uiState = uiState;
        this.visualState = visualState;
        this.emailContent = emailContent;
        this.currentProtocol = currentProtocol;
        this.selectedProtocol = selectedProtocol;
        this.onProtocolSelect = onProtocolSelect;
        this.onProtocolApply = onProtocolApply;
        this.entitlementState = entitlementState;
        this.onHero = onHero;
        this.isShareEnabled = isShareEnabled;
        this.onShareClick = onShareClick;
        this.checkoutState = checkoutState;
        this.connectionSettings = connectionSettings;
        this.onCheckout = onCheckout;
        this.onPlanSelect = onPlanSelect;
        this.billingPlans = billingPlans;
        this.isBillingLoading = isBillingLoading;
        this.onBillingEvent = onBillingEvent;
        this.onRestorePurchases = onRestorePurchases;
        this.onManageSubscription = onManageSubscription;
        this.inviteStatus = inviteStatus;
        this.onInviteCodeChange = onInviteCodeChange;
        this.onInviteSubmit = onInviteSubmit;
        this.onAppsClick = onAppsClick;
        this.onRoutesClick = onRoutesClick;
        this.onLogsClick = onLogsClick;
        this.isLockPaused = isLockPaused;
        this.onLockPause = onLockPause;
        this.isStreamPaused = isStreamPaused;
        this.onControlStream = onControlStream;
        this.tailCount = tailCount;
        this.tailHandler = tailHandler;
    }

    @Override
    public final Object invoke(Object p0) {
        LazyListScope $this$LazyColumn = (LazyListScope) p0;
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        HeroState uiState = this.uiState;
        BrandVisualState visualState = this.visualState;
        // HeaderItemContent has two roles here: variant 2 draws the header from uiState and
        // visualState, and variant 1 later draws the tail.
        HeaderItemContent headerContent = new HeaderItemContent(uiState, 2, visualState);
        // Each item gets a string key and a ComposableLambda with its own fixed integer key. The
        // string keys differ across items so the list can track each one.
        LazyListScope.item($this$LazyColumn, "header", new ComposableLambda(1385492125, headerContent, true));
        EmailPosition top = EmailPosition.TOP;
        EmailPosition emailPosition = this.emailPosition;
        ComposableLambda emailContent = this.emailContent;
        // The email card appears either at the top or after the entitlement section.
        if (emailPosition == top) {
            // Both email branches use the key "email", which stays unique because emailPosition
            // matches at most one branch.
            EmailItemContent emailItem = new EmailItemContent(emailContent, 0);
            LazyListScope.item($this$LazyColumn, "email", new ComposableLambda(978939810, emailItem, true));
        }
        Action1 onProtocolSelect = this.onProtocolSelect;
        Action0 onProtocolApply = this.onProtocolApply;
        VpnProtocol currentProtocol = this.currentProtocol;
        VpnProtocol selectedProtocol = this.selectedProtocol;
        // The protocol item receives currentProtocol and selectedProtocol side by side, together
        // with the select and apply callbacks.
        ProtocolItemContent protocolContent = new ProtocolItemContent(currentProtocol, selectedProtocol, uiState,
                onProtocolSelect, onProtocolApply);
        LazyListScope.item($this$LazyColumn, "protocol", new ComposableLambda(1691889990, protocolContent, true));
        Action0 onHero = this.onHero;
        EntitlementUiState entitlementState = this.entitlementState;
        // The hero item shares entitlementState with the entitlement item further down.
        HeroItemContent heroContent = new HeroItemContent(uiState, visualState, entitlementState, onHero, 0);
        LazyListScope.item($this$LazyColumn, "hero", new ComposableLambda(-882052507, heroContent, true));
        boolean isShareEnabled = this.isShareEnabled;
        Action0 onShareClick = this.onShareClick;
        ShareItemContent shareContent = new ShareItemContent(0, onShareClick, isShareEnabled);
        LazyListScope.item($this$LazyColumn, "share", new ComposableLambda(838972292, shareContent, true));
        // StatusItemContent is reused with variant 1 for connection, 2 for stats and 0 for policy,
        // and every variant reads the same uiState.
        StatusItemContent connectionContent = new StatusItemContent(uiState, 1);
        LazyListScope.item($this$LazyColumn, "connection", new ComposableLambda(-1734970205, connectionContent, true));
        StatusItemContent statsContent = new StatusItemContent(uiState, 2);
        LazyListScope.item($this$LazyColumn, "stats", new ComposableLambda(-13945406, statsContent, true));
        Action0 onRestorePurchases = this.onRestorePurchases;
        Action0 onManageSubscription = this.onManageSubscription;
        CheckoutState checkoutState = this.checkoutState;
        ConnectionSettings connectionSettings = this.connectionSettings;
        Action0 onCheckout = this.onCheckout;
        Action1 onPlanSelect = this.onPlanSelect;
        BillingPlansUiState billingPlans = this.billingPlans;
        boolean isBillingLoading = this.isBillingLoading;
        Action1 onBillingEvent = this.onBillingEvent;
        // The entitlement item receives the whole billing and checkout bundle, including the
        // loading flag and the restore and manage callbacks.
        EntitlementItemContent entitlementContent = new EntitlementItemContent(entitlementState, checkoutState,
                connectionSettings, onCheckout, onPlanSelect, billingPlans, isBillingLoading, onBillingEvent,
                onRestorePurchases, onManageSubscription);
        LazyListScope.item($this$LazyColumn, "entitlement", new ComposableLambda(1707079393, entitlementContent, true));
        // With SUBSCRIPTION, the email card sits right after the entitlement item instead of near
        // the top.
        if (emailPosition == EmailPosition.SUBSCRIPTION) {
            EmailItemContent emailItem = new EmailItemContent(emailContent, 1);
            LazyListScope.item($this$LazyColumn, "email", new ComposableLambda(1837139211, emailItem, true));
        }
        Action1 onInviteCodeChange = this.onInviteCodeChange;
        Action0 onInviteSubmit = this.onInviteSubmit;
        InviteStatus inviteStatus = this.inviteStatus;
        // Built with the invite constructor, so OptionsContent takes its invite branch.
        OptionsContent inviteContent = new OptionsContent(inviteStatus, onInviteCodeChange, onInviteSubmit);
        LazyListScope.item($this$LazyColumn, "invite", new ComposableLambda(-866863104, inviteContent, true));
        // The routing title is a shared singleton lambda that captures no state.
        LazyListScope.item($this$LazyColumn, "routing-title", DashboardSingletons.routingTitle);
        Action0 onAppsClick = this.onAppsClick;
        // The apps and routes links share LinkItemContent and are told apart by variants 0 and 1.
        LinkItemContent appsLink = new LinkItemContent(uiState, onAppsClick, 0);
        LazyListScope.item($this$LazyColumn, "apps-link", new ComposableLambda(-1719780802, appsLink, true));
        Action0 onRoutesClick = this.onRoutesClick;
        LinkItemContent routesLink = new LinkItemContent(uiState, onRoutesClick, 1);
        LazyListScope.item($this$LazyColumn, "routes-link", new ComposableLambda(-464099772, routesLink, true));
        Action0 onLogsClick = this.onLogsClick;
        NavigationItemContent logsLink = new NavigationItemContent(1, onLogsClick);
        LazyListScope.item($this$LazyColumn, "logs-link", new ComposableLambda(-736803286, logsLink, true));
        StatusItemContent policyContent = new StatusItemContent(uiState, 0);
        LazyListScope.item($this$LazyColumn, "policy", new ComposableLambda(1256925027, policyContent, true));
        boolean isLockPaused = this.isLockPaused;
        Action1 onLockPause = this.onLockPause;
        // The lock pause and control stream items each pair a paused flag with a one-argument
        // callback.
        LockPauseItemContent lockPauseContent = new LockPauseItemContent(isLockPaused, uiState, onLockPause);
        LazyListScope.item($this$LazyColumn, "lock-pause", new ComposableLambda(-1317017470, lockPauseContent, true));
        boolean isStreamPaused = this.isStreamPaused;
        Action1 onControlStream = this.onControlStream;
        ControlStreamItemContent streamContent = new ControlStreamItemContent(0, onControlStream, isStreamPaused);
        LazyListScope.item($this$LazyColumn, "control-stream", new ComposableLambda(404007329, streamContent, true));
        IntState tailCount = this.tailCount;
        // The tail is added only for positive counts. A count of 0 adds nothing; a count of 2 adds
        // the "subscription-tail" item built from tailHandler and tailCount.
        if (tailCount.getIntValue() > 0) {
            TailHandler tailHandler = this.tailHandler;
            HeaderItemContent tailContent = new HeaderItemContent(tailHandler, 1, tailCount);
            LazyListScope.item($this$LazyColumn, "subscription-tail", new ComposableLambda(984221513, tailContent, true));
        }
        // Returns Unit once every item is registered; this method draws nothing itself.
        return Unit.INSTANCE;
    }
}
