// Stand-in for ir.cafebazaar.poolakey.callback.ConnectionCallback (Cafe Bazaar "Poolakey" in-app billing); only the members this app calls: connectionSucceed { }, connectionFailed { }, disconnected { }.
package ir.cafebazaar.poolakey.callback

/** Receiver of the `payment.connect { ... }` block: each function sets the handler for one outcome. */
class ConnectionCallback {

    internal var onConnectionSucceed: () -> Unit = {}
        private set
    internal var onConnectionFailed: (Throwable) -> Unit = {}
        private set
    internal var onDisconnected: () -> Unit = {}
        private set

    fun connectionSucceed(block: () -> Unit) {
        onConnectionSucceed = block
    }

    fun connectionFailed(block: (Throwable) -> Unit) {
        onConnectionFailed = block
    }

    fun disconnected(block: () -> Unit) {
        onDisconnected = block
    }
}
