/*
 * Declares the backend's remote calls as Retrofit suspend functions, implemented by the lazy
 * Api.api built with the lenient Gson converter. Every method POSTs a form-encoded body to the
 * same relative path "apiuser" under the base URL. So requests differ on the wire only by their
 * form fields, chiefly "st", which almost every caller must supply. Each call must run inside a
 * coroutine, and its reply is Gson-decoded into the declared type.
 */
package ir.pelretec.newbeharalashar.retrofit.api

import android.os.Build
import ir.pelretec.newbeharalashar.retrofit.objects.AdminPayam
import ir.pelretec.newbeharalashar.retrofit.objects.Chat
import ir.pelretec.newbeharalashar.retrofit.objects.Config
import ir.pelretec.newbeharalashar.retrofit.objects.Doa
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.F1Cat
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import ir.pelretec.newbeharalashar.retrofit.objects.Help
import ir.pelretec.newbeharalashar.retrofit.objects.ListFeh
import ir.pelretec.newbeharalashar.retrofit.objects.LoadUserResult
import ir.pelretec.newbeharalashar.retrofit.objects.Matlab
import ir.pelretec.newbeharalashar.retrofit.objects.MatlabFF
import ir.pelretec.newbeharalashar.retrofit.objects.Monasebat
import ir.pelretec.newbeharalashar.retrofit.objects.Rules
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn
import ir.pelretec.newbeharalashar.retrofit.objects.Tag
import ir.pelretec.newbeharalashar.retrofit.objects.checkPay
import ir.pelretec.newbeharalashar.retrofit.objects.isLiked
import ir.pelretec.newbeharalashar.retrofit.objects.obj_searchAshar
import ir.pelretec.newbeharalashar.retrofit.objects.setPayLogResult
import ir.pelretec.newbeharalashar.retrofit.objects.zarinPal_CheckPayLog_result
import ir.pelretec.newbeharalashar.retrofit.objects.zarinPal_newEshterak_result
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiRequests {
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadListAdminPayam(
        @Field("st") st: String
    ): Response<ArrayList<AdminPayam>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadListTag_onList(
        @Field("st") st: String
    ): Response<ArrayList<Tag>>

    /**
     * Same reply type as loadListTag_onList, but also sends cat_id, so the two differ only in that
     * extra field besides st.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadListTag(
        @Field("st") st: String,
        @Field("cat_id") cat_id: Int
    ): Response<ArrayList<Tag>>


    /**
     * Takes the logID that a payment-log call returned earlier and asks the server for that log's
     * state.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun zarinPal_CheckPayLog(
        @Field("st") st: String,
        @Field("logID") logID: Int
    ): Response<zarinPal_CheckPayLog_result>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun zarinPal_Eshterak(
        @Field("st") st: String,
        @Field("planID") planID: Int,
        @Field("tel_nom") tel_nom: String
    ): Response<zarinPal_newEshterak_result>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun load_config(
        @Field("st") st: String
    ): Response<Config>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun load_eshterak_plans(
        @Field("st") st: String
    ): Response<ArrayList<EshterakPlane>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadRules(
        @Field("st") st: String
    ): Response<Rules>

    /**
     * The server returns a setPayLogResult for the pay log it records. All four fields are
     * required because none has a default.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun set_Eshterak_PayLog(
        @Field("st") st: String,
        @Field("userID") userID: Int,
        @Field("planID") planID: Int,
        @Field("token") token: String
    ): Response<setPayLogResult>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadChat(
        @Field("userTel") userTel: String,
        @Field("st") st: String
    ): Response<ArrayList<Chat>>


    @POST("apiuser")
    @FormUrlEncoded
    suspend fun listMonasebat(
        @Field("st") st: String
    ): Response<ArrayList<Monasebat>>


    /**
     * Only userTel lacks a default, and it sits after defaulted parameters, so callers pass it by
     * name. For example, loadFeh_new(userTel = t, f1id = 3) sends search as an empty string,
     * f1id=3, every other int as -1, and st=loadFeh_new.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadFeh_new(
        @Field("search") search: String = "",
        @Field("f1id") f1id: Int = -1,
        @Field("f2id") f2id: Int = -1,
        @Field("userTel") userTel: String,
        @Field("offsetID") offsetID: Int = -1,
        @Field("tagID") tagID: Int = -1,
        @Field("markID") markID: Int = -1,
        @Field("monasebatID") monasebatID: Int = -1,
        @Field("liked") liked: Int = -1,
        @Field("st") st: String = "loadFeh_new"
    ): Response<ListFeh>

    /**
     * Response<Void> means the reply body is not decoded, so success can only be read from the
     * HTTP status.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun SendChat(
        @Field("userTel") userTel: String,
        @Field("matn") matn: String,
        @Field("sender") sender: String,
        @Field("appName") appName: String,
        @Field("appVer") appVer: Int,
        @Field("st") st: String
    ): Response<Void>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadF1CatList(
        @Field("st") st: String
    ): Response<ArrayList<F1Cat>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadF1(
        @Field("cat_id") cat_id: Int,
        @Field("st") st: String
    ): Response<ArrayList<F1>>

    /**
     * Unlike loadFeh_new, none of these fields has a default, so tagID and monasebatID must be
     * given on every call.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadF2(
        @Field("f1ID") f1ID: Int,
        @Field("tagID") tagID: Int,
        @Field("monasebatID") monasebatID: Int,
        @Field("st") st: String
    ): Response<ArrayList<F2>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun DaftarOnline_LoadF1(
        @Field("userTel") tel: String,
        @Field("st") st: String
    ): Response<ArrayList<F1>>

    /**
     * The parameter name user_tel is local only; the wire key is userTel.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun DaftarOnline_LoadF2(
        @Field("f1ID") f1ID: Int,
        @Field("userTel") user_tel: String,
        @Field("st") st: String
    ): Response<ArrayList<F2>>


    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadMatn(
        @Field("sherID") sherID: Int,
        @Field("userTel") userTel: String,
        @Field("st") st: String
    ): Response<SherMatn>

    /**
     * Default values are evaluated on each call, so sdkVer is the running device's SDK_INT. The
     * fixed ver and st are sent unless the caller overrides them.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadUser(
        @Field("tel_nom") tel_nom: String,
        @Field("token") token: String,
        @Field("sherCount") sherCount: Int,
        @Field("sdkVer") sdkVer: Int = Build.VERSION.SDK_INT,
        @Field("ver") ver: Int = 703,
        @Field("st") st: String = "loadUser"
    ): Response<LoadUserResult>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadMatlab(
        @Field("st") st: String,
        @Field("id") id: Int,
        @Field("userTel") userTel: String
    ): Response<Matlab>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadListHelp(
        @Field("st") st: String
    ): Response<ArrayList<Help>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun DaftarOnline_AddSher(
        @Field("sherID") sherID: Int,
        @Field("userTel") userTel: String,
        @Field("st") st: String
    ): Response<isLiked>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadListDoa(
        @Field("st") st: String
    ): Response<ArrayList<Doa>>

    /**
     * This mirrors part of loadFeh_new's fields but has no defaults, and it includes st as a
     * required argument.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun loadDaftarOnlineFeh(
        @Field("f1id") f1id: Int,
        @Field("f2id") f2id: Int,
        @Field("userTel") user_tel: String,
        @Field("offsetID") offsetID: Int,
        @Field("st") st: String
    ): Response<ListFeh>

    /**
     * The query goes under the key searchText, not the search key that loadFeh_new uses.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun SearchAshar(
        @Field("searchText") searchText: String,
        @Field("st") st: String
    ): Response<obj_searchAshar>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadMatlabFeh(
        @Field("st") st: String,
        @Field("ffID") ffID: Int
    ): Response<ArrayList<Matlab>>

    @POST("apiuser")
    @FormUrlEncoded
    suspend fun LoadMatlabFF(
        @Field("st") st: String
    ): Response<ArrayList<MatlabFF>>

    /**
     * The product identifier is sent under the key prodoctID exactly as spelled here, so renaming
     * it changes what the server receives.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun bazzar_check_pay(
        @Field("st") st: String,
        @Field("prodoctID") prodoctID: String,
        @Field("token") token: String
    ): Response<checkPay>

    /**
     * The String reply is decoded by the shared Gson converter, not read as raw text. Leniency
     * lets a bare unquoted value parse, but malformed JSON still fails the call.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun CheckCode(
        @Field("st") st: String,
        @Field("tel") tel: String,
        @Field("code") code: String,
        @Field("appName") appName: String,
        @Field("ver") ver: Int
    ): Response<String>

    /**
     * Has the same String decoding as CheckCode. Only st and tel are sent, and no app name or
     * version.
     */
    @POST("apiuser")
    @FormUrlEncoded
    suspend fun SendCode(
        @Field("st") st: String,
        @Field("tel") tel: String
    ): Response<String>

}
