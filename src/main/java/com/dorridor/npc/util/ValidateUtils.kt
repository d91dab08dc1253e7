package com.dorridor.npc.util

import android.util.Patterns

/** Input checks. */
object ValidateUtils {
    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
