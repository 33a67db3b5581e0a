/*
 * Content blocks for a MenuGroup column, both tinted with the color passed in. Kind 0 lists saved
 * places: a Home row, a Work row and one row per favorite with a Remove action. Any other kind
 * renders PlaceList. Both kinds follow Compose's skip check and read NavigationController state
 * afresh on each composition they do not skip.
 */
package app.map;

import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MenuGroupContent2 implements Function3 {
    public final int kind;
    public final long color;

    public MenuGroupContent2(long j, int typeId) {
        this.kind = typeId;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int k = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                // The body is skipped only when the changed mask reports no change (k & 17 equals
                // 16) and the composer allows skipping; otherwise the rows are emitted again.
                if ((k & 17) != 16 || !composer.getSkipping()) {
                    // The Home row reads getHome(); a null place or null name shows the
                    // prompt text.
                    Place homePlace = NavigationController.getHome();
                    String homeText = homePlace != null && homePlace.name != null ? homePlace.name : "Not set. Search a place and tap Set Home.";
                    AppUiUtils.InfoRow("🏠 Home", homeText, (String) null, this.color, (Function0) null, composer, 390, 16);
                    Place workPlace = NavigationController.getWork();
                    String workText = workPlace != null && workPlace.name != null ? workPlace.name : "Not set. Search a place and tap Set Work.";
                    AppUiUtils.InfoRow("💼 Work", workText, (String) null, this.color, (Function0) null, composer, 390, 16);
                    Iterator iterator = NavigationController.getFavorites().iterator();

                    while (iterator.hasNext()) {
                        SavedPlace favoritePlace = (SavedPlace) iterator.next();
                        String savedTitle = favoritePlace.emoji + " " + favoritePlace.label;
                        // A blank detail falls back to the place name, so a favorite that has only
                        // a name still shows a second line.
                        String savedSubtitle = StringsKt.isBlank(favoritePlace.place.detail) ? favoritePlace.place.name : favoritePlace.place.detail;
                        // Each favorite row sits in its own replace group so the remembered
                        // callback slot lines up per iteration. The callback is rebuilt only when
                        // composer.changed sees a different favorite or the slot is empty, so an
                        // unchanged favorite keeps the same callback across recompositions.
                        composer.startReplaceGroup(1482596172);
                        boolean removeKey = composer.changed(favoritePlace);
                        Object remembered = composer.rememberedValue();
                        if (removeKey || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new ActionCallable(2, favoritePlace);
                            composer.updateRememberedValue(remembered);
                        }

                        Function0 removeCallback = (Function0) remembered;
                        composer.endReplaceGroup();
                        // Unlike the Home and Work rows, which pass no action, favorite rows get
                        // the Remove label and the remembered callback.
                        AppUiUtils.InfoRow(savedTitle, savedSubtitle, "Remove", this.color, removeCallback, composer, 384, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            default: {
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int k = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                if ((k & 17) != 16 || !composer.getSkipping()) {
                    AppUiUtils.PlaceList(this.color, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
