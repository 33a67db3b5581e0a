/*
 * String callback whose behaviour is fixed by the mode set at construction. Modes 0 and 1 set the
 * travel mode or the theme, then persist map settings through AppUiUtils.saveMapSettings. Any
 * other mode routes the text between Compose states. The first constructor always picks mode 2 and
 * stores two extra MutableStates in the context and repo fields. The second constructor stores a
 * Context and a MapCameraState with a caller-chosen mode.
 */
package app.map;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputHandler implements Function1 {
    public final int mode;
    public final Object context;
    public final Object repo;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public TextInputHandler(MutableState primaryState, MutableState secondaryState, MutableState context, MutableState repo) {
        this.mode = 2;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.context = context;
        this.repo = repo;
    }

    public TextInputHandler(Context context, MapCameraState repo, MutableState primaryState, MutableState secondaryState, int i) {
        this.mode = i;
        this.context = context;
        this.repo = repo;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        Object a = Unit.INSTANCE;
        Object repo = this.repo;
        Object context = this.context;
        MutableState advState = this.secondaryState;
        MutableState activeState = this.primaryState;

        String text = (String)input;
        // Modes 0 and 1 cast context and repo to Context and MapCameraState, while the default
        // branch casts both to MutableState, so each mode needs the matching constructor.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(text, "it");
                NavigationController.setTravelMode(text);
                AppUiUtils.saveMapSettings((Context)context, (MapCameraState)repo, activeState, advState);
                return a;
            case 1:
                Intrinsics.checkNotNullParameter(text, "it");
                NavigationController.theme.setValue(text);
                AppUiUtils.saveMapSettings((Context) context, (MapCameraState)repo, activeState, advState);
                return a;
            default:
                Intrinsics.checkNotNullParameter(text, "it");
                // When the primary flag is set, the text goes to the secondary state. Otherwise it
                // goes to the state held in context, and the state in repo is hidden.
                if (AppUiUtils.isFlagSet(activeState)) advState.setValue(text);
                else {
                    ((MutableState)context).setValue(text);
                    AppUiUtils.setVisibleState((MutableState)repo, false);
                }
                return a;
        }
    }
}
