/*
 * Composable body whose output is chosen by kind. Kind 0 appends a fixed suffix to text and passes
 * it to R.N0_2.b in bold at 22 sp. Any other kind passes the material Clear icon, with text as the
 * second argument, to R.N0_2's sibling S_2.a with a value of 28. Both paths take their colour from
 * BannerTheme.getContentColor and use the same skip check.
 */
package app.map;

public final class ComposeTextContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    /**
     * Arguments come in the order (text, kind), the reverse of the field order.
     */
    public ComposeTextContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls to the default branch, so 1, 2 and -1 all take the icon
        // path.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Drawing is skipped, with composer.skipToGroupEnd() called instead, only when the low two bits
                // equal 2 and composer.getSkipping() is true.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // concat throws NullPointerException if text is null; otherwise the suffix is
                    // appended as is, with its leading space.
                    String str = this.text.concat(" comes with Amni-Map Pro");
                    // The colour is read from the composer on each run that is not skipped, rather
                    // than stored in a field.
                    long jH = BannerTheme.getContentColor(composer);
                    androidx.compose.ui.text.font.FontWeight k_2Var = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
                    R.N0_2.b(str, null, jH, androidx.compose.ui.unit.TextUnitKt.getSp(22), null, k_2Var, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    androidx.compose.ui.graphics.vector.ImageVector eE = androidx.compose.material.icons.filled.ClearKt.getClear(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                    long jH2 = BannerTheme.getContentColor(composer2);
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    R.S_2.a(eE, this.text, androidx.compose.foundation.layout.c_2.i(modifier, 28), jH2, composer2, 384, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
