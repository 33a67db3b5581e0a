/*
 * Takes a String and acts on it according to kind. Kinds 0, 1 and 2 send a voice setting value
 * through searchState.runIfAllowed, kind 3 dials a number and any other kind opens the text as a
 * URI. Both intent cases hand their Intent to searchState.onSuggestion and swallow any failure.
 * Every case returns Unit.
 */
package app.map;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class ActionHandler3 implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final SearchState host;

    /**
     * The ColumnScope argument is accepted but not stored, so both constructors build the same
     * handler from searchState and kind.
     */
    public ActionHandler3(androidx.compose.foundation.layout.ColumnScope source, SearchState searchState, int kind) {
        this.kind = kind;
        this.host = searchState;
    }

    public ActionHandler3(SearchState searchState, int kind) {
        this.kind = kind;
        this.host = searchState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SearchState searchState = this.host;
        int kind = this.kind;
        String str = (String) obj;
        // Kinds 0, 1 and 2 pass runIfAllowed a label for the setting and a VoiceSettingUpdate
        // whose mode number equals the kind.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "v");
                searchState.runIfAllowed(true, "Speech speed", new VoiceSettingUpdate(str, 0));
                return unit;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "v");
                searchState.runIfAllowed(true, "Voice pitch", new VoiceSettingUpdate(str, 1));
                return unit;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "v");
                searchState.runIfAllowed(true, "Volume boost", new VoiceSettingUpdate(str, 2));
                return unit;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "n");
                try {
                    kotlin.jvm.functions.Function1 launcher = searchState.onSuggestion;
                    List defaults = SearchDefaults.items;
                    StringBuilder builder = new StringBuilder();
                    int length = str.length();
                    // Keep only digits and '+' for the dialer
                    for (; i < length; i++) {
                        char charAt = str.charAt(i);
                        if (Character.isDigit(charAt) || charAt == '+') {
                            builder.append(charAt);
                        }
                    }
                    // For example "+1 (23) 4-5" becomes "+12345"; spaces, letters and punctuation
                    // other than '+' are dropped before the tel: URI is built.
                    String number = builder.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number, "toString(...)");
                    Uri uri = Uri.parse("tel:" + number);
                    launcher.invoke(new Intent("android.intent.action.DIAL", uri));
                } catch (Throwable th) {
                    // A failure, such as no app handling the intent, goes to ResultKt.createFailure and the
                    // result is discarded.
                    kotlin.ResultKt.createFailure(th);
                }
                return unit;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "w");
                try {
                    kotlin.jvm.functions.Function1 launcher = searchState.onSuggestion;
                    // The text is parsed as given, with no scheme added, and the VIEW intent goes
                    // to the same onSuggestion callback as the dial case.
                    Uri uri = Uri.parse(str);
                    launcher.invoke(new Intent("android.intent.action.VIEW", uri));
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                return unit;
        }
    }
}
