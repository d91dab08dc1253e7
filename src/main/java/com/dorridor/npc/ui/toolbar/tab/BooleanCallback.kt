/*
 * Reduces an ApiCallback<BaseBean> to one Boolean lambda: any success reports true, while failure
 * may first toast the exception's message, then always reports false.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.text.TextUtils
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast

class BooleanCallback(private val callback: (b: Boolean) -> Unit) : ApiCallback<BaseBean>() {
  override fun onSuccess(baseBean: BaseBean) {
    callback(true)
  }

  override fun onFailed(exception: Throwable) {
    if (isCheckNetworkToast() && !TextUtils.isEmpty(exception.message)) {
      showToast(exception.message)
    }
    callback.invoke(false)
  }
}
