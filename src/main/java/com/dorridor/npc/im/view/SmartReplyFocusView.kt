/*
 * Shows a horizontal row of smart-reply source chips and tracks which ones the user has selected.
 * The constructors inflate the layout and wire up the adapter and the close button. The chip list
 * comes from filtering SmartReplyFocusEnum entries, and requestAppAuth rebuilds it once the server
 * reports mail connection status. Taps toggle entries in mSelectedEnum and rebind that chip,
 * setFocusList replaces the whole selection, and getSelectedSourceType returns it as integer
 * types.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.smart_reply.SmartReplyFocusEnum
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils

class SmartReplyFocusView : LinearLayout {

    private lateinit var mRvSmartReplyFocus: RecyclerView
    private lateinit var mIvClose: ImageView

    private lateinit var mAdapter: BindingAdapter
    /**
     * The selection is kept apart from the adapter's models, so it is not limited to the chips
     * shown. onBind checks membership here to pick each chip's text color and background.
     */
    private val mSelectedEnum = mutableListOf(
        SmartReplyFocusEnum.CHAT_HISTORY,
        SmartReplyFocusEnum.CALENDAR,
        SmartReplyFocusEnum.WIKI,
        SmartReplyFocusEnum.MEMOS
    )

    /**
     * Kept so onBind can attach it to each chip text view bound after setRvTouchListener. Chips
     * bound earlier keep their previous listener until they are rebound.
     */
    private var mTouchListener: OnTouchListener? = null

    constructor(context: Context) : super(context) {
        // init must run first, because setAdapter and setListener read the lateinit views it
        // assigns and would throw otherwise.
        init()
        setAdapter()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    private fun init() {
        View.inflate(context, R.layout.layout_smart_reply_focus, this@SmartReplyFocusView)
        mRvSmartReplyFocus = findViewById(R.id.rv_smart_reply_focus)
        mIvClose = findViewById(R.id.iv_close_smart_reply_focus)
    }

    private fun initialize (context: Context, attr: AttributeSet?) {

    }

    private fun setAdapter() {
        mAdapter = mRvSmartReplyFocus.linear(RecyclerView.HORIZONTAL).setup {
            addType<SmartReplyFocusEnum>(R.layout.item_smart_replty_focus)
            onBind {
                val enum = getModelOrNull<SmartReplyFocusEnum>() ?: return@onBind
                val tvContent = findView<TextView>(R.id.tv_content)

                val selected = (enum in mSelectedEnum)

                tvContent.text = context.getString(enum.nameResId)
                tvContent.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        if (selected) R.color.base_color
                        else R.color.font_gray
                    )
                )
                tvContent.setBackgroundResource(
                    if (selected) R.drawable.common_btn_base_stroke_white_bg_12
                    else R.drawable.common_btn_gray_stroke_white_bg_12
                )

                mTouchListener?.let {
                    tvContent.setOnTouchListener(it)
                }
            }

            onFastClick(R.id.tv_content) {
                val enum = getModelOrNull<SmartReplyFocusEnum>() ?: return@onFastClick
                // Toggles the entry: tapping a selected CALENDAR chip removes it, and tapping it
                // again appends it to the end of the list. Only this item is rebound.
                if (enum in mSelectedEnum) mSelectedEnum.remove(enum) else mSelectedEnum.add(enum)
                mAdapter.notifyItemChanged(modelPosition)
            }
        }

        // The chip list holds the entries marked isAuth. VERIFICATIONS is dropped when chat verify
        // is off, ABOUT_YOU is always dropped, and so is any entry whose desc is not enabled as a
        // third-party app.
        val defaultModels = SmartReplyFocusEnum.values().filter { it.isAuth }.toMutableList()
        if (!ChatVerifyUtils.isVerifyEnabled()) {
            defaultModels.remove(SmartReplyFocusEnum.VERIFICATIONS)
        }
        defaultModels.remove(SmartReplyFocusEnum.ABOUT_YOU)
        defaultModels.removeIf { !FunctionEnum.isEnableShowThirdApp(it.desc) }

        mAdapter.models = defaultModels
    }

    private fun setListener() {
        mIvClose.setOnClickListener {
            setShow(false)
        }
    }

    fun getSelectedSourceType(): List<Int>? {
        // Returns null rather than an empty list when nothing is selected. The order follows the
        // selection list.
        return if (mSelectedEnum.isNotEmpty()) mSelectedEnum.map { it.type }
        else null
    }

    fun isShowed() = isVisible

    fun setShow(isShow: Boolean) {
        visibility = isShow.setGone()
    }

    fun requestAppAuth() {
        // The callback is tied to context cast to BaseActivity, so this view must be hosted in one
        // or the cast throws ClassCastException.
        ApiManager.INSTANCE.getEmailAuthStatus(object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val data = t.data ?: return
                val gmailConnected = data.optJSONObject("gmail")?.optBoolean("connected") ?: false
                val outlookConnected = data.optJSONObject("outlook")?.optBoolean("connected") ?: false
                val dropboxConnected = data.optJSONObject("dropbox")?.optBoolean("connected") ?: false
                val whatsappConnected = data.optJSONObject("whatsapp")?.optBoolean("connected") ?: false
                // isAuth lives on the enum constants, so these writes are shared by every instance
                // of this view and feed the filter below.
                SmartReplyFocusEnum.GMAIL.isAuth = gmailConnected
                SmartReplyFocusEnum.OUTLOOK.isAuth = outlookConnected

                // Reruns the same filtering as setAdapter with the updated flags, and assigning
                // the result refreshes the chips.
                val models = SmartReplyFocusEnum.values().filter { it.isAuth }.toMutableList()
                if (!ChatVerifyUtils.isVerifyEnabled()) {
                    models.remove(SmartReplyFocusEnum.VERIFICATIONS)
                }
                models.remove(SmartReplyFocusEnum.ABOUT_YOU)
                models.removeIf { !FunctionEnum.isEnableShowThirdApp(it.desc) }
                mAdapter.models = models
            }

            override fun onFailed(e: Throwable) {

            }
        }, context as BaseActivity)
    }

    fun setFocusList(list: List<String>?) {
        // The selection is cleared first, so null or an empty list leaves nothing selected.
        mSelectedEnum.clear()
        if (list?.isNotEmpty() == true) {
            val modelEnum = SmartReplyFocusEnum.values()
            // Matching is on type as a string: a list of "1" and "3" selects the entries whose
            // type is 1 or 3, in enum declaration order. Strings that match no type are ignored.
            val selected = modelEnum.filter { enum -> list.contains(enum.type.toString()) }
            mSelectedEnum.addAll(selected)
        }

        // Rebinds every chip, since any number of them may have changed state.
        mAdapter.notifyDataSetChanged()
    }

    fun setRvTouchListener(listener: OnTouchListener) {
        mTouchListener = listener
        mRvSmartReplyFocus.setOnTouchListener(listener)
    }
}
