// Replaces EasyFloat's FloatConfig (com.lzf.easyfloat, not served here): the settings of one floating window that the app reads.
package com.lzf.easyfloat.data

import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

data class FloatConfig(
    var sidePattern: SidePattern = SidePattern.DEFAULT,
    var floatAnimator: OnFloatAnimator? = null
)
