/*
 * Holds the fixed composable pieces of the support page as lambda values in one object: a two-line
 * header, the help, empty and send icons, the message field placeholder and the body of the rules
 * bottom sheet. Each piece is stateless and takes no arguments, so a caller hands it straight to a
 * slot parameter and every use draws the same text and drawables. @JvmField exposes each lambda as
 * a static field of the object, so Java callers read it without a getter. Styles and colors come
 * from MaterialTheme where the lambda is composed, so they follow the surrounding theme.
 */
package ir.pelretec.newbeharalashar.poshtibani

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

object PagePostibaniSingletons {
    @JvmField
    val supportHeader: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // The first line uses the default text style and has no line cap, so unlike the line
            // under it, it can wrap onto more lines.
            Text("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc")
            // Capped at one line with an ellipsis, so longer text is cut off instead of wrapping,
            // and the header's height stays fixed.
            Text(
                "\u0633\u0648\u0627\u0644\u060c\u0645\u0634\u06a9\u0644 \u06cc\u0627 \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f.",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    /**
     * painterResource looks the drawable up on each composition, and the second argument is the
     * content description that accessibility services read for the icon.
     */
    @JvmField
    val helpIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.help_circle_outline), "\u0631\u0627\u0647\u0646\u0645\u0627")
    }

    /**
     * Drawn from R.drawable.set_empty, with the same painter lookup on every composition as the
     * other icons.
     */
    @JvmField
    val emptyIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.set_empty), "")
    }

    /**
     * The placeholder takes labelMedium from the current theme, so its size follows the theme
     * instead of being fixed here.
     */
    @JvmField
    val messagePlaceholder: @Composable () -> Unit = {
        Text("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645", style = MaterialTheme.typography.labelMedium)
    }

    /**
     * Unlike the other icons, this content description is a plain ASCII word written out directly.
     */
    @JvmField
    val sendIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.send), "send")
    }

    /** Content of the support rules bottom sheet. */
    @JvmField
    val rulesSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top) {
            // This padding adds to the Column's 16.dp, so the title sits 16 + 16 = 32.dp in from
            // each edge of the sheet.
            Text(
                "\u0642\u0648\u0627\u0646\u06cc\u0646 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc",
                Modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // TextAlign.Start follows the layout direction, so in a right-to-left locale the body
            // aligns to the right edge. The color is set explicitly instead of taken from the
            // surrounding content color.
            Text(
                "\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc :\n\u062f\u0631 \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u060c \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0633\u0648\u0627\u0644 \u060c \u0645\u0634\u06a9\u0644 \u060c \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u06cc\u0627 \u0627\u0646\u062a\u0642\u0627\u062f \u062e\u0648\u062f \u0631\u0627 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f.\n\u06af\u0631\u0648\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0633\u0627\u0645\u0627\u0646\u0647 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0647\u0645\u0647 \u0631\u0648\u0632\u0647 \u0627\u0632 \u0633\u0627\u0639\u062a 9 \u0627\u0644\u06cc 20 \u0628\u0647 \u0647\u0645\u0647 \u067e\u06cc\u0627\u0645 \u0647\u0627 \u0631\u0633\u06cc\u062f\u06af\u06cc \u062e\u0648\u0627\u0647\u0646\u062f \u06a9\u0631\u062f.\n\n\u0646\u06a9\u0627\u062a \u0645\u0647\u0645!\n\n1- \u062a\u0648\u062c\u0647 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f \u06a9\u0647 \u062d\u062a\u0645\u0627 \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f.\n2- \u0627\u0632 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u062a\u06a9\u0631\u0627\u0631\u06cc \u0648 \u067e\u0634\u062a \u0633\u0631 \u0647\u0645 \u062e\u0648\u062f \u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.\n3- \u0628\u0639\u0636\u06cc \u0645\u0648\u0627\u0642\u0639 \u0628\u0647 \u062f\u0644\u06cc\u0644 \u062a\u0631\u0627\u06a9\u0645 \u067e\u06cc\u0627\u0645 \u0647\u0627 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u067e\u0627\u0633\u062e \u06af\u0648\u06cc\u06cc \u06a9\u0645\u06cc \u0632\u0645\u0627\u0646\u0628\u0631 \u0628\u0627\u0634\u062f. \u0644\u0637\u0641\u0627 \u0635\u0628\u0648\u0631 \u0628\u0627\u0634\u06cc\u062f.\n4- \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u062a\u0648\u0647\u06cc\u0646 \u0622\u0645\u06cc\u0632 \u0648 \u0646\u0627\u0645\u0631\u0628\u0648\u0637 \u060c \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0645\u0633\u062f\u0648\u062f \u062e\u0648\u0627\u0647\u062f \u0634\u062f.\n\n\u0628\u0627\u062a\u0634\u06a9\u0631 \u0627\u0632 \u0647\u0645\u0631\u0627\u0647\u06cc \u0634\u0645\u0627.",
                Modifier.fillMaxWidth().padding(16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
