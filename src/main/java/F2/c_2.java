/*
 * Carries an input string, two ints and a function, and hands itself to a new b_2 each time
 * iterator is called, so every iteration starts fresh over the same fixed values.
 */
package F2;

import java.util.Iterator;

public final class c_2 implements E2.k_2 {
    public final String a;
    public final int b;
    public final int c;
    public final x2.m_2 d;

    public c_2(String input, int b, int c, w2.e_2 function) {
        x2.l_2.e(input, "input");
        this.a = input;
        this.b = b;
        this.c = c;
        this.d = (x2.m_2)function;
    }

    @Override
    public final Iterator iterator() {
        return new b_2(this);
    }
}
