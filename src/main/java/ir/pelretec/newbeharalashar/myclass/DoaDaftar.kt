/*
 * Turns one tbl_doa_new row map into fields; a null map leaves the defaults. Any missing key
 * throws a NullPointerException, and a non-numeric id throws a NumberFormatException. As a data
 * class, its equality and hashCode come only from map, not from the parsed fields.
 */
package ir.pelretec.newbeharalashar.myclass

data class DoaDaftar(
    val map: HashMap<String,String>? = null
)  {
    var id = 0
    var name : String = ""
    var ver = "0"
    var siteId = ""
    var data = ""

    init {
        map?.let { doaTemp ->
            this.id = doaTemp["id"]!!.toInt()
            this.name = doaTemp["name"]!!.toString()
            // the sort column must be present; its value is not kept
            doaTemp["sort"]!!
            this.ver = doaTemp["ver"]!!.toString()
            this.siteId = doaTemp["siteID"]!!.toString()
            this.data = doaTemp["data"]!!.toString()
        }
    }
}
