/*
 * Loads Sher and F1 data from the server on IO coroutines and writes results and status into
 * MutableState objects the caller owns, switching to the main thread for most writes; the
 * ViewModel itself holds no data.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankSherVM:ViewModel() {
   /**
    * Paged load: offsetID is the cursor sent to the server. New rows are appended to sherItems
    * rather than replacing them.
    */
   fun LoadFehSher(
       fehQuery: String,
       f1id: Int,
       f2id: Int,
       userTel:String,
       offsetID:MutableState<Int>,
       tagID: Int,
       markID: Int,
       monasebatID:Int,
       liked:Int,
       apiStatus:MutableState<ApiState>,
       sherItems:MutableState<ArrayList<Sher>>
   ) {
       // viewModelScope cancels the request when the ViewModel is cleared.
       viewModelScope.launch(Dispatchers.IO) {
           val res= try {
             Api.getApi().loadFeh_new( fehQuery,f1id,f2id,userTel,
                 offsetID.value ,tagID,markID,
                 monasebatID ,liked)
           }catch (e:Exception){
               // On failure only the status changes; sherItems and offsetID keep their previous
               // values.
               withContext(Dispatchers.Main){ apiStatus.value= ApiState.ERROR }
               Log.e("tag556", "LoadFehSher: ${e.message}" )
               return@launch
           }
           withContext(Dispatchers.Main){
               // A refused request changes only the status, as a failed one does.
               if (!res.isSuccessful) { apiStatus.value = ApiState.ERROR; return@withContext }
               // Rows are added to the existing list object in place, so earlier pages stay ahead
               // of the new ones.
               sherItems.value.addAll(res.body()!!)
               // The cursor becomes the last row's id, e.g. rows ending with id 240 make the next
               // call send 240; with no rows at all the cursor is left unchanged.
               if(sherItems.value.size>0){offsetID.value= sherItems.value.last().id}
               apiStatus.value= ApiState.SUCSSES
           }
       }
    }


   /**
    * Always requests cat_id 1 and replaces the whole list instead of appending; an unsuccessful
    * response leaves both states as they were.
    */
   fun loadListF1(apiStatus:MutableState<ApiState>, listItems: MutableState<ArrayList<F1>>){
      viewModelScope.launch(Dispatchers.IO) {
         val response = try {
          Api.getApi().LoadF1(cat_id = 1, st = "LoadF1")
      }catch (e:Exception){
              apiStatus.value= ApiState.ERROR
          return@launch
      }
      withContext(Dispatchers.Main) {
          if (response.isSuccessful) {
              listItems.value = response.body()!!
              apiStatus.value = ApiState.SUCSSES
          }
      }
      }

}


}
