/*
 * Option lists and helpers for the voice settings. The fixed lists pair stored values with labels
 * or give the speed and pitch steps. scaleVoice either clamps a VoiceSet's rate, pitch and boost
 * into range or rebuilds it from its mode alone. buildVoiceOptions turns (name, locale, ready
 * flag) triples into labelled VoiceOption entries for voices in the given locale's language.
 */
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
        promptOptions = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("all", "All prompts"), new kotlin.Pair("alerts", "Alerts only")});
        // Boost levels are indexed 0 to 3, and scaleVoice clamps boost to the last index of this
        // list.
        gainOptions = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(0, "Off"), new kotlin.Pair(1, "+4 dB"), new kotlin.Pair(2, "+8 dB"), new kotlin.Pair(3, "+12 dB")});
        Float valueOf = Float.valueOf(0.8f);
        Float valueOf2 = Float.valueOf(0.9f);
        Float valueOf3 = Float.valueOf(1.0f);
        // Speed steps run from 0.8 to 1.3 and pitch steps from 0.85 to 1.15.
        speedOptions = kotlin.collections.CollectionsKt.listOf(new Float[]{valueOf, valueOf2, valueOf3, Float.valueOf(1.15f), Float.valueOf(1.3f)});
        pitchOptions = kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(0.85f), valueOf3, Float.valueOf(1.15f)});
    }

    public static VoiceSet scaleVoice(VoiceSet v, boolean keepCustom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        if (keepCustom) {
            // Mask 3 keeps the first two fields from v and sets the other three: rate 2.6 becomes
            // 2.0, pitch 0.3 becomes 0.5 and boost 7 becomes 3. The rate and pitch range is wider
            // than the listed steps, so custom values between or beyond steps survive.
            return VoiceSet.copy$default(v, null, null, kotlin.ranges.RangesKt.coerceIn(v.rate, 0.5f, 2.0f), kotlin.ranges.RangesKt.coerceIn(v.pitch, 0.5f, 2.0f), kotlin.ranges.RangesKt.coerceIn(v.boost, 0, gainOptions.size() - 1), 3);
        } else {
            // Keeps only v.mode; every other value comes from the VoiceSet constructor.
            return new VoiceSet(v.mode, 30);
        }
    }

    public static ArrayList<VoiceOption> buildVoiceOptions(List arrayList, Locale locale) {
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Locale voiceLocale = (Locale) ((kotlin.Triple) next).getSecond();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voiceLocale, "a");
            // Languages first match ignoring case, so "en" equals "EN"; only a mismatch reaches
            // the three-letter comparison.
            if (!kotlin.text.StringsKt.equals(voiceLocale.getLanguage(), locale.getLanguage(), true)) {
                // Fall back to the three-letter codes; a lookup failure counts as no match
                Object matches;
                try {
                    String iSO3Language = voiceLocale.getISO3Language();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iSO3Language, "getISO3Language(...)");
                    // A blank three-letter code never matches, so two locales that both lack one
                    // are not treated as the same language.
                    matches = !kotlin.text.StringsKt.isBlank(iSO3Language) && kotlin.jvm.internal.Intrinsics.areEqual(voiceLocale.getISO3Language(), locale.getISO3Language());
                } catch (Throwable th) {
                    matches = kotlin.ResultKt.createFailure(th);
                }
                Boolean fallback = Boolean.FALSE;
                if (matches instanceof kotlin.Result.Failure) {
                    matches = fallback;
                }
                if (!(Boolean) matches) {
                    continue;
                }
            }
            arrayList2.add(next);
        }
        // compareBy applies the four keys in order, each later key only breaking ties of the
        // earlier ones; the first key depends on locale.
        kotlin.jvm.functions.Function1[] comparators = {new MapCallback(2, locale), new LabelFormatter(10), new LabelFormatter(11), new LabelFormatter(12)};
        List sortedWith = kotlin.collections.CollectionsKt.sortedWith(arrayList2, kotlin.comparisons.ComparisonsKt.compareBy(comparators));
        HashMap hashMap = new HashMap<>();
        Iterable iterable = sortedWith;
        ArrayList<VoiceOption> arrayList3 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (kotlin.Triple voice : (Iterable<kotlin.Triple>) iterable) {
            String str = (String) voice.getFirst();
            Locale voiceLocale = (Locale) voice.getSecond();
            boolean booleanValue = (Boolean) voice.getThird();
            // Country name in the user's locale, falling back to the language name when the voice
            // locale has no country.
            String displayCountry = voiceLocale.getDisplayCountry(locale);
            if (kotlin.text.StringsKt.isBlank(displayCountry)) {
                displayCountry = voiceLocale.getDisplayLanguage(locale);
            }
            // Number voices per country: "Country voice 1", "Country voice 2", ...
            Integer num = (Integer) hashMap.get(displayCountry);
            int number = (num != null ? num.intValue() : 0) + 1;
            hashMap.put(displayCountry, number);
            // Numbers restart for each label and follow the sorted order, so a second, not-ready
            // voice for a country reads "<country> voice 2 · needs data".
            arrayList3.add(new VoiceOption(str, displayCountry + " voice " + number + (booleanValue ? "" : " \u00b7 needs data"),
                    booleanValue));
        }
        return arrayList3;
    }
}
