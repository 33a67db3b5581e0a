package app.map;

/**
 * Maps lifecycle event ordinals to 1 through 5 for switch dispatch. Events not listed keep 0.
 */
public abstract class LifecycleSwitchMap
{
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static
    {
        final int[] ordinals = new int[androidx.lifecycle.o_2.values().length];
        // Each entry is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0.
        try
        {
            ordinals[androidx.lifecycle.o_2.ON_START.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.o_2.ON_RESUME.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.o_2.ON_PAUSE.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.o_2.ON_STOP.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.o_2.ON_DESTROY.ordinal()] = 5;
        }
        catch (final NoSuchFieldError ignored) { }
        $SwitchMap$androidx$lifecycle$o_2 = ordinals;
    }
}
