// Stand-in for ir.cafebazaar.poolakey.request.PurchaseRequest (Cafe Bazaar "Poolakey" in-app billing); only the constructor this app calls: PurchaseRequest(productId, payload).
package ir.cafebazaar.poolakey.request

/** What to buy: the Cafe Bazaar product id (SKU) and an optional developer payload. */
class PurchaseRequest(
    val productId: String,
    val payload: String? = null,
)
