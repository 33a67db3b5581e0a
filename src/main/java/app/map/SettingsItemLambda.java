package app.map;

import base.Unit;
import functions.Function2;
import lambda.ComposableSlot;
import runtime.Composer;
import runtime.ComposerSetter;

/**
 * Recomposition callback that draws the settings row again through {@link AppUiUtils#settingsItem}.
 */
public final class SettingsItemLambda implements Function2 {
    public final String title;
    public final String label;
    public final ComposableSlot content;
    public final int changed;
    public final int mask;

    public SettingsItemLambda(String title, String label, ComposableSlot content, int changed, int mask) {
        this.title = title;
        this.label = label;
        this.content = content;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = ComposerSetter.updateChangedFlags(this.changed | 1);
        String note = this.title;
        ComposableSlot tail = this.content;
        int mask = this.mask;
        AppUiUtils.settingsItem(note, label, tail, composer, updatedFlags, mask);
        return Unit.INSTANCE;
    }
}
