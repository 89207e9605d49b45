/*
 * Maps an integer index to a value built only when the instance, used as a () -> Any, is invoked.
 * Indices 0–15 each give a kotlinx serializer for one Pages object, 18 a Compose state string, 20
 * the Retrofit ApiRequests client and 23 a lookup map of CharDirectionality by value. The result
 * is typed Any, so each caller must cast to the type its index produces. Indices 16, 17, 21 and 22
 * return Unit, and any index outside 0–23 throws. The file-level suppression is what lets the
 * internal ObjectSerializer class be used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.pelretec.newbeharalashar.nav

import androidx.compose.runtime.mutableStateOf

import ir.pelretec.newbeharalashar.retrofit.api.ApiRequests
import ir.pelretec.newbeharalashar.retrofit.api.gson

import java.util.concurrent.TimeUnit

import kotlinx.serialization.internal.ObjectSerializer

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Initializers picked by index: page serializers, shared state, the API client and lookup maps.
class LazyInitializer(val index:Int):()->Any{
    override fun invoke(): Any {

        // Every branch returns or throws, so a single call yields exactly one value and nothing is
        // cached between calls.
        when (index){
            // The arguments are the fully qualified serial name, the singleton instance and no
            // class annotations. Decoding hands back that same instance and encoding writes no
            // fields.
            0-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.eshterak_bazzar", Pages.eshterak_bazzar, emptyArray())
            1-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.fishList", Pages.fishList, emptyArray())
            2-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.fish_addedit_cat", Pages.fish_addedit_cat, emptyArray())
            3-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.help", Pages.help, emptyArray())
            4-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.home", Pages.home, emptyArray())
            5-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.homeGraph", Pages.homeGraph, emptyArray())
            6-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.homeOffline", Pages.homeOffline, emptyArray())
            7-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.homeOfflineGraph", Pages.homeOfflineGraph, emptyArray())
            8-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.ketabkhane", Pages.ketabkhane, emptyArray())
            9-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.ketabkhaneGraph", Pages.ketabkhaneGraph, emptyArray())
            10-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.login", Pages.login, emptyArray())
            11-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.permissions", Pages.permissions, emptyArray())
            12-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.poshtibani", Pages.poshtibani, emptyArray())
            13-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.start", Pages.start, emptyArray())
            14-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.startGraph", Pages.startGraph, emptyArray())
            15-> return ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.tagvim", Pages.tagvim, emptyArray())
            // Indices 16, 17, 21 and 22 carry no value and return Unit.
            16-> return Unit
            17-> return Unit
            // Writes to this state make Compose readers recompose. It starts as an empty string.
            18-> return mutableStateOf("")
            19-> return  throw NullPointerException()
            // The base URL ends in a slash, which Retrofit requires, and relative endpoint paths
            // resolve under it. Connect, read, write and whole-call timeouts are each 30 seconds.
            // JSON is converted with the shared gson instance.
            20-> return Retrofit.Builder()
                .baseUrl("https://www.api-host.example/api/v3/")
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .callTimeout(30, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiRequests::class.java)
            21-> return Unit
            22-> return Unit
            // Keys are each constant's Int value. If two constants shared a value, associateBy
            // would keep the later one.
            23-> return CharDirectionality.entries.associateBy { it.value }
            else->{
                // Any unmatched index, such as 24 or -1, throws IllegalStateException with this
                // fixed message.
                error("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
        }

    }

}
