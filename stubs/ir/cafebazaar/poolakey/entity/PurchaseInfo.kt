// Stand-in for ir.cafebazaar.poolakey.entity.PurchaseInfo (Cafe Bazaar "Poolakey" in-app billing); only the members this app reads: productId, purchaseToken (public constructor so a test can build one).
package ir.cafebazaar.poolakey.entity

/** A completed purchase, as passed to `purchaseSucceed`. */
data class PurchaseInfo(
    val productId: String,
    val purchaseToken: String,
)
