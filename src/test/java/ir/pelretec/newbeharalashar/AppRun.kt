/*
 * Starts MainActivity under Robolectric and keeps it running for run.seconds, dumping the unmerged
 * semantics tree after each 5-second step.
 */
package ir.pelretec.newbeharalashar

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: the program's start for tools/run.sh. Runs MainActivity against the backend that
 * -Dbeharalashar.api names, with the permissions granted, and prints the screen every 5 seconds.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    init { grantPermissions() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val seconds = System.getProperty("run.seconds", "30").toInt()
        // Only whole rounds run: the default 30 gives six dumps, and 12 would give two.
        repeat(seconds / 5) {
            rule.mainClock.advanceTimeBy(5_000)
            // The sleep gives real time to work that the virtual main clock does not drive.
            Thread.sleep(5_000)
            rule.waitForIdle()
            println(rule.onRoot(useUnmergedTree = true).printToString())
        }
    }
}
