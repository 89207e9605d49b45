/*
 * Bundles several unrelated deferred actions into one no-argument function. The primary
 * constructor stores four untyped slots (x, y, z, A) and a selector w, and invoke casts those
 * slots to whatever the chosen branch needs. A slot of the wrong type fails with
 * ClassCastException only when invoke runs, not when the object is built. The branches cover
 * retargeting an infinite-transition animation, running a composer call against a swapped change
 * list and reader, Compose state updates with a toast, SQLite writes followed by list reloads, and
 * choosing an audio source for a player or recorder.
 */
package androidx.compose.animation.core

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.ChangeList
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import com.google.common.collect.ImmutableList

import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.player.PlayerVM
import ir.pelretec.newbeharalashar.publicViews.playerRecorder.PlayerRecorderVM
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

import java.util.ArrayList

// Runs one of several bundled actions, selected by w.
class e_2(
    val x: Any?,
    val y: Any?,
    val z: Any?,
    val A: Any?,
    val w: Int,
) : Function0<Unit> {

    /**
     * Reorders its arguments for branch 0: targetValue goes to y, animationState to z and spec to
     * A, with w fixed at 0. For example, e_2(0f, state, 1f, spec) stores x=0f, y=1f, z=state and
     * A=spec.
     */
    constructor(
        initialValue: Float?,
        animationState: InfiniteTransition.TransitionAnimationState<*, *>,
        targetValue: Float?,
        spec: InfiniteRepeatableSpec<*>,
    ) : this(initialValue, targetValue, animationState, spec, 0)

    /**
     * Any w outside 0..7, including a negative one, falls through to the last branch.
     */
    override fun invoke() {
        when (this.w) {
            0 -> {
                val actualTargetValue = this.z as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                // Rebuilds the animation only when x or y differs from the state's stored pair, so
                // repeating the same values does no work.
                if (this.x as Float != actualTargetValue.w || this.y as Float != actualTargetValue.x) {
                    actualTargetValue.w = this.x
                    actualTargetValue.x = this.y as Float
                    actualTargetValue.B =
                        TargetBasedAnimation(
                            this.A as InfiniteRepeatableSpec<Float>,
                            a,
                            this.x,
                            this.y as Float,
                            null
                        )
                    actualTargetValue.`this$0`.b.value = true
                    actualTargetValue.C = false
                    actualTargetValue.D = true
                }
                return
            }

            1 -> {
                val changeListWriter = (this.x as ComposerImpl).N
                val oldChangeList = changeListWriter.b
                // Temporarily installs y as the writer's change list; the finally block puts the
                // old one back whether or not j0 throws.
                try {
                    changeListWriter.b = this.y as ChangeList
                    val savedReader = this.x.H
                    val savedIntArray = this.x.p
                    val savedLocalsMap = this.x.w
                    // p and w are cleared for the call and restored afterwards, on both the normal
                    // and the exceptional path.
                    this.x.p = null
                    this.x.w = null
                    try {
                        this.x.H = this.z as SlotReader
                        val savedFlag = changeListWriter.e
                        try {
                            // e is forced to false only for the j0 call; the saved value is
                            // restored before the reader fields.
                            changeListWriter.e = false
                            val state = this.A as MovableContentStateReference
                            this.x.j0(state.a, state.g, state.b, true)
                            changeListWriter.e = savedFlag
                            this.x.H = savedReader
                            this.x.p = savedIntArray
                            this.x.w = savedLocalsMap
                        } catch (error: Throwable) {
                            // Restores e and rethrows, so the outer catch also runs and restores
                            // H, p and w before the finally restores the change list.
                            changeListWriter.e = savedFlag
                            throw error
                        }
                    } catch (outerError: Throwable) {
                        this.x.H = savedReader
                        this.x.p = savedIntArray
                        this.x.w = savedLocalsMap
                        throw outerError
                    }
                } finally {
                    changeListWriter.b = oldChangeList
                }
            }

            // indexOf compares by equals and yields -1 when z is not in the list, and that -1 is
            // stored in x as is.
            2 -> {
                (this.x as MutableState<Int?>).value = (this.y as MutableState<ArrayList<Sher>>).value.indexOf(
                    this.z as Sher
                )
                (this.A as MutableState<Boolean>).value = true
            }

            3 -> {
                (this.x as MutableState<Boolean>).value = true
                // The message wraps the category name from z in fixed text and is shown with y as
                // the Context.
                val message = "\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc (" +
                    (this.z as MutableState<Fish_Cat>).value.name +
                    ") \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062d\u0630\u0641 \u0634\u062f"
                Toast.makeText(this.y as Context, message, Toast.LENGTH_SHORT).show()
                (this.A as MutableState<Boolean>).value = false
            }

            4 -> {
                val fishCat = this.x as Fish_Cat
                // An id of -1 inserts a new row; any other id updates that row. Single quotes in
                // the text are doubled so it fits in the SQL literal, e.g. Ali's becomes 'Ali''s'.
                if (fishCat.id == -1) {
                    (this.y as General).db.execute_MySqlite("insert into jalaseCat (cat) values ('" + (this.z as State<String>).value.replace("'", "''") + "') ")
                } else {
                    (this.y as General).db.execute_MySqlite("update jalaseCat set cat = '" + (this.z as State<String>).value.replace("'", "''") + "' where id =  " + fishCat.id)
                }
                (this.A as Function0<Unit>).invoke()
            }

            // Deletes the f1 row only when no ffSet row with the f1Mode references its id. The
            // list in z is reloaded and A cleared in either case.
            5 -> {
                val general = this.x as General
                val databaseAdapter = general.db
                val f1Id = (this.y as F1Daftar).id
                databaseAdapter.query(
                    "select * from ffSet where ffMode = " + databaseAdapter.f1Mode + " and ffID = " + f1Id
                ).isEmpty().let {
                    if (it) {
                        databaseAdapter.execute("delete from f1 where id = $f1Id")
                    }
                }
                (this.z as MutableState<ArrayList<F1Daftar>>).value = general.db.getAllF1()
                (this.A as MutableState<Boolean>).value = false
            }

            // Same flow as branch 5, using f2Mode, the f2 table and getAllF2.
            6 -> {
                val general2 = this.x as General
                val databaseAdapter2 = general2.db
                val f2Id = (this.y as F2Daftar).id
                databaseAdapter2.query(
                    "select * from ffSet where ffMode = " + databaseAdapter2.f2Mode + " and ffID = " + f2Id
                ).isEmpty().let {
                    if (it) {
                        databaseAdapter2.execute("delete from f2 where id = $f2Id")
                    }
                }
                (this.z as MutableState<ArrayList<F2Daftar>>).value = general2.db.getAllF2()
                (this.A as MutableState<Boolean>).value = false
            }

            7 -> {
                val playerVM = this.x as PlayerVM
                // When y is true the path is baseUrl, audioPath, a slash and the name in z; for
                // example, audioPath "audio" with z "a.mp3" ends in "audio/a.mp3". Otherwise A is
                // used unchanged.
                val path = if ((this.y as MutableState<Boolean>).value) {
                    AppData.baseUrl + AppData.audioPath + "/" + this.z as String
                } else {
                    this.A as String
                }
                // Each call builds a new player and assigns it to playerVM.player, so that field
                // always refers to the latest one.
                val player = ExoPlayer.Builder(playerVM.cx).build()
                playerVM.player = player
                player.M(playerVM.playerListener)
                player.l(true)
                val uri = Uri.parse(path)
                val builder = MediaItem.Builder()
                builder.b = uri
                (player as BasePlayer).Y(ImmutableList.w(builder.build()))
                player.b()
            }

            else -> {
                // Uses the same path rule as branch 7 but passes the result to setAudioSource
                // instead of building a player.
                val sourceLocal = if ((this.y as MutableState<Boolean>).value) {
                    AppData.baseUrl + AppData.audioPath + "/" + this.z as String
                } else {
                    this.A as String
                }
                (this.x as PlayerRecorderVM).setAudioSource(sourceLocal)
            }
        }
    }
}
