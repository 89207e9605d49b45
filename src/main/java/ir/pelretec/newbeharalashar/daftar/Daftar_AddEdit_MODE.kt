/*
 * Three screen modes for adding or editing a poem in the offline notebook, each with its own title
 * text and a one-character code from toString.
 */
package ir.pelretec.newbeharalashar.daftar

import ir.pelretec.newbeharalashar.myclass.SherDaftar

sealed class Daftar_AddEdit_MODE {

    data class EditSher_Daftar(val sherDaftar: SherDaftar) : Daftar_AddEdit_MODE() {
        constructor() : this(SherDaftar(null))

        val title = "ویرایش شعر"

        /**
         * The codes are AddSherFromSite "1", EditSher_Daftar "2" and NewSher_Daftar "3".
         */
        override fun toString(): String = "2"
    }

    // The constructor argument is ignored; a new poem always starts with id -1.
    class NewSher_Daftar(@Suppress("UNUSED_PARAMETER") i: Int) : Daftar_AddEdit_MODE() {
        constructor() : this(0)

        val sherId: Int = -1

        val title = "شعر جدید"

        override fun toString(): String = "3"

        /**
         * sherId is always -1, so any two NewSher_Daftar instances are equal and share one hash
         * code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewSher_Daftar) return false
            return sherId == other.sherId
        }

        override fun hashCode(): Int = sherId.hashCode()
    }

    data class AddSherFromSite(
        val feh: String,
        val matn: String,
        val f1: String,
        val f2: String,
        val code: Int,
        val sabk: String
    ) : Daftar_AddEdit_MODE() {
        /**
         * The no-argument form uses empty texts, code -1 and sabk "0".
         */
        constructor() : this("", "", "", "", -1, "0")

        val title = "ذخیره در دفترآفلاین"

        override fun toString(): String = "1"
    }
}
