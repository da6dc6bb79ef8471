/*
 * Builds the activity's top-level content as a two-argument function that takes a Composer and a
 * Number of change flags and returns Unit. With classId 0 it turns fifteen state sources from the
 * activity's view models into State objects. It keeps the current tab, the previous tab and an int
 * state in remembered slots, hands keyed job objects to d_2.e for the checkout, invite-notice,
 * pending-share, route-filter and connected values, and installs a back handler. It then switches
 * on the current tab's ordinal to draw one of four screens, passing callbacks that are rebuilt
 * only when their checked inputs change. Any other classId wraps a new classId-0 instance with
 * ComposableLambdaKt.c and gives it to ThemeDefaults.RenderButton.
 */
package app.ui;

import app.action.ValueChangeAction;
import app.ui2.AppRoutingUiState;
import app.ui2.ConnectionViewModel;
import app.model.FallbackContent;
import app.ui2.InviteStatus;
import app.ui2.InviteViewModel;
import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;
import app.ui2.RoutingListUiState;
import app.ui2.ShareUiState;
import common.CommonUtilKt;
import app.routing.RoutingUtils;
import app.theme.ThemeDefaults;
import app.vpn.ActionHandler;
import app.vpn.ConfigProvider;
import app.vpn.HeroState;
import app.vpn.LambdaAction;
import app.vpn.ServiceCallAdapter;
import app.vpn.VpnStateTask;
import app.vpn.VpnViewModel;
import app.vpn.ui.ComposeHelpers;

import D0.t_2;

import J.Composer;
import J.ComposerImpl;
import J.MutableIntState;
import J.MutableState;
import J.State;
import J.a0_2;
import J.d_2;
import J.l_2;

import M1.NoWhenBranchMatchedException;

import R.ComposableLambdaKt;

import U1.Unit;

import android.os.Build;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.EmailFlowState;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.LocalDomains;
import com.obsatix.vpn.data.RouteFilter;
import com.obsatix.vpn.data.ShareCopy;

import h2.Function0;
import h2.Function1;
import h2.Function2;
import h2.Function3;

import i2.n_2;

import k2.a;

/**
 * Two bodies share this class and classId picks between them; both read everything they need
 * through the activity field, which is fixed at construction.
 */
public final class MainContent implements Function2 {
    /**
     * 0 selects the main content and every other value selects the wrapped form. That branch
     * itself builds a 0 instance, so a non-zero instance ends up drawing the same content one
     * level deeper.
     */
    public final int classId;
    public final MainActivity activity;

    public MainContent(MainActivity mainActivity, int i) {
        this.classId = i;
        this.activity = mainActivity;
    }

