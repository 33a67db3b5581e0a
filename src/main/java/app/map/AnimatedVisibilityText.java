/*
 * Supplies the content of an AnimatedVisibility block. Each call checks the scope for null and
 * builds a modifier chain that includes a click handler remembered against state. It then hands
 * text, with fixed sizes, to R.N0_2.b. state and text are fixed at construction, and the only
 * per-composition storage is the remembered handler slot.
 */
package app.map;

public final class AnimatedVisibilityText implements kotlin.jvm.functions.Function3 {
    public final androidx.compose.runtime.MutableState state;
    public final String text;

    public AnimatedVisibilityText(androidx.compose.runtime.MutableState mutableState, String str) {
        this.state = mutableState;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.animation.AnimatedVisibilityScope AnimatedVisibility = (androidx.compose.animation.AnimatedVisibilityScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
        // One radius value feeds both the clip shape and the first size argument of b_2.g, so
        // changing it changes both together.
        float radius = 10;
        androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(androidx.compose.ui.draw.ClipKt.clip(androidx.compose.ui.Modifier.Companion, I.e_2.a(radius)), androidx.compose.ui.graphics.ColorKt.Color(3641380114L), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
        // The remember lookup must stay between this start and the matching endReplaceGroup, or
        // the composer's groups become unbalanced.
        composer.startReplaceGroup(-70757905);
        androidx.compose.runtime.MutableState mutableState = this.state;
        // A new StateSetter is stored only when composer.changed reports a change or the slot holds
        // androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored handler is reused.
        boolean changed = composer.changed(mutableState);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new StateSetter(mutableState, 0);
            composer.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
        composer.endReplaceGroup();
        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), radius, 5);
        // this.text is the only per-instance value in this call; every other argument is a
        // constant or is derived above.
        R.N0_2.b(this.text, modifier, n0.t_2.c, androidx.compose.ui.unit.TextUnitKt.getSp(11), null, null, null, 0L, null, Y0.i_2.a(3), androidx.compose.ui.unit.TextUnitKt.getSp(14), 0, false, 0, 0, null, null, composer, 3456, 6, 129520);
        return kotlin.Unit.INSTANCE;
    }
}
