/*
 * Holds one success value, typed as a String rather than Boolean.
 */
package com.dorridor.npc.entity

import androidx.annotation.Keep

@Keep
data class CheckPwdBean(
    var success: String
)
