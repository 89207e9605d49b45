/*
 * Turns a row map into an id and a title read from keys id and f1. Without a map it keeps id "-1"
 * and the default title, and toString shows the title.
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.HashMap

class F1Daftar(
    val values: HashMap<String, String>? = null
) {
    var id: String = "-1"
    var title: String = "همه پوشه ها"

    init {
        if (values != null) {
            // Keys id, f1 and sort must all exist, or the constructor throws NullPointerException.
            id = values["id"]!!
            title = values["f1"]!!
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
        if (other !is F1Daftar) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int = values?.hashCode() ?: 0
}
