/*
 * Wraps a compiled java.util.regex.Pattern. The constructors compile the source once, a searches
 * an input for its first match and packs it with the input into an F0_2, and toString gives back
 * the pattern source.
 */
package F2;

import E0.F0_2;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class e_2 implements Serializable {
    public final Pattern e;

    public e_2(String regex) {
        Pattern pattern = Pattern.compile(regex);
        x2.l_2.d(pattern, "compile(...)");
        this.e = pattern;
    }

    public e_2(String regex, f_2 option) {
        x2.l_2.e(option, "option");
        int value = option.a();
        // In Pattern, flag 2 is CASE_INSENSITIVE, and adding 0x40 (UNICODE_CASE) makes it fold
        // case beyond ASCII, so an option value of 2 compiles with 0x42.
        if ((value & 2) != 0) {
            value |= 0x40;
        }
        Pattern pattern = Pattern.compile(regex, value);
        x2.l_2.d(pattern, "compile(...)");
        this.e = pattern;
    }

    public static F0_2 a(e_2 regex, CharSequence charSequence) {
        regex.getClass();
        x2.l_2.e(charSequence, "input");
        Matcher matcher = regex.e.matcher(charSequence);
        x2.l_2.d(matcher, "matcher(...)");
        // The search starts at index 0 of the input, and when nothing matches, a returns null
        // rather than an F0_2.
        return !matcher.find(0) ? null : new F0_2(matcher, charSequence);
    }

    @Override
    public final String toString() {
        String string = this.e.toString();
        x2.l_2.d(string, "toString(...)");
        return string;
    }
}
