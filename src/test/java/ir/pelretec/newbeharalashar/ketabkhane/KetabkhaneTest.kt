/*
 * Library tests with the default signed-in user, who has no subscription. They cover the
 * categories tab, one category's article list, a free article whose font size follows the settings
 * slider, and a members-only article whose membership card leads to the subscription plans. The
 * paid case is in KetabkhaneMemberTest because its init needs its own phone and a paid log.
 */
package ir.pelretec.newbeharalashar.ketabkhane

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.doa.fontSizeOf
import ir.pelretec.newbeharalashar.doa.hasSlider
import ir.pelretec.newbeharalashar.doa.waitForText
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library: categories tab, article list, article text behind the server's subscription flag. */
@RunWith(RobolectricTestRunner::class)
class KetabkhaneTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val freeText = "مداح پیش از مجلس باید اشعار را مرور کند"

    @Test
    fun libraryTabShowsTheCategories() {
        rule.waitForText("کتابخانه")
        rule.onNodeWithText("کتابخانه").performClick()
        rule.waitForText("آداب مداحی")
        rule.onNodeWithText("تاریخ اسلام").assertExists()
        rule.onNodeWithText("آموزش شعر").assertExists()
    }

    @Test
    fun categoryListsItsArticlesAndAnArticleGoesBackToIt() {
        rule.openCategory()
        rule.onNodeWithText("انتخاب سبک مناسب").assertExists()
        // An article from another category must not appear, which shows the list is filtered by
        // category.
        assertTrue(rule.onAllNodes(hasText("واقعه‌ی عاشورا")).fetchSemanticsNodes().isEmpty())
        rule.openArticle("آداب مجلس‌داری")
        rule.onNodeWithContentDescription("بازگشت").performClick()
        rule.waitForText("انتخاب سبک مناسب")
    }

    @Test
    fun freeArticleShowsItsTextAndTheFontSizeApplies() {
        rule.openCategory()
        rule.openArticle("آداب مجلس‌داری")
        rule.waitForText(freeText)
        rule.onNodeWithContentDescription("تنظیمات متن").performClick()
        rule.waitForText("سایز قلم")
        // Triggers the slider's SetProgress semantics action directly with the value 30, with no
        // drag gesture.
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        // Passes once the rendered article text reports font size 30, showing the slider value
        // reaches the text.
        rule.waitUntil(30_000) { rule.fontSizeOf(freeText) == 30f }
    }

    @Test
    fun membersOnlyArticleShowsTheMembershipCardThatOpensSubscription() {
        rule.openCategory()
        rule.openArticle("انتخاب سبک مناسب")
        rule.waitForText("اشتراک فعال نیست!!!")
        // A substring match confirms that no part of the members-only text is shown next to the
        // card.
        assertTrue(rule.onAllNodes(hasText("برای شب‌های شهادت", substring = true)).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("اشتراک").performClick()
        rule.waitForText("پلن های اشتراک")
    }
}
