package app.map;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import collections.CollectionUtils;
import collections.EmptyLists;
import collections.ListUtils;
import continuation.Continuation;
import errors.ErrorReporter;
import functions.Function2;
import intrinsics.Intrinsics;
import lambdas.ContinuationImpl;
import scope.LaunchScope;
import stdlib.Unit;
import suspension.CoroutineState;
import app.text.StringUtils;

/**
 * Queries Overpass for places of a category around a point, using the category's non-blank filters.
 */
public final class FetchOverpassPlacesCoroutine extends ContinuationImpl implements Function2 {
    public final PoiCategory category;

    public final double lat;

    public final double lon;

    public final int radius;

    public FetchOverpassPlacesCoroutine(PoiCategory poiCategory, double d, double d2, int i, Continuation continuation) {
        super(2, continuation);
        this.category = poiCategory;
        this.lat = d;
        this.lon = d2;
        this.radius = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchOverpassPlacesCoroutine) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchOverpassPlacesCoroutine(this.category, this.lat, this.lon, this.radius, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(uncheckedResult);
        List categories = OverpassApi.categories;
        String[] filters = new String[2];
        PoiCategory category = this.category;
        Intrinsics.checkNotNullParameter(category, "cat");
        filters[0] = category.filter;
        filters[1] = category.also;
        // Collects filter and also, keeping only non-blank ones. If both are blank, the union is
        // empty.
        Iterable iterable = (Iterable) ListUtils.asList(filters);
        ArrayList list = new ArrayList<>();
        for (Object filter : iterable) {
            if (!StringUtils.isBlank((String) filter)) {
                list.add(filter);
            }
        }
        double d = this.lat;
        double d2 = this.lon;
        // Each kept filter becomes one clause built by OverpassQueryBuilder around lat, lon and
        // radius, and clauses are joined with no separator inside the union. The header asks
        // Overpass for JSON with a 15 second server timeout, and out center 150 caps the output at
        // 150 elements with centre points.
        JSONObject queryOverpass = OverpassApi.queryOverpass(16000, "[out:json][timeout:15];(" + CollectionUtils.joinToString(list, "", null, null, new OverpassQueryBuilder(d, d2, this.radius), 30) + ");out center 150;");
        // A null response yields an empty list rather than an error.
        return queryOverpass != null ? OverpassApi.parsePois(queryOverpass, d, d2, category.label) : EmptyLists.EMPTY;
    }
}
