/*
 * Keeps the app's sign-in pass and map API keys, plus shared caches, a mutex and JSON request
 * headers as static fields. saveToken pulls a "token" field out of a JSON reply, checks it with
 * parseJwt, and writes it to the "joy" preferences only when it is active; getPass reads that
 * entry back. parseApiKeys turns a JSON reply into a map of well-formed keys, and getMapTilerKey
 * reads the "maptiler" entry from the volatile mapTilerKeys map. parseIntArrays and parseJwt are
 * standalone JSON helpers.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AuthStore {
    public static final Map jsonHeaders = MapsKt.mapOf(new Pair("Content-Type", "application/json"));
    public static final HashMap<Cell, Pair<Long, java.util.List<Object>>> primaryCache = new HashMap<>();
    public static final HashMap<Cell, Long> secondaryCache = new HashMap<>();
    public static final kotlinx.coroutines.sync.Mutex lock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    /**
     * Volatile, so a whole map assigned on one thread is seen by readers on other threads;
     * getMapTilerKey reads from it without taking the lock.
     */
    public static volatile Map mapTilerKeys = MapsKt.emptyMap();

    /**
     * Returns true only after the pass is handed to the preferences editor. Null input, JSON
     * without a readable "token", or a token that parseJwt reports as inactive all return false
     * and write nothing.
     */
    public static final boolean saveToken(Context ctx, String token) {
        boolean saved = false;
        if (token != null) {
            String str2;
            try {
                str2 = new JSONObject(token).optString("token");
            } catch (Throwable e) {
                str2 = null;
            }
            String str = null;
            if (str2 != null) {
                PassState passState = parseJwt(str2);
                if (passState.active) {
                    str = str2;
                }
                if (str != null) {
                    Map map = MapsKt.mapOf(new Pair("pass", str));
                    // apply() commits in memory and writes to disk in the background, so true can
                    // be returned before the file is written; getPass sees the new value either
                    // way.
                    SharedPreferences.Editor apply = ctx.getSharedPreferences("joy", 0).edit();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        apply.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    apply.apply();
                    saved = true;
                }
            }
        }
        return saved;
    }

    /**
     * Turns a JSON array of arrays into a list of int[]; for example [[1,2],[3]] gives
     * [{1,2},{3}]. A null array gives an empty list because the range is 0 until 0.
     */
    public static final ArrayList parseIntArrays(JSONArray array) {
        try {
            IntRange range = RangesKt.until(0, array != null ? array.length() : 0);
            ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                int index = ((IntProgressionIterator) iterator).nextInt();
                // Each element must itself be an array; otherwise getJSONArray throws, and the
                // catch rethrows the exception unchanged through sneakyThrow.
                JSONArray jsonArray = array.getJSONArray(index);
                int length = jsonArray.length();
                int[] values = new int[length];
                for (int i = 0; i < length; i++) {
                    // optInt yields 0 for entries that are missing or not numeric, so the output
                    // always has the same length as the JSON row.
                    values[i] = jsonArray.optInt(i);
                }
                list.add(values);
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns "" when there is no "maptiler" entry or the entry is blank, so callers never get
     * null.
     */
    public static String getMapTilerKey() {
        String str = (String) mapTilerKeys.get("maptiler");
        if (str != null) {
            if (kotlin.text.StringsKt.isBlank(str)) {
                str = null;
            }
            if (str != null) {
                return str;
            }
        }
        return "";
    }

    /**
     * Reads the "keys" object and keeps, in their original order, only values of 8 to 200 letters,
     * digits, underscores, dots or hyphens. For example, a 12-character alphanumeric value is kept
     * and a 5-character one is dropped. A missing "keys" object or any parse error gives an empty
     * map.
     */
    public static Map parseApiKeys(String json) {
        Map result;
        try {
            JSONObject object = new JSONObject(json).optJSONObject("keys");
            if (object != null) {
                Iterator<String> keys = object.keys();
                kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.asSequence(keys);
                LinkedHashMap all = new LinkedHashMap<>();
                for (Iterator it = ((kotlin.sequences.Sequence) sequence).iterator(); it.hasNext();) {
                    Object key = it.next();
                    all.put(key, object.optString((String) key));
                }
                LinkedHashMap valid = new LinkedHashMap<>();
                result = valid;
                for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                    String value = (String) entry.getValue();
                    // The same pattern is compiled again for each entry; the result depends only
                    // on the value being tested.
                    Pattern pattern = Pattern.compile("[A-Za-z0-9_.-]{8,200}");
                    if (pattern.matcher(value).matches()) {
                        valid.put(entry.getKey(), entry.getValue());
                    }
                }
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = null;
        }
        return result == null ? MapsKt.emptyMap() : result;
    }

    /**
     * Decodes the text before the first "." (or the whole token if there is no dot) as URL-safe
     * Base64, parses it as JSON, and reads "exp" and "sub". The token counts as active only if it
     * contains a dot and exp is later than now in epoch seconds. For example, exp equal to now +
     * 100 is active, and a missing exp reads as 0 and is inactive.
     */
    public static PassState parseJwt(String token) {
        long now = System.currentTimeMillis() / 1000;
        PassState result;
        try {
            byte[] bytes = Base64.getUrlDecoder().decode(kotlin.text.StringsKt.substringBefore(token, ".", token));
            Charset charset = kotlin.text.Charsets.UTF_8;
            String str = new String(bytes, charset);
            JSONObject jSONObject = new JSONObject(str);
            boolean z = kotlin.text.StringsKt.contains(token, ".", false) && jSONObject.optLong("exp") > now;
            long jLong = jSONObject.optLong("exp");
            String string = jSONObject.optString("sub");
            result = new PassState(jLong, string, z);
        } catch (Throwable e) {
            result = null;
        }
        // Any decode or JSON failure falls back to an inactive state with exp 0 and an empty
        // subject, so callers never receive null.
        PassState fallback = new PassState(0L, "", false);
        return result == null ? fallback : result;
    }

    /**
     * Reads the entry that saveToken writes; it returns "" when nothing has been stored.
     */
    public static String getPass(Context ctx) {
        String stringString = ctx.getSharedPreferences("joy", 0).getString("pass", "");
        return stringString != null ? stringString : "";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original Throwable escape unwrapped. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(e)", so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
