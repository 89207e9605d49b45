// Stand-in for ir.cafebazaar.poolakey.config.SecurityCheck (Cafe Bazaar "Poolakey" in-app billing); only SecurityCheck.Enable(rsaPublicKey), which this app calls.
package ir.cafebazaar.poolakey.config

/** How purchases are verified on the device; the stand-in verifies nothing. */
sealed class SecurityCheck {
    /** Verify purchases against the app's Cafe Bazaar RSA public key. */
    class Enable(val rsaPublicKey: String) : SecurityCheck()
}
