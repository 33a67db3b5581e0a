/*
 * Presents the capture groups of one regex match as a list of strings, read on each access from
 * the Matcher held in the wrapped F0_2.
 */
package F2;

import E0.F0_2;

import java.util.regex.Matcher;

public final class d_2 extends k2.e_2 {
    public final F0_2 e;

    public d_2(F0_2 matchResult) {
        super();
        this.e = matchResult;
    }

    @Override
    public final int c() {
        // Counts group 0, the whole match, as well as the numbered groups, so a pattern with two
        // groups gives a size of 3.
        return ((Matcher)this.e.b).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains((String)obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        String group = ((Matcher)this.e.b).group(i);
        String str = "";
        // Matcher returns null for a group that took no part in the match, as group 2 of (a)(b)?
        // against "a" does, and that case is reported as the empty string.
        if (group == null) {
        } else {
            str = group;
        }
        return str;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String)obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String)obj);
        }
        return -1;
    }
}
