/*
 * Builds a contact entry from a row map; the no-argument form keeps id -1 and empty strings.
 */
package ir.pelretec.newbeharalashar.myclass

data class Tagvim_bani(val map: HashMap<String, String>?) {
    constructor() : this(null)

    var id: Int = -1
    var name: String = ""
    var phone: String = ""
    var city: String = ""

    init {
        if (map != null) {
            // Throws NumberFormatException if tbl_bani_id is missing or not numeric.
            id = map!!["tbl_bani_id"].toString().toInt()
            name = map!!["name"].toString()
            phone = map!!["tel"].toString()
            city = map!!["city"].toString()
        }
    }
}
