/*
 * Reads a category, a text and a numeric id from a row map under keys cat, feh and id. toString
 * joins category and text with " - ".
 */
package ir.pelretec.newbeharalashar.myclass

import java.util.HashMap

class Fish(
    val values: HashMap<String, String>? = null
) {
    var category: String = ""
    var text: String = ""
    var id:Int = -1


    init {
        if (values != null) {
            // A missing key becomes the literal string "null" here rather than throwing.
            category = values.get("cat").toString()
            text = values.get("feh").toString()
            // id must parse as a decimal integer, so a missing or non-numeric value throws
            // NumberFormatException.
            id = values.get("id").toString().toInt()

        }

    }

    override fun toString(): String {
        return (category + " - " + text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fish) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        return values?.hashCode() ?: 0
    }
}
