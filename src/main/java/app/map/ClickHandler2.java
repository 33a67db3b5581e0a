/*
 * Handles one of two buttons on the remove-confirmation screen, chosen by index: index 0 runs the
 * owner's onRemove callback and then pops the screen, while any other index only pops it.
 */
package app.map;

import androidx.car.app.model.OnClickListener;

public final class ClickHandler2 implements OnClickListener {
    public final int index;
    public final RemoveConfirmScreen owner;

    public ClickHandler2(RemoveConfirmScreen removeConfirmScreen, int i) {
        this.index = i;
        this.owner = removeConfirmScreen;
    }

    @Override
    public final void onClick() {
        switch (this.index) {
            case 0:
                {
                    // Confirm: run the removal, then leave the screen
                    RemoveConfirmScreen owner = this.owner;
                    owner.onRemove.invoke();
                    owner.getScreenManager().pop();
                    return;
                }
            default:
                // Every index other than 0 acts as cancel, and nothing is removed.
                this.owner.getScreenManager().pop();
                return;
        }
    }
}
