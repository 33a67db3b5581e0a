/*
 * Car App click listener that asks for confirmation instead of removing anything itself. It pushes
 * a RemoveConfirmScreen whose action carries the list, the position and a fixed 2.
 */
package app.map;

import androidx.car.app.model.OnClickListener;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class RemoveItemAction implements OnClickListener {
    public final SettingsPageScreen settings;
    public final Place item;
    public final List items;
    public final int position;

    public RemoveItemAction(SettingsPageScreen settingsPageScreen, Place listItem, List currentItems, int index) {
        this.settings = settingsPageScreen;
        this.item = listItem;
        this.items = currentItems;
        this.position = index;
    }

    @Override
    public final void onClick() {
        androidx.car.app.ScreenManager screenManager = this.settings.getScreenManager();
        androidx.car.app.CarContext carContext = this.settings.getCarContext();
        Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
        // For an item named "Home" the title reads "Remove Home?".
        String title = "Remove " + this.item.name + "?";
        // The item is only passed to IndexedAction through items and position, so that list and
        // index must still match when the confirm screen runs the action.
        screenManager.push(new RemoveConfirmScreen(carContext, title, new IndexedAction(this.position, 2, this.items)));
    }
}
