/*
 * Stand-in for the school's web services, which can't be reached here: dates of the data file.
 * Dates in school.json are written either as "yyyy-MM-dd[ HH:mm]" or relative to the day the
 * data is loaded, so the screens always have current items:
 *   "today", "d-3", "d+2"      calendar days from today
 *   "wd-3", "wd+1", "wd-0"     school days (Monday to Friday) from today
 *   "sy:12-22", "sy-1:05-20"   a day of the current (or an earlier) school year, which runs
 *                              from September to August
 * each optionally followed by " HH:mm". They are turned into "yyyy-MM-dd[ HH:mm]" at load.
 * All times are Spanish local time (Europe/Madrid); the wire carries epoch seconds.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dates {

    static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Madrid");

    private static final Pattern SPEC = Pattern.compile(
            "^(today|d[+-]\\d+|wd[+-]\\d+|sy(-\\d+)?:(\\d\\d)-(\\d\\d))( (\\d\\d):(\\d\\d))?$");

    private Dates() {
    }

    static Calendar calendar() {
        Calendar c = Calendar.getInstance(ZONE, new Locale("es", "ES"));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        return c;
    }

    static Calendar today() {
        Calendar c = calendar();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, new Locale("es", "ES"));
        f.setTimeZone(ZONE);
        f.setLenient(false);
        return f;
    }

    static String format(Date d, String pattern) {
        return format(pattern).format(d);
    }

    static String format(long epochSeconds, String pattern) {
        return format(new Date(epochSeconds * 1000L), pattern);
    }

    /** First year of the current school year (which runs from September to August). */
    static int schoolYearStart() {
        Calendar t = today();
        return t.get(Calendar.MONTH) >= Calendar.SEPTEMBER ? t.get(Calendar.YEAR) : t.get(Calendar.YEAR) - 1;
    }

    /** Replaces every relative date string of the tree by its absolute form. */
    static void resolve(JsonElement e) {
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = resolveSpec(v.getAsString());
                    if (r != null) {
                        m.setValue(new JsonPrimitive(r));
                    }
                } else {
                    resolve(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = resolveSpec(v.getAsString());
                    if (r != null) {
                        a.set(i, new JsonPrimitive(r));
                    }
                } else {
                    resolve(v);
                }
            }
        }
    }

    /** The absolute form of a relative date, or null when the text is not one. */
    static String resolveSpec(String s) {
        Matcher m = SPEC.matcher(s);
        if (!m.matches()) {
            return null;
        }
        String head = m.group(1);
        Calendar c = today();
        if (head.equals("today")) {
            // today
        } else if (head.startsWith("sy")) {
            int back = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).substring(1));
            int month = Integer.parseInt(m.group(3)) - 1;
            int day = Integer.parseInt(m.group(4));
            int start = schoolYearStart() - back;
            int year = month >= Calendar.SEPTEMBER ? start : start + 1;
            c.set(year, month, day);
        } else if (head.startsWith("wd")) {
            int n = Integer.parseInt(head.substring(3));
            int step = head.charAt(2) == '-' ? -1 : 1;
            while (isWeekend(c)) {
                c.add(Calendar.DAY_OF_MONTH, step);
            }
            for (int i = 0; i < n; i++) {
                c.add(Calendar.DAY_OF_MONTH, step);
                while (isWeekend(c)) {
                    c.add(Calendar.DAY_OF_MONTH, step);
                }
            }
        } else {
            int n = Integer.parseInt(head.substring(2));
            c.add(Calendar.DAY_OF_MONTH, head.charAt(1) == '-' ? -n : n);
        }
        String out = format(c.getTime(), "yyyy-MM-dd");
        if (m.group(5) != null) {
            out = out + " " + m.group(6) + ":" + m.group(7);
        }
        return out;
    }

    static boolean isWeekend(Calendar c) {
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SATURDAY || d == Calendar.SUNDAY;
    }

    /** Parses "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" (Spanish time); null when it is neither. */
    static Date parse(String s) {
        if (s == null) {
            return null;
        }
        String r = resolveSpec(s);
        if (r != null) {
            s = r;
        }
        try {
            if (s.length() > 10) {
                return format("yyyy-MM-dd HH:mm").parse(s);
            }
            return format("yyyy-MM-dd").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static long seconds(String s) {
        Date d = parse(s);
        return d == null ? 0L : d.getTime() / 1000L;
    }

    /** A day plus an "HH:mm" time of that day. */
    static Date at(String day, String time) {
        if (time == null || time.isEmpty()) {
            return parse(day);
        }
        return parse(day.substring(0, 10) + " " + time);
    }

    static String now(String pattern) {
        return format(new Date(), pattern);
    }

    /** Reads a date the app sent: epoch seconds or millis, or dd/MM/yyyy, yyyy-MM-dd, yyyyMMdd. */
    static Date fromRequest(String s) {
        if (s == null || s.trim().isEmpty() || s.equals("null")) {
            return null;
        }
        s = s.trim();
        try {
            if (s.matches("-?\\d+(\\.\\d+)?") && s.length() != 8) {
                double v = Double.parseDouble(s);
                return new Date(v > 100000000000L ? (long) v : (long) (v * 1000));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        String[] patterns = {"dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd", "yyyyMMdd", "dd-MM-yyyy"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = format(p);
                Date d = f.parse(s);
                if (f.format(d).equals(s)) {
                    return d;
                }
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /** The days from first to last (inclusive) as "yyyy-MM-dd". */
    static List<String> days(Date first, Date last) {
        List<String> out = new ArrayList<>();
        Calendar c = calendar();
        c.setTime(first);
        Calendar end = calendar();
        end.setTime(last);
        while (!c.after(end)) {
            out.add(format(c.getTime(), "yyyy-MM-dd"));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }
}
