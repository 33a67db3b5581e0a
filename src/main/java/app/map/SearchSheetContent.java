/*
 * Renders the search sheet in two layers that share one set of constructor arguments. An instance
 * from the second constructor (variant 1) wraps a newly built variant-0 instance in
 * BannerTheme.Banner. The variant-0 instance decides whether back presses should be intercepted
 * and remembers a BackPressAction for them. It then draws a full-size Box whose content is a
 * SearchSheetBody carrying every state holder. The same MutableState objects are handed to
 * BackPressAction and SearchSheetBody, so a value written through one is seen by the others on
 * their next read. Both layers check whether the composer may skip before doing any work.
 */
package app.map;

import android.content.Context;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.graphics.RectangleShapeKt;

import java.util.Collection;
import java.util.List;

/**
 * invoke takes a Composer and an int of changed flags as its two arguments and returns Unit from
 * either branch.
 */
public final class SearchSheetContent implements Function2 {
    // 0 draws the sheet body, 1 wraps a variant-0 instance in the app theme
    public final int variant;
    /**
     * Feeds the back decision and is the only key that rebuilds BackPressAction; in variant 1 it
     * is also the first argument of BannerTheme.Banner.
     */
    public final boolean active;
    /**
     * Unboxed as a Boolean in the back decision, so it must hold a non-null value; the same holds
     * for menuVisible, settingsVisible, detailsVisible and infoVisible.
     */
    public final MutableState searchExpanded;
    public final MutableState menuVisible;
    public final MutableState settingsVisible;
    /**
     * Interpreted here only through SearchSheet.isChecked.
     */
    public final MutableState filtersState;
    public final MutableState detailsVisible;
    /**
     * Interpreted here only through SearchSheet.isShown.
     */
    public final MutableState routeState;
    public final MutableState infoVisible;
    /**
     * A null value means no place is selected; any other value keeps back handling enabled.
     */
    public final MutableState selectedPlace;
    /**
     * queryText, searchResults and focusRequested are not read in this class; they are handed to
     * BackPressAction and SearchSheetBody.
     */
    public final MutableState queryText;
    public final MutableState searchResults;
    public final MutableState focusRequested;
    /**
     * Passed through unchanged to SearchSheetBody; this class makes no calls on it.
     */
    public final androidx.compose.ui.unit.Density mapController;
    /**
     * compactLayout and highlighted are only passed on here, but variant 1 moves them into other
     * parameter positions, together with active, when it builds its inner instance.
     */
    public final boolean compactLayout;
    public final SheetModel sheetModel;
    public final RouteModel routeModel;
    public final boolean highlighted;
    public final LocationModel locationModel;
    public final long accentColor;
    public final CoroutineScope scope;
    public final NavigationController navigationController;
    public final long surfaceColor;
    public final Context context;
    /**
     * This field and every field after it are forwarded to SearchSheetBody without being read in
     * this class.
     */
    public final MutableState userLocation;
    public final MutableState mapCenter;
    public final MutableState zoomLevel;
    public final MutableState cameraState;
    public final FocusManager mapInsets;
    public final MapSettings mapSettings;
    public final Double initialZoom;
    public final MutableState recentSearches;
    public final MutableState favorites;
    public final MutableState sheetHeight;
    /**
     * A MutableFloatState keeps a primitive float rather than a boxed value.
     */
    public final MutableFloatState sheetOffset;
    public final MutableState loading;
    public final MutableState errorMessage;
    public final MutableState suggestions;
    public final MutableState selectedCategory;
    public final MutableState routeSummary;
    public final MutableState travelMode;
    public final MutableState compassVisible;
    public final MutableState trackingEnabled;
    public final MutableState layersVisible;
    public final MutableState shareVisible;
    public final MutableState directionsVisible;
    public final MutableState stepsVisible;
    public final List categories;
    public final MutableState bottomPadding;
    public final MutableState topPadding;
    public final MutableState keyboardVisible;
    public final ComposableLambda mapContent;
    public final MutableState snackbarMessage;
    public final MutableState permissionGranted;

