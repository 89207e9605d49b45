/*
 * Serializable pair of obj and text strings, both defaulting to empty.
 */
package ir.pelretec.newbeharalashar.myclass

import kotlinx.serialization.Serializable

@Serializable
data class DoaDaftarMatn(
    var obj: String = "",
    var text: String = ""
)
