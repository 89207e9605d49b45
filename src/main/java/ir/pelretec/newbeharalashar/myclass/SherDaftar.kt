/*
 * Builds a poem record from one row map, copying known keys into text fields; with no map, or with
 * an empty one, every field stays empty.
 */
package ir.pelretec.newbeharalashar.myclass

data class SherDaftar(
        val map: HashMap<String, String>?
) {
    constructor() : this(null)

    var id = ""
    var feh = ""
    var matn = ""
    var siteId = ""
    var sabk = ""
    var field1 = ""
    var field2 = ""

    /**
     * In a non-empty map, a missing key gives the text "null", as happens with NULL columns that
     * rawQueryToList leaves out.
     */
    init {
        if (map != null)
            if (!map!!.isEmpty()) {
                id = map!!["id"].toString()
                feh = map!!["feh"].toString()
                matn = map!!["matn"].toString()
                siteId = map!!["site_id"].toString()
                sabk = map!!["sabk"].toString()
                field1 = map!!["f1"].toString()
                map!!["f1ID"].toString()
                field2 = map!!["f2"].toString()
                map!!["f2ID"].toString()
            }
    }

}
