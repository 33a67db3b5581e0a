package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.car.app.model.Action;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car's remove confirmation (Trip › Stops › a stop), built with the real car model builders. */
@RunWith(RobolectricTestRunner.class)
public class RemoveConfirmScreenTest {
    @Test
    public void asksWithRemoveAndKeepAndKeepLeavesWithoutRemoving() {
        TestCarContext car = TestCarContext.createCarContext(ApplicationProvider.getApplicationContext());
        List<Place> stops = new ArrayList<>();
        stops.add(new Place("Cafe", "", 48.1, 11.5, ""));
        RemoveConfirmScreen screen = new RemoveConfirmScreen(car, "Remove Cafe?", new IndexedAction(0, 2, stops));
        TestScreenManager screens = car.getCarService(TestScreenManager.class);
        screens.push(screen);

        MessageTemplate template = (MessageTemplate) screen.onGetTemplate();
        assertEquals("Remove Cafe?", template.getMessage().toString());
        List<Action> actions = template.getActions();
        assertEquals(2, actions.size());
        assertEquals("Remove", actions.get(0).getTitle().toString());
        assertEquals("Keep", actions.get(1).getTitle().toString());
        assertEquals(Action.BACK, template.getHeaderAction());

        new ClickHandler2(screen, 1).onClick();
        assertTrue(screens.getScreensRemoved().contains(screen));
        assertEquals(1, stops.size());
    }
}
