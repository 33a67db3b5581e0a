/*
 * Writes one parsed value into the shared voice settings: mode 0 sets the third field (the rate
 * that scaleVoice clamps), mode 1 sets the pitch and any other mode sets the boost. Each branch
 * copies the current VoiceSet, publishes the copy to voiceSettingsState and then calls
 * saveSettings.
 */
package app.map;

public final class VoiceSettingUpdate implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final String text;

    public VoiceSettingUpdate(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = this.text;
        switch (this.mode) {
            case 0:
                VoiceSet voiceSet = NavigationController.getVoiceSettings();
                // Mask 27 (binary 11011) keeps every field except the third, so the 0.0f and 0
                // passed here are ignored. parseFloat throws on non-numeric text before any state
                // changes.
                VoiceSet voiceSet2 = VoiceSet.copy$default(voiceSet, null, null, Float.parseFloat(str), 0.0f, 0, 27);
                NavigationController.voiceSettingsState.setValue(voiceSet2);
                NavigationController.saveSettings();
                break;
            case 1:
                VoiceSet voiceSet3 = NavigationController.getVoiceSettings();
                // Mask 23 (binary 10111) replaces only the fourth field, the pitch.
                VoiceSet voiceSet4 = VoiceSet.copy$default(voiceSet3, null, null, 0.0f, Float.parseFloat(str), 0, 23);
                NavigationController.voiceSettingsState.setValue(voiceSet4);
                NavigationController.saveSettings();
                break;
            default:
                VoiceSet voiceSet5 = NavigationController.getVoiceSettings();
                // Mask 15 (binary 01111) replaces only the fifth field, the boost;
                // Integer.parseInt rejects text such as "1.5".
                VoiceSet voiceSet6 = VoiceSet.copy$default(voiceSet5, null, null, 0.0f, 0.0f, Integer.parseInt(str), 15);
                NavigationController.voiceSettingsState.setValue(voiceSet6);
                NavigationController.saveSettings();
                break;
        }
        return unit;
    }
}
