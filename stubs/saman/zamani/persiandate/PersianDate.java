// Stand-in for saman.zamani.persiandate.PersianDate (PersianDate library); only the members this app calls: PersianDate(), PersianDate(Long), getShYear(), getShMonth(), getShDay().
package saman.zamani.persiandate;

import ir.huri.jcal.JalaliCalendar;
import java.util.GregorianCalendar;

/**
 * A Solar Hijri (Jalali) date: its Jalali year, month (1-12) and day of month, converted by the
 * JalaliCalendar stand-in.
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
        GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(timeInMilliSecond);
        // the conversion is the JalaliCalendar stand-in's
        JalaliCalendar jalali = new JalaliCalendar(now);
        shYear = jalali.getYear();
        shMonth = jalali.getMonth();
        shDay = jalali.getDay();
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
}
