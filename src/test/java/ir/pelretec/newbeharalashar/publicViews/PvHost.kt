package ir.pelretec.newbeharalashar.publicViews

import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.myclass.General
import org.robolectric.Robolectric

/** The app's General as MainActivity makes it (created only: its pages are not composed). */
fun pvGeneral(): General = Robolectric.buildActivity(MainActivity::class.java).create().get().general
