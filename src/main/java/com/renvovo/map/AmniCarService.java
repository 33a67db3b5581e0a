package com.renvovo.map;

import app.map.NavigationIntentHandler;

import android.content.Context;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.SessionInfo;
import androidx.car.app.validation.HostValidator;

import java.util.Locale;
import java.util.Objects;

/**
 * Amni-Map's Car App Library entry point; every session is a navigation session.
 */
public final class AmniCarService extends CarAppService {

    @Deprecated
    @Override
    public Session onCreateSession() {
        return new NavigationIntentHandler();
    }

    /**
     * Each session gets a new handler, and both overloads build the same type, so hosts calling
     * either entry point get the same navigation session.
     */
    @Override
    public Session onCreateSession(SessionInfo sessionInfo) {
        return new NavigationIntentHandler();
    }

    /**
     * Builds the host validator from the allowlist array, whose entries are
     * "digest,package" pairs; spaces are ignored and both parts are lower-cased.
     */
    @Override
    public HostValidator createHostValidator() {
        Context context = getApplicationContext();
        HostValidator.Builder allowlist = new HostValidator.Builder(context);
        String[] entries = context.getResources().getStringArray(R.array.automotive_app_desc);
        if (entries == null) {
            throw new IllegalArgumentException("Invalid allowlist res id: 2130903040");
        }
        for (String entry : entries) {
            // The -1 limit keeps a trailing empty part, so "digest," still splits into two parts.
            // Any entry without exactly one comma throws and stops validator creation.
            String[] parts = entry.split(",", -1);
            if (parts.length != 2) {
                throw new IllegalArgumentException("Invalid allowed host entry: '" + entry + "'");
            }
            // Locale.US keeps lower-casing independent of the device locale. Spaces are removed
            // anywhere, so "ab cd" becomes "abcd".
            String packageName = parts[1].toLowerCase(Locale.US).replace(" ", "");
            String sha256 = parts[0].toLowerCase(Locale.US).replace(" ", "");
            Objects.requireNonNull(packageName);
            Objects.requireNonNull(sha256);
            allowlist.addAllowedHost(packageName, sha256);
        }
        // Digests for a package build up in one list, so a package may appear in several entries.
        // Unlisted hosts stay rejected.
        return allowlist.build();
    }
}
