/*
 * Resolves the UTF-8 charset once, during class initialization, and publishes it in the static
 * field a; the class is abstract and has no instance members, so it serves only as a holder for
 * that constant.
 */
package F2;

import java.nio.charset.Charset;

public abstract class a_2 {
    public static final Charset a;

    static {
        // Charset.forName throws for an unsupported name, but every name looked up here is one the
        // Java platform must support.
        Charset utf8 = Charset.forName("UTF-8");
        x2.l_2.d(utf8, "forName(...)");
        a = utf8;
        Charset utf16 = Charset.forName("UTF-16");
        x2.l_2.d(utf16, "forName(...)");
        Charset utf16be = Charset.forName("UTF-16BE");
        x2.l_2.d(utf16be, "forName(...)");
        Charset utf16le = Charset.forName("UTF-16LE");
        x2.l_2.d(utf16le, "forName(...)");
        Charset usAscii = Charset.forName("US-ASCII");
        x2.l_2.d(usAscii, "forName(...)");
        Charset latin1 = Charset.forName("ISO-8859-1");
        x2.l_2.d(latin1, "forName(...)");
    }
}
