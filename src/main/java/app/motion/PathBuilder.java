/*
 * Wraps one untyped list whose contents depend on the constructor. The JSON constructor fills it
 * with pricing phases, the float-and-vector constructor fills it with one spring simulation per
 * vector component, and the capacity constructor starts it empty. The add methods then append HTTP
 * header name/value strings or Compose path nodes. Nothing checks the element type, so callers
 * must pair methods with how the list was filled: get casts to SpringSimulation, while
 * buildHeaders and removeAll expect alternating strings.
 */
package app.motion;


import kotlin.collections.CollectionsKt;

import okhttp3.Headers;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.compose.ui.graphics.vector.PathNode.Close;
import androidx.compose.ui.graphics.vector.PathNode.CubicTo;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.QuadTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeCubicTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;

public final class PathBuilder implements SegmentList {
    /**
     * Holds whatever the chosen constructor and add methods put in; elements are appended in call
     * order and never reordered.
     */
    public final ArrayList items;

    public PathBuilder(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList<>();
        if (jSONArray != null) {
            // A null array gives an empty list, and entries that optJSONObject cannot return as
            // objects are skipped rather than failing.
            for (int index = 0; index < jSONArray.length(); index++) {
                JSONObject object = jSONArray.optJSONObject(index);
                if (object != null) {
                    arrayList.add(new com.android.billingclient.api.ProductDetails.PricingPhase(object));
                }
            }
        }
        this.items = arrayList;
    }

    /**
     * Kind only picks the starting capacity (3 uses the default, 4 reserves 32, anything else 20);
     * every list starts empty.
     */
    public PathBuilder(int kind) {
        switch (kind) {
            case 3:
                this.items = new ArrayList<>();
                return;
            case 4:
                this.items = new ArrayList<>(32);
                return;
            default:
                this.items = new ArrayList<>(20);
                return;
        }
    }

    public PathBuilder(float dampingRatio, float stiffness, AnimationVector thresholds) {
        // One simulation per vector component, all sharing damping and stiffness but each with its
        // own component threshold; a two-component threshold vector yields simulations at indexes
        // 0 and 1.
        IntRange range = RangesKt.until(0, thresholds.size());
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((IntIterator) iterator).hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            list.add(new SpringSimulation(dampingRatio, stiffness, thresholds.get(index)));
        }
        this.items = list;
    }

    public void addHeader(String name, String value) {
        ArrayList items = this.items;
        items.add(name);
        // The name is kept as given and only the value is trimmed, and the pair is stored
        // adjacently so names always sit at even indexes.
        items.add(StringsKt.trim(value).toString());
    }

    public Headers buildHeaders() {
        // OkHttp's Headers.of needs an even count of alternating names and values, so a list
        // holding anything but header pairs fails here.
        return okhttp3.Headers.of((String[]) this.items.toArray(new String[0]));
    }

    /**
     * Path nodes accumulate in call order; the relative variants are offsets from the previous
     * point when the path is drawn.
     */
    public void addClose() {
        this.items.add(Close.INSTANCE);
    }

    public void addCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.items.add(new CubicTo(x1, y1, x2, y2, x3, y3));
    }

    public void addRelativeCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.items.add(new RelativeCubicTo(x1, y1, x2, y2, x3, y3));
    }

    public void addHorizontalTo(float x) {
        this.items.add(new HorizontalTo(x));
    }

    public void addVerticalTo(float y) {
        this.items.add(new VerticalTo(y));
    }

    @Override
    public AnimationSolver get(int index) {
        // Valid only for lists built by the spring constructor; any other contents throw
        // ClassCastException.
        return (SpringSimulation) this.items.get(index);
    }

    public void addMoveTo(float x, float y) {
        this.items.add(new MoveTo(x, y));
    }

    public void addRelativeLineTo(float dx, float dy) {
        this.items.add(new RelativeLineTo(dx, dy));
    }

    public void addLineTo(float x, float y) {
        this.items.add(new LineTo(x, y));
    }

    public void addQuadTo(float x1, float y1, float x2, float y2) {
        this.items.add(new QuadTo(x1, y1, x2, y2));
    }

    public void addRelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        this.items.add(new RelativeQuadTo(dx1, dy1, dx2, dy2));
    }

    // entries are stored as name/value pairs
    public void removeAll(String name) {
        int index = 0;
        while (true) {
            ArrayList items = this.items;
            if (index >= items.size()) {
                return;
            }
            // The match ignores case, and removing twice at the same index drops the name and then
            // the value that shifted into its place.
            if (name.equalsIgnoreCase((String) items.get(index))) {
                items.remove(index);
                items.remove(index);
                // Stepping back two cancels the step below, so the same slot is checked again
                // after the shift; for [a,1,b,2,a,3] and "a", index 0 matches, then b at 0 is
                // skipped, a at 2 matches, leaving [b,2].
                index -= 2;
            }
            index += 2;
        }
    }

    public void addRelativeHorizontalTo(float dx) {
        this.items.add(new RelativeHorizontalTo(dx));
    }

    public void addRelativeVerticalTo(float dy) {
        this.items.add(new RelativeVerticalTo(dy));
    }
}
