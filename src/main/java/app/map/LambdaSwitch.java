package app.map;

import java.util.List;

/**
 * Two-argument callbacks chosen by kind; several of them ignore their arguments.
 */
public final class LambdaSwitch implements w2.e_2
{
    public final int kind;

    public LambdaSwitch(int i)
    {
        this.kind = i;
    }


    @Override
    public final Object g(Object a, Object b)
    {

        switch (this.kind){
            // Kinds 0 to 2 only cast their arguments and return j2.o_2.a.
            case 0:{
                ((Double)a).doubleValue();
                ((Double)b).doubleValue();
                return j2.o_2.a;
            }
            case 1:{
                List currentPoints = (List)a;
                RoutePoint arrivedPoint = (RoutePoint)b;
                x2.l_2.e(currentPoints, "<unused var>");
                x2.l_2.e(arrivedPoint, "<unused var>");
                return j2.o_2.a;
            }
            case 2:{
                String maneuver = (String)a;
                ((Float)b).floatValue();
                x2.l_2.e(maneuver, "<unused var>");
                return j2.o_2.a;
            }
            // Returns the first argument unchanged; the element is not used.
            case 3:{
                Boolean b2 = (Boolean)a;
                b2.booleanValue();
                n2.g_2 element = (n2.g_2)b;
                return b2;
            }
            // Kinds 4 and 5 are identical.
            case 4:{
                return ((n2.i_2)a).q((n2.g_2)b);
            }
            case 5:{
                return ((n2.i_2)a).q((n2.g_2)b);
            }
            // Counts elements: returns the running count plus one.
            case 6:{
                int i = ((Integer)a).intValue();
                n2.g_2 element = (n2.g_2)b;

                return i + 1;
            }
            // Only G2.t0_2 elements change the result. A count of 0 returns the element itself,
            // and a non-Integer accumulator is treated as 1.
            case 7:{
                n2.g_2 element = (n2.g_2)b;
                if(element instanceof G2.t0_2){
                    Integer peepInt = (a instanceof Integer) ? (Integer)a : null;
                    if(peepInt == null) peepInt = 1;
                    if(peepInt == 0){
                        return element;
                    }
                    return (peepInt + 1);
                }
                return a;
            }
            // Keeps the first G2.t0_2 element seen; once marker is set, later elements never
            // replace it.
            case 8:{
                G2.t0_2 marker = (G2.t0_2)a;
                n2.g_2 element = (n2.g_2)b;
                if(marker == null && (element instanceof G2.t0_2)){
                    marker = (G2.t0_2)element;
                }
                return marker;
            }
            default: {
                L2.w_2 wrapper = (L2.w_2)a;
                n2.g_2 element = (n2.g_2)b;
                return wrapper;
            }
        }


    }
}
