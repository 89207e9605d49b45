/*
 * Defines the set of screen destinations as subclasses of one sealed class, each marked
 * @Serializable so kotlinx.serialization can encode it. Objects stand for destinations that take
 * no arguments, and data classes carry their arguments as serialized fields. Because the class is
 * sealed, a `when` over Pages can cover every destination without an else branch.
 */
package ir.pelretec.newbeharalashar.nav

import kotlinx.serialization.Serializable

sealed class Pages {
    @Serializable
    object start : Pages()

    @Serializable
    object home : Pages()

    @Serializable
    object ketabkhane : Pages()

    /**
     * Only title is required. The Int filters default to -1 and the String filters default to "",
     * so a caller sets just the filters it needs, for example PageAshar("x", tagID = 5) leaves
     * every other field at its default.
     */
    @Serializable
    data class PageAshar(
        var title: String,
        var search: String = "",
        var f1id: Int = -1,
        var f2id: Int = -1,
        var userTel: String = "",
        var offsetID: Int = -1,
        var tagID: Int = -1,
        var markID: Int = -1,
        var monasebatID: Int = -1,
        var liked: Int = -1
    ) : Pages()

    @Serializable
    data class PageListTags(
        var tagCatID: Int,
        var tagCatTitle: String,
        var tagCatPic: String,
    ) : Pages()

    @Serializable
    object PageListNewSher : Pages()

    @Serializable
    object SearchAshar : Pages()

    @Serializable
    object fish_addedit_cat : Pages()

    @Serializable
    object fishList : Pages()

    @Serializable
    data class fishMatn(val fishID: Int) : Pages()

    /**
     * fishMatnID is a String while fishID is an Int. fishID defaults to -1 when it is not given.
     */
    @Serializable
    data class fishMatn_AddEdit(
        val fishMatnID: String,
        val fishID: Int = -1
    ) : Pages()

    @Serializable
    object daftarOnline : Pages()

    @Serializable
    object daftarOffline : Pages()

    /**
     * isOffline has no default, so every navigation to this destination must choose the mode
     * explicitly.
     */
    @Serializable
    data class doaList(val isOffline: Boolean) : Pages()

    @Serializable
    data class doaMatn(val doaID: Int) : Pages()

    @Serializable
    data class matlabList(
        var ffID: Int = -1,
        var title: String = ""
    ) : Pages()

    @Serializable
    data class matlabMatn(
        val matlabID: Int,
        val title: String
    ) : Pages()

    @Serializable
    object bankAshar : Pages()

    @Serializable
    object eshterak_bazzar : Pages()

    @Serializable
    object eshterak_ZarinPal : Pages()

    @Serializable
    data class eshterak_ZarinPal_CheckPay(val id: Int) : Pages()

    @Serializable
    object help : Pages()

    @Serializable
    object permissions : Pages()

    @Serializable
    object tagvim : Pages()

    /**
     * jalaseID defaults to -1 when no value is passed.
     */
    @Serializable
    data class tagvim_addEditJalase(val jalaseID: Int = -1) : Pages()

    @Serializable
    object poshtibani : Pages()

    @Serializable
    object login : Pages()

    @Serializable
    object BankAsharGraph : Pages()

    @Serializable
    object daftarGraph : Pages()

    @Serializable
    object eshterakGraph : Pages()

    @Serializable
    object homeGraph : Pages()

    @Serializable
    object homeOffline : Pages()

    @Serializable
    object homeOfflineGraph : Pages()

    @Serializable
    object ketabkhaneGraph : Pages()

    @Serializable
    object startGraph : Pages()

}
