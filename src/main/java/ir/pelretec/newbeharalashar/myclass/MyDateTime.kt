/*
 * Turns server timestamps into a comparison with now, a Jalali date string, or a Persian relative
 * phrase. All three parse with one shared format. Input that fails to parse gives -1 or comes back
 * unchanged.
 */
package ir.pelretec.newbeharalashar.myclass

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import saman.zamani.persiandate.PersianDate

/**
 * No time zone is set, so timestamps are read in the device's default zone.
 */
private val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

/**
 * Dates come from the server as "yyyy-MM-dd HH:mm:ss".
 */
class MyDateTime {
    /**
     * 1 when the date is still ahead, 0 when it is now, -1 when it has passed or can't be read.
     */
    fun compareWithNow(date: String): Int {
        val time = try { serverFormat.parse(date)!!.time } catch (e: Exception) { return -1 }
        return time.compareTo(Date().time).coerceIn(-1, 1)
    }
}

/**
 * The Jalali date of a server date, as "1403/05/21".
 */
fun toShortRelativeTime(date: String): String {
    val time = try { serverFormat.parse(date)!! } catch (e: Exception) { return date }
    val persianDate = PersianDate(time.time)
    return "%d/%02d/%02d".format(persianDate.shYear, persianDate.shMonth, persianDate.shDay)
}

/**
 * Without this name, the extension and the top-level function would compile to the same static
 * method signature and clash.
 */
@JvmName("toShortRelativeTimeOf")
fun String.toShortRelativeTime(): String = toShortRelativeTime(this)

/**
 * How long ago a server date was, in Persian: "لحظاتی پیش", "۵ دقیقه پیش", … then the Jalali date.
 */
fun toPersianRelativeTime(date: String): String {
    val time = try { serverFormat.parse(date)!!.time } catch (e: Exception) { return date }
    // Counts whole minutes, rounded down, and a future date gives a negative count that lands in
    // the first branch. For example, 90 minutes gives 1 hour, and 10000 minutes (about 6.9 days)
    // gives 6 days.
    val minutes = (Date().time - time) / 60000
    return when {
        minutes < 1 -> "لحظاتی پیش"
        minutes < 60 -> "$minutes دقیقه پیش"
        minutes < 24 * 60 -> "${minutes / 60} ساعت پیش"
        minutes < 7 * 24 * 60 -> "${minutes / (24 * 60)} روز پیش"
        else -> toShortRelativeTime(date)
    }
}
