/*
 * Reads a category's numeric id, its name and an integer visible value from a row map. Without a
 * map, visible defaults to 1.
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.HashMap

class Fish_Cat(
    val values: HashMap<String, String>? = null
) {

    var id = -1
    var name = ""
    var visible: Int = 1

    init {
        if (values != null) {
            // The id and visible keys are required. A missing one throws NullPointerException and
            // non-digits throw NumberFormatException, while a missing cat key only gives "null".
            id = values.get("id")!!.toInt()
            name = values.get("cat").toString()
            visible = values.get("visible")!!.toInt()
        }
    }

    override fun toString(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fish_Cat) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        return values?.hashCode() ?: 0
    }
}
