// Stand-in for ir.cafebazaar.poolakey.Connection (Cafe Bazaar "Poolakey" in-app billing); only the members this app calls: getState(), disconnect().
package ir.cafebazaar.poolakey

/** A connection to the billing service, as returned by [Payment.connect]. */
interface Connection {

    /** Where the connection stands now. */
    fun getState(): ConnectionState

    /** Closes the connection; no further connection callbacks are reported. */
    fun disconnect()
}
