/*
 * Packs one of two actions into a no-argument callback that can be passed wherever a () -> Unit is
 * expected: deleting a bani record together with its tagvim rows, or starting a permission
 * request. The constructor used fixes kind and fills the untyped slots data1 to data5, and invoke
 * casts those slots back to the types that constructor took. The delete action writes to the
 * database, shows a short toast and resets two states it was given. The permission action opens a
 * settings screen or the runtime request launcher and marks the check state as waiting.
 */
package ir.pelretec.newbeharalashar.fish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import ir.pelretec.newbeharalashar.permissions.PermissionCheck_State
import ir.pelretec.newbeharalashar.permissions.PermissionInterface
import ir.pelretec.newbeharalashar.permissions.Permission_state
import ir.pelretec.newbeharalashar.permissions.PermissionsVM
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * Zero-argument callback whose behaviour is fixed by the constructor used. Each constructor stores
 * its arguments in data1 to data5 and sets kind to 1 or 2.
 */
class BaniDeleteOrPermissionRequest :() -> Unit {
    /**
     * Starts at 0, but both constructors overwrite it, so invoke only ever sees 1 or 2.
     */
    private var kind = 0
    /**
     * data1 holds the General or the PermissionInterface, data2 the selected bani or the check
     * state, data3 the Context in both cases, and data4 and data5 hold the two states or the
     * Activity and the launcher.
     */
    private var data1 : Any ?=null
    private var data2 : MutableState<Any?>?  = null
    private var data3 : Context? = null
    private var data4 : Any? = null
    private var data5 : Any? = null
    /**
     * After a delete, invoke writes ApiState.WAITING into state and false into state1, so these
     * two must hold an ApiState and a Boolean despite their Any? type.
     */
    constructor(
        general: General,
        tagvimBani: MutableState<Any?>,
        context: Context,
        state: MutableState<Any?>,
        state1: MutableState<Any?>
    ) {
        this.data1 = general
        this.data2 = tagvimBani
        this.data3 = context
        this.data4 = state
        this.data5 = state1
        this.kind = 1
    }

    /**
     * state goes into data2, so both constructors keep a MutableState in that slot. activity and
     * launcher go into the Any? slots and are cast back in invoke.
     */
    constructor(
        permission: PermissionInterface,
        viewModel: PermissionsVM,
        context: Context,
        state: MutableState<Any?>,
        activity: Activity,
        launcher: ManagedActivityResultLauncher<*,*>
    ) {
        this.data1 = permission
        this.data2 = state
        this.data3 = context
        this.data4 = activity
        this.data5 = launcher
        this.kind = 2
    }

    override fun invoke() {
        when (kind) {
            1 ->{
                val general = data1 as General
                // The selection is read when the callback runs, not when it was built, so the bani
                // selected at call time is the one deleted. data2 must hold a Tagvim_bani by then.
                val item = (data2!!.value) as Tagvim_bani
                val context = data3!!
                val id =item.id
                // The id goes straight into both statements. With id 7 they read "delete from
                // tbl_bani where tbl_bani_id = 7" and "delete from tbl_tagvim where bani_id = 7".
                val bani = "delete from tbl_bani where tbl_bani_id = $id "
                val tagvim = "delete from tbl_tagvim where bani_id = $id "
                // The tbl_tagvim rows tied to this bani are deleted first, so none is left
                // referring to a removed tbl_bani id.
                general.dataBase.execute(tagvim)
                general.dataBase.execute(bani)
                // The toast is shown only after both statements have been executed. The two state
                // writes after it follow.
                Toast.makeText(context, "بانی حذف شد.", Toast.LENGTH_SHORT).show()
                (data4 as MutableState<ApiState>).value = ApiState.WAITING
                (data5 as MutableState<Boolean>).value = false
            }
            else ->{
                // Any kind other than 1 takes the permission path. Every branch leaves state
                // at onWaiting until the result comes back.
                val permission = data1 as PermissionInterface
                val context = data3!!
                val state = data2!!
                val activity = data4 as Activity
                // The cast expects a launcher that takes an array of permission names. Only one
                // name is ever sent, permission.permission.
                val launcher = data5 as ManagedActivityResultLauncher<Array<String>,*>
                // All-files access is granted from a settings screen, not through the runtime
                // request launcher.
                if (permission.permission == Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                {
                    // The package URI opens the settings screen for that package.
                    val uri = Uri.parse("package:ir.pelretec.newbeharalashar")
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                    context.startActivity(intent)
                    state.value = PermissionCheck_State.onWaiting
                }
                else if (permission.state == Permission_state.GotoSetting){
                    // A permission whose state is GotoSetting opens the app details screen instead
                    // of using the launcher.
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:ir.pelretec.newbeharalashar")
                        )
                    )
                    state.value = PermissionCheck_State.onWaiting
                }
                else{
                    launcher.launch(arrayOf(permission.permission))
                    state.value = PermissionCheck_State.onWaiting
                }
            }
        }
    }
}