    /**
     * Builds a variant-0 instance that draws the sheet body. Java picks this overload when the
     * second argument is a MutableState, which is how variant 1 reaches it.
     */
    public SearchSheetContent(boolean active, MutableState searchExpanded, MutableState menuVisible,
            MutableState settingsVisible, MutableState filtersState, MutableState detailsVisible,
            MutableState routeState, MutableState infoVisible, MutableState selectedPlace, MutableState queryText,
            MutableState searchResults, MutableState focusRequested, androidx.compose.ui.unit.Density mapController,
            boolean compactLayout, SheetModel sheetModel, RouteModel routeModel, boolean highlighted,
            LocationModel locationModel, long accentColor, CoroutineScope scope,
            NavigationController navigationController, long surfaceColor, Context context,
            MutableState userLocation, MutableState mapCenter, MutableState zoomLevel, MutableState cameraState,
            FocusManager mapInsets, MapSettings mapSettings, Double initialZoom, MutableState recentSearches,
            MutableState favorites, MutableState sheetHeight, MutableFloatState sheetOffset, MutableState loading,
            MutableState errorMessage, MutableState suggestions, MutableState selectedCategory,
            MutableState routeSummary, MutableState travelMode, MutableState compassVisible,
            MutableState trackingEnabled, MutableState layersVisible, MutableState shareVisible,
            MutableState directionsVisible, MutableState stepsVisible, List categories, MutableState bottomPadding,
            MutableState topPadding, MutableState keyboardVisible, ComposableLambda mapContent,
            MutableState snackbarMessage, MutableState permissionGranted) {
        this.variant = 0;
        this.active = active;
        this.searchExpanded = searchExpanded;
        this.menuVisible = menuVisible;
        this.settingsVisible = settingsVisible;
        this.filtersState = filtersState;
        this.detailsVisible = detailsVisible;
        this.routeState = routeState;
        this.infoVisible = infoVisible;
        this.selectedPlace = selectedPlace;
        this.queryText = queryText;
        this.searchResults = searchResults;
        this.focusRequested = focusRequested;
        this.mapController = mapController;
        this.compactLayout = compactLayout;
        this.sheetModel = sheetModel;
        this.routeModel = routeModel;
        this.highlighted = highlighted;
        this.locationModel = locationModel;
        this.accentColor = accentColor;
        this.scope = scope;
        this.navigationController = navigationController;
        this.surfaceColor = surfaceColor;
        this.context = context;
        this.userLocation = userLocation;
        this.mapCenter = mapCenter;
        this.zoomLevel = zoomLevel;
        this.cameraState = cameraState;
        this.mapInsets = mapInsets;
        this.mapSettings = mapSettings;
        this.initialZoom = initialZoom;
        this.recentSearches = recentSearches;
        this.favorites = favorites;
        this.sheetHeight = sheetHeight;
        this.sheetOffset = sheetOffset;
        this.loading = loading;
        this.errorMessage = errorMessage;
        this.suggestions = suggestions;
        this.selectedCategory = selectedCategory;
        this.routeSummary = routeSummary;
        this.travelMode = travelMode;
        this.compassVisible = compassVisible;
        this.trackingEnabled = trackingEnabled;
        this.layersVisible = layersVisible;
        this.shareVisible = shareVisible;
        this.directionsVisible = directionsVisible;
        this.stepsVisible = stepsVisible;
        this.categories = categories;
        this.bottomPadding = bottomPadding;
        this.topPadding = topPadding;
        this.keyboardVisible = keyboardVisible;
        this.mapContent = mapContent;
        this.snackbarMessage = snackbarMessage;
        this.permissionGranted = permissionGranted;
    }

