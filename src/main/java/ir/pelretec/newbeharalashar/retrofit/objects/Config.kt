/*
 * Holds settings that Gson decodes from one JSON object, binding each var to the key in its
 * @SerializedName annotation.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so there is no no-arg constructor and Gson creates the object
 * without calling this one; a key missing from the JSON leaves its property at null or 0 despite
 * the non-null types.
 */
data class Config(
    @SerializedName("urlNewVerFromSite")
    var urlNewVerFromSite : String,
    @SerializedName("siteUrl")
    var siteUrl : String,
    @SerializedName("adminTel")
    var adminTel : String,
    @SerializedName("addGday")
    var addGday : Int,
    @SerializedName("telegramID")
    var telegramID : String,
    @SerializedName("telegramPoshtibai")
    var telegramPoshtibai : String,
    @SerializedName("newApp_newVer")
    var newApp_newVer : Int,
    @SerializedName("site_page_app")
    var site_page_app : String,
    @SerializedName("newApp_dl_app_url")
    var newApp_dl_app_url : String,
    @SerializedName("watsupp_url")
    var watsupp_url : String,
    @SerializedName("newApp_newVer_bazaar")
    var newApp_newVer_bazaar : Int,
    @SerializedName("bazaar_page_app")
    var bazaar_page_app : String,
    @SerializedName("urlFileSabk")
    var urlFileSabk : String,
    @SerializedName("sherAmar")
    var sherAmar : Int,
    @SerializedName("matlabAmar")
    var matlabAmar : Int,
    @SerializedName("urlHelp")
    var urlHelp : String
)
