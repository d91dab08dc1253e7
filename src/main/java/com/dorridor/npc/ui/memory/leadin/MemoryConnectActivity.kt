package com.dorridor.npc.ui.memory.leadin

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast
import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener
import app.binding.MemoryConnectBinding
import app.data.AuthConnectAccount

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    class WebAdapter(layoutResId: Int) :
        BaseModuleAdapter<AuthConnectAccount>(layoutResId) {
        override fun mConvert(
            holder: BaseViewHolder,
            item: AuthConnectAccount,
            position: Int
        ) {
            holder.setText(R.id.tv_web_name, item.name)
            GlideHelper.load(
                context,
                item.headImgUrl,
                holder.getView(R.id.iv_web),
                R.color.transparent
            )
        }
    }

    /**
     * headerTitle is captured when the request starts, so onSuccess can tell whether the screen
     * title changed meanwhile.
     */
    class EmailAuthCallback(
        private val headerTitle: String,
        private val activity: MemoryConnectActivity
    ) : ApiCallback<BaseBean>() {
        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToast(activity.getString(R.string.toast_email_auth_failed))
        }

        override fun onSuccess(t: BaseBean) {
            val currentTitle = activity.headerTitle
            // If the title is unchanged, the refresh waits 1000 ms and is skipped if the activity
            // has been destroyed by then. Otherwise it reconnects at once.
            if (headerTitle == currentTitle) {
                val activityBinding = activity.binding!!
                activityBinding.tvConnect.postDelayed({
                    refreshIfAlive(activity)
                }, 1000)
            } else {
                activity.connectWithDefaults(true)
            }
        }

        private fun refreshIfAlive(activity: MemoryConnectActivity) {
            if (activity.isDestroy()) return
            activity.connectWithDefaults(true)
        }
    }

    /**
     * Does nothing when called, for callers that need a listener but ignore the result.
     */
    class EmptySuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {
        }
    }
}
