/*
 * Contract for one permission entry: requested permission, display texts and updatable check
 * state.
 */
package ir.pelretec.newbeharalashar.permissions

interface PermissionInterface {

    var state: Permission_state

    val title:String
    val description:String
    val permission:String
    val statusText:String

}
