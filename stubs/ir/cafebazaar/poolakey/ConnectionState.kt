// Stand-in for ir.cafebazaar.poolakey.ConnectionState (Cafe Bazaar "Poolakey" in-app billing); only what the app's Connection.getState() logging needs.
package ir.cafebazaar.poolakey

/** State of a [Connection]; prints as its name (e.g. in a log line). */
sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object FailedToConnect : ConnectionState()
    data object Disconnected : ConnectionState()
}
