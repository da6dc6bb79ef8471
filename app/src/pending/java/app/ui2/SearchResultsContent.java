/*
 * Fills a LazyColumn scope in a fixed order: a privacy row, then a legacy warning or a live note,
 * and the search field. Loading and error rows come next when flagged. Then come the recommended,
 * plain items, all and missing-selected lists, and finally an empty row. Each list section is
 * added only when its list is non-empty, through scope.b with the list size, an ItemKeyLambda with
 * its own Keys id, a second per-item lambda, and row content wrapped in R.a. The search field is a
 * SearchBarContent with id 0 bound to queryState. The callbacks and selectedState are handed
 * unchanged to the row builders.
 */
package app.ui2;

import app.content.ContentTypeLambda;
import app.lists.ItemKeyLambda;
import com.obsatix.vpn.data.Keys;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsContent implements Function1 {
    /**
     * false adds the legacy-warning row and true adds the live-note row, so exactly one of the two
     * is always present.
     */
    public final boolean $isLive;
    public final AppRoutingUiState $state;
    public final ArrayList recommended;
    public final List items;
    public final ArrayList all;
    public final List missingSelected;
    public final J.g0_2 queryState;
    public final Function2 onSelect;
    public final y2.c_2 itemContent;
    public final Function3 rowContent;
    public final Function0 onClear;
    public final J.g0_2 selectedState;

    public SearchResultsContent(J.g0_2 queryState, J.g0_2 selectedState, Function0 onClear, Function2 onSelect,
            Function3 rowContent, ArrayList recommended, ArrayList all, List items, List missingSelected,
            AppRoutingUiState appRoutingUiState, y2.c_2 itemContent, boolean isLive) {
        this.$isLive = isLive;
        this.$state = appRoutingUiState;
        this.recommended = recommended;
        this.items = items;
        this.all = all;
        this.missingSelected = missingSelected;
        this.queryState = queryState;
        this.onSelect = onSelect;
        this.itemContent = itemContent;
        this.rowContent = rowContent;
        this.onClear = onClear;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object object) {
        t.g_2 scope = (t.g_2) object;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        // Single rows are added by string key followed by their content.
        t.g_2.a(scope, "privacy", ShareLambdas.privacyItem);
        if (!this.$isLive) {
            t.g_2.a(scope, "legacy-warning", ShareLambdas.legacyWarningItem);
        } else {
            t.g_2.a(scope, "live-note", ShareLambdas.liveNoteItem);
        }
        SearchBarContent searchBarContent = new SearchBarContent(this.queryState, 0);
        t.g_2.a(scope, "search", new R.a(-338731751, searchBarContent, true));
        AppRoutingUiState appRoutingUiState = this.$state;
        // Loading and error are separate flags, so both rows can appear together.
        if (appRoutingUiState.isLoading) {
            t.g_2.a(scope, "loading", ShareLambdas.loadingItem);
        }
        if (appRoutingUiState.loadFailed) {
            t.g_2.a(scope, "error", ShareLambdas.errorItem);
        }
        ArrayList recommended = this.recommended;
        if (!recommended.isEmpty()) {
            t.g_2.a(scope, "recommended-title", ShareLambdas.recommendedTitleItem);
            // The list sections use Keys ids 7 to 10, and each has its own ItemKeyLambda id.
            Keys keys = new Keys(7);
            int size = recommended.size();
            ItemKeyLambda itemKeys = new ItemKeyLambda(keys, 6, recommended);
            ContentTypeLambda contentTypes = new ContentTypeLambda(4, recommended);
            // Recommended rows use ServerListItem id 1, and the all section uses id 0; both get
            // the same callbacks and selectedState.
            ServerListItem serverListItem = new ServerListItem(recommended, appRoutingUiState, this.onSelect,
                    this.itemContent, this.rowContent, this.onClear, this.selectedState, 1);
            scope.b(size, itemKeys, contentTypes, new R.a(-632812321, serverListItem, true));
        }
        List items = this.items;
        if (!items.isEmpty()) {
            Keys keys = new Keys(8);
            int size = items.size();
            ItemKeyLambda itemKeys = new ItemKeyLambda(keys, 7, items);
            // The plain items section has no title row. It uses ItemAccessor id 1 in the second
            // slot and ItemListRow id 0 for rows.
            ItemAccessor itemAccessor = new ItemAccessor(1, items);
            ItemListRow itemListRow = new ItemListRow(0, items);
            scope.b(size, itemKeys, itemAccessor, new R.a(-632812321, itemListRow, true));
        }
        ArrayList all = this.all;
        if (!all.isEmpty()) {
            t.g_2.a(scope, "all-title", ShareLambdas.allTitleItem);
            Keys keys = new Keys(9);
            int size = all.size();
            ItemKeyLambda itemKeys = new ItemKeyLambda(keys, 4, all);
            ContentTypeLambda contentTypes = new ContentTypeLambda(3, all);
            ServerListItem serverListItem = new ServerListItem(all, appRoutingUiState, this.onSelect,
                    this.itemContent, this.rowContent, this.onClear, this.selectedState, 0);
            scope.b(size, itemKeys, contentTypes, new R.a(-632812321, serverListItem, true));
        }
        List missingSelected = this.missingSelected;
        if (!missingSelected.isEmpty()) {
            t.g_2.a(scope, "missing-selected-title", ShareLambdas.missingSelectedTitleItem);
            Keys keys = new Keys(10);
            int size = missingSelected.size();
            ItemKeyLambda itemKeys = new ItemKeyLambda(keys, 5, missingSelected);
            ItemAccessor itemAccessor = new ItemAccessor(0, missingSelected);
            // Missing-selected rows use LabelRowItem, which receives neither onSelect nor the ui
            // state, unlike the two ServerListItem sections.
            LabelRowItem labelRowItem = new LabelRowItem(missingSelected, this.itemContent, this.rowContent,
                    this.onClear, this.selectedState);
            scope.b(size, itemKeys, itemAccessor, new R.a(-632812321, labelRowItem, true));
        }
        // The empty row needs not loading and all four lists empty. A failed load with no data
        // therefore shows both the error and the empty rows.
        if (!appRoutingUiState.isLoading && recommended.isEmpty() && all.isEmpty() && items.isEmpty()
                && missingSelected.isEmpty()) {
            t.g_2.a(scope, "empty", ShareLambdas.emptyItem);
        }
        return Unit.INSTANCE;
    }
}
