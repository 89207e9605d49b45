package ir.pelretec.newbeharalashar

import stubserver.BackendServer

/**
 * One backend stand-in for the whole test run, on a free local port; the app's base-URL setting
 * points at it before the app first builds its Retrofit client.
 */
object TestBackend {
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
}
