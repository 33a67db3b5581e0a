package app.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class VoiceOptions {
    public static final List promptOptions;
    public static final List gainOptions;
    public static final List speedOptions;
    public static final List pitchOptions;

    static {
        promptOptions = k2.m_2.H(new j2.g_2[]{new j2.g_2("all", "All prompts"), new j2.g_2("alerts", "Alerts only")});
        // Boost is an index into this list, so scaleVoice clamps it to 0 through 3; adding entries
        // widens that range.
        gainOptions = k2.m_2.H(new j2.g_2[]{new j2.g_2(0, "Off"), new j2.g_2(1, "+4 dB"), new j2.g_2(2, "+8 dB"), new j2.g_2(3, "+12 dB")});
        Float valueOf = Float.valueOf(0.8f);
        Float valueOf2 = Float.valueOf(0.9f);
        Float valueOf3 = Float.valueOf(1.0f);
        speedOptions = k2.m_2.H(new Float[]{valueOf, valueOf2, valueOf3, Float.valueOf(1.15f), Float.valueOf(1.3f)});
        pitchOptions = k2.m_2.H(new Float[]{Float.valueOf(0.85f), valueOf3, Float.valueOf(1.15f)});
    }

    /**
     * With keepCustom, rate and pitch are clamped to 0.5 through 2.0 and boost to a valid gain
     * index; otherwise a new VoiceSet is built from v.mode alone.
     */
    public static VoiceSet scaleVoice(VoiceSet v, boolean keepCustom) {
        x2.l_2.e(v, "v");
        if (keepCustom) {
            return VoiceSet.copy$default(v, null, null, z2.b_2.l(v.rate, 0.5f, 2.0f), z2.b_2.l(v.pitch, 0.5f, 2.0f), z2.b_2.m(v.boost, 0, gainOptions.size() - 1), 3);
        } else {
            return new VoiceSet(v.mode, 30);
        }
    }

    /**
     * Entries hold a voice id, a Locale and an availability flag; keeps voices in the locale's
     * language, sorts them and labels each by country.
     */
    public static ArrayList buildVoiceOptions(ArrayList arrayList, Locale locale) {
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Locale voiceLocale = (Locale) ((j2.m_2) next).f;
            x2.l_2.e(voiceLocale, "a");
            if (!F2.o_2.G(voiceLocale.getLanguage(), locale.getLanguage())) {
                // Fall back to the three-letter codes; a lookup failure counts as no match
                Object matches;
                try {
                    String iSO3Language = voiceLocale.getISO3Language();
                    x2.l_2.d(iSO3Language, "getISO3Language(...)");
                    // A blank three-letter code never matches, so two locales without one are not
                    // treated as the same language.
                    matches = !F2.h_2.a0(iSO3Language) && x2.l_2.a(voiceLocale.getISO3Language(), locale.getISO3Language());
                } catch (Throwable th) {
                    matches = Q1.a_2.q(th);
                }
                Boolean fallback = Boolean.FALSE;
                // getISO3Language throws when no three-letter code exists; that failure is turned
                // into no match here.
                if (matches instanceof j2.i_2) {
                    matches = fallback;
                }
                if (!(Boolean) matches) {
                    continue;
                }
            }
            arrayList2.add(next);
        }
        // Sorted by four comparators in order, the locale-based one first.
        w2.c_2[] comparators = {new MapCallback(2, locale), new LabelFormatter(10), new LabelFormatter(11), new LabelFormatter(12)};
        List sortedWith = k2.l_2.l0(arrayList2, new m2.a_2(comparators));
        HashMap hashMap = new HashMap<>();
        Iterable iterable = (Iterable) sortedWith;
        // Sized to the number of sorted voices, one choice per voice.
        ArrayList arrayList3 = new ArrayList<>(k2.n_2.N(iterable));
        for (j2.m_2 voice : (Iterable<j2.m_2>) iterable) {
            String str = (String) voice.e;
            Locale voiceLocale = (Locale) voice.f;
            boolean booleanValue = (Boolean) voice.g;
            // A locale without a country uses its language name instead, e.g. "en" gives
            // "English".
            String displayCountry = voiceLocale.getDisplayCountry(locale);
            if (F2.h_2.a0(displayCountry)) {
                displayCountry = voiceLocale.getDisplayLanguage(locale);
            }
            // Number voices per country: "Country voice 1", "Country voice 2", ...
            Integer num = (Integer) hashMap.get(displayCountry);
            // Numbering follows sort order, so two unavailable voices for one country read "X
            // voice 1 · needs data" and "X voice 2 · needs data".
            int number = (num != null ? num.intValue() : 0) + 1;
            hashMap.put(displayCountry, number);
            arrayList3.add(new VoiceChoice(str, displayCountry + " voice " + number + (booleanValue ? "" : " \u00b7 needs data"),
                    booleanValue));
        }
        return arrayList3;
    }
}
