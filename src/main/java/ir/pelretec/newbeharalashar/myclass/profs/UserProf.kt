/*
 * Stores the signed-in user's data in the private "user" SharedPreferences file. Phone number, id
 * and membership date pass through MyEncryption on write and back on read, while the token and
 * flags are stored as given. saveUser copies a LoadUserResult into these keys and then saves the
 * token only for a logged-in result. isMembershipActive reads the date back through
 * getMembershipDate.
 */
package ir.pelretec.newbeharalashar.myclass.profs

import android.content.Context
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.myclass.MyDateTime
import ir.pelretec.newbeharalashar.myclass.MyEncryption
import ir.pelretec.newbeharalashar.retrofit.objects.LoadUserResult

class UserProf(mainActivity: MainActivity) {
    val prefs = mainActivity.getSharedPreferences("user", Context.MODE_PRIVATE)
    val encryption = MyEncryption()


    fun isMembershipActive() : Boolean {
        val myDateTime = MyDateTime()
        // True only when the decrypted date differs from the zero default and compareWithNow
        // returns 0 or 1; each call decrypts the stored value again.
        return getMembershipDate() != "0000-00-00 00:00:00" &&
                myDateTime.compareWithNow(getMembershipDate()) != -1 &&
                (
                        myDateTime.compareWithNow(getMembershipDate()) == 0 ||
                                myDateTime.compareWithNow(getMembershipDate()) == 1
                        )
    }

    fun getMembershipDate() : String {
        // The default is encrypted too, so decrypt receives an encrypted value whether or not the
        // key exists.
        return encryption.decrypt(
            prefs.getString(
                "date_eshterak",
                encryption.encrypt("0000-00-00 00:00:00")
            ) !!
        )
    }

    val phoneNumber : String get() {
        return encryption.decrypt(
            prefs.getString("tel_nom", encryption.encrypt("-1")) !!
        )
    }

    fun getToken() : String {
        return prefs.getString("token", "123") !!
    }

    fun saveUser(data: LoadUserResult) {
        // send_stat is stored as true only when data.userData.send_stat is 0, so a value of 1
        // stores false.
        prefs
            .edit()
            .putString("tel_nom", encryption.encrypt(data.userData.tel_nom))
            .putString("id", encryption.encrypt(data.userData.id.toString()))
            .putString("date_eshterak", encryption.encrypt(data.userData.date_eshterak))
            .putBoolean(
                "send_stat",
                data.userData.send_stat == 0
            )
            .putBoolean("isLogined", data.isLogined)
            .apply()
            .run {
                // Runs after the first editor's apply, so the token goes through a second editor;
                // a logged-out result leaves any earlier token in place.
                if (data.isLogined) {
                    setToken(data.token)
                }
            }
    }

    fun setToken(token: String) {
        prefs
            .edit()
            .putString("token", token)
            .apply()
    }

}
