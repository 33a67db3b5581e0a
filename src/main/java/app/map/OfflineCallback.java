/*
 * Receives the result of an offline file-source operation and ignores both outcomes; onError only
 * requires a non-null message.
 */
package app.map;

import org.maplibre.android.offline.OfflineManager;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCallback implements OfflineManager.FileSourceCallback {
    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }

    @Override
    public final void onSuccess() {
    }
}
