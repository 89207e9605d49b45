/*
 * Keeps one BackendServer for the test run and exposes what tests need: stopping and restarting
 * it, reading the codes it logs, posting to its apiuser endpoint, and signing a phone in. The
 * first use of the object starts the server. Each restart reuses the first port, so the base URL
 * in the system property stays the same.
 */
package ir.pelretec.newbeharalashar

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ir.pelretec.newbeharalashar.myclass.MyEncryption
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import stubserver.BackendServer

/**
 * One backend stand-in for the whole test run, on a free local port; the app's base-URL setting
 * points at it before the app first builds its Retrofit client.
 */
object TestBackend {
    /**
     * Holds 0 for the first start; afterwards it holds the port taken, which up() starts on again.
     */
    private var port = 0
    var server: BackendServer = start()
        private set

    private fun start(): BackendServer = BackendServer.start(port).also {
        port = it.port()
        System.setProperty("beharalashar.api", it.baseUrl())
    }

    /** Stops the server until [up]. */
    fun down() = server.stop()

    /** Starts the server again on the same port, with fresh data. */
    fun up() {
        server.stop()
        server = start()
    }

    /** The last code that sendcode printed for [tel]. */
    fun codeFor(tel: String): String =
        server.log().last { it.startsWith("sendcode $tel ") }.substringAfterLast(' ')

    /** Posts one apiuser operation to the server and returns the body. */
    fun post(vararg fields: Pair<String, String>): String {
        // Form fields are joined as k=v with &, and only the values are URL-encoded:
        // ("st","sendcode") and ("tel","0912") become st=sendcode&tel=0912.
        val connection = URL(server.baseUrl() + "apiuser").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Signs [phone] in on the server and stores its token and phone in the app's "user" prefs, as
     * the login page does, so that MainActivity starts logged in. Call before the activity starts.
     */
    fun signIn(phone: String = "09121234567") {
        post("st" to "sendcode", "tel" to phone)
        // checkcode needs the code that sendcode logged, read back through codeFor. Its whole
        // reply body is stored as the token.
        val token = post("st" to "checkcode", "tel" to phone, "code" to codeFor(phone),
            "appName" to "ir.pelretec.newbeharalashar", "ver" to "703")
        // commit writes synchronously, so the prefs are in place when MainActivity reads them.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("user", Context.MODE_PRIVATE)
            .edit().putString("token", token).putString("tel_nom", MyEncryption().encrypt(phone)).commit()
    }
}
