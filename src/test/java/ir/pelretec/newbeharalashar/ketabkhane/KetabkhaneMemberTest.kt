/*
 * Signs in a fresh phone, buys subscription plan 1 through TestBackend and marks that pay log as
 * paid, all in init before the activity starts. The app's first load therefore already sees an
 * active membership. The test then opens a members-only article and waits for its full text.
 */
package ir.pelretec.newbeharalashar.ketabkhane

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.gson.JsonParser
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.doa.waitForText
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** loadMatlab carries the user's phone, so a paid member reads members-only articles. */
@RunWith(RobolectricTestRunner::class)
class KetabkhaneMemberTest {
    private val phone = "09120000202"

    init {
        grantPermissions()
        TestBackend.signIn(phone)
        // The payment answer is JSON whose url ends in "id=<n>", and n is the pay log to mark as
        // paid; for example "...?id=7" gives 7.
        val url = JsonParser.parseString(TestBackend.post("st" to "zarinPal_Eshterak", "planID" to "1", "tel_nom" to phone))
            .asJsonObject["url"].asString
        TestBackend.server.markPayLogPaid(url.substringAfter("id=").toInt())
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun paidMemberReadsAMembersOnlyArticle() {
        rule.openCategory()
        rule.openArticle("انتخاب سبک مناسب")
        rule.waitForText("برای شب‌های شهادت سبک‌های آرام و برای مولودی‌ها سبک‌های شاد مناسب‌تر است.\nوزن شعر باید با سبک هماهنگ باشد.")
    }
}
