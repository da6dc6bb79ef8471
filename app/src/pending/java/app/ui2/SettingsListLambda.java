/*
 * Fills a LazyColumn for the routing list: seven fixed sections in a set order, then a note chosen
 * by whether a signed list exists, then either an empty-state item or one row per entry. Each
 * section wraps a content lambda in a ComposableLambda under a fixed string key. The lambdas
 * capture the callbacks and state holders given to the constructor. The state holders reach the
 * sections in the slots shown below, not by matching names.
 */
package app.ui2;

import app.vpn.TunnelInfo;
import intrinsics.Intrinsics;
import java.util.List;

// LazyColumn content for the routing list: fixed sections followed by one item per entry
public final class SettingsListLambda implements functions.Action1 {
    public final com.obsatix.vpn.data.TrafficMode mode;
    public final functions.Action1 itemContent;
    public final boolean editable;
    public final runtime.DisposableResult selectedFilter;
    public final int selectedIndex;
    public final TunnelInfo filterState;
    public final List fallbackList;
    public final functions.Action0 onShare;
    public final functions.Action0 onRefresh;
    public final runtime.DisposableResult searchQuery;
    public final boolean showHeader;
    public final runtime.DisposableResult filterText;
    public final functions.Action0 onDismiss;
    public final logging.Logger logger;
    public final runtime.DisposableResult sortOrder;
    public final runtime.DisposableResult searchText;
    public final runtime.DisposableResult filterSet;
    public final List items;
    public final functions.Function2 onToggle;
    public final RoutingListUiState state;

