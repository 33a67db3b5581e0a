/*
 * Turns an opening-hours string into a human-readable Open/Closed label for a given moment.
 * describeStatus normalizes the text and splits it into ';' segments and ',' parts. It then passes
 * each rule to parseRule, which uses parseDaySpec for month and weekday lists and yields OhRule
 * objects holding months, dates, days, a public-holiday flag, minute spans and an additive flag.
 * For each day from yesterday to eight days ahead, appliesOn picks the matching rules. Their spans
 * are placed on one minute timeline measured from today's midnight, overlapping spans are merged,
 * and the label is read from the span holding now and the next span to start.
 */
package app.map;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses opening_hours strings and resolves a labeled Open/Closed state. */

public final class OpeningHours {
    /**
     * Monday-first order, so an index equals DayOfWeek.getValue() - 1 as appliesOn uses it;
     * parseDaySpec also compares against this exact list instance to accept "ph".
     */
    public static final List weekdays =
        kotlin.collections.CollectionsKt.listOf(new String[]{"mo", "tu", "we", "th", "fr", "sa", "su"});

    /**
     * Index 0..11 equals getMonthValue() - 1, matching both appliesOn and the month element of
     * each dates Triple.
     */
    public static final List months = kotlin.collections.CollectionsKt.listOf(new String[]{"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"});

    /**
     * The null Boolean marks the state as unknown. It is returned for null, blank, unparseable or
     * throwing input.
     */
    public static final OpenState unknownHours = new OpenState("Hours unknown", null);

    /**
     * Groups 1-2 are the start hour and minute, groups 3-4 the end hour and minute, and group 5 is
     * "+" for an open-ended start. For example "9:00-17:30" gives "9","00","17","30","".
     */
    public static final kotlin.text.Regex timeRangePattern = new kotlin.text.Regex("^(\\d{1,2}):(\\d{2})(?:-(\\d{1,2}):(\\d{2})|(\\+))$");

    /**
     * Matches a day-of-month token such as "24" or "24-26", digits only, so a time like "9:00"
     * never matches.
     */
    public static final kotlin.text.Regex dayRangePattern = new kotlin.text.Regex("^(\\d{1,2})(?:-(\\d{1,2}))?$");

    /**
     * Detects a comma part that begins with a day or month name, so describeStatus can decide
     * whether it starts a new rule.
     */
    public static final kotlin.text.Regex dayPrefixPattern = new kotlin.text.Regex("^(mo|tu|we|th|fr|sa|su|ph|jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)([-, ]|$)");

    /**
     * Minutes are wrapped into one day first, so timeline values past midnight still print as
     * clock times. For example 1530 → 90 → "1:30 AM", 720 → "12 PM" and 0 → "12 AM"; minutes are
     * left out when zero.
     */
    public static String formatMinutes(int minute) {
        int m = Math.floorMod(minute, 1440);
        int h12 = m / 60 % 12;
        Integer hour = h12 != 0 ? h12 : 12;

        int mins = m % 60;
        String minPart = mins == 0 ? "" : String.format(Locale.US, ":%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mins)}, 1));

        String period = m < 720 ? "AM" : "PM";
        return hour + minPart + " " + period;
    }

    /**
     * Filters are applied in order: month set, then explicit date ranges, then either the
     * public-holiday flag or the weekday set. A null set means no restriction.
     */
    public static boolean appliesOn(OhRule rule, LocalDate date, boolean isPh) {
        Set ruleMonths = rule.months;
        if (ruleMonths != null && !ruleMonths.contains(date.getMonthValue() - 1)) {
            return false;
        }

        // A date range only counts when its month matches, so Triple(11, 24, 26) covers December
        // 24 to 26 inclusive.
        List dates = rule.dates;
        if (dates != null) {
            boolean inDates = false;
            for (Object element : dates) {
                kotlin.Triple range = (kotlin.Triple) element;
                int m = ((Number) range.getFirst()).intValue();
                int ds = ((Number) range.getSecond()).intValue();
                int de = ((Number) range.getThird()).intValue();
                if (date.getMonthValue() - 1 == m) {
                    int dayOfMonth = date.getDayOfMonth();
                    if (ds <= dayOfMonth && dayOfMonth <= de) {
                        inDates = true;
                        break;
                    }
                }
            }

            if (!inDates) {
                return false;
            }
        }

        // On the holiday pass the weekday set is ignored, and a rule applies only if it named
        // "ph".
        if (isPh) {
            return rule.publicHolidays;
        }

        Set days = rule.days;
        return days == null || days.contains(date.getDayOfWeek().getValue() - 1);
    }

    /** Returns the set of indexes into {@code names} and whether "ph" was named, or null if the spec is not a day list. */
    public static kotlin.Pair parseDaySpec(String spec, List names) {
        // Each comma part must be one known name, a two-name range joined by '-', or "ph";
        // anything else makes the whole spec invalid.
        Iterable parts = kotlin.text.StringsKt.split(spec, new String[]{","}, false, 0);
        ArrayList selected = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));

