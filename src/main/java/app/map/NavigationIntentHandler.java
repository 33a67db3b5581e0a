package app.map;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts a location lookup for the query carried by an androidx.car.app NAVIGATE intent.
 */
public final class NavigationIntentHandler extends androidx.car.app.B_2 {
    public static void handleNavigateIntent(final Intent intent) {
        // Any other action is ignored. Missing data or a missing scheme-specific part also ends
        // without a lookup.
        if (!x2.l_2.a(intent.getAction(), "androidx.car.app.action.NAVIGATE")) return;
        final Uri data = intent.getData();
        if (data == null) return;
        final String schemeSpecificPart = data.getSchemeSpecificPart();
        if (schemeSpecificPart == null) return;
        // The query is the scheme-specific part with "q=" dropped. The full scheme-specific part
        // is passed alongside it.
        final String query = F2.h_2.q0(F2.h_2.m0(schemeSpecificPart, "q=", "")).toString();
        G2.D_2.t(AppState.scope, null, null,
            new LocationLookup(schemeSpecificPart, query, null), 3);
    }
}
