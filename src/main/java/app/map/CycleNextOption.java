package app.map;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CycleNextOption implements Function0 {
    public final boolean cycle;
    public final SearchState settings;
    public final Context context;
    public final androidx.compose.runtime.MutableState state;

    public CycleNextOption(boolean cycle, SearchState settings, Context context, androidx.compose.runtime.MutableState state) {
        this.cycle = cycle;
        this.settings = settings;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Iterable all = EffectOptions.choices;
        // Option keys keep the order of EffectOptions.options, which the index arithmetic below
        // depends on.
        ArrayList<String> options = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(all, 10));
        for (Pair option : (Iterable<Pair>) all) {
            options.add((String) option.getFirst());
        }

        String result;
        // Without cycling the second option is taken, else the one after the current mode.
        if (!this.cycle) {
            // Needs at least two options.
            result = options.get(1);
        } else {
            NavigationController nav = NavigationController.INSTANCE;
            // An unknown music map mode gives -1 and so picks the first option; the last option wraps to
            // the first.
            int idx = options.indexOf(nav.getMusicMapMode());
            int next = (idx + 1) % options.size();
            result = options.get(next);
        }

        AppUiUtils.showMusicMapToast(result, this.settings, this.context, this.state);

        return Unit.INSTANCE;
    }
}