        for (String part : (Iterable<String>) parts) {
            Iterable bounds = kotlin.text.StringsKt.split(part, new String[]{"-"}, false, 0);
            ArrayList v = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bounds, 10));
            for (String bound : (Iterable<String>) bounds) {
                v.add(Integer.valueOf(names.indexOf(bound)));
            }

            kotlin.Pair range;
            // "ph" is only recognized against the weekday list and is encoded as the sentinel (-1,
            // -1). That sentinel is later dropped from the days and turned into the boolean.
            if (kotlin.jvm.internal.Intrinsics.areEqual(part, "ph") && names == weekdays) {
                range = new kotlin.Pair(-1, -1);
            } else if (v.size() == 1 && ((Number) v.get(0)).intValue() >= 0) {
                range = new kotlin.Pair(v.get(0), v.get(0));
            } else {
                // Rejects three-part ranges like "mo-tu-we" and single unknown tokens.
                if (v.size() != 2) {
                    return null;
                }

                for (Object index : v) {
                    if (((Number) index).intValue() < 0) {
                        return null;
                    }
                }

                range = new kotlin.Pair(v.get(0), v.get(1));
            }

            selected.add(range);
        }

        // Removes the "ph" sentinel before ranges are expanded into indexes.
        ArrayList valid = new ArrayList<>();
        for (Object element : selected) {
            if (((Number) ((kotlin.Pair) element).getFirst()).intValue() >= 0) {
                valid.add(element);
            }
        }

        ArrayList dayIndexes = new ArrayList<>();
        for (Object element : valid) {
            kotlin.Pair range = (kotlin.Pair) element;
            int i = ((Number) range.getFirst()).intValue();
            int j = ((Number) range.getSecond()).intValue();
            int size = names.size();
            Set indexes;
            // A forward range like "mo-fr" = (0, 4) expands to {0..4}; a wrapped "sa-mo" = (5, 0)
            // becomes 5..6 plus 0..0 = {5, 6, 0}.
            if (i <= j) {
                indexes = kotlin.collections.CollectionsKt.toSet(new kotlin.ranges.IntRange(i, j));
            } else {
                // Range wraps past the end of the list, e.g. "sa-mo" or "nov-feb".
                kotlin.ranges.IntRange a = kotlin.ranges.RangesKt.until(i, size);
                kotlin.ranges.IntRange b = new kotlin.ranges.IntRange(0, j);
                ArrayList wrapped;
                if ((Object) a instanceof Collection) {
                    wrapped = (ArrayList) kotlin.collections.CollectionsKt.plus((Collection) (Object) a, b);
                } else {
                    wrapped = new ArrayList<>();
                    kotlin.collections.CollectionsKt.addAll(wrapped, a);
                    kotlin.collections.CollectionsKt.addAll(wrapped, b);
                }
                indexes = kotlin.collections.CollectionsKt.toSet(wrapped);
            }

            kotlin.collections.CollectionsKt.addAll(dayIndexes, indexes);
        }

        // Overlapping parts collapse, e.g. "mo-we,tu" gives {0, 1, 2}; a spec of just "ph" gives
        // an empty set with the flag true.
        Set days = kotlin.collections.CollectionsKt.toSet(dayIndexes);
        boolean ph = false;
        for (Object element : selected) {
            if (((Number) ((kotlin.Pair) element).getFirst()).intValue() < 0) {
                ph = true;
                break;
            }
        }

        return new kotlin.Pair(days, Boolean.valueOf(ph));
    }

    /**
     * Reads whitespace-separated tokens in a fixed order: an optional month list, an optional
     * day-of-month range, an optional weekday list, then the time spec. Returns null when any time
     * range is invalid.
     */
    public static OhRule parseRule(String input, boolean additive) {
        String trimmed = kotlin.text.StringsKt.trim(input).toString();
        // Splits on runs of whitespace; when there is no whitespace the whole trimmed string is
        // the only token.
        Pattern compile = Pattern.compile("\\s+");
        kotlin.text.StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = compile.matcher(trimmed);
        List tokens;
        if (!matcher.find()) {
            tokens = kotlin.collections.CollectionsKt.listOf(trimmed.toString());
        } else {
            ArrayList split = new ArrayList<>(10);
            int start = 0;
            do {
                split.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            split.add(trimmed.subSequence(start, trimmed.length()).toString());
            tokens = split;
        }

        // Drops empty tokens, e.g. the single empty token produced by a blank input.
        ArrayList parts = new ArrayList<>();
        for (Object token : tokens) {
            if (((String) token).length() > 0) {
                parts.add(token);
            }
        }

        // The first token counts as months only if parseDaySpec accepts it against month names.
        // Otherwise index stays 0 and the same token is retried as weekdays.
        String firstPart = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 0);
        Set monthSet = null;
        int index = 0;
        if (firstPart != null) {
            kotlin.Pair dp = parseDaySpec(firstPart, months);
            if (dp != null && !(Boolean) dp.getSecond()) {
                monthSet = (Set) dp.getFirst();
                if (monthSet != null) {
                    index = 1;
                }
            }
        }

        // A single month may be followed by a day-of-month range such as "dec 24-26".
        List dates;
        String dayToken;
        kotlin.text.MatchResult dayMatch;
        // A day-of-month range is read only after exactly one month. For example "dec 24-26
        // 10:00-14:00" gives dates [(11, 24, 26)] with index 2.
        if (monthSet != null && monthSet.size() == 1 && (dayToken = (String) kotlin.collections.CollectionsKt.getOrNull(parts, index)) != null
                && (dayMatch = dayRangePattern.find(dayToken, 0)) != null) {
            index++;
            Object month = kotlin.collections.CollectionsKt.first(monthSet);
            java.util.List match = (java.util.List) dayMatch.getGroupValues();
            Integer dayStart = Integer.parseInt((String) match.get(1));
            CharSequence endGroup = (CharSequence) match.get(2);
            // An empty end group means a single day, so "25" becomes (25, 25).
            Integer dayEnd = Integer.parseInt((String) (endGroup.length() == 0 ? (String) match.get(1) : endGroup));
            dates = kotlin.collections.CollectionsKt.listOf(new kotlin.Triple(month, dayStart, dayEnd));
        } else {
            dates = null;
        }

        String weekdayToken = (String) kotlin.collections.CollectionsKt.getOrNull(parts, index);
        kotlin.Pair daySpec;
        if (weekdayToken != null && (daySpec = parseDaySpec(weekdayToken, weekdays)) != null) {
            index++;
        } else {
            daySpec = null;
        }

        // The remaining tokens are joined with no separator. No remaining tokens yields "", which
        // is treated as open all day, e.g. a bare "mo-fr".
        String timeSpec = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.drop(parts, index), "", "", "", -1, "...", null);
        List spans;
        switch (timeSpec) {
            case "off":
            case "closed":
                // No spans means closed for the matching days.
                spans = kotlin.collections.EmptyList.INSTANCE;
                break;
            case "":
            case "24/7":
            case "open":
                // One full-day span from 0 to 1440 minutes.
                spans = kotlin.collections.CollectionsKt.listOf(new SpanRange(0, 1440, false));
                break;
            default: {
                Iterable ranges = kotlin.text.StringsKt.split(timeSpec, new String[]{","}, false, 0);
                ArrayList parsed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ranges, 10));
                for (String range : (Iterable<String>) ranges) {
                    kotlin.text.MatchResult found = timeRangePattern.find(range, 0);
                    SpanRange span;
                    if (found != null) {
                        java.util.List g = (java.util.List) found.getGroupValues();
                        // "22:00-02:00" gives start 1320 and end 120, which is not after the
                        // start, so end becomes 1560 and the span crosses midnight. "18:00+" gives
                        // end 1440 with plus set.
                        int startMin = Integer.parseInt((String) g.get(1)) * 60 + Integer.parseInt((String) g.get(2));
                        int endMin;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(g.get(5), "+")) {
                            endMin = 1440;
                        } else {
                            endMin = Integer.parseInt((String) g.get(3)) * 60 + Integer.parseInt((String) g.get(4));
                            if (endMin <= startMin) {
                                endMin += 1440;
                            }
                        }

                        // Minutes must be at most 59. Hours are bounded only through the minute
                        // totals, so "25:00-26:00" (start 1500) is rejected. Group 4 is empty for
                        // the "+" form.
                        if (Integer.parseInt((String) g.get(2)) <= 59
                                && (((CharSequence) g.get(4)).length() <= 0 || Integer.parseInt((String) g.get(4)) <= 59)
                                && startMin <= 1440 && endMin <= 2880) {
                            span = new SpanRange(startMin, endMin, kotlin.jvm.internal.Intrinsics.areEqual(g.get(5), "+"));
                        } else {
                            span = null;
                        }
                    } else {
                        span = null;
                    }

                    // A single bad range rejects the whole rule, and describeStatus then treats
                    // the entire text as unparseable.
                    if (span == null) {
                        return null;
                    }

                    parsed.add(span);
                }
                spans = parsed;
                break;
            }
        }

        // The month set is dropped when dates exist, because each date Triple already carries its
        // month. days stays null when no weekday token was found, meaning every weekday.
        return new OhRule(dates != null ? null : monthSet, dates, daySpec != null ? (Set) daySpec.getFirst() : null,
                daySpec != null && (Boolean) daySpec.getSecond(), spans, additive);
    }

    /**
     * For n > 0 this is the n-th occurrence of dow in the month (3 with MONDAY gives the third
     * Monday); for n <= 0 it is the last occurrence.
     */
    public static LocalDate nthDayOfMonth(int year, Month month, DayOfWeek dow, int n) {
        return LocalDate.of(year, month, 1)
                .with(n > 0 ? TemporalAdjusters.dayOfWeekInMonth(n, dow) : TemporalAdjusters.lastInMonth(dow));
    }

    public static OpenState describeStatus(String hoursText, LocalDateTime now) {
        // Holidays are built for now's year, plus next January 1 so the look-ahead window still
        // sees it late in the year.
        int year = now.getYear();
        // Dates treated as public holidays ("ph").
        LocalDate[] holidayDates = new LocalDate[]{
            LocalDate.of(year, 1, 1),
            LocalDate.of(year + 1, 1, 1),
            nthDayOfMonth(year, Month.JANUARY, DayOfWeek.MONDAY, 3),
            nthDayOfMonth(year, Month.FEBRUARY, DayOfWeek.MONDAY, 3),
            nthDayOfMonth(year, Month.MAY, DayOfWeek.MONDAY, -1),
            LocalDate.of(year, 7, 4),
            nthDayOfMonth(year, Month.SEPTEMBER, DayOfWeek.MONDAY, 1),
            nthDayOfMonth(year, Month.OCTOBER, DayOfWeek.MONDAY, 2),
            LocalDate.of(year, 11, 11),
            nthDayOfMonth(year, Month.NOVEMBER, DayOfWeek.THURSDAY, 4),
            LocalDate.of(year, 12, 25)
        };
        Set holidays = kotlin.collections.SetsKt.setOf(holidayDates);
        List empty = kotlin.collections.EmptyList.INSTANCE;

        if (hoursText != null && !kotlin.text.StringsKt.isBlank(hoursText)) {
            Object result;
            try {
                // Normalizes the text: lowercase, en and em dashes to '-', no spaces around '-' or
                // ',', and "x: " becomes "x ". For example "Mo-Fr: 9:00 - 17:00" becomes "mo-fr
                // 9:00-17:00".
                String lower = hoursText.toLowerCase(Locale.US);
                String dash = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(lower, '–', '-', false), '—', '-', false);
                dash = Pattern.compile("\\s*-\\s*").matcher(dash).replaceAll("-");
                dash = Pattern.compile("\\s*,\\s*").matcher(dash).replaceAll(",");
                dash = Pattern.compile("([a-z]):\\s").matcher(dash).replaceAll("$1 ");

                // Segments are split on ';', trimmed, and empty segments are dropped.
                Iterable rawSegs = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim(dash).toString(), new String[]{";"}, false, 0);
                ArrayList trimmedSegs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rawSegs, 10));
                for (String seg : (Iterable<String>) rawSegs) {
                    trimmedSegs.add(kotlin.text.StringsKt.trim(seg).toString());
                }

                ArrayList segs = new ArrayList<>();
                for (Object seg : trimmedSegs) {
                    if (((String) seg).length() > 0) {
                        segs.add(seg);
                    }
                }

                ArrayList parsedRules = new ArrayList<>();
                boolean failed = false;
                rulePartLoop:
                for (Object seg : segs) {
                    Iterator parts = ((Iterable) kotlin.text.StringsKt.split((String) seg, new String[]{","}, false, 0)).iterator();
                    // A part starting with a day or month name begins a new rule once the previous
                    // one ends with its times; otherwise it extends the previous day list.
                    List mergedParts = empty;
                    while (parts.hasNext()) {
                        String p = (String) parts.next();
                        if (mergedParts.isEmpty()) {
                            mergedParts = kotlin.collections.CollectionsKt.listOf(p);
                            continue;
                        }

                        // "mo-fr 9:00-12:00,sa 10:00-14:00" stays two parts because the first has
                        // a ':'. "mo,we 9:00-17:00" is rejoined into one part because "mo" has no
                        // times yet, and "9:00-12:00,14:00-18:00" is rejoined because "14:00"
                        // starts with no day name.
                        if (dayPrefixPattern.toPattern().matcher(p).find()) {
                            String lastPart = (String) kotlin.collections.CollectionsKt.last(mergedParts);
                            if (kotlin.text.StringsKt.contains(lastPart, ':', false) || lastPart.endsWith("off") || lastPart.endsWith("closed")
                                    || kotlin.text.StringsKt.contains(lastPart, "24/7", false)) {
                                mergedParts = kotlin.collections.CollectionsKt.plus(mergedParts, p);
                                continue;
                            }
                        }

                        mergedParts = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.dropLast(mergedParts, 1), kotlin.collections.CollectionsKt.last(mergedParts) + "," + p);
                    }

                    ArrayList parsed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mergedParts, 10));
                    int idx = 0;
                    for (Object part : mergedParts) {
                        // Every rule after the first in a segment is additive, so its spans can
                        // extend rather than replace earlier ones.
                        OhRule rule = parseRule((String) part, idx > 0);
                        // One unparseable rule abandons the whole text, which then yields
                        // unknownHours.
                        if (rule == null) {
                            failed = true;
                            break rulePartLoop;
                        }

                        parsed.add(rule);
                        idx++;
                    }

                    kotlin.collections.CollectionsKt.addAll(parsedRules, parsed);
                }

                if (failed || parsedRules.isEmpty()) {
                    result = null;
                } else {
                    result = new Hours(parsedRules);
                }
            } catch (Throwable error) {
                // Any exception during parsing becomes a failure value, which maps to null below
                // and so to unknownHours.
                result = kotlin.ResultKt.createFailure(error);
            }

            Hours hours = (Hours) (result instanceof kotlin.Result.Failure ? null : result);
            if (hours != null) {
                LocalDate day = now.toLocalDate();
                int nowMinute = now.getHour() * 60 + now.getMinute();
                // Days -1..8 inclusive: yesterday is included so a span running past midnight can
                // still cover now, and later days let the next opening be found up to a week
                // ahead.
                kotlin.ranges.IntProgression offsets = new kotlin.ranges.IntRange(-1, 8);
                ArrayList all = new ArrayList<>();
                Iterator offsetIterator = offsets.iterator();
                while (((kotlin.collections.IntIterator) offsetIterator).hasNext()) {
                    int offset = ((kotlin.collections.IntIterator) offsetIterator).nextInt();
                    LocalDate d = day.plusDays(offset);
                    Iterable rules = hours.rules;

                    ArrayList applicable = new ArrayList<>();
                    Collection chosen = applicable;
                    for (Object rule : rules) {
                        if (appliesOn((OhRule) rule, d, false)) {
                            applicable.add(rule);
                        }
                    }

                    Collection phRules;
                    // On a holiday, rules that name "ph" take precedence when any match; otherwise
                    // the ordinary rules for that weekday stay in force.
                    if (holidays.contains(d)) {
                        ArrayList matching = new ArrayList<>();
                        for (Object rule : rules) {
                            if (appliesOn((OhRule) rule, d, true)) {
                                matching.add(rule);
                            }
                        }
                        phRules = matching;
                    } else {
                        phRules = empty;
                    }

                    if (!phRules.isEmpty()) {
                        chosen = phRules;
                    }

                    // Additive rules extend the spans so far; any other rule replaces them.
                    List daySpans = empty;
                    for (Object element : (List) chosen) {
                        OhRule rule = (OhRule) element;
                        List ruleSpans = rule.spans;
                        // Rules are applied in order, so a later non-additive rule wins. An
                        // additive rule with no spans, such as "off", still replaces and so clears
                        // the day.
                        if (rule.add && !ruleSpans.isEmpty()) {
                            daySpans = kotlin.collections.CollectionsKt.plus(daySpans, ruleSpans);
                        } else {
                            daySpans = ruleSpans;
                        }
                    }

                    ArrayList shifted = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(daySpans, 10));
                    for (Object element : daySpans) {
                        SpanRange s = (SpanRange) element;
                        // Shifts the day's spans onto the shared timeline. Tomorrow 9:00 becomes
                        // 540 + 1440 = 1980, and yesterday's 22:00-02:00 becomes -120..120.
                        int shift = offset * 1440;
                        shifted.add(new SpanRange(s.start + shift, s.end + shift, s.plus));
                    }

                    kotlin.collections.CollectionsKt.addAll(all, shifted);
                }

                List merged = empty;
                // The merge loop only compares each span with the last merged one, so it relies on
                // this sort putting spans in start order.
                for (Object element : kotlin.collections.CollectionsKt.sortedWith(all, new SortComparator(5))) {
                    SpanRange s = (SpanRange) element;
                    SpanRange last = (SpanRange) kotlin.collections.CollectionsKt.lastOrNull(merged);
                    // Overlapping or touching spans fuse, e.g. 540-720 and 720-1020 give 540-1020.
                    // The plus flag comes from whichever span reaches further, and the newer span
                    // wins a tie.
                    if (last != null && s.start <= last.end) {
                        int end = Math.max(last.end, s.end);
                        boolean openEnded = s.end >= last.end ? s.plus : last.plus;
                        merged = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.dropLast(merged, 1), new SpanRange(last.start, end, openEnded));
                    } else {
                        merged = kotlin.collections.CollectionsKt.plus(merged, s);
                    }
                }

                // st is the span that contains now; the end minute is exclusive.
                SpanRange st = null;
                for (Object element : merged) {
                    SpanRange s = (SpanRange) element;
                    if (nowMinute >= s.start && nowMinute < s.end) {
                        st = s;
                        break;
                    }
                }

                // nx is the first merged span that starts after now.
                SpanRange nx = null;
                for (Object element : merged) {
                    SpanRange s = (SpanRange) element;
                    if (s.start > nowMinute) {
                        nx = s;
                        break;
                    }
                }

                // Open-ended "+" spans have no real closing time, so none is shown.
                if (st != null && st.plus) {
                    return new OpenState("Open now", Boolean.TRUE);
                }

                // Spans merged across consecutive days, e.g. from "24/7", leave at least 1440
                // minutes remaining.
                if (st != null && st.end - nowMinute >= 1440) {
                    return new OpenState("Open 24 hours", Boolean.TRUE);
                }

                if (st != null) {
                    // The end can exceed 1440, e.g. 1560, which formatMinutes shows as "2 AM".
                    return new OpenState("Open now · Closes " + formatMinutes(st.end), Boolean.TRUE);
                }

                if (nx != null) {
                    int start = nx.start;
                    // The start is counted in minutes from today's midnight. 1980 gives daysAhead
                    // 1, so "tomorrow 9 AM"; 3 * 1440 + 600 gives 3 and the short weekday name of
                    // that day. Anything beyond 7 falls through to a plain "Closed".
                    int daysAhead = start / 1440;
                    if (daysAhead <= 7) {
                        String when = daysAhead == 0 ? "" : (daysAhead == 1 ? "tomorrow " : day.plusDays(daysAhead).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + " ");
                        return new OpenState("Closed · Opens " + when + formatMinutes(start), Boolean.FALSE);
                    }
                }

                return new OpenState("Closed", Boolean.FALSE);
            }
        }

        return unknownHours;
    }
}
