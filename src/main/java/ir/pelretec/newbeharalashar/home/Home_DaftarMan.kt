/*
 * Builds the home screen: an account summary card, a support button and a logout button, and rows
 * of option cards that each navigate through the shared NavHostController. Membership state comes
 * from general.userProf, and the card counts come from database queries made during composition,
 * so every recomposition runs them again. The logout button only sets a local flag, and
 * HomeContent then composes LogoutBottomSheet after its main column. Dismissing the sheet clears
 * the flag; confirming it clears the prefs and navigates to login.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.toShortRelativeTime
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.HomeOptionCard
import ir.pelretec.newbeharalashar.publicViews.TitledText

/**
 * This sheet asks the user to confirm logout. On confirm it wipes the "user" prefs and opens
 * login.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutBottomSheet(
    onDismiss: () -> Unit,
    general: General,
    navHostController: NavHostController
) {
    ModalBottomSheet(onDismissRequest = onDismiss, content = {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = "خروج از حساب کابری",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "آیا میخواهید از حساب کابری خود خارج شوید؟",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            // Clearing the prefs first means login starts with no saved account.
            // popUpTo(0) with inclusive removes every back-stack entry, so Back cannot return to
            // this screen. The sheet is not dismissed here; it closes when this screen leaves
            // composition.
            Button(
                onClick = {
                    general.userProf.prefs.edit().clear().apply()

                    navHostController.navigate(
                        Pages.login
                    ) { popUpTo(0) { inclusive = true } }
                }
            ) {
                Text("خروج از حساب")
            }
        }


    })
}

/**
 * All UI state here is local and remembered, so it survives recomposition but is lost when this
 * composable leaves composition.
 */
@Composable
fun HomeContent(
    navHostController: NavHostController,
    general: General,
) {
    // While this is true, LogoutBottomSheet is part of the composition; the sheet's dismiss
    // callback sets it back to false.
    val showLogoutSheet = remember { mutableStateOf(false) }

    // remember keeps only the state holders. Both values are overwritten from userProf on every
    // recomposition, so they always show the latest getMembershipDate and isMembershipActive
    // results rather than the first ones read.
    val membershipDate= remember { mutableStateOf("") }
    val isMember= remember { mutableStateOf(false) }

     val userProf=general.userProf
    membershipDate.value= userProf.getMembershipDate()
    isMember.value=userProf.isMembershipActive()




    Column(verticalArrangement = Arrangement.Top) {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = CardDefaults.outlinedCardColors(contentColor = MaterialTheme.colorScheme.onSurface)
        ) {

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp), verticalArrangement = Arrangement.Top
            ) {
                // The phone number is shown only while AppData.isEnabled is true; otherwise an
                // empty value is passed.
                TitledText(title = "حساب کاربری",
                  value = if(AppData.isEnabled) general.userProf.phoneNumber else ""
                )
                // When membership is active, the value is a fixed prefix joined to
                // toShortRelativeTime of the stored membership date; when it is not, a fixed
                // inactive label is shown.
                TitledText(title = "اشتراک",
                    value = if (isMember.value)"فعال تا " + (toShortRelativeTime(
                        membershipDate.value
                    )) else "غیرفعال")


            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons use weight(1f), so the row splits its width evenly between them after
            // the 8 dp gap; the weight overrides fillMaxWidth inside a Row.
            Button(
                onClick = { navHostController.navigate(Pages.poshtibani) },
                            modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                Text("دریافت پشتیبانی")
            }

            // This only raises the flag; the sheet itself is composed at the end of HomeContent.
            OutlinedButton(
                onClick = { showLogoutSheet.value = true },
                modifier = Modifier.fillMaxWidth().weight(1f)

            ) {
                Text("خروج حساب")
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            HomeOptionCard(
                Modifier.fillMaxWidth().weight(1f),
                title = "دفترآفلاین",
                subtitle = "تعداد",
                subtitleValue = general.run { dataBase.countSher().toString() },
                icon = painterResource(id = R.drawable.iconsberty5),
                onClick = { navHostController.navigate(Pages.daftarOffline) },
                isLock = false
            )

            // A COUNT(*) query without GROUP BY returns exactly one row, so index 0 always exists.
            // The "count" column is converted to String, then to Int, then back to String; a
            // stored value of 12 becomes "12", then 12, then "12". toInt throws if the column text
            // is not a plain integer.
            val jalaseFeh = general.dataBase.rawQueryToList(
                "select count(*) as count from jalaseFeh "
            )[0]["count"].toString().toInt().toString()

            HomeOptionCard(
                Modifier.fillMaxWidth().weight(1f),
                title = "فیش ها",
                subtitle = "تعداد",
                subtitleValue = jalaseFeh,
                icon = painterResource(id = R.drawable.baseline_pages_24),
                onClick = {
                    navHostController.navigate(
                        Pages.fishList
                    )
                },
                isLock = false
            )

            // This uses the same single-row count pattern on tbl_doa_new, so an empty table shows
            // "0".
            val countDoaNew = general.dataBase.rawQueryToList(
                "select count(*) as count from tbl_doa_new "
            )[0]["count"].toString().toInt().toString()


            HomeOptionCard(
                Modifier.fillMaxWidth().weight(1f),
                title = "ادعیه",
                subtitle = "تعداد",
                subtitleValue = countDoaNew,
                icon = painterResource(id = R.drawable.iconsberty2),
                onClick = {
                    navHostController.navigate(
                        Pages.doaList(false)
                    )
                },
                isLock = false
            )


        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // The cards in this row have no subtitle or count, so they run no database query.
            HomeOptionCard(
                Modifier.fillMaxWidth().weight(1f),
                title = "دفتر آنلاین",
                onClick = { navHostController.navigate(Pages.daftarOnline) },
                icon = painterResource(id = R.drawable.icons8note40),
                isLock = false

            )

            // isLock is true exactly when isMembershipActive returns false. It is read again here
            // rather than taken from isMember, but both are refreshed on the same recomposition.
            HomeOptionCard(
                Modifier.fillMaxWidth().weight(1f),
                title = "پشتیبانی",
                icon = painterResource(id = R.drawable.iconsonline1),
                onClick = { navHostController.navigate(Pages.poshtibani) },
                isLock = !general.userProf.isMembershipActive()

            )


        }

        // This card sits outside any Row, so it spans the full column width, and its padding
        // matches the rows above.
        HomeOptionCard(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            title = "تقویم جلسات",
            icon = painterResource(id = R.drawable.icons_calendar),
            onClick = {
                navHostController.navigate(
                    Pages.tagvim
                )
            },
            isLock = false
        )
    }
    // The sheet is composed after the Column and outside it, so it does not take part in the
    // column's layout.
    if (showLogoutSheet.value)
        LogoutBottomSheet({ showLogoutSheet.value = false },
            general,
            navHostController)
}
