package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;

import java.util.Objects;

/**
 * Car screen that asks for confirmation of a removal, offering a Remove and a Keep action.
 */
public final class RemoveConfirmScreen extends androidx.car.app.Screen {

    public final String message;

    public final String removeLabel;

    public final IndexedAction onRemove;

    public RemoveConfirmScreen(androidx.car.app.CarContext carContext, String str, IndexedAction indexedaction) {
        // Java requires the superclass constructor first; the parameter checks follow it.
        super(carContext);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carContext, "car");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "ask");
        this.message = str;
        this.removeLabel = "Remove";
        this.onRemove = indexedaction;
    }

    @Override
    public final androidx.car.app.model.Template onGetTemplate() {
        // The template is built through the public builders, which check each action list as it
        // is set or grows.
        String str = this.message;
        Objects.requireNonNull(str);
        CarText text = CarText.create(str);
        androidx.car.app.model.MessageTemplate.Builder builder = new androidx.car.app.model.MessageTemplate.Builder(text);
        Action action = Action.BACK;
        Objects.requireNonNull(action);
        // BACK is validated by the header rules before it becomes the header action.
        builder.setHeaderAction(action);
        androidx.car.app.model.Action.Builder removeBuilder = new androidx.car.app.model.Action.Builder();
        String str2 = this.removeLabel;
        Objects.requireNonNull(str2);
        removeBuilder.setTitle(CarText.create(str2));
        // ClickHandler2 gets index 0 for Remove and 1 for Keep, and both share this screen.
        removeBuilder.setOnClickListener(new ClickHandler2(this, 0));
        Action removeAction = removeBuilder.build();
        builder.addAction(removeAction);
        androidx.car.app.model.Action.Builder keepBuilder = new androidx.car.app.model.Action.Builder();
        keepBuilder.setTitle(CarText.create("Keep"));
        keepBuilder.setOnClickListener(new ClickHandler2(this, 1));
        Action keepAction = keepBuilder.build();
        // The action rules recheck the whole list after each add, so Remove followed by Keep is
        // validated as a pair.
        builder.addAction(keepAction);
        // The empty-message check runs in build(), after both actions are added, so an empty
        // message throws at this point.
        return builder.build();
    }
}
