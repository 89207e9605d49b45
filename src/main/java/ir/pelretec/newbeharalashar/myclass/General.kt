/*
 * Makes password-protected zip backups of the app's db.db database file and restores them, tying
 * each archive to the current user's phone number. Both backUp and restoreBackUp launch a
 * coroutine on the IO dispatcher for file work and switch to the main dispatcher for toasts and
 * settings updates. Both build the same password from a fixed prefix plus userProf.phoneNumber, so
 * an archive opens only with the phone number it was made with.
 */
package ir.pelretec.newbeharalashar.myclass

import android.content.Context
import android.util.Log
import android.widget.Toast
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.myclass.profs.PayamProf
import ir.pelretec.newbeharalashar.myclass.profs.SettingProf
import ir.pelretec.newbeharalashar.myclass.profs.UserProf
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import saman.zamani.persiandate.PersianDate

class General (val activity: MainActivity){
    val userProf = UserProf(activity)
    val settingProf = SettingProf(activity)
    val payamProf = PayamProf(activity)
    val dataBase = activity.getSharedPreferences("marks",Context.MODE_PRIVATE).run {
        DataBase_Adapter(activity,settingProf)
    }
    val encryption = MyEncryption()

    fun backUp(){
        CoroutineScope(IO).launch {
            try {
                val zipParameters = ZipParameters()
                zipParameters.isEncryptFiles = true
                zipParameters.encryptionMethod = EncryptionMethod.AES
                zipParameters.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                val now = Calendar.getInstance().time
                // Date and time fields are concatenated as plain ints without padding, so an hour
                // of 9 and a minute of 5 end the name with "_9_5.zip"; two backups in the same
                // minute get the same name.
                val fileName ="BackUp"+"_"+ PersianDate().shYear+"_"+PersianDate().shMonth+"_"+PersianDate().shDay+"_" + now.hours+"_"+now.minutes+".zip"
                val zipFile = AppData.externalDocumentsDir + AppData.backupDir +  fileName
                // This must match the password built in restoreBackUp, or restores of new backups
                // fail.
                val password = ("BnTaqbW4PQ_"+ userProf.phoneNumber).toCharArray()
                val zip = ZipFile(zipFile,password)
                // The database file is packed with the AES-256 parameters set above, then the
                // comment is written to the archive.
                zip.addFile(activity.getDatabasePath("db.db"),zipParameters)
                // the archive comment marks which user the backup belongs to
                zip.comment = userProf.phoneNumber
                withContext(Dispatchers.Main){
                    Toast.makeText(activity, "فایل پشتیبان جدید ذخیره شد", Toast.LENGTH_SHORT).show()
                    // The backup-needed flag is cleared on success and also in the error branch
                    // below.
                    settingProf.setNeedBackup(false)
                }
            }catch (e:Exception){
                Log.e("TAG", "getBackUp: "+e.message )
                withContext(Dispatchers.Main){Toast.makeText(activity, "خطا در ذخیره فایل پشتیبان جدید", Toast.LENGTH_SHORT).show()
                settingProf.setNeedBackup(false) }
            }
        }
    }
    fun restoreBackUp(filePath:String){
        Log.d("TAG", "filePath: $filePath")
        CoroutineScope(IO).launch {

            try {
                val password = ("BnTaqbW4PQ_"+ userProf.phoneNumber).toCharArray()

                val zip = ZipFile(filePath,password)
                // only restore a backup whose comment matches the current user
                if (zip.comment == userProf.phoneNumber){
                    // Extraction targets the directory that getDatabasePath resolves for ".", the
                    // folder that holds db.db.
                    zip.extractAll(activity.getDatabasePath(".").path)
                    withContext(Dispatchers.Main){Toast.makeText(activity,"فایل پشتیبان بازیابی شد", Toast.LENGTH_SHORT).show()}
                }else{
                    withContext(Dispatchers.Main){Toast.makeText(activity,"فایل پشتیبان مربوط به حساب کاربری شما نیست!",Toast.LENGTH_SHORT).show()}
                }
            }catch (e:Exception){
                // A wrong password, a missing file or a corrupt archive all end up here with the
                // same message.
                withContext(Dispatchers.Main){Toast.makeText(activity, "فایل پشتیبان اشتباه است", Toast.LENGTH_SHORT).show()}
            }
        }
    }
    interface ZipFile_Complete{

    }


}
