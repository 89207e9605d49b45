/*
 * Carries a title and five Int ids, each -1 by default, and is serialized with
 * kotlinx.serialization.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import kotlinx.serialization.Serializable

@Serializable
data class PageAshar_Opt(
    var title:String = "",
    var f1id:Int = -1,
    var tagID:Int = -1,
    var markID:Int = -1,
    var monasebatID:Int = -1,
    var liked:Int = -1,
)
