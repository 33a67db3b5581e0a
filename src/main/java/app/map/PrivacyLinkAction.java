/*
 * A no-argument callback whose effect depends on kind. Kind 0 calls the search state's onKeyboard,
 * and kind 2 passes a VIEW intent for a privacy page to onSuggestion. Kind 1 and any other value
 * reset why to null and drop pendingAction. It always returns Unit.
 */
package app.map;

import android.content.Intent;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PrivacyLinkAction implements Function0 {
    public final int kind;
    public final SearchState searchState;

    public PrivacyLinkAction(SearchState searchState, int i) {
        this.kind = i;
        this.searchState = searchState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.searchState.onKeyboard.invoke();
                break;
            case 1:
                SearchState searchTab = this.searchState;
                searchTab.why.setValue(null);
                searchTab.pendingAction = null;
                break;
            case 2:
                SearchState searchTab2 = this.searchState;
                try {
                    // Any Throwable from parsing the address or from onSuggestion is caught here,
                    // so it does not reach the caller of invoke.
                    searchTab2.onSuggestion.invoke(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy-map.html")));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            default:
                SearchState searchTab3 = this.searchState;
                searchTab3.why.setValue(null);
                searchTab3.pendingAction = null;
                break;
        }
        return unit;
    }
}