    /**
     * obj must be a Composer that is also a ComposerImpl, because both branches cast it, and obj2
     * must be a Number whose low bits are change flags. Both branches return Unit.INSTANCE; the
     * only other exit is the exception thrown for an unknown tab ordinal.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // 0: the main screen content; otherwise: that content wrapped in the theme
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports that it is skipping. For example, flags 6 give 6 & 3 = 2, so a
                // skipping composer jumps to the end of the group and Unit is returned. Flags 7
                // give 3, so the body runs even while skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                // All fifteen sources go through d_2.u with this composer on every pass, before
                // the tab is examined. Each tab therefore reads values from the same pass, and the
                // sequence of calls stays the same whichever tab is shown. Five results are typed
                // MutableState, and those five are the ones later passed to changed checks and
                // captured by job objects or ConnectAction.
                MutableState collectAsState = d_2.u(mainActivity.getAccountViewModel().uiStateFlow, composer);
                State collectAsState2 = d_2.u(mainActivity.getAccountViewModel().tunnelModeFlow, composer);
                State collectAsState3 = d_2.u(mainActivity.getAccountViewModel().selectedRegionFlow, composer);
                // inviteViewModel, pinViewModel and vpnViewModel are t_2 holders. getValue is
                // called on them again wherever a view model is needed below, and the result is
                // cast to InviteViewModel, ConnectionViewModel or MainViewModel2.
                t_2 state = mainActivity.inviteViewModel;
                State collectAsState4 = d_2.u(((InviteViewModel) state.getValue()).state, composer);
                t_2 state2 = mainActivity.pinViewModel;
                State collectAsState5 = d_2.u(((ConnectionViewModel) state2.getValue()).uiStateFlow, composer);
                State collectAsState6 = d_2.u(mainActivity.getAccountViewModel().isConnectingFlow, composer);
                State collectAsState7 = d_2.u(mainActivity.getAccountViewModel().isEnabledFlow, composer);
                State collectAsState8 = d_2.u(mainActivity.getSessionViewModel().entitlement, composer);
                MutableState collectAsState9 = d_2.u(mainActivity.getSessionViewModel().connection, composer);
                State collectAsState10 = d_2.u(mainActivity.getSessionViewModel().dataLoad, composer);
                State collectAsState11 = d_2.u(mainActivity.getSessionViewModel().busy, composer);
                t_2 state3 = mainActivity.vpnViewModel;
                State collectAsState12 = d_2.u(((MainViewModel2) state3.getValue()).state, composer);
                MutableState collectAsState13 = d_2.u(mainActivity.getLinkViewModel().uiState, composer);
                MutableState collectAsState14 = d_2.u(mainActivity.getSessionViewModel().serverList, composer);
                MutableState collectAsState15 = d_2.u(((MainViewModel2) state3.getValue()).connectedState, composer);
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                // Every remembered object in this method follows one shape: read rememberedValue
                // between a Q call and p(false), replace it when a checked input changed or the
                // slot holds l_2.b, then cast it. rememberedValue takes no key, so the object it
                // returns depends on where the call falls in the sequence of reads. Adding,
                // removing or reordering such a block shifts what every later read receives.
                composerImpl3.Q(2039474775);
                Object rememberedValue = composerImpl3.rememberedValue();
                Composer.Companion.getClass();
                a0_2 composerSentinel = l_2.b;
                // Only when the slot holds l_2.b is d_2.H(0) called and its result stored. This
                // block has no change check, so the holder is created on the first pass and reused
                // afterwards. That is why EntitlementJob and LambdaAction can capture it without
                // listing it among their checks.
                if (rememberedValue == composerSentinel) {
                    rememberedValue = d_2.H(0);
                    composerImpl3.updateRememberedValue(rememberedValue);
                }
                MutableIntState mutableIntState = (MutableIntState) rememberedValue;
                composerImpl3.p(false);
                composerImpl3.Q(2039477372);
                Object rememberedValue2 = composerImpl3.rememberedValue();
                if (rememberedValue2 == composerSentinel) {
                    // ConfigProvider(16) supplies the initial tab value. It is stored once, so
                    // a.N1 gets the same Function0 on each pass. tabState is cast to MainTab
                    // wherever it is read, and it drives the back handler, the ordinal switch and
                    // several callbacks.
                    rememberedValue2 = new ConfigProvider(16);
                    composerImpl3.updateRememberedValue(rememberedValue2);
                }
                Function0 tabInit = (Function0) rememberedValue2;
                composerImpl3.p(false);
                MutableState tabState = (MutableState) a.N1(new Object[0], null, tabInit, composerImpl3, 3072, 6);
                composerImpl3.Q(2039480348);
                Object rememberedValue3 = composerImpl3.rememberedValue();
                if (rememberedValue3 == composerSentinel) {
                    rememberedValue3 = new ConfigProvider(17);
                    composerImpl3.updateRememberedValue(rememberedValue3);
                }
                Function0 previousTabInit = (Function0) rememberedValue3;
                composerImpl3.p(false);
                // previousTabState is built the same way from ConfigProvider(17). No line here
                // reads its value; it appears only in change checks and as an argument to
                // ToggleTabAction and NavigateAction, always paired with tabState.
                MutableState previousTabState = (MutableState) a.N1(new Object[0], null, previousTabInit, composerImpl3, 3072, 6);
                composerImpl3.Q(2039483269);
                boolean changed = composerImpl3.changedInstance(mainActivity);
                Object rememberedValue4 = composerImpl3.rememberedValue();
                // Unlike the two tab initialisers, this slot is rebuilt whenever changedInstance
                // reports a different activity object. As a result, ActivityAction(mainActivity,
                // 3) does not keep an activity from an earlier pass.
                if (changed || rememberedValue4 == composerSentinel) {
                    rememberedValue4 = new ActivityAction(mainActivity, 3);
                    composerImpl3.updateRememberedValue(rememberedValue4);
                }
                Function0 action0 = (Function0) rememberedValue4;
                composerImpl3.p(false);
                // pendingLocalDomains takes its first value from that ActivityAction. Its value is
                // read only in the ordinal 1 branch, where the state itself is also captured by
                // ValueChangeAction.
                State pendingLocalDomains = (MutableState) a.N1(new Object[0], null, action0, composerImpl3, 0, 6);
                // heroState is recomputed each pass from the account UI state, with two values
                // supplied here: the count of selected packages in the app-routing state and
                // whether SDK_INT is at least 29. For example, three selected packages on API 33
                // pass 3 and true, while any device below API 29 passes false. The screens for
                // ordinals 0, 1 and 2 read heroState or its appPickerState and localDomainsState
                // parts.
                HeroState heroState = HeroState.copy$default((HeroState) collectAsState.getValue(), null, null, null, null, null, null, null, 0L, ((AppRoutingUiState) collectAsState5.getValue()).selectedPackages.size(), Build.VERSION.SDK_INT >= 29, false, 1279);
                CheckoutState checkoutState = (CheckoutState) collectAsState9.getValue();
                composerImpl3.Q(2039504573);
                // StatusMessageJob captures the activity and collectAsState9, so both are checked.
                // The checks are joined with | rather than ||, so each one runs on every pass
                // regardless of earlier results. When a job gains a captured value, add a check
                // for it as well, or the stored job keeps the old value.
                boolean changed2 = composerImpl3.changed(collectAsState9) | composerImpl3.changedInstance(mainActivity);
                Object rememberedValue5 = composerImpl3.rememberedValue();
                if (changed2 || rememberedValue5 == composerSentinel) {
                    rememberedValue5 = new StatusMessageJob(mainActivity, collectAsState9, null);
                    composerImpl3.updateRememberedValue(rememberedValue5);
                }
                Function2 statusEffect = (Function2) rememberedValue5;
                composerImpl3.p(false);
                // d_2.e gets the composer, the job and the current CheckoutState. The next four
                // blocks repeat this with InviteStatus, ShareCopy, RouteFilter and the connected
                // Boolean, each read from its state just before the call.
                d_2.e(composerImpl3, statusEffect, checkoutState);
                InviteStatus inviteStatus = ((ShareUiState) collectAsState13.getValue()).inviteNotice;
                composerImpl3.Q(2039517148);
                boolean changed3 = composerImpl3.changedInstance(mainActivity);
                Object rememberedValue6 = composerImpl3.rememberedValue();
                if (changed3 || rememberedValue6 == composerSentinel) {
                    // ShowErrorToast captures only the activity, so the activity is its only
                    // check, even though the job is handed to d_2.e together with inviteNotice.
                    rememberedValue6 = new ShowErrorToast(mainActivity, null);
                    composerImpl3.updateRememberedValue(rememberedValue6);
                }
                Function2 errorEffect = (Function2) rememberedValue6;
                composerImpl3.p(false);
                d_2.e(composerImpl3, errorEffect, inviteStatus);
                ShareCopy shareCopy = ((ShareUiState) collectAsState13.getValue()).pending;
                composerImpl3.Q(2039524741);
                // ShareConfigJob captures collectAsState13, the same state that supplies the
                // pending ShareCopy, so a different state object also rebuilds the job.
                boolean changed4 = composerImpl3.changed(collectAsState13) | composerImpl3.changedInstance(mainActivity);
                Object rememberedValue7 = composerImpl3.rememberedValue();
                if (changed4 || rememberedValue7 == composerSentinel) {
                    rememberedValue7 = new ShareConfigJob(mainActivity, collectAsState13, null);
                    composerImpl3.updateRememberedValue(rememberedValue7);
                }
                Function2 shareEffect = (Function2) rememberedValue7;
                composerImpl3.p(false);
                d_2.e(composerImpl3, shareEffect, shareCopy);
                RouteFilter routeFilter = (RouteFilter) collectAsState14.getValue();
                composerImpl3.Q(2039534202);
                // OpenSubscriptionJob is checked against the activity and collectAsState14, which
                // holds the RouteFilter passed with it.
                boolean changed5 = composerImpl3.changed(collectAsState14) | composerImpl3.changedInstance(mainActivity);
                Object rememberedValue8 = composerImpl3.rememberedValue();
                if (changed5 || rememberedValue8 == composerSentinel) {
                    rememberedValue8 = new OpenSubscriptionJob(mainActivity, collectAsState14, null);
                    composerImpl3.updateRememberedValue(rememberedValue8);
                }
                Function2 subscriptionEffect = (Function2) rememberedValue8;
                composerImpl3.p(false);
                d_2.e(composerImpl3, subscriptionEffect, routeFilter);
                Boolean bool = (Boolean) collectAsState15.getValue();
                bool.booleanValue();
                composerImpl3.Q(2039555406);
                // EntitlementJob captures four values, but only three are checked: mutableIntState
                // is left out because its slot is filled once and never replaced. This check uses
                // mainActivity while the constructor reads this.activity; both are the same field,
                // read at the top of invoke.
                boolean changed6 = composerImpl3.changed(collectAsState15) | composerImpl3.changedInstance(mainActivity) | composerImpl3.changed(tabState);
                Object rememberedValue9 = composerImpl3.rememberedValue();
                if (changed6 || rememberedValue9 == composerSentinel) {
                    rememberedValue9 = new EntitlementJob(this.activity, collectAsState15, tabState, mutableIntState, null);
                    composerImpl3.updateRememberedValue(rememberedValue9);
                }
                Function2 entitlementEffect = (Function2) rememberedValue9;
                composerImpl3.p(false);
                d_2.e(composerImpl3, entitlementEffect, bool);
                // z is true on every tab except MainTab.CONNECT, so the back handler is enabled
                // only away from that tab.
                boolean z = ((MainTab) tabState.getValue()) != MainTab.CONNECT;
                composerImpl3.Q(2039569419);
                boolean changed7 = composerImpl3.changed(tabState) | composerImpl3.changed(previousTabState);
                Object rememberedValue10 = composerImpl3.rememberedValue();
                if (changed7 || rememberedValue10 == composerSentinel) {
                    // The back action is ToggleTabAction with tabState first, previousTabState
                    // second and 1 last. The app-picker branch builds the same class with the two
                    // states swapped and 0 last, so keep each argument order as written when
                    // editing either.
                    rememberedValue10 = new ToggleTabAction(tabState, previousTabState, 1);
                    composerImpl3.updateRememberedValue(rememberedValue10);
                }
                Function0 backAction = (Function0) rememberedValue10;
                composerImpl3.p(false);
                ComposeHelpers.installBackHandler(z, backAction, composerImpl3, 0);
                // The ordinal picks the screen: 0 the main screen, 1 the local-domains screen, 2
                // the app picker and 3 FallbackContent. Any other ordinal reaches the throw, so a
                // new MainTab constant needs its own branch here, or selecting it ends in
                // NoWhenBranchMatchedException.
                int iOrdinal = ((MainTab) tabState.getValue()).ordinal();
                if (iOrdinal != 0) {
                    if (iOrdinal != 1) {
                        if (iOrdinal != 2) {
                            if (iOrdinal != 3) {
                                composerImpl3.Q(2039578919);
                                composerImpl3.p(false);
                                throw new NoWhenBranchMatchedException();
                            }
                            // Ordinal 3 makes two Q calls, one around the whole branch and one
                            // around its single remembered callback, matched by two p(false)
                            // calls. The callback is TabSelectAction with 1, rebuilt when tabState
                            // changes.
                            composerImpl3.Q(2039633407);
                            composerImpl3.Q(2039634965);
                            boolean changed8 = composerImpl3.changed(tabState);
                            Object rememberedValue11 = composerImpl3.rememberedValue();
                            if (changed8 || rememberedValue11 == composerSentinel) {
                                rememberedValue11 = new TabSelectAction(tabState, 1);
                                composerImpl3.updateRememberedValue(rememberedValue11);
                            }
                            Function0 selectTabAction = (Function0) rememberedValue11;
                            composerImpl3.p(false);
                            FallbackContent.Content(selectTabAction, composerImpl3, 0);
                            composerImpl3.p(false);
                        } else {
                            composerImpl3.Q(2039617173);
                            // Ordinal 2 shows the app picker from the ConnectionViewModel's
                            // AppRoutingUiState, together with heroState.appPickerState.
                            AppRoutingUiState appRoutingUiState = (AppRoutingUiState) collectAsState5.getValue();
                            composerImpl3.Q(2039623024);
                            boolean changed8 = composerImpl3.changed(tabState) | composerImpl3.changed(previousTabState);
                            Object rememberedValue11 = composerImpl3.rememberedValue();
                            if (changed8 || rememberedValue11 == composerSentinel) {
                                rememberedValue11 = new ToggleTabAction(previousTabState, tabState, 0);
                                composerImpl3.updateRememberedValue(rememberedValue11);
                            }
                            Function0 toggleTabAction = (Function0) rememberedValue11;
                            composerImpl3.p(false);
                            ConnectionViewModel connectionViewModel = (ConnectionViewModel) state2.getValue();
                            composerImpl3.Q(2039625335);
                            boolean changed9 = composerImpl3.changedInstance(connectionViewModel);
                            Object rememberedValue12 = composerImpl3.rememberedValue();
                            if (changed9 || rememberedValue12 == composerSentinel) {
                                // Each reference object below takes a receiver, its class, a
                                // method name and that method's JVM descriptor. The first argument
                                // matches the descriptor's parameter count, with Continuation
                                // included, and the result is cast to the Function type of that
                                // arity. For example, setSelected(String, boolean, Continuation)
                                // has three parameters, so it gets 3 and Function3;
                                // loadIcon(String, Continuation) gets 2 and Function2.
                                rememberedValue12 = new ScreenFunctionReference(3, connectionViewModel, ConnectionViewModel.class, "setSelected", "setSelected(Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0);
                                composerImpl3.updateRememberedValue(rememberedValue12);
                            }
                            n_2 functionReference = (n_2) rememberedValue12;
                            composerImpl3.p(false);
                            Function3 function32 = (Function3) functionReference;
                            // getAccountViewModel is called again rather than reused, and
                            // changedInstance compares the returned object, so a different view
                            // model instance rebuilds the VpnStateTask. appSelectionChanged()Z
                            // takes no parameters, hence 0 and Function0.
                            VpnViewModel accountViewModel = mainActivity.getAccountViewModel();
                            composerImpl3.Q(2039627925);
                            boolean changed10 = composerImpl3.changedInstance(accountViewModel);
                            Object rememberedValue13 = composerImpl3.rememberedValue();
                            if (changed10 || rememberedValue13 == composerSentinel) {
                                rememberedValue13 = new VpnStateTask(0, accountViewModel, VpnViewModel.class, "appSelectionChanged", "appSelectionChanged()Z", 0, 9);
                                composerImpl3.updateRememberedValue(rememberedValue13);
                            }
                            n_2 functionReference2 = (n_2) rememberedValue13;
                            composerImpl3.p(false);
                            Function0 action02 = (Function0) functionReference2;
                            ConnectionViewModel connectionViewModel2 = (ConnectionViewModel) state2.getValue();
                            composerImpl3.Q(2039630228);
                            boolean changed11 = composerImpl3.changedInstance(connectionViewModel2);
                            Object rememberedValue14 = composerImpl3.rememberedValue();
                            if (changed11 || rememberedValue14 == composerSentinel) {
                                rememberedValue14 = new ServiceCallAdapter(2, connectionViewModel2, ConnectionViewModel.class, "loadIcon", "loadIcon(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6);
                                composerImpl3.updateRememberedValue(rememberedValue14);
                            }
                            n_2 functionReference3 = (n_2) rememberedValue14;
                            composerImpl3.p(false);
                            Function2 loadIcon = (Function2) functionReference3;
                            // The picker gets the state, the picker part of heroState, the swapped
                            // ToggleTabAction, setSelected, appSelectionChanged and loadIcon, in
                            // that order. Several of these share Function types, so a swapped
                            // argument would still compile.
                            CommonUtilKt.AppPickerScreen(appRoutingUiState, heroState.appPickerState, toggleTabAction, function32, action02, loadIcon, composerImpl3, 0);
                            composerImpl3.p(false);
                        }
                    } else {
                        composerImpl3.Q(2039576695);
                        // Ordinal 1 reads its list state from collectAsState4, which comes from
                        // InviteViewModel.state, not from the AppRoutingUiState used by ordinal 2.
                        RoutingListUiState routingListUiState = (RoutingListUiState) collectAsState4.getValue();
                        // size repeats the package count already placed in heroState. It is read
                        // from the same state in the same pass, so the two values agree.
                        int size = ((AppRoutingUiState) collectAsState5.getValue()).selectedPackages.size();
                        LocalDomains localDomains = (LocalDomains) pendingLocalDomains.getValue();
                        composerImpl3.Q(2039589484);
                        boolean changed8 = composerImpl3.changed(pendingLocalDomains) | composerImpl3.changedInstance(mainActivity);
                        Object rememberedValue11 = composerImpl3.rememberedValue();
                        if (changed8 || rememberedValue11 == composerSentinel) {
                            // ValueChangeAction gets the activity, 2 and pendingLocalDomains, and
                            // it is rebuilt when either the state object or the activity changes.
                            rememberedValue11 = new ValueChangeAction(mainActivity, 2, pendingLocalDomains);
                            composerImpl3.updateRememberedValue(rememberedValue11);
                        }
                        Function1 valueChangeAction = (Function1) rememberedValue11;
                        composerImpl3.p(false);
                        composerImpl3.Q(2039597397);
                        boolean changed9 = composerImpl3.changed(tabState);
                        Object rememberedValue12 = composerImpl3.rememberedValue();
                        if (changed9 || rememberedValue12 == composerSentinel) {
                            // Each branch builds its own TabSelectAction: 0 here, 1 for ordinal 3
                            // and 2 on the main screen.
                            rememberedValue12 = new TabSelectAction(tabState, 0);
                            composerImpl3.updateRememberedValue(rememberedValue12);
                        }
                        Function0 selectTabAction = (Function0) rememberedValue12;
                        composerImpl3.p(false);
                        composerImpl3.Q(2039599950);
                        boolean changed10 = composerImpl3.changedInstance(mainActivity) | composerImpl3.changed(previousTabState) | composerImpl3.changed(tabState);
                        Object rememberedValue13 = composerImpl3.rememberedValue();
                        if (changed10 || rememberedValue13 == composerSentinel) {
                            // NavigateAction takes the activity and both tab states, with 0 here
                            // and 1 on the main screen; all three inputs are checked.
                            rememberedValue13 = new NavigateAction(mainActivity, previousTabState, tabState, 0);
                            composerImpl3.updateRememberedValue(rememberedValue13);
                        }
                        Function0 navigateAction = (Function0) rememberedValue13;
                        composerImpl3.p(false);
                        InviteViewModel inviteViewModel = (InviteViewModel) state.getValue();
                        composerImpl3.Q(2039608091);
                        boolean changed11 = composerImpl3.changedInstance(inviteViewModel);
                        Object rememberedValue14 = composerImpl3.rememberedValue();
                        if (changed11 || rememberedValue14 == composerSentinel) {
                            // addLocalDomain and removeLocalDomain each list a String and a
                            // Continuation in their descriptors, so both get 2 and are cast to
                            // Function2.
                            rememberedValue14 = new ServiceCallAdapter(2, inviteViewModel, InviteViewModel.class, "addLocalDomain", "addLocalDomain(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4);
                            composerImpl3.updateRememberedValue(rememberedValue14);
                        }
                        n_2 addDomainRef = (n_2) rememberedValue14;
                        composerImpl3.p(false);
                        Function2 addDomain = (Function2) addDomainRef;
                        InviteViewModel inviteViewModel2 = (InviteViewModel) state.getValue();
                        composerImpl3.Q(2039610782);
                        boolean changed12 = composerImpl3.changedInstance(inviteViewModel2);
                        Object rememberedValue15 = composerImpl3.rememberedValue();
                        if (changed12 || rememberedValue15 == composerSentinel) {
                            rememberedValue15 = new ServiceCallAdapter(2, inviteViewModel2, InviteViewModel.class, "removeLocalDomain", "removeLocalDomain-g232bGs(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5);
                            composerImpl3.updateRememberedValue(rememberedValue15);
                        }
                        n_2 removeDomainRef = (n_2) rememberedValue15;
                        composerImpl3.p(false);
                        Function2 removeDomain = (Function2) removeDomainRef;
                        VpnViewModel accountViewModel = mainActivity.getAccountViewModel();
                        composerImpl3.Q(2039613589);
                        boolean changed13 = composerImpl3.changedInstance(accountViewModel);
                        Object rememberedValue16 = composerImpl3.rememberedValue();
                        if (changed13 || rememberedValue16 == composerSentinel) {
                            // localDomainsChanged()Z has no parameters, so it gets 0 and
                            // Function0, like appSelectionChanged in the app-picker branch.
                            rememberedValue16 = new VpnStateTask(0, accountViewModel, VpnViewModel.class, "localDomainsChanged", "localDomainsChanged()Z", 0, 8);
                            composerImpl3.updateRememberedValue(rememberedValue16);
                        }
                        n_2 domainsChangedRef = (n_2) rememberedValue16;
                        composerImpl3.p(false);
                        Function0 domainsChanged = (Function0) domainsChangedRef;
                        // The local-domains screen receives the list state, both heroState parts,
                        // the package count, the pending domains and six callbacks, followed by
                        // the composer and two trailing zeros.
                        RoutingUtils.LocalDomainsScreen(routingListUiState, heroState.localDomainsState, size, heroState.appPickerState, localDomains, valueChangeAction, selectTabAction, navigateAction, addDomain, removeDomain, domainsChanged, composerImpl3, 0, 0);
                        composerImpl3.p(false);
                    }
                } else {
                    // Ordinal 0 first reads eight values from the collected states, then builds
                    // every callback the main screen needs. The checkout state is read again here
                    // instead of reusing checkoutState from above; within one pass the two reads
                    // give the same result.
                    composerImpl3.Q(-1195629014);
                    EntitlementUiState entitlementUiState = (EntitlementUiState) collectAsState8.getValue();
                    ConnectionSettings connectionSettings = (ConnectionSettings) collectAsState2.getValue();
                    ConnectionSettings connectionSettings2 = (ConnectionSettings) collectAsState3.getValue();
                    boolean connecting = ((Boolean) collectAsState6.getValue()).booleanValue();
                    boolean enabled = ((Boolean) collectAsState7.getValue()).booleanValue();
                    CheckoutState checkoutState2 = (CheckoutState) collectAsState9.getValue();
                    BillingPlansUiState billingPlansUiState = (BillingPlansUiState) collectAsState10.getValue();
                    boolean sessionBusy = ((Boolean) collectAsState11.getValue()).booleanValue();
                    VpnViewModel accountViewModel2 = mainActivity.getAccountViewModel();
                    composerImpl3.Q(2039657973);
                    boolean changed8 = composerImpl3.changedInstance(accountViewModel2);
                    Object rememberedValue15 = composerImpl3.rememberedValue();
                    if (changed8 || rememberedValue15 == composerSentinel) {
                        // setLockPauseEnabled(Z)V, setControlStreamEnabled(Z)V and selectCarrier
                        // each take one argument, so ActionHandler gets 1 and each result is later
                        // cast to Function1.
                        rememberedValue15 = new ActionHandler(1, accountViewModel2, VpnViewModel.class, "setLockPauseEnabled", "setLockPauseEnabled(Z)V", 0, 10);
                        composerImpl3.updateRememberedValue(rememberedValue15);
                    }
                    n_2 lockPauseRef = (n_2) rememberedValue15;
                    composerImpl3.p(false);
                    VpnViewModel accountViewModel3 = mainActivity.getAccountViewModel();
                    composerImpl3.Q(2039660729);
                    boolean changed9 = composerImpl3.changedInstance(accountViewModel3);
                    Object rememberedValue16 = composerImpl3.rememberedValue();
                    if (changed9 || rememberedValue16 == composerSentinel) {
                        rememberedValue16 = new ActionHandler(1, accountViewModel3, VpnViewModel.class, "setControlStreamEnabled", "setControlStreamEnabled(Z)V", 0, 11);
                        composerImpl3.updateRememberedValue(rememberedValue16);
                    }
                    n_2 controlStreamRef = (n_2) rememberedValue16;
                    composerImpl3.p(false);
                    VpnViewModel accountViewModel4 = mainActivity.getAccountViewModel();
                    composerImpl3.Q(2039674351);
                    boolean changed10 = composerImpl3.changedInstance(accountViewModel4);
                    Object rememberedValue17 = composerImpl3.rememberedValue();
                    if (changed10 || rememberedValue17 == composerSentinel) {
                        rememberedValue17 = new ActionHandler(1, accountViewModel4, VpnViewModel.class, "selectCarrier", "selectCarrier(Lcom/obsatix/vpn/data/CarrierChoice;)V", 0, 12);
                        composerImpl3.updateRememberedValue(rememberedValue17);
                    }
                    n_2 selectCarrierRef = (n_2) rememberedValue17;
                    composerImpl3.p(false);
                    VpnViewModel accountViewModel5 = mainActivity.getAccountViewModel();
                    composerImpl3.Q(2039676918);
                    boolean changed11 = composerImpl3.changedInstance(accountViewModel5);
                    Object rememberedValue18 = composerImpl3.rememberedValue();
                    if (changed11 || rememberedValue18 == composerSentinel) {
                        // dismissReleaseNotice, startCheckout, refresh, clearInviteStatus,
                        // resendCode, changeEmail and showSubscription take no arguments. Each
                        // therefore uses VpnStateTask with 0 and is cast to Function0 before
                        // MainScreen.
                        rememberedValue18 = new VpnStateTask(0, accountViewModel5, VpnViewModel.class, "dismissReleaseNotice", "dismissReleaseNotice()V", 0, 10);
                        composerImpl3.updateRememberedValue(rememberedValue18);
                    }
                    n_2 dismissNoticeRef = (n_2) rememberedValue18;
                    composerImpl3.p(false);
                    // selectPlan, startCheckout and refresh all target the session view model,
                    // which is fetched again for each block, so each check compares the instance
                    // returned on this pass.
                    MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
                    composerImpl3.Q(2039696631);
                    boolean changed12 = composerImpl3.changedInstance(sessionViewModel);
                    Object rememberedValue19 = composerImpl3.rememberedValue();
                    if (changed12 || rememberedValue19 == composerSentinel) {
                        rememberedValue19 = new ActionHandler(1, sessionViewModel, MainViewModel.class, "selectPlan", "selectPlan(Ljava/lang/String;)V", 0, 13);
                        composerImpl3.updateRememberedValue(rememberedValue19);
                    }
                    n_2 selectPlanRef = (n_2) rememberedValue19;
                    composerImpl3.p(false);
                    MainViewModel sessionViewModel2 = mainActivity.getSessionViewModel();
                    composerImpl3.Q(2039699066);
                    boolean changed13 = composerImpl3.changedInstance(sessionViewModel2);
                    Object rememberedValue20 = composerImpl3.rememberedValue();
                    if (changed13 || rememberedValue20 == composerSentinel) {
                        rememberedValue20 = new VpnStateTask(0, sessionViewModel2, MainViewModel.class, "startCheckout", "startCheckout()V", 0, 11);
                        composerImpl3.updateRememberedValue(rememberedValue20);
                    }
                    n_2 startCheckoutRef = (n_2) rememberedValue20;
                    composerImpl3.p(false);
                    MainViewModel sessionViewModel3 = mainActivity.getSessionViewModel();
                    composerImpl3.Q(2039701844);
                    boolean changed14 = composerImpl3.changedInstance(sessionViewModel3);
                    Object rememberedValue21 = composerImpl3.rememberedValue();
                    if (changed14 || rememberedValue21 == composerSentinel) {
                        rememberedValue21 = new VpnStateTask(0, sessionViewModel3, MainViewModel.class, "refresh", "refresh()V", 0, 12);
                        composerImpl3.updateRememberedValue(rememberedValue21);
                    }
                    n_2 refreshRef = (n_2) rememberedValue21;
                    composerImpl3.p(false);
                    // shareBusy and inviteStatus2 come from the same ShareUiState as inviteNotice
                    // and pending above, but from different fields.
                    boolean shareBusy = ((ShareUiState) collectAsState13.getValue()).busy;
                    InviteStatus inviteStatus2 = ((ShareUiState) collectAsState13.getValue()).inviteStatus;
                    InviteViewModel2 linkViewModel = mainActivity.getLinkViewModel();
                    composerImpl3.Q(2039711219);
                    boolean changed15 = composerImpl3.changedInstance(linkViewModel);
                    Object rememberedValue22 = composerImpl3.rememberedValue();
                    if (changed15 || rememberedValue22 == composerSentinel) {
                        rememberedValue22 = new ActionHandler(1, linkViewModel, InviteViewModel2.class, "acceptInvite", "acceptInvite(Ljava/lang/String;)V", 0, 14);
                        composerImpl3.updateRememberedValue(rememberedValue22);
                    }
                    n_2 acceptInviteRef = (n_2) rememberedValue22;
                    composerImpl3.p(false);
                    InviteViewModel2 linkViewModel2 = mainActivity.getLinkViewModel();
                    composerImpl3.Q(2039713816);
                    boolean changed16 = composerImpl3.changedInstance(linkViewModel2);
                    Object rememberedValue23 = composerImpl3.rememberedValue();
                    if (changed16 || rememberedValue23 == composerSentinel) {
                        rememberedValue23 = new VpnStateTask(0, linkViewModel2, InviteViewModel2.class, "clearInviteStatus", "clearInviteStatus()V", 0, 13);
                        composerImpl3.updateRememberedValue(rememberedValue23);
                    }
                    n_2 clearInviteRef = (n_2) rememberedValue23;
                    composerImpl3.p(false);
                    RouteFilter routeFilter2 = (RouteFilter) collectAsState14.getValue();
                    composerImpl3.Q(2039721448);
                    // mainActivity2 reads this.activity again and is the same object as
                    // mainActivity, so this block is checked against the same instance as the
                    // others.
                    MainActivity mainActivity2 = this.activity;
                    boolean changed17 = composerImpl3.changedInstance(mainActivity2);
                    Object rememberedValue24 = composerImpl3.rememberedValue();
                    if (changed17 || rememberedValue24 == composerSentinel) {
                        // openCheckoutPage is a method on the activity itself, so the activity is
                        // both the receiver and the only check.
                        rememberedValue24 = new ActionHandler(1, mainActivity2, MainActivity.class, "openCheckoutPage", "openCheckoutPage(Ljava/lang/String;)V", 0, 15);
                        composerImpl3.updateRememberedValue(rememberedValue24);
                    }
                    n_2 openCheckoutRef = (n_2) rememberedValue24;
                    composerImpl3.p(false);
                    // EmailFlowState comes from MainViewModel2.state, and the five code and email
                    // callbacks below take the same view model from the vpnViewModel holder.
                    EmailFlowState emailFlowState = (EmailFlowState) collectAsState12.getValue();
                    MainViewModel2 mainViewModel2 = (MainViewModel2) state3.getValue();
                    composerImpl3.Q(2039725362);
                    boolean changed18 = composerImpl3.changedInstance(mainViewModel2);
                    Object rememberedValue25 = composerImpl3.rememberedValue();
                    if (changed18 || rememberedValue25 == composerSentinel) {
                        rememberedValue25 = new ActionHandler(1, mainViewModel2, MainViewModel2.class, "requestCode", "requestCode(Ljava/lang/String;)V", 0, 16);
                        composerImpl3.updateRememberedValue(rememberedValue25);
                    }
                    n_2 requestCodeRef = (n_2) rememberedValue25;
                    composerImpl3.p(false);
                    MainViewModel2 mainViewModel22 = (MainViewModel2) state3.getValue();
                    composerImpl3.Q(2039727857);
                    boolean changed19 = composerImpl3.changedInstance(mainViewModel22);
                    Object rememberedValue26 = composerImpl3.rememberedValue();
                    if (changed19 || rememberedValue26 == composerSentinel) {
                        rememberedValue26 = new ActionHandler(1, mainViewModel22, MainViewModel2.class, "submitCode", "submitCode(Ljava/lang/String;)V", 0, 17);
                        composerImpl3.updateRememberedValue(rememberedValue26);
                    }
                    n_2 submitCodeRef = (n_2) rememberedValue26;
                    composerImpl3.p(false);
                    MainViewModel2 mainViewModel23 = (MainViewModel2) state3.getValue();
                    composerImpl3.Q(2039730321);
                    boolean changed20 = composerImpl3.changedInstance(mainViewModel23);
                    Object rememberedValue27 = composerImpl3.rememberedValue();
                    if (changed20 || rememberedValue27 == composerSentinel) {
                        rememberedValue27 = new VpnStateTask(0, mainViewModel23, MainViewModel2.class, "resendCode", "resendCode()V", 0, 14);
                        composerImpl3.updateRememberedValue(rememberedValue27);
                    }
                    n_2 resendCodeRef = (n_2) rememberedValue27;
                    composerImpl3.p(false);
                    MainViewModel2 mainViewModel24 = (MainViewModel2) state3.getValue();
                    composerImpl3.Q(2039732658);
                    boolean changed21 = composerImpl3.changedInstance(mainViewModel24);
                    Object rememberedValue28 = composerImpl3.rememberedValue();
                    if (changed21 || rememberedValue28 == composerSentinel) {
                        rememberedValue28 = new VpnStateTask(0, mainViewModel24, MainViewModel2.class, "changeEmail", "changeEmail()V", 0, 15);
                        composerImpl3.updateRememberedValue(rememberedValue28);
                    }
                    n_2 changeEmailRef = (n_2) rememberedValue28;
                    composerImpl3.p(false);
                    MainViewModel2 mainViewModel25 = (MainViewModel2) state3.getValue();
                    composerImpl3.Q(2039735191);
                    boolean changed22 = composerImpl3.changedInstance(mainViewModel25);
                    Object rememberedValue29 = composerImpl3.rememberedValue();
                    if (changed22 || rememberedValue29 == composerSentinel) {
                        rememberedValue29 = new VpnStateTask(0, mainViewModel25, MainViewModel2.class, "showSubscription", "showSubscription()V", 0, 16);
                        composerImpl3.updateRememberedValue(rememberedValue29);
                    }
                    n_2 showSubscriptionRef = (n_2) rememberedValue29;
                    composerImpl3.p(false);
                    // intStateValue is the int held in mutableIntState, read once per pass.
                    // LambdaAction at the end gets the holder itself, so MainScreen receives both
                    // the current value and an object built on its holder.
                    int intStateValue = mutableIntState.getIntValue();
                    composerImpl3.Q(2039663428);
                    boolean changed23 = composerImpl3.changed(collectAsState) | composerImpl3.changedInstance(mainActivity);
                    Object rememberedValue30 = composerImpl3.rememberedValue();
                    if (changed23 || rememberedValue30 == composerSentinel) {
                        // ConnectAction is built twice. Here it gets the account UI state and 0,
                        // and is rebuilt when that state or the activity changes. Below it gets
                        // tabState and 1, and is rebuilt when the tab state or the activity
                        // changes.
                        rememberedValue30 = new ConnectAction(mainActivity, collectAsState, 0);
                        composerImpl3.updateRememberedValue(rememberedValue30);
                    }
                    Function0 connectAction = (Function0) rememberedValue30;
                    composerImpl3.p(false);
                    Function1 selectCarrier = (Function1) selectCarrierRef;
                    Function0 dismissNotice = (Function0) dismissNoticeRef;
                    composerImpl3.Q(2039679663);
                    boolean changed24 = composerImpl3.changedInstance(mainActivity) | composerImpl3.changed(tabState);
                    Object rememberedValue31 = composerImpl3.rememberedValue();
                    if (changed24 || rememberedValue31 == composerSentinel) {
                        rememberedValue31 = new ConnectAction(mainActivity, tabState, 1);
                        composerImpl3.updateRememberedValue(rememberedValue31);
                    }
                    Function0 connectAction2 = (Function0) rememberedValue31;
                    composerImpl3.p(false);
                    composerImpl3.Q(2039686159);
                    boolean changed25 = composerImpl3.changedInstance(mainActivity) | composerImpl3.changed(previousTabState) | composerImpl3.changed(tabState);
                    Object rememberedValue32 = composerImpl3.rememberedValue();
                    if (changed25 || rememberedValue32 == composerSentinel) {
                        rememberedValue32 = new NavigateAction(mainActivity, previousTabState, tabState, 1);
                        composerImpl3.updateRememberedValue(rememberedValue32);
                    }
                    Function0 navigateAction = (Function0) rememberedValue32;
                    composerImpl3.p(false);
                    composerImpl3.Q(2039694290);
                    boolean changed26 = composerImpl3.changed(tabState);
                    Object rememberedValue33 = composerImpl3.rememberedValue();
                    if (changed26 || rememberedValue33 == composerSentinel) {
                        rememberedValue33 = new TabSelectAction(tabState, 2);
                        composerImpl3.updateRememberedValue(rememberedValue33);
                    }
                    Function0 selectTabAction = (Function0) rememberedValue33;
                    composerImpl3.p(false);
                    Function1 selectPlan = (Function1) selectPlanRef;
                    Function0 startCheckout = (Function0) startCheckoutRef;
                    Function0 refresh = (Function0) refreshRef;
                    Function1 setLockPause = (Function1) lockPauseRef;
                    Function1 setControlStream = (Function1) controlStreamRef;
                    composerImpl3.Q(2039704105);
                    boolean changed27 = composerImpl3.changedInstance(mainActivity);
                    Object rememberedValue34 = composerImpl3.rememberedValue();
                    if (changed27 || rememberedValue34 == composerSentinel) {
                        // ActivityAction is used three times in this method, with 3, 1 and 2. Each
                        // instance captures only the activity, so the activity is its only check.
                        rememberedValue34 = new ActivityAction(mainActivity, 1);
                        composerImpl3.updateRememberedValue(rememberedValue34);
                    }
                    Function0 activityAction = (Function0) rememberedValue34;
                    composerImpl3.p(false);
                    Function1 acceptInvite = (Function1) acceptInviteRef;
                    Function0 clearInvite = (Function0) clearInviteRef;
                    composerImpl3.Q(2039718102);
                    boolean changed28 = composerImpl3.changedInstance(mainActivity);
                    Object rememberedValue35 = composerImpl3.rememberedValue();
                    if (changed28 || rememberedValue35 == composerSentinel) {
                        rememberedValue35 = new ActivityAction(mainActivity, 2);
                        composerImpl3.updateRememberedValue(rememberedValue35);
                    }
                    Function0 activityAction2 = (Function0) rememberedValue35;
                    composerImpl3.p(false);
                    Function1 openCheckout = (Function1) openCheckoutRef;
                    Function1 requestCode = (Function1) requestCodeRef;
                    Function1 submitCode = (Function1) submitCodeRef;
                    Function0 resendCode = (Function0) resendCodeRef;
                    Function0 changeEmail = (Function0) changeEmailRef;
                    Function0 showSubscription = (Function0) showSubscriptionRef;
                    composerImpl3.Q(2039740663);
                    Object rememberedValue36 = composerImpl3.rememberedValue();
                    if (rememberedValue36 == composerSentinel) {
                        // LambdaAction(5, mutableIntState) has no change check and is created on
                        // the first pass only. This holds because the holder it captures is itself
                        // created once.
                        rememberedValue36 = new LambdaAction(5, mutableIntState);
                        composerImpl3.updateRememberedValue(rememberedValue36);
                    }
                    Function0 lambdaAction = (Function0) rememberedValue36;
                    composerImpl3.p(false);
                    // MainScreen's arguments are positional, and many of them share a Function
                    // type, so a swap among them compiles but connects the wrong action. Keep this
                    // order matched to its parameter list; the integers after the composer are
                    // passed as written.
                    ComposeHelpers.MainScreen(heroState, entitlementUiState, connectionSettings, connectionSettings2, connecting, enabled, checkoutState2, billingPlansUiState,
                            sessionBusy, connectAction, selectCarrier, dismissNotice, connectAction2, navigateAction, selectTabAction, selectPlan, startCheckout, refresh, setLockPause, setControlStream, activityAction, shareBusy, inviteStatus2, acceptInvite, clearInvite,
                            routeFilter2, activityAction2, openCheckout, emailFlowState, requestCode, submitCode, resendCode, changeEmail, showSubscription, intStateValue, lambdaAction, composerImpl3, 0, 0, 0, 196608);
                    composerImpl3.p(false);
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                // The same skip rule as the first branch applies here: flags whose low two bits
                // equal 2, with a skipping composer, return Unit at once.
                if ((3 & ((Number) obj2).intValue()) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return unit;
                    }
                }
                // A new MainContent with classId 0 is created on each pass and wrapped by
                // ComposableLambdaKt.c with a fixed number and this composer. RenderButton then
                // receives that wrapper, the composer and 6.
                ThemeDefaults.RenderButton(ComposableLambdaKt.c(1726653801, new MainContent(mainActivity, 0), composer2), composer2, 6);
                return unit;
            }
        }
    }
}
