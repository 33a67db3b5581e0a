/*
 * Two-argument function whose behaviour is chosen by kind. Kinds 3 to 8 and the default each take
 * an accumulator and a CoroutineContext.Element, fitting CoroutineContext.fold: return the
 * Boolean, merge contexts, count elements, count ThreadContextElements, find the first one, or
 * return the accumulator unchanged. Kinds 0 to 2 act as do-nothing callbacks that only check their
 * arguments.
 */
package app.map;

import java.util.List;

public final class LambdaSwitch implements kotlin.jvm.functions.Function2
{
    public final int kind;

    public LambdaSwitch(int i)
    {
        this.kind = i;
    }


    @Override
    public final Object invoke(Object a, Object b)
    {

        switch (this.kind){
            // Kinds 0 to 2 only cast their arguments and return Unit.INSTANCE.
            case 0:{
                ((Double)a).doubleValue();
                ((Double)b).doubleValue();
                return kotlin.Unit.INSTANCE;
            }
            case 1:{
                List currentPoints = (List)a;
                RoutePoint arrivedPoint = (RoutePoint)b;
                // checkNotNullParameter throws when either argument is null, so a null list or
                // point fails here even though neither is used.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentPoints, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrivedPoint, "<unused var>");
                return kotlin.Unit.INSTANCE;
            }
            case 2:{
                String maneuver = (String)a;
                ((Float)b).floatValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maneuver, "<unused var>");
                return kotlin.Unit.INSTANCE;
            }
            case 3:{
                Boolean b2 = (Boolean)a;
                b2.booleanValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element)b;
                // Returns the accumulator unchanged and casts the element only, so a fold with
                // this kind yields its initial Boolean.
                return b2;
            }
            case 4:{
                // Adding each element onto the accumulated context rebuilds a context from the
                // folded elements; a later element replaces an earlier one with the same key.
                return ((kotlin.coroutines.CoroutineContext)a).plus((kotlin.coroutines.CoroutineContext.Element)b);
            }
            case 5:{
                return ((kotlin.coroutines.CoroutineContext)a).plus((kotlin.coroutines.CoroutineContext.Element)b);
            }
            case 6:{
                int i = ((Integer)a).intValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element)b;

                // Counts every element: folding three elements from 0 gives 3.
                return i + 1;
            }
            // Only ThreadContextElement elements change the result. A count of 0 returns the element itself,
            // and a non-Integer accumulator is treated as 1.
            case 7:{
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element)b;
                if(element instanceof kotlinx.coroutines.ThreadContextElement){
                    Integer peepInt = (a instanceof Integer) ? (Integer)a : null;
                    if(peepInt == null) peepInt = 1;
                    if(peepInt == 0){
                        return element;
                    }
                    // Example: accumulator 2 with a ThreadContextElement gives 3, and an
                    // accumulator that is an element from an earlier step gives 2.
                    return (peepInt + 1);
                }
                return a;
            }
            // Keeps the first ThreadContextElement element seen; once marker is set, later elements never
            // replace it.
            case 8:{
                kotlinx.coroutines.ThreadContextElement marker = (kotlinx.coroutines.ThreadContextElement)a;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element)b;
                if(marker == null && (element instanceof kotlinx.coroutines.ThreadContextElement)){
                    marker = (kotlinx.coroutines.ThreadContextElement)element;
                }
                return marker;
            }
            // Any kind above 8 returns the accumulator unchanged and ignores the element.
            default: {
                Object wrapper = a;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element)b;
                return wrapper;
            }
        }


    }
}
