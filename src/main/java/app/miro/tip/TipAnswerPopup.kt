/*
 * Shows a full-width bottom popup where the user picks a tip for a chat answer from a four-column
 * grid of amounts that always ends with a custom entry. show() stores the chat, message and turn
 * ids, opens the window, fills the grid from options cached in the settings database, then
 * requests fresh options, which replace the grid and refresh that cache. Tapping a positive amount
 * sends the tip directly after a credit-balance check, while the custom entry (amount 0) hands off
 * to TipSheet. The content view stays hidden while either path runs, and dismissing the window
 * cancels any scheduled option retry before calling the caller's onDismiss.
 */
package app.miro.tip

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import com.dorridor.npc.core.EventTracker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.TipOption
import com.dorridor.npc.api.bean.model.miro.TipOptionResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.weight.pop.CommonPopupWindow

/**
 * Views and the adapter are built once in init and reused by every show() call, but each show()
 * builds a new popup window.
 */
class TipAnswerPopup(
    private val activity: BaseActivity,
    private val mParent: View
) {
    /**
     * Assigned only in showPopup, so the close button and the tip callbacks assume show() has
     * already run.
     */
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var screenWidth = 0
    private lateinit var mView: View
    private lateinit var mRvData: RecyclerView
    private lateinit var mAnswerTv: TextView
    private lateinit var mAdapter: BaseModuleAdapter<TipOption>
    private var chatId: String? = null
    /**
     * Handed back to backSuccess and passed to TipSheet; the tip request itself sends turnId under
     * the "msgId" key.
     */
    private var msgId: String? = null
    private var turnId: String? = null
    private var onDismiss: () -> Unit = {}
    private var backSuccess: (String?, Int) -> Unit = { msgId, amount -> }
    /**
     * Created on the first tap of the custom entry.
     */
    private val tipModel by lazy { TipSheet(activity) }

    init {
        initView()
    }

    /**
     * Cached JSON that is empty, unparsable or decodes to an empty list leaves the grid unchanged;
     * in every case the custom entry is appended afterwards.
     */
    private fun loadCachedOptions() {
        val options = DBManager.getSetting("MIRO_TIP_OPTIONS")
        if (options.isNotEmpty()) {
            try {
                val list = Gson().fromJson<MutableList<TipOption>?>(
                    options, object :
                        TypeToken<MutableList<TipOption>>() {}.type
                )
                if (!list.isNullOrEmpty()) {
                    mAdapter.setList(list)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
        addCustomOption()
    }

    /**
     * The first call passes false, and a failure schedules one retry with true, so a second
     * failure shows a toast and schedules nothing more.
     */
    private fun fetchOptions(showErrorToast: Boolean = false) {
        if (!isCheckNetworkToast()) return
        // A count of 1 means the grid holds only the custom entry, because no cached options were
        // loaded, so a loading dialog is shown while the grid is empty of real amounts.
        if (mAdapter.itemCount == 1) {
            activity.showLoadingDialogDefaults()
        }
        ApiManager.INSTANCE.miroTipOptions(
            object : ApiCallback<BaseDataBean<TipOptionResp>>() {

                override fun onSuccess(t: BaseDataBean<TipOptionResp>) {
                    // If the response has no data, the grid keeps its cached options, but the
                    // loading dialog is still dismissed.
                    t.data?.run {
                        DBManager.addOrUpdateSetting(
                            "MIRO_TIP_OPTIONS", options.toJson()
                        )
                        // setList drops the previous custom entry along with the old options, so
                        // it has to be appended again.
                        mAdapter.setList(options)
                        addCustomOption()
                    }
                    activity.dismissLoadingDialog()
                    mRvData.visibility = (mAdapter.itemCount > 0).setGone()
                }

                override fun onFailed(e: Throwable) {
                    if (showErrorToast) {
                        showToastFailed(e)
                        activity.dismissLoadingDialog()
                    } else {
                        activity.dismissLoadingDialog()
                        // The key matches the one cancelled in the dismiss listener, so a retry
                        // still pending when the popup closes never runs.
                        SharedPrefs
                            .scheduleDelayed(
                                "TipAnswerPop_requestOptions",
                                1,
                                {}, {
                                    fetchOptions(true)
                                })
                    }
                    mRvData.visibility = (mAdapter.itemCount > 0).setGone()
                }
            }.apply {
                // Disables the callback's own toast so that only this class decides whether a
                // failure is shown.
                setMIsShowToastMsg(false)
            }, activity
        )
    }

    /**
     * The item click hides the content before calling here, so every early return and the failure
     * path make it visible again. For example, tapping 50 with a balance of 30 shows the
     * not-enough toast and restores the view without sending any request.
     */
    private fun sendTip(amount: Int) {
        if (!isCheckNetworkToast()) {
            mView.visibility = View.VISIBLE
            return
        }
        if (amount > GlobalPayManager.instance.getCreditBalance()) {
            showToast(R.string.tip_no_enough)
            mView.visibility = View.VISIBLE
            return
        }
        val para = mutableMapOf<String, Any?>().apply {
            put("chatId", chatId)
            put("msgId", turnId)
            put("amount", amount)
        }
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.miroTip(
            para,
            object : ApiCallback<BaseBean>() {

                override fun onSuccess(t: BaseBean) {
                    activity.dismissLoadingDialog()
                    // 事件点
                    EventTracker.trackPayTip(amount)
                    activity.getString(
                        R.string.tip_tipped_success,
                        amount.toString()
                    ).showToastSuccess()
                    // close popup window
                    backSuccess.invoke(msgId, amount)
                    mCommonPopupWindow.dismiss()
                }

                override fun onFailed(e: Throwable) {
                    showToastFailed(e)
                    activity.dismissLoadingDialog()
                    mView.visibility = View.VISIBLE
                }
            }, activity
        )
    }

    /**
     * The result of an event report is ignored either way.
     */
    private class TipEventCallback : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
        }

        override fun onFailed(e: Throwable) {
        }
    }

    private fun trackEvent(event: String) {
        // Returns without reporting when the network check fails, and only the chat id is sent.
        if (!isCheckNetworkToast(false)) return
        val para = mutableMapOf<String, Any?>().apply {
            put("chatId", chatId)
        }
        ApiManager.INSTANCE.miroTipEvent(
            para,
            TipEventCallback().apply { setMIsShowToastMsg(false) },
            activity
        )
    }

    fun show(
        chatId: String?,
        msgId: String?,
        turnId: String?,
        title: String? = null,
        parent: View? = null,
        backSuccess: (String?, Int) -> Unit = { msgId, amount -> },
        onDismiss: () -> Unit = {}
    ) {
        // The ids and callbacks are stored before the window opens, because the dismiss listener,
        // sendTip and the TipSheet callbacks read them later.
        this.onDismiss = onDismiss
        // A previous session may have ended with the content still INVISIBLE after a tip tap.
        mView.visibility = View.VISIBLE
        this.chatId = chatId
        this.turnId = turnId
        this.msgId = msgId
        this.backSuccess = backSuccess
        if (title.isNullOrEmpty()) mAnswerTv.setText(R.string.tip_tip_answer) else mAnswerTv.text =
            title
        trackEvent("shown")
        // Any exception from opening the window or loading options is swallowed, so show() never
        // throws to its caller.
        try {
            showPopup(parent, 1f)
            loadCachedOptions()
            fetchOptions()
        } catch (e: Exception) {
        }
    }

    private fun showPopup(parent: View?, backGroundLevel: Float) {
        // A new window is built on each call, and its width is then forced to the screen width
        // despite the WRAP_CONTENT size given here.
        mCommonPopupWindow = CommonPopupWindow.Builder(activity)
            .setView(mView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_bottom)
            .setBackgroundDarkness(backGroundLevel)
            .setViewOnclickListener(false)
            .create()
        mCommonPopupWindow.setOnDismissListener {
            SharedPrefs.cancel("TipAnswerPop_requestOptions")
            onDismiss.invoke()
        }
        screenWidth = DisplayUtils.getScreenWidth(activity)
        mCommonPopupWindow.width = screenWidth
        try {
            // Anchors to the parent passed to show(), or to the constructor's view when that is
            // null.
            mCommonPopupWindow.showAtLocation(parent ?: mParent, Gravity.BOTTOM, 0, 0)
        } catch (e: Exception) {
        }
    }

    private fun addCustomOption() {
        // Amount 0 marks the custom entry, which the binder and the click handler both treat
        // differently from real amounts.
        TipOption(0, activity.getString(R.string.tip_option_custom)).let {
            if (mAdapter.itemCount > 0) {
                mAdapter.addData(it)
            } else {
                mAdapter.setList(mutableListOf(it))
            }
        }
    }

    private fun initView() {
        // Inflated without a parent, and the popup window becomes its container.
        mView = LayoutInflater.from(activity).inflate(R.layout.pop_tip_answer, null)
        mRvData = mView.findViewById(R.id.rv_data)
        mAnswerTv = mView.findViewById(R.id.tv_answer)
        mView.findViewById<ImageView>(R.id.iv_close).run {
            setOnClickListener {
                trackEvent("declined")
                mCommonPopupWindow.dismiss()
            }
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = object : BaseModuleAdapter<TipOption>(R.layout.item_tip_credits) {

            // Square cells sized to a quarter of the screen width after two margins. For example,
            // with a 1080 px screen and dimensions of 64 and 18 px, each cell is (1080 − 64 − 18)
            // / 4 = 249 px after integer division.
            private val itemWidth = (
                DisplayUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.PX_64)
                        - activity.resources.getDimensionPixelSize(R.dimen.PX_18)
                    ) / 4

            // The custom entry (amount 0) shows blank credits text with no start padding and a pen
            // icon, and real amounts show the number with PX_4 padding and a reward icon.
            override fun mConvert(holder: BaseViewHolder, data: TipOption, position: Int) {
                with(holder) {
                    setText(R.id.tv_title, data.tier)
                    setText(
                        R.id.tv_credits,
                        if (data.amount == 0) " " else data.amount.toString()
                    )
                    getView<View>(R.id.tv_credits).setPaddingStart(
                        if (data.amount == 0) 0 else activity.resources.getDimensionPixelSize(
                            R.dimen.PX_4
                        )
                    )
                    setImageResource(
                        R.id.iv_credits,
                        if (data.amount == 0) R.drawable.ic_tip_pen else R.drawable.ic_reward_mingcute
                    )
                    getView<ViewGroup>(R.id.item_view).run {
                        layoutParams = layoutParams.apply {
                            height = itemWidth
                            width = itemWidth
                        }
                    }
                }
            }
        }.apply {
            addChildClickViewIds(R.id.item_view)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.item_view) {
                    val item = getItem(position)
                    // The popup content is hidden while the tip request or the custom sheet is
                    // active; the sheet's third callback or a direct tip that does not go
                    // through makes it visible again.
                    this@TipAnswerPopup.mView.visibility = View.INVISIBLE

                    // Positive amounts skip TipSheet and go straight to sendTip, which restores
                    // the content itself if it stops early.
                    if (item.amount > 0) {
                        sendTip(item.amount)
                        return@setOnItemChildClickListener
                    }

                    // The custom entry passes amount 0 to TipSheet. The first callback mirrors
                    // sendTip's success path by calling backSuccess before dismissing, and the
                    // second closes this popup as well.
                    tipModel.showTip(
                        chatId, msgId, turnId, item.amount,
                        { msgId, amount ->
                            backSuccess.invoke(msgId, amount)
                            mCommonPopupWindow.dismiss()
                        },
                        { // close all pop
                            mCommonPopupWindow.dismiss()
                        },
                        {
                            this@TipAnswerPopup.mView.visibility = View.VISIBLE
                        }
                    )
                }
            }
        }
        mRvData.run {
            // Four columns, matching the division by 4 in itemWidth.
            layoutManager = GridLayoutManager(activity, 4)
            adapter = this@TipAnswerPopup.mAdapter
        }
    }

}
