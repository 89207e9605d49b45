// Stand-in for ir.huri.jcal.JalaliCalendar (JalaliCalendar library); only the members this app calls: toGregorian(), plus the constructors and getters (getYear/getMonth/getDay, getMonthLength, getDayOfWeek) the date picker needs.
package ir.huri.jcal;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A Solar Hijri (Jalali) date: year, month (1 = Farvardin ... 12 = Esfand) and day of month.
 *
 * <p>The conversion counts days from 1 Farvardin 1 AP and uses the 33-year leap rule (year y is
 * leap when (25y + 11) mod 33 &lt; 8), which agrees with the official calendar for the years
 * 1178-1633 AP (about 1799-2254 CE). Values are stored as given and not checked; a day past the
 * end of its month simply rolls into the next month when converted.
 */
public class JalaliCalendar {

    private final int year;
    private final int month;
    private final int day;

    /** Today's date in the device's default time zone. */
    public JalaliCalendar() {
        this(new GregorianCalendar());
    }

    /** The Jalali date of the calendar day that {@code gregorian} falls on (in its own time zone). */
    public JalaliCalendar(GregorianCalendar gregorian) {
        long days = gregorianToEpochDay(
                gregorian.get(Calendar.YEAR),
                gregorian.get(Calendar.MONTH) + 1,
                gregorian.get(Calendar.DAY_OF_MONTH)) - EPOCH_DAY_OF_FARVARDIN_1;
        int jy = (int) Math.floor(days / 365.24219) + 1;
        while (daysBeforeYear(jy) > days) jy--;
        while (daysBeforeYear(jy + 1) <= days) jy++;
        int dayOfYear = (int) (days - daysBeforeYear(jy)); // 0-based
        year = jy;
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            month = (dayOfYear - 186) / 30 + 7;
            day = (dayOfYear - 186) % 30 + 1;
        }
    }

    /** A Jalali date; month is 1-based (1 = Farvardin). */
    public JalaliCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1 (Farvardin) to 12 (Esfand). */
    public int getMonth() {
        return month;
    }

    /** Day of the month, from 1. */
    public int getDay() {
        return day;
    }

    /** Days in this date's month: 31 for months 1-6, 30 for 7-11, and 29 or 30 for Esfand. */
    public int getMonthLength() {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    /**
     * The weekday as a {@link Calendar#DAY_OF_WEEK} value: {@link Calendar#SUNDAY} (1) to
     * {@link Calendar#SATURDAY} (7). The Persian week starts on Saturday (7).
     */
    public int getDayOfWeek() {
        return toGregorian().get(Calendar.DAY_OF_WEEK);
    }

    /** The same day as a GregorianCalendar at 00:00 in the device's default time zone. */
    public GregorianCalendar toGregorian() {
        long epochDay = EPOCH_DAY_OF_FARVARDIN_1 + daysBeforeYear(year) + daysBeforeMonth(month) + (day - 1);
        // Epoch day -> proleptic Gregorian year/month/day, with years starting in March.
        long shifted = epochDay + 719468;
        long era = Math.floorDiv(shifted, 146097);
        long dayOfEra = shifted - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153; // March = 0 ... February = 11
        int d = (int) (dayOfYear - (153 * mp + 2) / 5 + 1);
        int m = (int) (mp < 10 ? mp + 3 : mp - 9);
        int y = (int) (yearOfEra + era * 400 + (m <= 2 ? 1 : 0));
        return new GregorianCalendar(y, m - 1, d);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JalaliCalendar)) return false;
        JalaliCalendar that = (JalaliCalendar) other;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** For example "1403/1/1". */
    @Override
    public String toString() {
        return year + "/" + month + "/" + day;
    }

    // ---- conversion ------------------------------------------------------------------------

    private static boolean isLeapYear(int year) {
        return Math.floorMod(25L * year + 11, 33) < 8;
    }

    /** Number of days in Jalali years 1 .. year-1. */
    private static long daysBeforeYear(int year) {
        long yearsBefore = year - 1;
        long cycles = Math.floorDiv(yearsBefore, 33);
        long leaps = cycles * 8;
        for (long y = cycles * 33 + 1; y <= yearsBefore; y++) {
            if (isLeapYear((int) y)) leaps++;
        }
        return yearsBefore * 365 + leaps;
    }

    /** Days in months 1 .. month-1 of a Jalali year. */
    private static long daysBeforeMonth(int month) {
        int m = month - 1;
        return m <= 6 ? 31L * m : 186L + 30L * (m - 6);
    }

    /** Days from 1970-01-01 to the given proleptic Gregorian date (month 1-12). */
    private static long gregorianToEpochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long m = month <= 2 ? month + 9 : month - 3; // March = 0 ... February = 11
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * m + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    /**
     * The day (counted from 1970-01-01) that the 33-year rule treats as 1 Farvardin 1 AP,
     * anchored on a known date: 1 Farvardin 1403 fell on 20 March 2024.
     */
    private static final long EPOCH_DAY_OF_FARVARDIN_1 =
            gregorianToEpochDay(2024, 3, 20) - daysBeforeYear(1403);
}
