package com.dorridor.npc.extension

import android.view.View

/*
 * Visibility from a Boolean: true shows the view.
 */

fun Boolean.setGone(): Int = if (this) View.VISIBLE else View.GONE

fun Boolean.setInvisible(): Int = if (this) View.VISIBLE else View.INVISIBLE
