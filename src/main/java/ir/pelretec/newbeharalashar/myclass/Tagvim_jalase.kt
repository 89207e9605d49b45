/*
 * Builds a meeting entry from a row map of times, address, mozo, description, name and phone; the
 * no-argument form keeps id -1 and sets both times to the moment of creation.
 */
package ir.pelretec.newbeharalashar.myclass

import org.joda.time.DateTime

data class Tagvim_jalase(val map: HashMap<String, String>?) {
    constructor() : this(null)

    var id: Int = -1
    /**
     * The default is the current time in epoch milliseconds, kept as text like the values copied
     * from the map.
     */
    var timeStart = DateTime().millis.toString()
    var timeEnd = DateTime().millis.toString()
    var address: String = ""
    var mozo: String = ""
    var description: String = ""
    var name: String = ""
    var phone: String = ""


    init {
        if (map != null) {
            // If id, bani_id or tbl_bani_id is missing or not numeric, NumberFormatException
            // aborts construction.
            id = map!!["id"].toString().toInt()
            map!!["bani_id"].toString().toInt()
            map!!["tbl_bani_id"].toString().toInt()
            timeStart = map!!["time_s"].toString()
            timeEnd = map!!["time_e"].toString()
            address = map!!["adress"].toString()
            mozo = map!!["mozo"].toString()
            description = map!!["tozih"].toString()
            name = map!!["name"].toString()
            phone = map!!["tel"].toString()
            map!!["city"].toString()
        }
    }
}
