/*
 * Checks BoundedLruMap's eviction: the constructor's last argument is a kind that chooses the size
 * cap, and the third turns on access order so reads count as use. Filling past a cap must leave
 * exactly the cap's number of entries.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoundedLruMapTest {

    @Test
    public void accessOrderedMapDropsTheLeastRecentlyUsedPastItsCap() {
        // Kind 0 caps at 12 here: after puts of 0..11, reading 0 makes 1 the least recently used,
        // so the 13th put drops 1 and keeps 0.
        BoundedLruMap map = new BoundedLruMap(16, 0.75f, true, 0);
        for (int i = 0; i < 12; i++) map.put(i, "v" + i);
        map.get(0); // 0 is now the most recently used
        map.put(12, "v12");
        assertEquals(12, map.size());
        assertTrue(map.containsKey(0));
        assertFalse(map.containsKey(1));
    }

    @Test
    public void eachKindHasItsOwnCap() {
        // Each pair is a kind and its expected cap; 400 puts overflow every cap, so the final size
        // equals the cap.
        int[][] kindAndCap = {{1, 80}, {2, 300}, {3, 12}, {7, 48}};
        for (int[] kc : kindAndCap) {
            BoundedLruMap map = new BoundedLruMap(16, 0.75f, false, kc[0]);
            for (int i = 0; i < 400; i++) map.put(i, i);
            assertEquals("kind " + kc[0], kc[1], map.size());
        }
    }
}
