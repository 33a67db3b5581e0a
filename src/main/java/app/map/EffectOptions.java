package app.map;

import java.util.List;

/**
 * Pairs of stored effect id and label; "pixels" is shown as "Pillars", so ids and labels do not
 * match.
 */
public abstract class EffectOptions {
    public static final List choices = k2.m_2.H(new j2.g_2[]{new j2.g_2("off", "Off"), new j2.g_2("breathe", "Breathe"),
            new j2.g_2("sky", "Sky"), new j2.g_2("pulse", "Pulse"), new j2.g_2("pixels", "Pillars"),
            new j2.g_2("waves", "Wavy route")});
    // Older effect ids mapped to their current ones
    public static final Object legacyIds = k2.x_2.E(new j2.g_2("road", "waves"), new j2.g_2("blocks", "pixels"));
}
