/*
 * A coroutine body that queries the Overpass service for places of one category around a
 * coordinate. It takes the category's filter and also strings and drops the blank ones. Each
 * remaining string becomes a query clause through OverpassQueryBuilder, using the stored lat, lon
 * and radius, and the clauses are wrapped in a JSON-output union query. A null response yields an
 * empty list; otherwise the parsed places, tagged with the category label, become the coroutine's
 * result.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

/**
 * Queries Overpass for places of a category around a point, using the category's non-blank filters.
 */
public final class FetchOverpassPlacesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((FetchOverpassPlacesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchOverpassPlacesCoroutine(this.category, this.lat, this.lon, this.radius, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(uncheckedResult);
        List categories = OverpassApi.CATEGORIES;
        String[] filters = new String[2];
        PoiCategory category = this.category;
        // A null category throws here, before either of its strings is read.
        Intrinsics.checkNotNullParameter(category, "cat");
        filters[0] = category.filter;
        filters[1] = category.also;
        Iterable iterable = kotlin.collections.ArraysKt.asList(filters);
        ArrayList list = new ArrayList<>();
        for (Object filter : iterable) {
            // Strings that are empty or only whitespace are skipped, so a category whose also is
            // empty contributes a single clause.
            if (!StringsKt.isBlank((String) filter)) {
                list.add(filter);
            }
        }
        double d = this.lat;
        double d2 = this.lon;
        // The clauses are joined with no separator to form the union body, and a limit of -1 means
        // no truncation. The query caps server time at 15 s and asks for at most 150 results, each
        // with a center point.
        JSONObject queryOverpass = OverpassApi.queryOverpass(16000, "[out:json][timeout:15];(" + CollectionsKt.joinToString(list, "", "", "", -1, "...", new OverpassQueryBuilder(d, d2, this.radius)) + ");out center 150;");
        // parsePois receives the query coordinates and the label; a null reply maps to an empty
        // list rather than an exception.
        return queryOverpass != null ? OverpassApi.parsePois(queryOverpass, d, d2, category.label) : EmptyList.INSTANCE;
    }
}
