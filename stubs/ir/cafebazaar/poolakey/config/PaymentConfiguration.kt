// Stand-in for ir.cafebazaar.poolakey.config.PaymentConfiguration (Cafe Bazaar "Poolakey" in-app billing); only the constructor this app calls.
package ir.cafebazaar.poolakey.config

/** Settings for a [ir.cafebazaar.poolakey.Payment]; the stand-in only keeps them. */
class PaymentConfiguration(val localSecurityCheck: SecurityCheck)
