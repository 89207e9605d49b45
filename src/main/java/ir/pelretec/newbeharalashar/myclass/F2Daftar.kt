/*
 * Turns a row map into an id and a title read from keys id and f2. Without a map it keeps id "-1"
 * and the default title, and toString shows the title.
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.HashMap

class F2Daftar(
    val values: HashMap<String, String>? = null
) {
    var id: String = "-1"
    var title: String = "همه قالب ها"

    init {
        if (values != null) {
            // Keys id, f2 and sort must all exist, or the constructor throws NullPointerException.
            id = values["id"]!!
            title = values["f2"]!!
            // "sort" must be present even though its value is not kept
            values["sort"]!!
        }
    }

    override fun toString(): String {
        return title
    }

    /**
     * Only the map counts for equality, so two instances built without a map are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is F2Daftar) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int = values?.hashCode() ?: 0
}
