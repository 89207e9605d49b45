/*
 * Lists the backup files kept in the app's external backup folder and lets the user restore, share
 * or delete each one. A LaunchedEffect keyed on the isloading flag scans that folder, keeps the
 * entries whose names contain "BackUp", sorts them and stores them in listPoshtiban. That list
 * drives either a centered empty message or a LazyColumn of cards, each showing the file name and
 * a relative age taken from its last-modified time. Deleting goes through a confirmation dialog
 * whose state lives in showDialogDelate and fileSelectedForDelete. Confirming removes the file and
 * sets isloading back to true, so the effect runs again and the list refreshes.
 */
package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.MyDateTime
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun View_ListFilePoshtiban(general: General, onClose: () -> Unit) {
    val context = LocalContext.current
    // Starts with a single placeholder File(""), so the list has size 1 and the empty-state text
    // is not shown until the LaunchedEffect replaces it with the scanned result.
    var listPoshtiban by remember {
        mutableStateOf(arrayOf<File>(File("")))
    }
    // Controls whether the delete confirmation dialog at the bottom is shown. Each card's delete
    // button sets it, and confirm, cancel or dismiss clears it.
    val showDialogDelate = remember {
        mutableStateOf( false)
    }
    // Holds the file chosen for deletion between tapping a card's delete button and confirming in
    // the dialog. The dialog deletes whatever this holds at the moment of confirmation.
    val fileSelectedForDelete = remember {
        mutableStateOf( File(""))
    }
    // Serves as the LaunchedEffect key. Switching it to true after a delete reruns the folder
    // scan, and the effect sets it back to false when done.
    var isloading = remember { mutableStateOf(true) }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopAppBar(title = { }, actions = {
                IconButton(onClick = { onClose() }) {
                    Icon(painterResource(R.drawable.ic_back), "")
                }
            })
        },
        content = { paddingValues ->
            InnerShadowCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // An empty array after the scan shows the centered "no backup saved" message. Any
                // other size renders one card per file.
                if (listPoshtiban.size == 0)
                    Box(modifier = Modifier.fillMaxSize()) {
                        Text(
                            text = "فایل پشتیبان ذخیره نشده است.",
                            Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                else
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                    ) {
                        // For each item, builds its age text and a card with the file name, a
                        // restore button and a row of share and delete buttons, all acting on that
                        // item's File.
                        items(listPoshtiban) {
                            val myDateTime = MyDateTime()
                            var timeTxt: String? = null
                            try {
                                val lastModifiedFile = it.lastModified()
                                // A positive difference means the file was modified before now.
                                // Zero or a negative value, as with a timestamp ahead of the
                                // device clock, gets the "future" wording instead of "ago".
                                val diffMillis = Calendar.getInstance().timeInMillis - lastModifiedFile
                                val agoOrAhead =
                                    if (diffMillis > 0) "قبل" else "آینده"
                                // Taking the absolute value lets the same unit thresholds work in
                                // both directions.
                                val millis = abs(diffMillis)

                                // Each unit is a truncated whole count of the same span. For 90
                                // minutes (5,400,000 ms) this gives 5400 seconds, 90 minutes, 1
                                // hour and 0 days.
                                val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                                val minutes =
                                    TimeUnit.MILLISECONDS.toMinutes(millis)
                                val hours =
                                    TimeUnit.MILLISECONDS.toHours(millis)
                                val days =
                                    TimeUnit.MILLISECONDS.toDays(millis)

                                // Picks the largest unit whose threshold fits: under 60 seconds,
                                // then under 60 minutes, then under 24 hours, so the 90-minute
                                // example reads as 1 hour. Seven days or more go to the coarser
                                // branch, while smaller day counts stay as days, e.g. 3 days.
                                timeTxt = if (seconds < 60)
                                    "$seconds" + " " + "ثانیه $agoOrAhead"
                                else if (minutes < 60)
                                    "$minutes" + " " + "دقیقه $agoOrAhead"
                                else if (hours < 24)
                                    "$hours" + " " + "ساعت $agoOrAhead"
                                else if (days >= 7)
                                    // Uses 360-day years and 30-day months with integer division,
                                    // so 400 days shows 1 year, 45 days shows 1 month and 10 days
                                    // shows 1 week.
                                    if (days > 360)
                                        "${days / 360} سال $agoOrAhead"
                                    else if (days > 30)
                                        "${days / 30} ماه $agoOrAhead"
                                    else
                                        "${days / 7} هفته $agoOrAhead"
                                else if (days < 7)
                                    "$days" + " " + "روز $agoOrAhead"
                                else null
                            } catch (e: Exception) {
                                // On failure timeTxt keeps its null start value, and the card
                                // below is still drawn.
                                e.printStackTrace()
                                Log.e("ConvTimeE", e.message!!)
                            }


                            OutlinedCard(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(vertical = 4.dp),
                                colors = CardDefaults.cardColors(contentColor = MaterialTheme.colorScheme.onBackground)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(5.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(painter = painterResource(id = 2131165461), contentDescription = "",
                                            modifier = Modifier
                                                .padding(16.dp)
                                                .size(40.dp))
                                        Column(
                                            Modifier
                                                .fillMaxWidth(),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Text(text = it.name)

                                            // Shows the relative age computed above after the
                                            // "saved" label.
                                            Text(text = "ذخیره شد در $timeTxt", style = MaterialTheme.typography.labelMedium)
                                        }
                                    }

                                    // Rebuilds the restore path from AppData's documents and
                                    // backup directory strings plus the file name, rather than
                                    // using the File object itself, and hands it to
                                    // general.restoreBackUp.
                                    Button(
                                        onClick = {
                                            val backupPath = AppData.externalDocumentsDir + AppData.backupDir + it.name
                                            general.restoreBackUp(backupPath)
                                        },
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text(text = "بازگردانی")
                                    }
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Shares the file through a content URI from FileProvider.
                                        // The authority string must match a provider declared for
                                        // the app, and the file must lie in its configured paths,
                                        // or getUriForFile fails. The intent is started directly
                                        // on general.activity with no chooser.
                                        FilledTonalButton(onClick = {
                                            val activity = general.activity
                                            val uri: Uri = FileProvider.getUriForFile(activity, "ir.pelretec.newbeharalashar.provider", it!!)
                                            val sendIntent = Intent().apply {
                                                action = Intent.ACTION_SEND
                                                putExtra(Intent.EXTRA_STREAM, uri)
                                                // Marks the stream as a zip archive so receiving
                                                // apps can match on that MIME type.
                                                type = "application/zip"
                                            }
                                            activity.startActivity(sendIntent)
                                        }
                                        ) {
                                            Text(text = "ارسال به فضای مجازی", color = MaterialTheme.colorScheme.onSecondaryContainer)
                                        }
                                        // Only records the target and opens the dialog. Nothing is
                                        // deleted until the dialog's confirm button is pressed.
                                        FilledTonalButton(onClick = {
                                            fileSelectedForDelete.value = it
                                            showDialogDelate.value = true
                                        }
                                        ) {
                                            Text(text = "حذف", color = MaterialTheme.colorScheme.onSecondaryContainer)
                                        }
                                    }
                                }
                            }
                        }
                    }

            }
        }
    )

    // Runs on first composition and again whenever isloading.value changes. Because the block
    // itself ends by setting the value to false, a run started by true is followed by one more
    // rescan, after which the key stays false. File's natural ordering sorts the kept entries by
    // path, which within one folder means by file name.
    LaunchedEffect(key1 = isloading.value, block = {
        val listFiles = File(AppData.externalDocumentsDir + AppData.backupDir).listFiles()!!
        var list = ArrayList<File>()
        listFiles.forEach {
            // The match is case-sensitive and may sit anywhere in the name, so other files in the
            // folder are left out of the list.
            if (it.name.contains("BackUp"))
                list.add(it)
        }
        listPoshtiban = list.toTypedArray()
        listPoshtiban.sort()
        Log.e("tag556", "View_ListFilePoshtiban: ${listPoshtiban.size}", )
        isloading.value = false
    })

    if (showDialogDelate.value) {
        // Tapping outside or pressing back closes the dialog without deleting anything.
        Dialog(onDismissRequest = { showDialogDelate.value = false }) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
            )
            {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = "حذف فایل پشتیبان", color = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(text = "آیا میخواهید فایل پشتیبان حذف شود؟", style = MaterialTheme.typography.bodyLarge)
                    Spacer(modifier = Modifier.size(20.dp))
                    // Deletes the stored file, hides the dialog and sets isloading to true. That
                    // changes the LaunchedEffect key, so the folder is rescanned and the removed
                    // file drops out of the list.
                    Button(onClick = {
                        fileSelectedForDelete.value.delete()
                        showDialogDelate.value = false
                        showDialogDelate.value = false
                        isloading.value = true
                    },
                        Modifier.fillMaxWidth()
                    ) {
                        Text(text = "حذف فایل Backup")
                    }
                    // Cancels by hiding the dialog. fileSelectedForDelete keeps its old value,
                    // which the next delete tap replaces.
                    TextButton(onClick = { showDialogDelate.value = false }, Modifier.fillMaxWidth()) {
                        Text(text = "انصراف")
                    }
                }
            }
        }
    }
}
