/*
 * Callbacks and an adapter for ContactInfoDetailActivity, each holding the activity and changing
 * its views and fields directly. ShareListCallback fills mShareOthers, computes spanCount, asks
 * the activity to set up the bottom grid, feeds its adapter, and then reveals the bottom panel
 * after a short delay. BottomGridAdapter draws each shared item's avatar according to its type.
 * The save and delete callbacks dismiss the loading dialog, show toasts and close the activity.
 * SelectChatsCallback closes the chat picker once a forward succeeds.
 */
package com.dorridor.npc.ui.contacts.piece

import android.view.View
import app.adapter.BaseModuleAdapter
import app.base.ForwardCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.api.bean.req.AppShareOthers
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.core.Logger
import org.json.JSONObject

class ShareListCallback(activity: ContactInfoDetailActivity) :
    ApiCallback<BaseListBean<AppShareOthers>>() {

    private val activity: ContactInfoDetailActivity = activity

    /**
     * Clears the previous list first, so a repeated response never doubles the entries. An empty
     * result hides the whole bottom panel.
     */
    override fun onSuccess(t: BaseListBean<AppShareOthers>) {
        activity.mShareOthers.clear()
        if (t.data.size > 0) {
            activity.binding!!.toolbarFunction.content.visibility = View.GONE
            activity.binding!!.bottomGrid.hintText.text =
                activity.resources.getString(R.string.contacts_detail_bottom_hint)
            activity.mShareOthers.addAll(t.data)
            // Number of whole cells that fit the screen width, minus one. For example, a
            // 1080-pixel screen with the dimension at 84 pixels gives 12.86, truncated to 12, so
            // spanCount is 11. It must be set before setupBottomGridView, which runs next.
            activity.spanCount = (DisplayUtils.getScreenWidth(activity) / activity.resources.getDimension(R.dimen.PX_84)).toInt() - 1
            activity.setupBottomGridView()

            // With spanCount 11, count is 23. Up to 22 items are all shown and gridLayout stays
            // hidden. With 23 or more, only the first 22 are kept and gridLayout is shown.
            val count = activity.spanCount * 2 + 1

            if (activity.mShareOthers.size < count) {
                activity.binding!!.bottomGrid.gridLayout.visibility = View.GONE

                activity.mAdapterBottomGridView.setList(activity.mShareOthers)
            } else {
                // Only the first two rows are shown
                val spanList: MutableList<AppShareOthers> = mutableListOf()
                t.data.forEachIndexed { index, appShareOthers ->
                    if (index < (activity.spanCount * 2)) {
                        spanList.add(appShareOthers)
                    }
                }

                activity.binding!!.bottomGrid.gridLayout.visibility = View.VISIBLE

                activity.mAdapterBottomGridView.setList(spanList)
            }


            // The panel becomes visible 150 ms after the list is handed to the adapter.
            activity.binding!!.bottomGrid.root?.postDelayed({
                showBottomLayout(activity)
            }, 150)
        } else {
            activity.binding!!.bottomGrid.root?.visibility = View.GONE
        }
    }

    override fun onFailed(throwable: Throwable) {

    }


    companion object {
        fun showBottomLayout(activity: ContactInfoDetailActivity) {
            activity.binding!!.bottomGrid.root?.visibility = View.VISIBLE
        }
    }
}


class BottomGridAdapter(layoutResId: Int) :
    BaseModuleAdapter<AppShareOthers>(layoutResId) {

    override fun mConvert(holder: BaseViewHolder, data: AppShareOthers, position: Int) {
        // Type 1 draws the group image list and type 2 the thumbnail head image. Any other type
        // sets nothing on the view.
        when (data.type) {
            1 -> {
                holder.getView<CombineImageLayout>(R.id.iv_head)
                    .setUrls(UrlBean(data.data?.groupImgList))
            }
            2 -> {
                holder.getView<CombineImageLayout>(R.id.iv_head)
                    .setUrls(UrlBean(data.data?.headImgThumbnailUrl))
            }
        }
    }
}

class SaveContactCallback(private val showSuccessToast: Boolean?, activity: ContactInfoDetailActivity) :
    ApiCallback<BaseDataBean<AcceptResp>>() {

    private val activity = activity

    override fun onSuccess(t: BaseDataBean<AcceptResp>) {
        // The extra success toast appears only when the flag is exactly true; null counts as
        // false.
        if (showSuccessToast == true) {
            showToastSuccess(R.string.toast_saved)
        }
        activity.dismissLoadingDialog()
        showToast(R.string.toast_saved, R.drawable.icon_toast_success)
        // The detail screen closes only after a successful save. On failure it stays open.
        activity.finish()
    }

    override fun onFailed(throwable: Throwable) {
        activity.dismissLoadingDialog()
        showToast(R.string.toast_save_failed)
    }
}

class DeleteContactCallback(
    private val showMessage: Boolean,
    activity: ContactInfoDetailActivity
) : ApiCallback<BaseDataBean<JSONObject>>() {
    private val activity = activity
    override fun onSuccess(data: BaseDataBean<JSONObject>) {
        // showMessage gates both the toast and the dialog dismissal, but the activity finishes on
        // success either way.
        if (showMessage) {
            showToast(R.string.toast_delete_success)
            activity.dismissLoadingDialog()
        }
        activity.finish()
    }

    override fun onFailed(e: Throwable) {
        // When showMessage is false, a failure shows nothing and the activity stays open.
        if (showMessage) {
            e.message?.let { showToast(it) }
            Logger.error("saveNote error: ", e.toString())
            activity.dismissLoadingDialog()
        }
    }
}

class SelectChatsCallback(activity: ContactInfoDetailActivity) : ForwardCallback {
    private val activity = activity

    override fun onForwardSuccess(
        imSessIdList: MutableList<String>,
        objectKey: String
    ) {
        // Only the dialog is closed; the session list and key go unused. A null dialog makes this
        // do nothing.
        activity.selectChatsDialog?.dismissBottomSheet()
    }
}