    /**
     * Builds a variant-1 instance. It differs from the first constructor only in parameter order:
     * compactLayout comes second, and highlighted sits between mapController and sheetModel. A
     * call whose second argument is a boolean resolves here.
     */
    public SearchSheetContent(boolean active, boolean compactLayout, MutableState searchExpanded,
            MutableState menuVisible, MutableState settingsVisible, MutableState filtersState,
            MutableState detailsVisible, MutableState routeState, MutableState infoVisible,
            MutableState selectedPlace, MutableState queryText, MutableState searchResults,
            MutableState focusRequested, androidx.compose.ui.unit.Density mapController, boolean highlighted, SheetModel sheetModel,
            RouteModel routeModel, LocationModel locationModel, long accentColor, CoroutineScope scope,
            NavigationController navigationController, long surfaceColor, Context context,
            MutableState userLocation, MutableState mapCenter, MutableState zoomLevel, MutableState cameraState,
            FocusManager mapInsets, MapSettings mapSettings, Double initialZoom, MutableState recentSearches,
            MutableState favorites, MutableState sheetHeight, MutableFloatState sheetOffset, MutableState loading,
            MutableState errorMessage, MutableState suggestions, MutableState selectedCategory,
            MutableState routeSummary, MutableState travelMode, MutableState compassVisible,
            MutableState trackingEnabled, MutableState layersVisible, MutableState shareVisible,
            MutableState directionsVisible, MutableState stepsVisible, List categories, MutableState bottomPadding,
            MutableState topPadding, MutableState keyboardVisible, ComposableLambda mapContent,
            MutableState snackbarMessage, MutableState permissionGranted) {
        this.variant = 1;
        this.active = active;
        this.compactLayout = compactLayout;
        this.searchExpanded = searchExpanded;
        this.menuVisible = menuVisible;
        this.settingsVisible = settingsVisible;
        this.filtersState = filtersState;
        this.detailsVisible = detailsVisible;
        this.routeState = routeState;
        this.infoVisible = infoVisible;
        this.selectedPlace = selectedPlace;
        this.queryText = queryText;
        this.searchResults = searchResults;
        this.focusRequested = focusRequested;
        this.mapController = mapController;
        this.highlighted = highlighted;
        this.sheetModel = sheetModel;
        this.routeModel = routeModel;
        this.locationModel = locationModel;
        this.accentColor = accentColor;
        this.scope = scope;
        this.navigationController = navigationController;
        this.surfaceColor = surfaceColor;
        this.context = context;
        this.userLocation = userLocation;
        this.mapCenter = mapCenter;
        this.zoomLevel = zoomLevel;
        this.cameraState = cameraState;
        this.mapInsets = mapInsets;
        this.mapSettings = mapSettings;
        this.initialZoom = initialZoom;
        this.recentSearches = recentSearches;
        this.favorites = favorites;
        this.sheetHeight = sheetHeight;
        this.sheetOffset = sheetOffset;
        this.loading = loading;
        this.errorMessage = errorMessage;
        this.suggestions = suggestions;
        this.selectedCategory = selectedCategory;
        this.routeSummary = routeSummary;
        this.travelMode = travelMode;
        this.compassVisible = compassVisible;
        this.trackingEnabled = trackingEnabled;
        this.layersVisible = layersVisible;
        this.shareVisible = shareVisible;
        this.directionsVisible = directionsVisible;
        this.stepsVisible = stepsVisible;
        this.categories = categories;
        this.bottomPadding = bottomPadding;
        this.topPadding = topPadding;
        this.keyboardVisible = keyboardVisible;
        this.mapContent = mapContent;
        this.snackbarMessage = snackbarMessage;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    // Nothing changed and the composer may skip this group
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean expanded = (Boolean) searchExpanded.getValue();
                        boolean backEnabled;
                        // Back is intercepted when anything is open or set. The first test covers
                        // the sheet's own panels and active, the second covers shared entries,
                        // pending work, a shown route, the info panel and a selected place. For
                        // example, with every panel closed and active false but one SharedState
                        // entry present, the first test passes, the second fails, and backEnabled
                        // becomes true.
                        if (!expanded && !active && !(Boolean) menuVisible.getValue()
                                && !(Boolean) settingsVisible.getValue() && !SearchSheet.isChecked(filtersState)
                                && !(Boolean) detailsVisible.getValue()) {
                            if (((Collection) SharedState.getEntries()).isEmpty() && !SharedState.isPending()
                                    && !SearchSheet.isShown(routeState) && !(Boolean) infoVisible.getValue()
                                    && selectedPlace.getValue() == null) {
                                // Only this path leaves back presses to handlers outside this
                                // composable: every panel closed, no shared entries or pending
                                // work, no route, no info and no selection.
                                backEnabled = false;
                            } else {
                                backEnabled = true;
                            }
                        } else {
                            backEnabled = true;
                        }
                        // The remembered back action sits in its own replace group. This start
                        // must stay paired with the endReplaceGroup below, or the slots remembered after
                        // it shift.
                        composer.startReplaceGroup(1733468897);
                        // changed records active in the composition and reports whether it differs
                        // from the last value, so toggling active rebuilds the action.
                        boolean changed = composer.changed(active);
                        Object remembered = composer.rememberedValue();
                        // On first composition nothing is remembered yet and the composer returns
                        // its Empty marker, which forces creation. Only active is compared, so
                        // while it stays the same the existing action is reused even if other
                        // arguments change.
                        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new BackPressAction(active, searchExpanded, queryText, menuVisible,
                                    settingsVisible, searchResults, focusRequested, infoVisible, filtersState,
                                    detailsVisible, selectedPlace, routeState);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onBack = (Function0) remembered;
                        composer.endReplaceGroup();
                        // While backEnabled is false the handler is disabled and onBack is not
                        // called for back presses.
                        BackHandlerKt.BackHandler(backEnabled, onBack, composer, 0, 0);
                        // fillMaxSize with fraction 1f covers the whole available space; the
                        // Palette bg read from BannerTheme.LocalColors and a rectangle shape are
                        // the other two arguments.
                        Modifier modifier = androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f),
                                ((Palette) composer.consume(BannerTheme.LocalColors)).bg, RectangleShapeKt.getRectangleShape());
                        // rememberComposableLambda keeps one lambda instance under this key across
                        // recompositions and refreshes it with the newly built SearchSheetBody.
                        // Box therefore receives a stable content object while the captured
                        // arguments stay current.
                        BoxKt.Box(modifier, null, false,
                                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-353469039, true,
                                new SearchSheetBody(active, menuVisible, filtersState, detailsVisible, searchExpanded,
                                userLocation, selectedPlace, mapCenter, zoomLevel, cameraState, focusRequested,
                                routeState, mapController, compactLayout, sheetModel, routeModel, highlighted,
                                locationModel, accentColor, scope, navigationController, surfaceColor, context,
                                settingsVisible, searchResults, recentSearches, favorites, mapInsets, mapSettings,
                                initialZoom, sheetHeight, loading, infoVisible, sheetOffset, errorMessage,
                                suggestions, queryText, selectedCategory, routeSummary, travelMode, compassVisible,
                                trackingEnabled, layersVisible, shareVisible, directionsVisible, stepsVisible,
                                categories, bottomPadding, topPadding, keyboardVisible, mapContent, snackbarMessage,
                                permissionGranted), composer, 54), composer, 3072, 6);
                    }
                    return unit;
                }
            // Variant 1: a theme wrapper around a freshly built variant-0 instance.
            default:
                {
                    Composer composer = (Composer) o1;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The inner body takes compactLayout, highlighted and active in rotated positions
                        BannerTheme.Banner(active, ComposableLambdaKt.rememberComposableLambda(-392368857, true,
                                new SearchSheetContent(compactLayout, searchExpanded, menuVisible, settingsVisible,
                                filtersState, detailsVisible, routeState, infoVisible, selectedPlace, queryText,
                                searchResults, focusRequested, mapController, highlighted, sheetModel, routeModel,
                                active, locationModel, accentColor, scope, navigationController, surfaceColor,
                                context, userLocation, mapCenter, zoomLevel, cameraState, mapInsets, mapSettings,
                                initialZoom, recentSearches, favorites, sheetHeight, sheetOffset, loading,
                                errorMessage, suggestions, selectedCategory, routeSummary, travelMode,
                                compassVisible, trackingEnabled, layersVisible, shareVisible, directionsVisible,
                                stepsVisible, categories, bottomPadding, topPadding, keyboardVisible, mapContent,
                                snackbarMessage, permissionGranted), composer, 54), composer, 48);
                    }
                    return unit;
                }
        }
    }
}
