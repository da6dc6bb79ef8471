/*
 * Captures thirty-six content values and four changed-flag words in final fields at construction,
 * then forwards them in one ComposeHelpers.VpnSettingsContent call each time g runs. The object
 * keeps no other state, so g can run any number of times, and each run passes the same stored
 * values with the composer given for that run. Control goes from the caller's g call straight into
 * VpnSettingsContent and back, and g returns Unit.
 */
package app.ui2;

import app.vpn.HeroState;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.EmailFlowState;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.RouteFilter;
import J.Composer;
import U1.Unit;

/**
 * Holds every argument of one ComposeHelpers.VpnSettingsContent call so the call can be made later
 * with a Composer and an Integer.
 */
public final class ConnectionScreenContent implements h2.e_2 {
    /**
     * Many neighbouring fields share a type, such as the h2.a and h2.c_2 callbacks and the four
     * booleans, so the compiler catches no swap among them.
     */
    public final HeroState scaffoldState;
    public final EntitlementUiState server;
    public final ConnectionSettings primaryItem;
    public final ConnectionSettings secondaryItem;
    public final boolean isSelected;
    public final boolean isActive;
    public final CheckoutState filter;
    public final BillingPlansUiState billingState;
    public final boolean isExpanded;
    public final h2.a onClick;
    public final h2.c_2 onSelect;
    public final h2.a onEdit;
    public final h2.a onDelete;
    public final h2.a onRefresh;
    public final h2.a onDismiss;
    public final h2.c_2 onItemSelected;
    public final h2.a onBack;
    public final h2.a onConfirm;
    public final h2.c_2 onToggleA;
    public final h2.c_2 onToggleB;
    public final h2.a onCancel;
    public final boolean enabled;
    public final InviteStatus theme;
    public final h2.c_2 onSettings;
    public final h2.a onHelp;
    public final RouteFilter shape;
    public final h2.a onOpen;
    public final h2.c_2 onClose;
    public final EmailFlowState palette;
    public final h2.c_2 onAction;
    public final h2.c_2 onExtra;
    public final h2.a onMore;
    public final h2.a onReset;
    public final h2.a onSubmit;
    /**
     * padding is an int passed as the thirty-fifth argument, between onSubmit and onTap, and g
     * passes it on unchanged.
     */
    public final int padding;
    public final h2.a onTap;
    /**
     * The four flag words are kept as given and reach VpnSettingsContent only after each passes
     * through J.d_2.S inside g.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * Parameter names differ from the fields they fill: onSave goes to onEdit, onAdd to onDelete,
     * expanded to isActive, and so on. Only position counts. g passes the fields in declaration
     * order, so reordering either list moves a value into another argument slot.
     */
    public ConnectionScreenContent(
            HeroState heroState, EntitlementUiState uiState, ConnectionSettings uiServer, ConnectionSettings selected, boolean active, boolean expanded,
            CheckoutState cardInfo, BillingPlansUiState billingPlansUiState, boolean isExpanded, h2.a onClick, h2.c_2 onSettingSelected,
            h2.a onSave, h2.a onAdd, h2.a onReset, h2.a onClose, h2.c_2 onSelectApp, h2.a onResetAll, h2.a onSetup,
            h2.c_2 onToggleA, h2.c_2 onToggleB, h2.a onCancel, boolean enabled, InviteStatus theme, h2.c_2 onSelectAppCategory, h2.a onAddItem,
            RouteFilter routingShape, h2.a onAddLabel,
            h2.c_2 onRemoveItem, EmailFlowState emailFlowState, h2.c_2 onRemoveLabel, h2.c_2 onSelectItem,
            h2.a onEditItem, h2.a onEditLabel, h2.a onStartWizard,
            int padding, h2.a onNextPage, int changedFlags, int changedFlags2, int changedFlags3, int changedFlags4
    ) {
        // Each assignment copies one parameter by position; for example the eleventh parameter,
        // onSettingSelected, fills onSelect, which g passes as the eleventh argument.
        this.scaffoldState = heroState;
        this.server = uiState;
        this.primaryItem = uiServer;
        this.secondaryItem = selected;
        this.isSelected = active;
        // isActive takes the expanded parameter, while isExpanded takes the separate isExpanded
        // parameter, so these are two distinct argument slots.
        this.isActive = expanded;
        this.filter = cardInfo;
        this.billingState = billingPlansUiState;
        this.isExpanded = isExpanded;
        this.onClick = onClick;
        this.onSelect = onSettingSelected;
        this.onEdit = onSave;
        this.onDelete = onAdd;
        this.onRefresh = onReset;
        // The onClose parameter, an h2.a, lands in onDismiss, while the field named onClose is
        // filled from onRemoveItem, an h2.c_2, at a later position.
        this.onDismiss = onClose;
        this.onItemSelected = onSelectApp;
        this.onBack = onResetAll;
        this.onConfirm = onSetup;
        this.onToggleA = onToggleA;
        this.onToggleB = onToggleB;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.theme = theme;
        this.onSettings = onSelectAppCategory;
        this.onHelp = onAddItem;
        this.shape = routingShape;
        this.onOpen = onAddLabel;
        this.onClose = onRemoveItem;
        this.palette = emailFlowState;
        this.onAction = onRemoveLabel;
        this.onExtra = onSelectItem;
        this.onMore = onEditItem;
        this.onReset = onEditLabel;
        this.onSubmit = onStartWizard;
        this.padding = padding;
        // onTap takes onNextPage and is the last stored value, passed just before composer.
        this.onTap = onNextPage;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer, and the
        // following getClass call throws NullPointerException on a null second argument before any
        // call is made.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flags word gets its lowest bit set before J.d_2.S; the other three go in
        // as stored. For example, a stored 4 becomes 5 here.
        int updatedFlags = J.d_2.S(this.changedFlags | 1);
        // These three words go through the same J.d_2.S call without the OR, so a stored 4 stays 4
        // on its way in.
        int changed = J.d_2.S(this.changedFlags2);
        int changed2 = J.d_2.S(this.changedFlags3);
        int changed3 = J.d_2.S(this.changedFlags4);
        // The thirty-six stored values come first, then composer, then the four flag words in the
        // order changedFlags to changedFlags4.
        ComposeHelpers.VpnSettingsContent(
                this.scaffoldState, this.server, this.primaryItem, this.secondaryItem, this.isSelected, this.isActive,
                this.filter, this.billingState, this.isExpanded, this.onClick, this.onSelect, this.onEdit,
                this.onDelete, this.onRefresh, this.onDismiss, this.onItemSelected, this.onBack, this.onConfirm,
                this.onToggleA, this.onToggleB, this.onCancel, this.enabled, this.theme, this.onSettings,
                this.onHelp, this.shape, this.onOpen, this.onClose, this.palette, this.onAction,
                this.onExtra, this.onMore, this.onReset, this.onSubmit, this.padding, this.onTap,
                composer, updatedFlags, changed, changed2, changed3);
        // Returned after VpnSettingsContent completes; the result carries no data.
        return Unit.INSTANCE;
    }
}
