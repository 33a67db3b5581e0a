package app.map;

/**
 * Settings toggle: mode 0 sets the first route option, any other mode the second,
 * then calls the screen's {@code invalidate()}.
 */
public final class SwitchToggleListener implements androidx.car.app.model.Toggle.OnCheckedChangeListener {
    public final int mode;
    public final SettingsPageScreen callback;

    public SwitchToggleListener(SettingsPageScreen screen, int mode) {
        this.mode = mode;
        this.callback = screen;
    }

    @Override
    public final void onCheckedChange(boolean z) {
        // Each mode replaces one refreshRoute argument and rereads the other from NavigationController, so
        // neither toggle resets the other option.
        switch (this.mode) {

            default:
                NavigationController.setAvoidOptions(NavigationController.isAvoidHighways(), z);
                this.callback.invalidate();
                return;

            case 0:
                NavigationController.setAvoidOptions(z, NavigationController.isTollFree());
                this.callback.invalidate();
                return;
        }
    }
}
