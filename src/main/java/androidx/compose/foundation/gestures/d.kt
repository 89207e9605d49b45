/*
 * Bundles ten single-argument callbacks behind one Function1: the case index w picks which body
 * runs, and x, y and z carry the values that body needs. Among the bodies are a scroll-animation
 * step, the end of a drag, an image painter state mapping, two lazy list builders, a purchase
 * start and two handlers for permission-request results. Each body casts its argument and captured
 * values to the types it expects, so an index that does not match the captured values fails with a
 * ClassCastException at call time. Most bodies return Unit; case 4 returns the possibly replaced
 * state.
 */
package androidx.compose.foundation.gestures

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.internal.v
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.VelocityKt
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import ir.cafebazaar.poolakey.request.PurchaseRequest
import ir.pelretec.newbeharalashar.doa.Dialog_AddDoaItemsDefault1
import ir.pelretec.newbeharalashar.doa.Dialog_AddDoaItemsDefault3
import ir.pelretec.newbeharalashar.doa.Dialog_AddDoaItemsDefault4
import ir.pelretec.newbeharalashar.eshterak.BazzarPurchaseHandler
import ir.pelretec.newbeharalashar.eshterak.BazzarViewModel
import ir.pelretec.newbeharalashar.eshterak.PardakhtStateHandler
import ir.pelretec.newbeharalashar.fish.Dialog_AddSherToFishItemsDefault1
import ir.pelretec.newbeharalashar.fish.Dialog_AddSherToFishItemsDefault3
import ir.pelretec.newbeharalashar.fish.Dialog_AddSherToFishItemsDefault4
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.permissions.PermissionCheck_State
import ir.pelretec.newbeharalashar.permissions.PermissionInterface
import ir.pelretec.newbeharalashar.permissions.Permission_state
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import ir.pelretec.newbeharalashar.start.Start_State
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Several single-argument lambdas merged into one class; [w] selects the body and
 * [x], [y] and [z] hold its captured values.
 */
class d(first: Any?, second: Any?, third: Any?, caseIndex: Int) : Function1<Any?, Any?> {
   /**
    * Chooses the body in invoke; any value other than 0 to 8 runs the final branch, which handles
    * a permission result map.
    */
   @JvmField val w: Int = caseIndex
   /**
    * The type and meaning of x, y and z depend on w; for example, case 0 reads them as a
    * ContentInViewNode, a Job and a NestedScrollScope.
    */
   @JvmField val x: Any? = first
   @JvmField val y: Any? = second
   @JvmField val z: Any? = third

