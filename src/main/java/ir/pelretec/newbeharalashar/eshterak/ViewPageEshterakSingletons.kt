/*
 * Supplies fixed composable lambdas for the subscription page: a top app bar with a single-line
 * title, the content of one button, and the content of a bottom sheet that explains the
 * subscription. Each is an object property built once, so callers pass the same lambda instance on
 * every composition. topBar reads topBarTitle, so the bar's title can change only through that
 * property.
 */
package ir.pelretec.newbeharalashar.eshterak

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** Top bar, button and bottom sheet contents shared by the subscription page. */
object ViewPageEshterakSingletons {
    /**
     * One line with an ellipsis keeps a long title from wrapping and making the bar taller.
     */
    val topBarTitle: @Composable () -> Unit = {
        Text("خرید اشتراک", overflow = TextOverflow.Ellipsis, maxLines = 1)
    }

    /**
     * TopAppBar requires opting in to ExperimentalMaterial3Api; without this annotation the
     * compiler reports its use.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBar: @Composable () -> Unit = {
        TopAppBar(title = topBarTitle)
    }

    /**
     * The RowScope receiver fits a button's content slot. The single Text sets no colour or style
     * of its own, so it takes whatever the enclosing slot provides.
     */
    val whySubscribeButtonContent: @Composable RowScope.() -> Unit = {
        Text("چرا باید اشتراک بخرم؟؟")
    }

    /**
     * Meant for a ColumnScope slot such as the bottom sheet; the inner Column adds 16dp padding on
     * every side.
     */
    val whySubscribeSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The heading spans the full width with 10dp above and below it and uses the theme's
            // titleLarge style, so it stands apart from the body text that follows.
            Text(
                "چرا باید اشتراک بخرم؟",
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // Paragraphs are separated by newlines within one string; justified alignment
            // stretches each line to the full width.
            Text(
                "مداح گرامی: ما در سامانه بحارالاشعار شعر یا مقتل نمیفروشیم!!!\nسامانه بحارالاشعار وابسته به هیچ سازمان یا اورگانی نیست و هیچ حامی مالی به غیر از کاربران آن ندارد.\nمبلغ اشتراک ماهانه ، بابت تامین هزینه های جاری سامانه از جمله (هزینه های سرور و پهنای باند ، توسعه و برنامه نویسی ، خدمات پشتیبانی و نگهداری و ...) صرف خواهد شد.\nشما با خرید اشتراک ، علاوه بر این که از خدمات تخصصی و حرفه ای بحارالاشعار بهره مند میشوید ، در زمینه توسعه سامانه و ادامه فعالیت آن نیز حامی ما خواهید بود.",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
