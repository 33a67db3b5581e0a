/*
 * Maps each Lifecycle.Event ordinal to a small case number for a switch to branch on: ON_START 1,
 * ON_RESUME 2, ON_PAUSE 3, ON_STOP 4, ON_DESTROY 5. Any other event, such as ON_CREATE or ON_ANY,
 * keeps 0. Each assignment has its own try, so an event constant missing at run time leaves its
 * slot at 0 and class initialization still succeeds.
 */
package app.map;

public abstract class LifecycleSwitchMap
{
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static
    {
        // The array is sized to the full enum, so every ordinal is a valid index.
        final int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try
        {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) { }
        try
        {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        }
        catch (final NoSuchFieldError ignored) { }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