   /**
    * Builds the case 0 callback: the node goes to x, the job to y and the scope to z, while the
    * animation state is not stored.
    */
   @Suppress("UNUSED_PARAMETER")
   constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope) :
      this(node, job, scope, 0)

   @Suppress("UNCHECKED_CAST")
   override fun invoke(value: Any?): Any? {
      return when (this.w) {
         0 -> {
            // Scrolls by the animated delta and cancels the animation if the scroll was not fully consumed.
            val floatValue = value as Float
            val node = x as ContentInViewNode
            // The sign from node.M turns the incoming value into a scroll direction and is applied
            // again to the consumed amount, so both are compared in the same sense.
            val direction: Float = if (node.M) {
               1.0F
            } else {
               -1.0F
            }
            val delta = direction * floatValue
            val logic = node.L
            val offset = logic.g(logic.j(delta))
            val consumed = logic.i(logic.g((z as NestedScrollScope).b(NestedScrollSource.b, offset))) * direction
            // Magnitudes are compared so the check works in either direction; e.g. an animated
            // value of 10 with only 4 consumed cancels the job in y, while a full 10 consumed lets
            // it continue.
            if (Math.abs(consumed) < Math.abs(floatValue)) {
               val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")"
               (y as Job).cancel(CancellationException(message, null))
            }
            Unit
         }
         1 -> {
            val change = value as PointerInputChange
            val velocityTracker = x as VelocityTracker
            VelocityTrackerKt.a(velocityTracker, change, 0L)
            // The same view-configuration value is used for both components of maximumVelocity.
            val maxFlingVelocity = (y as PointerInputScope).viewConfiguration.a()
            val maximumVelocity = VelocityKt.a(maxFlingVelocity, maxFlingVelocity)
            // If either component is not greater than zero, NaN included, InlineClassHelperKt.b is
            // called with a message naming the value.
            if (!(Velocity.b(maximumVelocity) > 0.0F) || !(Velocity.c(maximumVelocity) > 0.0F)) {
               InlineClassHelperKt.b(
                  "maximumVelocity should be a positive value. You specified=" + Velocity.g(maximumVelocity)
               )
            }
            // Each component of the tracked velocity is computed with the matching component of
            // maximumVelocity as its argument.
            val velocity = VelocityKt.a(
               velocityTracker.a.b(Velocity.b(maximumVelocity)),
               velocityTracker.b.b(Velocity.c(maximumVelocity))
            )
            velocityTracker.a()
            // The stop event is passed on only when the node's Q is non-null; otherwise the
            // computed velocity is dropped.
            val channel = (z as DragGestureNode).Q
            if (channel != null) {
               // NaN components are sent as zero.
               val stopVelocity = VelocityKt.a(
                  if (Velocity.b(velocity).isNaN()) 0.0F else Velocity.b(velocity),
                  if (!Velocity.c(velocity).isNaN()) Velocity.c(velocity) else 0.0F
               )
               channel.q(DragEvent.DragStopped(stopVelocity))
            }
            Unit
         }
         2 -> {
            (x as v).b()
            Unit
         }
         3 -> {
            throw NullPointerException()
         }
         4 -> {
            // Replaces the painter of loading and error states with the configured placeholder, fallback or error painter.
            var state = value as AsyncImagePainter.State
            if (state is AsyncImagePainter.State.Loading) {
               val painter = x as Painter?
               if (painter != null) {
                  state = AsyncImagePainter.State.Loading(painter)
               }
            } else if (state is AsyncImagePainter.State.Error) {
               val result = state.result
               // Missing request data picks the painter in y and any other error picks the one in
               // z; a null painter keeps the original Error state, and the result is reused in
               // both cases.
               if (result.throwable is NullRequestDataException) {
                  val painter = y as Painter?
                  if (painter != null) {
                     state = AsyncImagePainter.State.Error(painter, result)
                  }
               } else {
                  val painter = z as Painter?
                  if (painter != null) {
                     state = AsyncImagePainter.State.Error(painter, result)
                  }
               }
            }
            // This is the only case that returns a value other than Unit: the state, replaced or
            // not.
            state
         }
         5 -> {
            // One lazy item is added per element of the list held in x, read each time this lambda
            // runs, so an empty list adds no items.
            val scope = value as LazyListScope
            val items = (x as MutableState<*>).value as List<*>
            val defaultContentType = Dialog_AddDoaItemsDefault1.INSTANCE
            val size = items.size
            val contentType = Dialog_AddDoaItemsDefault3(defaultContentType, items)
            val state = y as MutableState<*>
            val function = z as Function1<*, *>
            val itemContent = Dialog_AddDoaItemsDefault4(items, state, function)
            // A null key is passed, so items are identified by position; the content type is
            // derived from the list through Dialog_AddDoaItemsDefault3.
            scope.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            Unit
         }
         6 -> {
            val plane = z as EshterakPlane
            val intValue = value as Int
            val handler = x as PardakhtStateHandler
            // A value of -1 ends the flow before any purchase request and reports ADD_PAYLOG_ERROR
            // to the handler.
            if (intValue == -1) {
               handler.invoke(BazzarViewModel.BazzarPardakhtSTAT.ADD_PAYLOG_ERROR)
            } else {
               val model = y as BazzarViewModel
               val connection = model.paymentConnection
               val message = "paymentConnection: " + connection.a
               val tag = model.tag
               Log.d(tag, message)
               try {
                  // The product id comes from the plan in z, and the received int is passed as the
                  // request's second argument in text form, e.g. 57 becomes "57".
                  val request = PurchaseRequest(plane.productId, intValue.toString())
                  val payment = model.payment
                  val registry = model.activityResultRegistry
                  payment.b(registry, request, BazzarPurchaseHandler(model, handler, 2))
               } catch (e: Exception) {
                  Log.d(tag, "Error >> start_pay: " + e.message + " ")
                  handler.invoke(BazzarViewModel.BazzarPardakhtSTAT.ERROR_IN_PARDAKHT)
               }
            }
            Unit
         }
         7 -> {
            // Same structure as case 5, but the item content receives the function in y and the
            // Function0 in z instead of a state.
            val scope = value as LazyListScope
            val items = (x as MutableState<*>).value as List<*>
            val defaultContentType = Dialog_AddSherToFishItemsDefault1.INSTANCE
            val size = items.size
            val contentType = Dialog_AddSherToFishItemsDefault3(defaultContentType, items)
            val function = y as Function1<*, *>
            val function0 = z as Function0<*>
            val itemContent = Dialog_AddSherToFishItemsDefault4(items, function, function0)
            scope.items(size, null, contentType, ComposableLambdaImpl(802480018, true, itemContent))
            Unit
         }
         8 -> {
            val map = value as Map<String, *>
            // Each entry is handled on its own, and x is set to onCompleteCheck only after all of
            // them; an empty map just marks the check complete.
            for (permission in map.keys) {
               val permissionState: Permission_state
               // Only an exact true counts as granted; false or null goes through the rationale
               // check.
               if (map[permission] == true) {
                  permissionState = Permission_state.Allowed
               } else {
                  val sdk = Build.VERSION.SDK_INT
                  val showRationale: Boolean
                  // POST_NOTIFICATIONS below API 33 is treated as having no rationale, so a denial
                  // of it maps to GotoSetting.
                  if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                     showRationale = false
                  } else {
                     val activity = y as Activity
                     showRationale = if (sdk >= 32) {
                        activity.shouldShowRequestPermissionRationale(permission)
                     } else if (sdk == 31) {
                        // On API 31 the rationale is read from PackageManager through reflection.
                        try {
                           val packageManager = activity.application.packageManager
                           PackageManager::class.java
                              .getMethod("shouldShowRequestPermissionRationale", String::class.java)
                              .invoke(packageManager, permission) as Boolean
                        } catch (e: NoSuchMethodException) {
                           // Any of the three reflection failures falls back to the Activity's own
                           // check.
                           activity.shouldShowRequestPermissionRationale(permission)
                        } catch (e: InvocationTargetException) {
                           activity.shouldShowRequestPermissionRationale(permission)
                        } catch (e: IllegalAccessException) {
                           activity.shouldShowRequestPermissionRationale(permission)
                        }
                     } else {
                        activity.shouldShowRequestPermissionRationale(permission)
                     }
                  }
                  // A false rationale maps to GotoSetting and a true one to Deni.
                  permissionState = if (!showRationale) Permission_state.GotoSetting else Permission_state.Deni
               }

               var found: PermissionInterface? = null
               // Only the first list entry with a matching permission is updated; permissions
               // absent from the list change nothing.
               val iterator = (z as SnapshotStateList<*>).listIterator()
               while (iterator.hasNext()) {
                  val item = iterator.next() as PermissionInterface
                  if (item.permission == permission) {
                     found = item
                     break
                  }
               }
               found?.setState(permissionState)
            }
            (x as MutableState<PermissionCheck_State>).value = PermissionCheck_State.onCompleteCheck
            Unit
         }
         else -> {
            val map = value as Map<String, *>
            val granted = x as MutableState<Boolean>
            // Once granted becomes false it is never set back, so the starting value in x acts as
            // an AND seed; e.g. with x true and results A=true, B=false, C=true, it turns false at
            // B, and C is skipped.
            for (permission in map.keys) {
               if (granted.value) {
                  granted.value = map[permission] == true
               }
            }
            val allGranted = granted.value
            val startState = z as MutableState<Start_State>
            // The navigation state in z depends only on the combined grant result.
            if (allGranted) {
               // Creates the app's folders when they do not exist yet.
               val documentsPath = AppData.dirBehArsh
               // The folders are created in this order because the other two paths start with
               // dirBehArsh, and File.mkdir does not create missing parents.
               val documentsDir = File(documentsPath)
               if (!documentsDir.exists()) {
                  // The mkdir result is only logged; the state below is set either way.
                  Log.d("tag556", "dirDocuments: " + documentsDir.mkdir())
               }
               val backUpDir = File(documentsPath + AppData.dirBackUpBehAsh)
               if (!backUpDir.exists()) {
                  Log.d("tag556", "beharalAshar_backUp: " + backUpDir.mkdir())
               }
               val sabkDir = File(documentsPath + AppData.dirPathFish)
               if (!sabkDir.exists()) {
                  Log.d("tag556", "dirSabk: " + sabkDir.mkdir())
               }
               startState.value = Start_State.show_view_goto_home
            } else {
               startState.value = Start_State.goto_need_permission
            }
            Unit
         }
      }
   }
}
