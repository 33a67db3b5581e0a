package app.map;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Takes a string and, by kind, queues a voice setting (0 to 2), dials a number (3) or opens a URI
 * (any other kind).
 */
public final class ActionHandler3 implements w2.c_2 {
    public final int kind;

    public final SearchState host;

    public ActionHandler3(F.w_2 source, SearchState searchState, int kind) {
        this.kind = kind;
        this.host = searchState;
    }

    public ActionHandler3(SearchState searchState, int kind) {
        this.kind = kind;
        this.host = searchState;
    }

    @Override
    public final Object h(Object obj) {
        int i = 0;
        j2.o_2 unit = j2.o_2.a;
        SearchState searchState = this.host;
        int kind = this.kind;
        String str = (String) obj;
        switch (kind) {
            case 0:
                x2.l_2.e(str, "v");
                // The text is only parsed when VoiceSettingUpdate runs, so a bad value fails
                // there, not here.
                searchState.requestOrRun(true, "Speech speed", new VoiceSettingUpdate(str, 0));
                return unit;
            case 1:
                x2.l_2.e(str, "v");
                searchState.requestOrRun(true, "Voice pitch", new VoiceSettingUpdate(str, 1));
                return unit;
            case 2:
                x2.l_2.e(str, "v");
                searchState.requestOrRun(true, "Volume boost", new VoiceSettingUpdate(str, 2));
                return unit;
            case 3:
                x2.l_2.e(str, "n");
                try {
                    w2.c_2 launcher = searchState.intentLauncher;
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
                    String number = builder.toString();
                    x2.l_2.d(number, "toString(...)");
                    Uri uri = Uri.parse("tel:" + number);
                    // DIAL only opens the dialer with the number filled in and places no call.
                    launcher.h(new Intent("android.intent.action.DIAL", uri));
                } catch (Throwable th) {
                    // A failure, such as no app handling the intent, goes to Q1.a_2.q and the
                    // result is discarded.
                    Q1.a_2.q(th);
                }
                return unit;
            default:
                x2.l_2.e(str, "w");
                try {
                    w2.c_2 launcher = searchState.intentLauncher;
                    // Uri.parse does not validate, so any text is sent as a VIEW intent.
                    Uri uri = Uri.parse(str);
                    launcher.h(new Intent("android.intent.action.VIEW", uri));
                } catch (Throwable th2) {
                    Q1.a_2.q(th2);
                }
                return unit;
        }
    }
}
