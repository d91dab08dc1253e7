/*
 * Shows an anchored list of flag styles for one follow-up item and sends the chosen style to the
 * server. show() copies the model's id, message id and current style into fields, fills the
 * adapter and builds a new popup window; a tap on a row then goes through onItemChildClick to
 * selectFlag or completeFlag, which both read those fields. When a request succeeds, or when the
 * tapped style equals the current one, the block passed to show() runs and the popup is dismissed,
 * which then runs the onDismiss callback. show() has to run before any row can be tapped, since
 * mCommonPopupWindow is only assigned there.
 */
package followups.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsAddResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.weight.pop.CommonPopupWindow

class FlagSortPopup(private val context: BaseActivity, private val mParent: View) {

    private lateinit var mView: View
    private lateinit var sortByRv: RecyclerView
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var popupWidth: Int = 0
    private lateinit var mAdapter: BaseModuleAdapter<FlagStyleTypeEnum>
    /**
     * Replaced on each show() call; receives the chosen style after a successful request or when
     * the current style is tapped again.
     */
    private var onSelected: (FlagStyleTypeEnum) -> Unit = {}
    private var onDismiss: () -> Unit = {}
    private var model: FollowUpsModel? = null
    private var id: String? = null
    /**
     * Current style code of the shown model, 0 when the model or its style is null; compared with
     * typeCode so an unchanged style sends no request.
     */
    private var flagStyleType: Int = 0
    private var msgId: String? = null


    init {
        initView()
        onLayoutDone()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        mView = layoutInflater.inflate(R.layout.pop_flag_common_select, null)
        sortByRv = mView.findViewById(R.id.rv_sort_by)
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<FlagStyleTypeEnum>(R.layout.item_follow_ups_flag_option) {
            override fun mConvert(holder: BaseViewHolder, data: FlagStyleTypeEnum, position: Int) {
                // When the model's isAiSource is true, every row uses the starred icon variant;
                // show() sets the model before setList, so rows bind with the new value.
                val icon = if(model?.isAiSource == true){
                    data.iconStarResId
                }else{
                    data.iconResId
                }
                holder.setImageResource(R.id.iv_icon,icon)
                holder.setText(R.id.tv_content, data.nameResId)
            }
        }
        // Only taps on the ll_item_content child reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.ll_item_content)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        sortByRv.layoutManager = LinearLayoutManager(sortByRv.context, RecyclerView.VERTICAL, false)
        sortByRv.adapter  =mAdapter
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position) as FlagStyleTypeEnum
        // UN_FLAG clears the flag through the complete endpoint instead of setting a style.
        if(item == FlagStyleTypeEnum.UN_FLAG){
            completeFlag(item)
            return
        }
        selectFlag(item)
    }

    private fun selectFlag(type: FlagStyleTypeEnum) {
        // When isCheckNetworkToast returns false the method stops and the popup stays open.
        if(!isCheckNetworkToast()){
            return
        }
        if (id.isNullOrEmpty()) return
        // Tapping the style already set skips the request, but the caller is still notified and
        // the popup closes; with flagStyleType 2 and a tapped typeCode of 2, followUpsAdd is never
        // called.
        if (flagStyleType == type.typeCode) {
            onSelected.invoke(type)
            mCommonPopupWindow.dismiss()
            return
        }
        context.showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>()
        // msgId is sent as an empty string when absent, while completeFlag leaves the key out.
        params["msgId"] = msgId ?: ""
        model?.let { params["flagType"] = it.flagType }
        params["flagStyleType"] = type.typeCode

        // On failure the loading dialog closes and the popup stays open, so onSelected only runs
        // after success.
        ApiManager.INSTANCE.followUpsAdd(params, object : ApiCallback<BaseDataBean<FollowUpsAddResp>>() {
            override fun onFailed(e: Throwable) {
                context.dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseDataBean<FollowUpsAddResp>) {
                context.dismissLoadingDialog()
                showToastSuccess()
                onSelected.invoke(type)
                mCommonPopupWindow.dismiss()
            }

        }, context)
    }

    private fun completeFlag(type: FlagStyleTypeEnum) {
        if(!isCheckNetworkToast()){
            return
        }
        if (id.isNullOrEmpty()) return
        context.showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>()
        // Keys are added only when present, so a null message id or flag type leaves that entry
        // out of the map.
        msgId?.let { params["msgId"] = it }
        model?.flagType?.let { params["flagType"] = it }

        ApiManager.INSTANCE.followComplete(params, object : ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {
            override fun onFailed(e: Throwable) {
                context.dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
                context.dismissLoadingDialog()
                // The callback receives UN_FLAG; unlike selectFlag, no success toast is shown.
                onSelected.invoke(type)
                mCommonPopupWindow.dismiss()
            }
        }, context)
    }

    private fun onLayoutDone() {

    }

    fun show(followUpsModel: FollowUpsModel?,
             top: Int = 0,
             right: Int = 0,
             isWindowDark: Boolean = false,
             parent: View? = null,
             isHideComplete :Boolean = false,
             block:(FlagStyleTypeEnum) -> Unit = {},
             onDismiss: () -> Unit = {}
    ) {
        this.model = followUpsModel
        this.id = followUpsModel?.id
        this.msgId = followUpsModel?.msgId
        this.flagStyleType = followUpsModel?.flagStyleType ?: 0
        this.onSelected = block
        this.onDismiss = onDismiss
        // isHideComplete removes UN_FLAG; otherwise every enum entry appears, in declaration
        // order.
        val list = if(isHideComplete){
            FlagStyleTypeEnum.entries.filter { it != FlagStyleTypeEnum.UN_FLAG }.toList()
        }else{
            FlagStyleTypeEnum.entries.toList()
        }
        mAdapter.setList(list)
        try {
            // The background is only dimmed outside night mode.
            showPopup(
                top,
                right,
                parent,
                if (isWindowDark && NightModeUtils.isNightMode(context).not()) 0.7f else 1f
            )
        } catch (e: Exception) {

        }
    }

    private fun showPopup(top: Int, right: Int,parent:View?, backGroundLevel: Float) {
        // A new window is built on each call and replaces the previous reference, while the same
        // inflated mView is reused.
        mCommonPopupWindow = CommonPopupWindow.Builder(context).setView(mView)
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_top)
            .setBackgroundLevel(backGroundLevel)
            .setOutsideTouchable(true)
            .build()
        mCommonPopupWindow.setOnDismissListener {
            dismissCallback()
        }
        // The width is set to PX_300 despite the WRAP_CONTENT size given to the builder, and is
        // needed here to compute the x position.
        popupWidth = context.resources.getDimensionPixelOffset(R.dimen.PX_300)
        mCommonPopupWindow.width = popupWidth
        try {
            if(parent != null){
                // With Gravity.NO_GRAVITY, x and top are offsets from the top-left corner; x puts
                // the window's right edge right pixels from the screen's right edge, so a 1080 px
                // screen, 300 px width and right 20 give x = 760.
                mCommonPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,DisplayUtils.getScreenWidth(context) - popupWidth - right, top)
            }else {
                mCommonPopupWindow.showAtLocation(mParent, Gravity.NO_GRAVITY,DisplayUtils.getScreenWidth(context) - popupWidth - right, top)
            }
        }catch (_:Exception){

        }
    }

    /**
     * Runs on every dismissal, whether from a selection or an outside touch.
     */
    private fun dismissCallback() {
        onDismiss.invoke()
    }
}
