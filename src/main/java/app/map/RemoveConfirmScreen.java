package app.map;

import android.util.Log;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Car screen that asks for confirmation of a removal, offering a Remove and a Keep action.
 */
public final class RemoveConfirmScreen extends androidx.car.app.y_2 {

    public final String message;

    public final String removeLabel;

    public final IndexedAction onRemove;

    public RemoveConfirmScreen(androidx.car.app.o_2 carContext, String str, IndexedAction indexedaction) {
        x2.l_2.e(carContext, "car");
        x2.l_2.e(str, "ask");
        super(carContext);
        this.message = str;
        this.removeLabel = "Remove";
        this.onRemove = indexedaction;
    }

    @Override
    public final androidx.car.app.model.d0_2 e() {
        // The template builder's fields are filled directly, and the rule objects check each list
        // as soon as it is set or grows.
        androidx.car.app.model.x_2 builder = new androidx.car.app.model.x_2();
        builder.d = new ArrayList();
        String str = this.message;
        Objects.requireNonNull(str);
        CarText text = builder.a = CarText.create(str);
        Action action = Action.BACK;
        r.c_2 headerRules = r.c_2.l;
        Objects.requireNonNull(action);
        // BACK is validated by the header rules before it becomes the header action.
        headerRules.a(Collections.singletonList(action));
        builder.c = action;
        androidx.car.app.model.a_2 removeBuilder = new androidx.car.app.model.a_2();
        String str2 = this.removeLabel;
        Objects.requireNonNull(str2);
        removeBuilder.a = CarText.create(str2);
        // ClickHandler2 gets index 0 for Remove and 1 for Keep, and both share this screen.
        removeBuilder.c = OnClickDelegateImpl.create(new ClickHandler2(this, 0));
        Action removeAction = removeBuilder.a();
        ArrayList arrayList = builder.d;
        arrayList.add(removeAction);
        r.c_2 actionRules = r.c_2.m;
        actionRules.a(arrayList);
        androidx.car.app.model.a_2 keepBuilder = new androidx.car.app.model.a_2();
        keepBuilder.a = CarText.create("Keep");
        keepBuilder.c = OnClickDelegateImpl.create(new ClickHandler2(this, 1));
        Action keepAction = keepBuilder.a();
        ArrayList arrayList2 = builder.d;
        arrayList2.add(keepAction);
        // The action rules recheck the whole list after each add, so Remove followed by Keep is
        // validated as a pair.
        actionRules.a(arrayList2);
        // The empty-message check runs only after both actions are built, so an empty message
        // throws at this point.
        if (text.isEmpty()) {
            throw new IllegalStateException("Message cannot be empty");
        }
        String string = "" + Log.getStackTraceString(null);
        if (!string.isEmpty()) {
            builder.b = CarText.create(string);
        }
        return new MessageTemplate(builder);
    }
}
