/*
 * Shows a horizontal row of selectable focus-source chips and keeps track of which sources the
 * user has picked. Construction inflates the binding first, because the click-listener and adapter
 * setup both dereference binding with !!. The adapter is then filled with every FocusSourceType
 * except VOTES, GMAIL and OUTLOOK, which the email-auth request may insert later just before
 * CALENDAR. selectedSources is shared by the adapter's bind code, the item click handler and
 * setAiFocusSourceList, so a row's highlight always follows that list when it is rebound.
 */
package com.dorridor.npc.ui.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.ui.ai.column.ColumnDetailActivity
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import app.adapter.BaseModuleAdapter
import focussource.FocusSourceType
import app.binding.AiFocusSelectBinding

class AiFocusSourceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IBinding<AiFocusSelectBinding> {

    override var binding: AiFocusSelectBinding? = null

    interface OnFocusSourceListener

    // The listener is not stored; reads always return null.
    var mOnFocusSourceListener: OnFocusSourceListener?
        get() = null
        set(value) {}

    private val tag = "MyAiFocusSourceView"
    private val columnDetailActivity: ColumnDetailActivity?
        get() = context as? ColumnDetailActivity

    init {
        initBinding()
        initClickListeners()
        initAdapter()
    }


    private lateinit var mAdapter: BaseModuleAdapter<FocusSourceType>
    /**
     * Sources the user has selected: a tap toggles one entry, and setAiFocusSourceList replaces
     * the whole contents.
     */
    private val selectedSources = mutableListOf<FocusSourceType>()
    private var chatFragment: BaseChatFragment<*>? = null

    /**
     * Set to true when the email auth request succeeds, even if no account is connected, and to
     * false when it fails.
     */
    private var emailAuthorized = false

    fun setChatFragment(chatFragment: BaseChatFragment<*>?) {
        this.chatFragment = chatFragment
    }

    private fun initAdapter() {
        val itemFocusSource = R.layout.item_focus_source
        mAdapter = object : BaseModuleAdapter<FocusSourceType>(itemFocusSource) {
            override fun mConvert(
                holder: BaseViewHolder, item: FocusSourceType, position: Int
            ) {
                holder.setText(R.id.tv_name, context.getString(item.nameResId))
                // Selection is read from selectedSources rather than stored on the row, so
                // recycled rows show the correct state.
                holder.getView<TextView>(R.id.tv_name).isSelected = selectedSources.contains(item)
            }
        }.apply {
            setOnItemClickListener { _, view, position ->
                if (ClickGuard.appRouteChecker.isFastClick(300L)) return@setOnItemClickListener

                val item = getItem(position)
                if (selectedSources.contains(item)) {
                    selectedSources.remove(item)
                } else {
                    selectedSources.add(item)
                }
                // Only the tapped row's view is updated here; later rebinds read the same list in
                // mConvert, so the highlight stays consistent.
                view.findViewById<TextView>(R.id.tv_name).isSelected = selectedSources.contains(item)
            }
        }
        binding!!.rvFocusSource.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@AiFocusSourceView.mAdapter
            // Intercepted touch events need no extra handling here.
            setOnInterceptTouchListener { }
        }
        // For example, an enum of [VOTES, A, CALENDAR, GMAIL] would give the initial data [A,
        // CALENDAR].
        mAdapter.data.addAll(FocusSourceType.entries.filter {
            it != FocusSourceType.VOTES && it != FocusSourceType.GMAIL && it != FocusSourceType.OUTLOOK
        })
        mAdapter.notifyDataSetChanged()
        getThirdAppAuthStatus()
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        binding = AiFocusSelectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initClickListeners() {
        binding!!.ivFocusClose.setOnClickListener {
            hide()
        }
    }

    private fun getThirdAppAuthStatus() {
        // When the network check fails, the request is skipped and VOTES, GMAIL and OUTLOOK never
        // appear.
        if (!isCheckNetworkToast(false)) return

        // The view's context must be a BaseActivity, because the cast passed with the callback
        // throws for any other context type.
        ApiManager.INSTANCE.getEmailAuthStatus(
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(data: JSONObjectRespBean) {
                    emailAuthorized = true
                    // Collects the sources to insert in the order VOTES, GMAIL, OUTLOOK. An email
                    // source is left out when its object is missing or its connected flag is
                    // absent or false.
                    val auth = mutableListOf<FocusSourceType>()
                    // VOTES
                    if (ChatVerifyUtils.instance.isVoteSourceEnabled()) auth.add(FocusSourceType.VOTES)
                    // EMAIL 授权:
                    data.data?.optJSONObject("gmail")?.let {
                        if (it.optBoolean("connected")) auth.add(FocusSourceType.GMAIL)
                    }
                    data.data?.optJSONObject("outlook")?.let {
                        if (it.optBoolean("connected")) auth.add(FocusSourceType.OUTLOOK)
                    }
                    // For example, data [A, CALENDAR, B] with auth [VOTES, GMAIL] becomes [A,
                    // VOTES, GMAIL, CALENDAR, B]. If CALENDAR is absent, nothing is inserted.
                    val indexOfFirst =
                        mAdapter.data.indexOfFirst { it == FocusSourceType.CALENDAR }
                    if (indexOfFirst != -1) {
                        mAdapter.data.addAll(indexOfFirst, auth)
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onFailed(throwable: Throwable) {
                    emailAuthorized = false
                    // On failure only VOTES can be added, using the same insert-before-CALENDAR
                    // rule as onSuccess.
                    val auth = mutableListOf<FocusSourceType>()
                    // VOTES
                    if (ChatVerifyUtils.instance.isVoteSourceEnabled()) auth.add(FocusSourceType.VOTES)
                    val indexOfFirst =
                        mAdapter.data.indexOfFirst { it == FocusSourceType.CALENDAR }
                    if (indexOfFirst != -1) {
                        mAdapter.data.addAll(indexOfFirst, auth)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }, context as BaseActivity
        )
    }

    fun setAiFocusSourceList(aiFocusSourceList: List<EditRangeBean>) {
        // Replaces the selection rather than merging into it, so an empty list clears every
        // highlight.
        selectedSources.clear()
        try {
            // Each bean's uid is converted to Int and matched against typeCode, and unmatched
            // codes are ignored. If a conversion throws, sources matched before it stay selected
            // and the rest are skipped.
            aiFocusSourceList.forEach { bean ->
                FocusSourceType.entries.find { it.typeCode == bean.uid.toInt() }?.let { sourceType ->
                    selectedSources.add(sourceType)
                }
            }
        } catch (e: Exception) {
            Logger.d(tag, "setAiFocusSourceList: ${e.message}")
        }
        mAdapter.notifyDataSetChanged()
    }


    fun hide() {
        this.visibility = View.GONE
        // Scrolls back to the first chip so the row starts at its beginning when shown again. The
        // selection is kept.
        binding!!.rvFocusSource.scrollToPosition(0)
    }

}