    /**
     * Parameter order differs from field order; list becomes items, and the rest map to fields of
     * the same name.
     */
    public SettingsListLambda(int selectedIndex, TunnelInfo filterState, runtime.DisposableResult searchQuery, runtime.DisposableResult filterText, runtime.DisposableResult sortOrder, runtime.DisposableResult selectedFilter, runtime.DisposableResult searchText, runtime.DisposableResult filterSet, com.obsatix.vpn.data.TrafficMode mode, functions.Action0 onShare, functions.Action0 onRefresh, functions.Action0 onDismiss, functions.Action1 itemContent, functions.Function2 onToggle, List list, List fallbackList, RoutingListUiState state, logging.Logger logger, boolean editable, boolean showHeader) {
        this.state = state;
        this.items = list;
        this.mode = mode;
        this.itemContent = itemContent;
        this.editable = editable;
        this.selectedIndex = selectedIndex;
        this.filterState = filterState;
        this.fallbackList = fallbackList;
        this.onShare = onShare;
        this.onRefresh = onRefresh;
        this.searchQuery = searchQuery;
        this.filterText = filterText;
        this.sortOrder = sortOrder;
        this.selectedFilter = selectedFilter;
        this.searchText = searchText;
        this.filterSet = filterSet;
        this.showHeader = showHeader;
        this.logger = logger;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope) {
        // The receiver is checked for null before any section is added.
        lazy.LazyListScope lazyScope = (lazy.LazyListScope) scope;
        Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");
        RoutingListUiState savedState = this.state;
        // Sections are added in this order: metadata, traffic-mode, combined, privacy, editor,
        // search, filters. Each key is a fixed string, so lazy list keys stay stable across
        // recompositions.
        IconContentLambda iconContentLambda = new IconContentLambda(0, savedState);
        lambda.ComposableLambda metadataLambda = new lambda.ComposableLambda(-1620398795, iconContentLambda, true);
        lazy.LazyListScope.item(lazyScope, "metadata", metadataLambda);
        com.obsatix.vpn.data.TrafficMode savedMode = this.mode;
        functions.Action1 savedItemContent = this.itemContent;
        ItemContentLambda trafficLambda = new ItemContentLambda(savedMode, 0, savedItemContent);
        lambda.ComposableLambda trafficLambdaC = new lambda.ComposableLambda(-1123288980, trafficLambda, true);
        lazy.LazyListScope.item(lazyScope, "traffic-mode", trafficLambdaC);
        List savedFallback = this.fallbackList;
        functions.Action0 savedOnShare = this.onShare;
        boolean savedEditable = this.editable;
        int savedIndex = this.selectedIndex;
        TunnelInfo savedFilter = this.filterState;
        // The combined section takes editable, the selected index, the tunnel filter state, the
        // fallback list and the share action.
        RouteListLambda routeLambda = new RouteListLambda(savedEditable, savedIndex, savedFilter, savedFallback, savedOnShare);
        lambda.ComposableLambda routeLambdaC = new lambda.ComposableLambda(-884422547, routeLambda, true);
        lazy.LazyListScope.item(lazyScope, "combined", routeLambdaC);
        // Privacy uses a shared prebuilt item with no captured state.
        lazy.LazyListScope.item(lazyScope, "privacy", InviteLambdas.privacyItem);
        functions.Action0 savedRefresh = this.onRefresh;
        runtime.DisposableResult savedSearch = this.searchQuery;
        runtime.DisposableResult savedSort = this.filterText;
        runtime.DisposableResult savedFilt = this.sortOrder;
        runtime.DisposableResult savedFiltSet = this.selectedFilter;
        // Editor receives onRefresh, then searchQuery, filterText, sortOrder and selectedFilter in
        // that order; the local names differ from the fields they hold.
        VpnScreenBlock editorLambda = new VpnScreenBlock(savedRefresh, savedSearch, savedSort, savedFilt, savedFiltSet);
        lambda.ComposableLambda editorLambdaC = new lambda.ComposableLambda(-406689681, editorLambda, true);
        lazy.LazyListScope.item(lazyScope, "editor", editorLambdaC);
        runtime.DisposableResult savedText = this.searchText;
        // Search and filters share one content class, told apart by the selector 2 or 3, each with
        // its own text state.
        SearchBarContent searchBarLambda = new SearchBarContent(savedText, 2);
        lambda.ComposableLambda searchBarLambdaC = new lambda.ComposableLambda(-167823248, searchBarLambda, true);
        lazy.LazyListScope.item(lazyScope, "search", searchBarLambdaC);
        runtime.DisposableResult savedFiltText = this.filterSet;
        SearchBarContent filtersLambda = new SearchBarContent(savedFiltText, 3);
        lambda.ComposableLambda filtersLambdaC = new lambda.ComposableLambda(71043185, filtersLambda, true);
        lazy.LazyListScope.item(lazyScope, "filters", filtersLambdaC);
        // One of two notes follows the filters: a missing signed list gives no-signed-list,
        // otherwise source-note.
        if (savedState.signedList == null) {
            lazy.LazyListScope.item(lazyScope, "no-signed-list", InviteLambdas.noSignedListItem);
        } else {
            lazy.LazyListScope.item(lazyScope, "source-note", InviteLambdas.sourceNoteItem);
        }
        List savedItems = this.items;
        // The empty item appears only when there are no entries and loading has finished; with no
        // entries while loading, items is called with size 0 and nothing is added.
        if (savedItems.isEmpty() && !savedState.isLoading) {
            lazy.LazyListScope.item(lazyScope, "empty", InviteLambdas.emptyItem);
        } else {
            kotlinx.serialization.KeyFunction keyHolder = new kotlinx.serialization.KeyFunction(5);
            // Count, key function and item accessor all come from the same list, so keys and
            // content stay aligned by index.
            int size = savedItems.size();
            models.ItemKeys keyLambda = new models.ItemKeys(keyHolder, 8, savedItems);
            ItemAccessor itemLambda = new ItemAccessor(2, savedItems);
            List savedItems2 = savedItems;
            logging.Logger savedLogger = this.logger;
            functions.Function2 savedOnToggle = this.onToggle;
            runtime.DisposableResult savedFiltSet2 = this.selectedFilter;
            runtime.DisposableResult savedSort2 = this.filterText;
            functions.Action0 savedOnDismiss = this.onDismiss;
            boolean savedShowHeader = this.showHeader;
            // Each row's content gets the list, showHeader, sortOrder, the logger, onToggle,
            // selectedFilter, filterText and onDismiss.
            RoutingListItemContent itemContentLambda = new RoutingListItemContent(savedItems2, savedShowHeader, savedFilt, savedLogger, savedOnToggle, savedFiltSet2, savedSort2, savedOnDismiss);
            lambda.ComposableLambda itemContentLambdaC = new lambda.ComposableLambda(-1091073711, itemContentLambda, true);
            // One row is emitted per entry, in list order.
            lazyScope.items(size, keyLambda, itemLambda, itemContentLambdaC);
        }
        return core.Unit.INSTANCE;
    }
}
