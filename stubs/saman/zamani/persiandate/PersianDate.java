// Stand-in for saman.zamani.persiandate.PersianDate (PersianDate library); only the members this app calls: PersianDate(), PersianDate(Long), getShYear(), getShMonth(), getShDay().
package saman.zamani.persiandate;

import java.util.Calendar;

/**
 * A Solar Hijri (Jalali) date. This stand-in only builds "today" and reports its Jalali year,
 * month (1-12) and day of month.
 *
 * <p>The conversion counts days from 1 Farvardin 1 AP and uses the 33-year leap rule (year y is
 * leap when (25y + 11) mod 33 &lt; 8), which agrees with the official calendar for the years
 * 1178-1633 AP (about 1799-2254 CE).
 */
public class PersianDate {

    private final int shYear;
    private final int shMonth;
    private final int shDay;

    /** Today's date in the device's default time zone. */
    public PersianDate() {
        this(System.currentTimeMillis());
    }

    /** The date of a moment given in milliseconds since the epoch. */
    public PersianDate(Long timeInMilliSecond) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeInMilliSecond);
        int[] jalali = fromGregorian(
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        shYear = jalali[0];
        shMonth = jalali[1];
        shDay = jalali[2];
    }

    /** Jalali year, e.g. 1403. */
    public int getShYear() {
        return shYear;
    }

    /** Jalali month, 1 (Farvardin) to 12 (Esfand). */
    public int getShMonth() {
        return shMonth;
    }

    /** Day of the Jalali month, 1 to 31. */
    public int getShDay() {
        return shDay;
    }

    @Override
    public String toString() {
        return shYear + "/" + shMonth + "/" + shDay;
    }

    // ---- conversion ------------------------------------------------------------------------

    /**
     * The day (counted from 1970-01-01) that the 33-year rule treats as 1 Farvardin 1 AP. It is
     * anchored on a known date: 1 Farvardin 1403 fell on 20 March 2024.
     */
    private static final long EPOCH_DAY_OF_FARVARDIN_1 =
            gregorianToEpochDay(2024, 3, 20) - daysBeforeJalaliYear(1403);

    private static boolean isLeapJalali(int year) {
        return Math.floorMod(25L * year + 11, 33) < 8;
    }

    /** Number of days in Jalali years 1 .. year-1. */
    private static long daysBeforeJalaliYear(int year) {
        long yearsBefore = year - 1;
        long cycles = Math.floorDiv(yearsBefore, 33);
        long leaps = cycles * 8;
        for (long y = cycles * 33 + 1; y <= yearsBefore; y++) {
            if (isLeapJalali((int) y)) leaps++;
        }
        return yearsBefore * 365 + leaps;
    }

    /** Days from 1970-01-01 to the given proleptic Gregorian date (month 1-12). */
    private static long gregorianToEpochDay(int year, int month, int day) {
        // Count years from March so the leap day is the last day of the counted year.
        long y = month <= 2 ? year - 1 : year;
        long m = month <= 2 ? month + 9 : month - 3; // March = 0 ... February = 11
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * m + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    /** Returns {year, month (1-12), day} of the Jalali date on the given Gregorian date. */
    static int[] fromGregorian(int year, int month, int day) {
        long days = gregorianToEpochDay(year, month, day) - EPOCH_DAY_OF_FARVARDIN_1;
        // Estimate the year from the mean year length, then correct it.
        int jy = (int) Math.floor(days / 365.24219) + 1;
        while (daysBeforeJalaliYear(jy) > days) jy--;
        while (daysBeforeJalaliYear(jy + 1) <= days) jy++;
        int dayOfYear = (int) (days - daysBeforeJalaliYear(jy)); // 0-based
        int jm;
        int jd;
        if (dayOfYear < 186) {
            jm = dayOfYear / 31 + 1;
            jd = dayOfYear % 31 + 1;
        } else {
            jm = (dayOfYear - 186) / 30 + 7;
            jd = (dayOfYear - 186) % 30 + 1;
        }
        return new int[] {jy, jm, jd};
    }
}
