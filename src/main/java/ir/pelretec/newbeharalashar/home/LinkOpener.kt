package ir.pelretec.newbeharalashar.home

import androidx.compose.ui.platform.UriHandler
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Opens a link picked by [kind]: 0 the address provided by the settings, 1 the site URL,
 * any other value the channel link stored under "telegramID".
 */
class LinkOpener(
    private val uriHandler: UriHandler, private val general: General, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The kind is fixed when the opener is built, so one instance always opens the same
        // target.
        when (kind) {
            0 -> uriHandler.openUri(general.settingProf.getSitePageUrl())
            1 -> {
                // The default is used only when the key is absent; a stored value always replaces
                // it.
                uriHandler.openUri(
                    general.settingProf.prefs.getString(
                        "siteUrl", "https://www.site.example/"
                    )!!
                )
            }

            else -> {
                uriHandler.openUri(
                    general.settingProf.prefs.getString(
                        "telegramID", "https://eitaa.com/joinchat/EXAMPLE_INVITE"
                    )!!
                )
            }
        }
    }
}
