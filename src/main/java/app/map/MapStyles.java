/*
 * Builds, once at class load, the list of map looks: six built-in Look entries followed by one per
 * custom style read from Ui.customStyles. find searches that list by id and falls back to
 * defaultLook. Because looks is filled only here, later changes to Ui.customStyles do not reach it
 * unless other code edits the list.
 */
package app.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class MapStyles {
    public static final Look defaultLook;
    public static final ArrayList looks;

    static {
        // Each Look gets an id, a display name, an accent colour, a flag and four colours; among
        // the built-ins, only auto and night pass false for the flag.
        defaultLook = new Look("auto", "Auto", 4281895670L, false, kotlin.collections.CollectionsKt.listOf(new Long[]{4294505712L, 4288727280L, 4294967295L, 4294760074L}));
        Look look2 = new Look("night", "Night", 4281895670L, false, kotlin.collections.CollectionsKt.listOf(new Long[]{4279571735L, 4279180334L, 4282006078L, 4284243042L}));
        Look look3 = new Look("citrus", "Street", 4281895670L, true, kotlin.collections.CollectionsKt.listOf(new Long[]{4294505712L, 4288727280L, 4294967295L, 4293503323L}));
        Look look4 = new Look("cotton", "Ink", 4286499071L, true, kotlin.collections.CollectionsKt.listOf(new Long[]{4282732910L, 4281877340L, 4285430680L, 4289246416L}));
        Look look5 = new Look("forest", "Topo", 4285458359L, true, kotlin.collections.CollectionsKt.listOf(new Long[]{4294242530L, 4289712356L, 4294967295L, 4293429564L}));
        Look look6 = new Look("sat", "Orbit", 4286499071L, true, kotlin.collections.CollectionsKt.listOf(new Long[]{4281614382L, 4280168512L, 4292406527L, 4294959267L}));
        Collection listH = kotlin.collections.CollectionsKt.listOf(new Look[]{defaultLook, look2, look3, look4, look5, look6});
        List list = Ui.styles;
        // The value holds Pairs of id and ThemeSpec and is read a single time, during static
        // initialisation.
        Iterable value = (List) Ui.customStyles.getValue();
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
        for (kotlin.Pair pair : (Iterable<kotlin.Pair>) value) {
            String str = (String) pair.getFirst();
            ThemeSpec spec = (ThemeSpec) pair.getSecond();
            // The flag is the inverse of spec.free, and the four colours go in the order land,
            // water, road, highway.
            arrayList.add(new Look(str, spec.name, spec.accentColor, !spec.free, kotlin.collections.CollectionsKt.listOf(new Long[]{spec.landColor, spec.waterColor, spec.roadColor, spec.highwayColor})));
        }
        // Kotlin's Collection.plus(Iterable) returns an ArrayList, which the cast relies on.
        // Custom looks come after the built-ins, so a custom id equal to a built-in id is never
        // returned by find.
        looks = (ArrayList) kotlin.collections.CollectionsKt.plus(listH, arrayList);
    }

    public static Look find(String str) {
        Object next;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "id");
        // Linear scan returning the first Look whose lookId equals str. An unknown id such as
        // "foo" yields defaultLook, and a null id throws at the check above.
        Iterator it = looks.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((Look) next).lookId, str)) {
                break;
            }
        }
        Look look = (Look) next;
        return look == null ? defaultLook : look;
    }
}
