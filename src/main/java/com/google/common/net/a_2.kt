/*
 * Interface methods that depend on w branch on it, so one instance answers only the calls meant
 * for its number: quoting a string or handing a collection to ImmutableMultiset.k, building a
 * Firebase component, or reading a value from the Context. processRegistrar and handle ignore w.
 * The companion holds separate static helpers that need no instance.
 */
package com.google.common.net

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry

import com.google.common.base.Function
import com.google.common.collect.ImmutableMultiset
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

import kotlin.jvm.internal.Intrinsics

/** Several small callbacks sharing one class; [w] selects which one an instance performs. */
class a_2(@JvmField val w: Int) : Function<Any?, Any?>, LibraryVersionComponent.VersionExtractor,
    ComponentRegistrarProcessor, Deferred.DeferredHandler<Any?>, ComponentFactory<Any?> {

    /**
     * Returns the registrar's component list as given, for every w.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    override fun apply(o: Any?): Any? {
        // Only w == 0 takes the quoting path; every other value treats o as a Collection.
        when (w) {
            0 -> {
                var s = o as String
                // Quote the value unless it is a non-empty token.
                if (!MediaType.g.n(s) || s.isEmpty()) {
                    val builder = StringBuilder(s.length + 16)
                    builder.append('"')
                    for (i in 0 until s.length) {
                        val charAt = s[i]
                        // Carriage return, backslash and double quote each get a backslash first,
                        // so when quoted the text a"b comes out as "a\"b".
                        if (charAt == '\r' || charAt == '\\' || charAt == '"') {
                            builder.append('\\')
                        }
                        builder.append(charAt)
                    }
                    s = builder.append('"').toString()
                }
                return s
            }
            else -> return ImmutableMultiset.k(o as Collection<*>)
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // w 9 goes to FirebaseInstallationsRegistrar.a, 16 and 17 to TransportRegistrar.c and .b,
        // and any other value to TransportRegistrar.a.
        return when (w) {
            9 -> FirebaseInstallationsRegistrar.a(container)
            16 -> TransportRegistrar.c(container)
            17 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun extract(context: Context): String {
        // w 3 and 4 give the target and minimum SDK level, 5 the device type, anything else the
        // installer name run through FirebaseCommonRegistrar.a; a missing value gives an empty
        // string.
        when (w) {
            3 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            4 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
            }
            5 -> {
                val i = Build.VERSION.SDK_INT
                // Checks run in order and the first feature present wins, so a device reporting
                // both television and watch gives "tv"; the embedded check is made only on API 26
                // or later.
                return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                else if (i >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded"))
                    "embedded"
                else ""
            }
            else -> {
                val installerPackageName = context.packageManager
                    .getInstallerPackageName(context.packageName)
                return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
    }

    companion object {
        /** Compares two longs as unsigned values. */
        @JvmStatic
        fun d(l: Long, l1: Long): Int {
            // Flipping the sign bit maps unsigned order onto signed order: -1, the largest
            // unsigned value, becomes Long.MAX_VALUE and so compares above 1, which becomes
            // Long.MIN_VALUE + 1.
            return java.lang.Long.compare(l xor Long.MIN_VALUE, l1 xor Long.MIN_VALUE)
        }

        @JvmStatic
        fun e(impl: ComposerImpl): MutableState<*> {
            // The new state wrapping an empty ArrayList is handed to impl.C and the same object is
            // returned.
            val state = mutableStateOf(ArrayList<Any?>())
            impl.C(state)
            return state
        }

        @JvmStatic
        fun f(impl: ComposerImpl, z: Boolean, i: Int): Any? {
            // Calls Y, then N, then returns j() from the same composer, in that fixed order.
            impl.Y(z)
            impl.N(i)
            return impl.j()
        }

        @JvmStatic
        fun g(preferences: SharedPreferences, s: String?, i: Int) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            preferences.edit().putInt(s, i).apply()
        }

        @JvmStatic
        fun h(number: Number, scope: AnimatedContentScope?, s: String, entry: NavBackStackEntry?, s1: String) {
            number.toInt()
            // Each check throws when its value is null, naming the parameter with s or s1.
            Intrinsics.checkNotNullParameter(scope, s)
            Intrinsics.checkNotNullParameter(entry, s1)
        }

        @JvmStatic
        fun i(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?) {
            // The four strings are appended in argument order; a null one is appended as the text
            // "null".
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
        }
    }
}
