// Stand-in for the Anko library (see AnkoProperties): the setter of textResource as a function, the
// form one caller uses.
@file:JvmName("AnkoTextResource")
package org.jetbrains.anko

import android.widget.TextView

fun TextView.setTextResource(id: Int) = setText(id)
