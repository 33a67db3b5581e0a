/*
 * Click action for one voice option. Kind 0 previews the option by speaking a fixed sentence. Any
 * other kind makes the option the active voice.
 */
package app.map;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectionsAction implements Function0<Object> {
    public final VoiceOption option;
    public final int kind;

    public DirectionsAction(VoiceOption option, int kind) {
        this.kind = kind;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        // copy$default receives mask 29, which is binary 11101. Bit 1 is the only bit left clear,
        // so only the second argument, option.name, replaces a field. The 0f, 0f and 0 values are
        // placeholders for fields that keep their current values.
        switch (this.kind) {
            case 0: {
                // Preview the chosen voice with a sample prompt
                VoiceSet voice = VoiceSet.copy$default(
                        app.map.NavigationController.getVoiceSettings(),
                        null,
                        this.option.name,
                        0f,
                        0f,
                        0,
                        29
                );
                List<VoiceOption> promptOptions = VoiceOptions.promptOptions;
                // The preview speaks with scaleVoice applied to the renamed copy and the current
                // isProActive result. The stored settings are not touched in this branch.
                app.map.NavigationController.speak(
                        "In 500 feet, turn right onto Main Street.",
                        app.map.VoiceOptions.scaleVoice(voice, BillingManager.isProActive())
                );
                return Unit.INSTANCE;
            }
            default: {
                // Builds the same renamed copy as the preview, stores it in voiceSettingsState, then
                // calls saveSettings.
                VoiceSet voice = VoiceSet.copy$default(
                        app.map.NavigationController.getVoiceSettings(),
                        null,
                        this.option.name,
                        0f,
                        0f,
                        0,
                        29
                );
                // The copy is built from getVoiceSettings at click time, so settings changed
                // elsewhere since the action was created are kept. The state is set before
                // saveSettings is called.
                app.map.NavigationController.voiceSettingsState.setValue(voice);
                app.map.NavigationController.saveSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
