/*
 * Copies eight entries from a row map into string properties, keyed id, id_site, feh, matn, f2,
 * f1, sabk and isShowMatn. The feh value doubles as the display text.
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.HashMap

class Fish_Matn(
    val values: HashMap<String, String>? = null) {


    var id: String = ""
    var idSite: String = ""
    var feh: String = ""
    var matn: String =""
    var f2Value : String =""
    var f1Value :String=""
    var showMatn :String=""
    var sabk :String =""



    init {
        if (values != null) {
            // Calling toString on an absent entry yields the literal "null", so a missing key
            // never throws here.
            id = values.get("id").toString()
            idSite = values.get("id_site").toString()
            feh = values.get("feh").toString()
            matn = values.get("matn").toString()
            f2Value = values.get("f2").toString()
            f1Value = values.get("f1").toString()
            sabk = values.get("sabk").toString()
            // isShowMatn is stored as the raw string and is not converted to a boolean.
            showMatn = values.get("isShowMatn").toString()

        }
    }

    override fun toString(): String {
        return (feh)
    }

    /**
     * Equality and hashCode depend only on the map, so later edits to the properties leave them
     * unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fish_Matn) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        return values?.hashCode() ?: 0
    }
}
