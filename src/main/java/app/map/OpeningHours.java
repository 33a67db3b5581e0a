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
     * Index 0 is Monday, matching getDayOfWeek().getValue() - 1 in appliesOn, so the order must
     * stay Monday first.
     */
    public static final List weekdays =
        k2.m_2.H(new String[]{"mo", "tu", "we", "th", "fr", "sa", "su"});

    /**
     * Index 0 is January, matching getMonthValue() - 1 in appliesOn.
     */
    public static final List months = k2.m_2.H(new String[]{"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"});

    /**
     * A null open flag marks the state as unknown rather than open or closed.
     */
    public static final OpenState unknownHours = new OpenState("Hours unknown", null);

    /**
     * Group 1 and 2 hold the start time, 3 and 4 the end time, and 5 holds "+" for an open-ended
     * start with no end.
     */
    public static final F2.e_2 timeRangePattern = new F2.e_2("^(\\d{1,2}):(\\d{2})(?:-(\\d{1,2}):(\\d{2})|(\\+))$");

    /**
     * Matches a day of month or a day range, such as "24" or "24-26".
     */
    public static final F2.e_2 dayRangePattern = new F2.e_2("^(\\d{1,2})(?:-(\\d{1,2}))?$");

    /**
     * A part that begins with a day, "ph" or month name may start a new rule inside a ';' segment.
     */
    public static final F2.e_2 dayPrefixPattern = new F2.e_2("^(mo|tu|we|th|fr|sa|su|ph|jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)([-, ]|$)");

    /**
     * Takes minutes past midnight and wraps any day offset, so 1530 gives "1:30 AM", 720 gives "12
     * PM", and 0 gives "12 AM".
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
     * With isPh set, the rule applies when its month and date filters pass and it names "ph"; its
     * weekdays are ignored.
     */
    public static boolean appliesOn(OhRule rule, LocalDate date, boolean isPh) {
        Set ruleMonths = rule.months;
        if (ruleMonths != null && !ruleMonths.contains(date.getMonthValue() - 1)) {
            return false;
        }

        // Each entry is (month index, first day, last day), and both days are inclusive.
        List dates = rule.dates;
        if (dates != null) {
            boolean inDates = false;
            for (Object element : dates) {
                j2.m_2 range = (j2.m_2) element;
                int m = ((Number) range.e).intValue();
                int ds = ((Number) range.f).intValue();
                int de = ((Number) range.g).intValue();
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

        if (isPh) {
            return rule.publicHolidays;
        }

        Set days = rule.days;
        // With no weekday list, the rule applies on every day of the week.
        return days == null || days.contains(date.getDayOfWeek().getValue() - 1);
    }

    /** Returns the set of indexes into {@code names} and whether "ph" was named, or null if the spec is not a day list. */
    public static j2.g_2 parseDaySpec(String spec, List names) {
        Iterable parts = (Iterable) F2.h_2.k0(spec, new String[]{","});
        ArrayList selected = new ArrayList<>(k2.n_2.N(parts));

        for (String part : (Iterable<String>) parts) {
            Iterable bounds = (Iterable) F2.h_2.k0(part, new String[]{"-"});
            ArrayList v = new ArrayList<>(k2.n_2.N(bounds));
            for (String bound : (Iterable<String>) bounds) {
                v.add(Integer.valueOf(names.indexOf(bound)));
            }

            j2.g_2 range;
            // "ph" is only known against the weekday list, so a month spec naming it returns null.
            if (x2.l_2.a(part, "ph") && names == weekdays) {
                range = new j2.g_2(-1, -1);
            } else if (v.size() == 1 && ((Number) v.get(0)).intValue() >= 0) {
                range = new j2.g_2(v.get(0), v.get(0));
            } else {
                // Anything else must be exactly two known names, so "mo-we-fr" or "xx-fr" returns
                // null.
                if (v.size() != 2) {
                    return null;
                }

                for (Object index : v) {
                    if (((Number) index).intValue() < 0) {
                        return null;
                    }
                }

                range = new j2.g_2(v.get(0), v.get(1));
            }

            selected.add(range);
        }

        // The (-1, -1) "ph" marker is left out of the index set and only sets the flag further
        // down.
        ArrayList valid = new ArrayList<>();
        for (Object element : selected) {
            if (((Number) ((j2.g_2) element).e).intValue() >= 0) {
                valid.add(element);
            }
        }

        ArrayList dayIndexes = new ArrayList<>();
        for (Object element : valid) {
            j2.g_2 range = (j2.g_2) element;
            int i = ((Number) range.e).intValue();
            int j = ((Number) range.f).intValue();
            int size = names.size();
            Set indexes;
            if (i <= j) {
                indexes = k2.l_2.u0(new C2.d_2(i, j, 1));
            } else {
                // Range wraps past the end of the list, e.g. "sa-mo" or "nov-feb".
                C2.d_2 a = z2.b_2.N(i, size);
                C2.d_2 b = new C2.d_2(0, j, 1);
                ArrayList wrapped;
                if ((Object) a instanceof Collection) {
                    wrapped = k2.l_2.h0((Collection) (Object) a, b);
                } else {
                    wrapped = new ArrayList<>();
                    k2.r_2.Q(wrapped, a);
                    k2.r_2.Q(wrapped, b);
                }
                indexes = k2.l_2.u0(wrapped);
            }

            k2.r_2.Q(dayIndexes, (Iterable) indexes);
        }

        // Duplicates collapse, so "mo-we,tu" gives {0, 1, 2}, and a spec of just "ph" gives an
        // empty set with the flag true.
        Set days = k2.l_2.u0(dayIndexes);
        boolean ph = false;
        for (Object element : selected) {
            if (((Number) ((j2.g_2) element).e).intValue() < 0) {
                ph = true;
                break;
            }
        }

        return new j2.g_2(days, Boolean.valueOf(ph));
    }

    /**
     * Returns null when any time range fails to parse; additive rules add to the spans of earlier
     * rules instead of replacing them.
     */
    public static OhRule parseRule(String input, boolean additive) {
        String trimmed = F2.h_2.q0(input).toString();
        Pattern compile = Pattern.compile("\\s+");
        F2.h_2.h0(0);
        Matcher matcher = compile.matcher(trimmed);
        List tokens;
        if (!matcher.find()) {
            tokens = h1.d_2.v(trimmed.toString());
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

        ArrayList parts = new ArrayList<>();
        for (Object token : tokens) {
            if (((String) token).length() > 0) {
                parts.add(token);
            }
        }

        String firstPart = (String) k2.l_2.Z(parts, 0);
        Set monthSet = null;
        int index = 0;
        if (firstPart != null) {
            j2.g_2 dp = parseDaySpec(firstPart, months);
            if (dp != null && !(Boolean) dp.f) {
                monthSet = (Set) dp.e;
                if (monthSet != null) {
                    index = 1;
                }
            }
        }

        // A single month may be followed by a day-of-month range such as "dec 24-26".
        List dates;
        String dayToken;
        E0.F0_2 dayMatch;
        // This is tried only for one month, so "dec 24-26" stores (11, 24, 26), while "nov,dec 24"
        // does not take the day.
        if (monthSet != null && monthSet.size() == 1 && (dayToken = (String) k2.l_2.Z(parts, index)) != null
                && (dayMatch = F2.e_2.a(dayRangePattern, dayToken)) != null) {
            index++;
            Object month = k2.l_2.W((Iterable) monthSet);
            F2.d_2 match = (F2.d_2) dayMatch.m();
            Integer dayStart = Integer.parseInt((String) match.get(1));
            CharSequence endGroup = (CharSequence) match.get(2);
            // With no end day, the range covers only the start day.
            Integer dayEnd = Integer.parseInt((String) (endGroup.length() == 0 ? (String) match.get(1) : endGroup));
            dates = h1.d_2.v(new j2.m_2(month, dayStart, dayEnd));
        } else {
            dates = null;
        }

        String weekdayToken = (String) k2.l_2.Z(parts, index);
        j2.g_2 daySpec;
        if (weekdayToken != null && (daySpec = parseDaySpec(weekdayToken, weekdays)) != null) {
            index++;
        } else {
            daySpec = null;
        }

        String timeSpec = k2.l_2.c0((Iterable) k2.l_2.U(parts, index), "", null, null, null, 62);
        List spans;
        // No time text counts as open all day, so "mo-fr" on its own means 24 hours on those days.
        switch (timeSpec) {
            case "off":
            case "closed":
                // "off" and "closed" give no spans, and that still replaces any earlier spans for
                // the day.
                spans = k2.t_2.e;
                break;
            case "":
            case "24/7":
            case "open":
                spans = h1.d_2.v(new SpanRange(0, 1440, false));
                break;
            default: {
                Iterable ranges = (Iterable) F2.h_2.k0(timeSpec, new String[]{","});
                ArrayList parsed = new ArrayList<>(k2.n_2.N(ranges));
                for (String range : (Iterable<String>) ranges) {
                    E0.F0_2 found = F2.e_2.a(timeRangePattern, range);
                    SpanRange span;
                    if (found != null) {
                        F2.d_2 g = (F2.d_2) found.m();
                        int startMin = Integer.parseInt((String) g.get(1)) * 60 + Integer.parseInt((String) g.get(2));
                        int endMin;
                        // "10:00+" runs to the end of the day and is flagged so the status shows
                        // no closing time.
                        if (x2.l_2.a(g.get(5), "+")) {
                            endMin = 1440;
                        } else {
                            endMin = Integer.parseInt((String) g.get(3)) * 60 + Integer.parseInt((String) g.get(4));
                            // An end at or before the start crosses midnight, so "22:00-02:00"
                            // gives 1320..1560.
                            if (endMin <= startMin) {
                                endMin += 1440;
                            }
                        }

                        // The pattern allows hours up to 99, so the start is capped at 24:00 and
                        // the end at 48:00.
                        if (Integer.parseInt((String) g.get(2)) <= 59
                                && (((CharSequence) g.get(4)).length() <= 0 || Integer.parseInt((String) g.get(4)) <= 59)
                                && startMin <= 1440 && endMin <= 2880) {
                            span = new SpanRange(startMin, endMin, x2.l_2.a(g.get(5), "+"));
                        } else {
                            span = null;
                        }
                    } else {
                        span = null;
                    }

                    if (span == null) {
                        return null;
                    }

                    parsed.add(span);
                }
                spans = parsed;
                break;
            }
        }

        // When day-of-month dates are set, they already carry the month, so the month set is
        // dropped.
        return new OhRule(dates != null ? null : monthSet, dates, daySpec != null ? (Set) daySpec.e : null,
                daySpec != null && (Boolean) daySpec.f, spans, additive);
    }

    /**
     * A value of n at or below zero picks the last such weekday of the month.
     */
    public static LocalDate nthDayOfMonth(int year, Month month, DayOfWeek dow, int n) {
        return LocalDate.of(year, month, 1)
                .with(n > 0 ? TemporalAdjusters.dayOfWeekInMonth(n, dow) : TemporalAdjusters.lastInMonth(dow));
    }

    public static OpenState describeStatus(String hoursText, LocalDateTime now) {
        int year = now.getYear();
        // Dates treated as public holidays ("ph").
        LocalDate[] holidayDates = new LocalDate[]{
            LocalDate.of(year, 1, 1),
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
        Set holidays = k2.A_2.Q(holidayDates);
        List empty = k2.t_2.e;

        if (hoursText != null && !F2.h_2.a0(hoursText)) {
            Object result;
            try {
                String lower = hoursText.toLowerCase(Locale.US);
                String dash = F2.o_2.J(F2.o_2.J(lower, '–', '-'), '—', '-');
                // Spaces around hyphens are removed so that "mo - fr" stays one token, "mo-fr".
                dash = Pattern.compile("\\s*-\\s*").matcher(dash).replaceAll("-");
                // Spaces around commas are removed so that day lists and time lists split cleanly.
                dash = Pattern.compile("\\s*,\\s*").matcher(dash).replaceAll(",");
                // This turns "mo: 9:00" into "mo 9:00", so the day label is not read as part of
                // the time.
                dash = Pattern.compile("([a-z]):\\s").matcher(dash).replaceAll("$1 ");

                Iterable rawSegs = (Iterable) F2.h_2.k0(F2.h_2.q0(dash).toString(), new String[]{";"});
                ArrayList trimmedSegs = new ArrayList<>(k2.n_2.N(rawSegs));
                for (String seg : (Iterable<String>) rawSegs) {
                    trimmedSegs.add(F2.h_2.q0(seg).toString());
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
                    Iterator parts = ((Iterable) F2.h_2.k0((String) seg, new String[]{","})).iterator();
                    // A part starting with a day or month name begins a new rule once the previous
                    // one ends with its times; otherwise it extends the previous day list.
                    List mergedParts = empty;
                    while (parts.hasNext()) {
                        String p = (String) parts.next();
                        if (mergedParts.isEmpty()) {
                            mergedParts = h1.d_2.v(p);
                            continue;
                        }

                        if (dayPrefixPattern.e.matcher(p).find()) {
                            String lastPart = (String) k2.l_2.d0(mergedParts);
                            if (F2.h_2.Q(lastPart, ':') || lastPart.endsWith("off") || lastPart.endsWith("closed")
                                    || F2.h_2.R(lastPart, "24/7")) {
                                mergedParts = k2.l_2.i0((Collection) mergedParts, p);
                                continue;
                            }
                        }

                        mergedParts = k2.l_2.i0((Collection) k2.l_2.V(mergedParts), k2.l_2.d0(mergedParts) + "," + p);
                    }

                    ArrayList parsed = new ArrayList<>(k2.n_2.N(mergedParts));
                    int idx = 0;
                    for (Object part : mergedParts) {
                        // Only the first rule of a segment replaces spans; the comma-joined rules
                        // that follow are additive.
                        OhRule rule = parseRule((String) part, idx > 0);
                        // One unparseable rule discards the whole text, which then reports
                        // unknownHours.
                        if (rule == null) {
                            failed = true;
                            break rulePartLoop;
                        }

                        parsed.add(rule);
                        idx++;
                    }

                    k2.r_2.Q(parsedRules, parsed);
                }

                if (failed || parsedRules.isEmpty()) {
                    result = null;
                } else {
                    result = new Hours(parsedRules);
                }
            } catch (Throwable error) {
                result = Q1.a_2.q(error);
            }

            Hours hours = (Hours) (result instanceof j2.i_2 ? null : result);
            if (hours != null) {
                LocalDate day = now.toLocalDate();
                int nowMinute = now.getHour() * 60 + now.getMinute();
                // Starting one day back lets yesterday's span past midnight cover now, e.g.
                // yesterday's 22:00-02:00 becomes -120..120.
                C2.b_2 offsets = new C2.d_2(-1, 8, 1);
                ArrayList all = new ArrayList<>();
                Iterator offsetIterator = offsets.iterator();
                while (((C2.c_2) offsetIterator).g) {
                    int offset = ((C2.c_2) offsetIterator).a();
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
                    // On a listed holiday, rules naming "ph" take the place of the ordinary
                    // weekday rules, but only if at least one applies.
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
                        // An additive rule with no spans falls to the else branch and clears the
                        // day.
                        if (rule.add && !ruleSpans.isEmpty()) {
                            daySpans = k2.l_2.h0((Collection) daySpans, (Iterable) ruleSpans);
                        } else {
                            daySpans = ruleSpans;
                        }
                    }

                    ArrayList shifted = new ArrayList<>(k2.n_2.N(daySpans));
                    for (Object element : daySpans) {
                        SpanRange s = (SpanRange) element;
                        // Spans move to minutes from today's midnight, so tomorrow's 10:00 becomes
                        // 1440 + 600 = 2040.
                        int shift = offset * 1440;
                        shifted.add(new SpanRange(s.start + shift, s.end + shift, s.openEnded));
                    }

                    k2.r_2.Q(all, shifted);
                }

                List merged = empty;
                // Each span is only joined with the one before it, so this list has to be ordered
                // by start.
                for (Object element : (List) k2.l_2.l0(all, new SortComparator(5))) {
                    SpanRange s = (SpanRange) element;
                    SpanRange last = (SpanRange) k2.l_2.e0(merged);
                    // Touching spans join too, so 540..720 and 720..1020 become 540..1020.
                    if (last != null && s.start <= last.end) {
                        int end = Math.max(last.end, s.end);
                        // The open-ended flag follows whichever span reaches further.
                        boolean openEnded = s.end >= last.end ? s.openEnded : last.openEnded;
                        merged = k2.l_2.i0((Collection) k2.l_2.V(merged), new SpanRange(last.start, end, openEnded));
                    } else {
                        merged = k2.l_2.i0((Collection) merged, s);
                    }
                }

                SpanRange st = null;
                for (Object element : merged) {
                    SpanRange s = (SpanRange) element;
                    // The end is exclusive, so at the closing minute the place reports as closed.
                    if (nowMinute >= s.start && nowMinute < s.end) {
                        st = s;
                        break;
                    }
                }

                SpanRange nx = null;
                for (Object element : merged) {
                    SpanRange s = (SpanRange) element;
                    // This takes the first later start in list order, which is the soonest
                    // opening.
                    if (s.start > nowMinute) {
                        nx = s;
                        break;
                    }
                }

                if (st != null && st.openEnded) {
                    return new OpenState("Open now", Boolean.TRUE);
                }

                // A current span with a day or more left is reported without a closing time.
                if (st != null && st.end - nowMinute >= 1440) {
                    return new OpenState("Open 24 hours", Boolean.TRUE);
                }

                if (st != null) {
                    // formatMinutes wraps the end, so an end of 1560 prints as "2 AM".
                    return new OpenState(A.S_2.m("Open now · Closes ", formatMinutes(st.end)), Boolean.TRUE);
                }

                if (nx != null) {
                    int start = nx.start;
                    // For example, 2040 gives 1 ("tomorrow"), and a start of 3 * 1440 + 540 names
                    // that weekday.
                    int daysAhead = start / 1440;
                    // Openings more than seven days away show a bare "Closed".
                    if (daysAhead <= 7) {
                        String when = daysAhead == 0 ? "" : (daysAhead == 1 ? "tomorrow " : A.S_2.z(day.plusDays(daysAhead).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US), " "));
                        return new OpenState(A.S_2.n("Closed · Opens ", when, formatMinutes(start)), Boolean.FALSE);
                    }
                }

                return new OpenState("Closed", Boolean.FALSE);
            }
        }

        return unknownHours;
    }
}
