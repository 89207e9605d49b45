package ir.pelretec.newbeharalashar.retrofit.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Lenient parsing accepts replies that are not strict JSON; this one instance feeds every
 * converter here.
 */
val gson: Gson = GsonBuilder()
    .setLenient()
    .create()

object Api {
    // Built once on first access; Kotlin's lazy default is synchronized, so threads share one
    // instance.
    val api: ApiRequests by lazy {
        // The base URL is the "beharalashar.api" system property when set (runs and tests point it at
    // the local backend stand-in). Retrofit requires a trailing slash; each relative "apiuser" path resolves under it.
        Retrofit.Builder()
            .baseUrl(System.getProperty("beharalashar.api", "https://app.example/")!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create<ApiRequests>()
    }

    @JvmName("apiFn")
    fun getApi() = api

    fun apiRequests() = api
}
