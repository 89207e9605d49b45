/*
 * Holds one notification payload and copies its entries into named text fields when built; an
 * absent or null key gives the text "null".
 */
package ir.pelretec.newbeharalashar.myclass

data class NotifData(val data: Map<String?, String?>, var is_new: Boolean = false) {
    val status: String = data["st"].toString()
    var title: String = data["title"].toString()
    var body: String = data["body"].toString()
    var link: String = data["link"].toString()
    var linkPic: String = data["link_pic"].toString()
    var linkText: String = data["link_text"].toString()
}
