// Replaces RxTool's RxToast (com.tamsiree.rxkit.view, not served here): a plain Toast of a text or a string resource.
package com.tamsiree.rxkit.view

import android.widget.Toast
import com.tamsiree.rxkit.RxTool

object RxToast {
    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(RxTool.getContext(), text ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(resId: Int) {
        Toast.makeText(RxTool.getContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
