/*
 * A bottom-sheet dialog that lets the user choose which third-party chat rooms stay visible and
 * which are blocked, for either normal chat (fromType 1) or AI chat. show() stores the auth type
 * and mode, then loadSessions() fetches the rooms into allSessions, sorts them with the matching
 * comparator into the adapter, and snapshots them as originalSessions. Tapping a row flips that
 * session's blockFlag in place; hasSelectionChanged() compares the flags with the snapshot to
 * enable the confirm button. Typing in the search box refilters the list through filterSessions().
 * Confirming sends every blocked room id through the matching block-set API.
 */
package app.blocklist

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.thirdparty.ThirdPartySession
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import auth.MemoryAuthType

class SelectRoomDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Cleared on each show() and filled with session ids at the end of loadSessions().
     */
    private val selectedIds = arrayListOf<String>()
    /**
     * Set by show(); initView() dereferences it with `!!` when fromType is 1, and both API paths
     * return early when it or its appName is null.
     */
    private var authInfo: MemoryAuthType? = null

    private var fromType = 1 // 1-普通聊天，其他-ai聊天
    private lateinit var toolbar: CommonDialogBar
    private lateinit var tvTopTips: TextView
    private lateinit var tvTopTipsCount: TextView
    private lateinit var etSearchParticipants: ClearEditText
    private lateinit var rvSelectChats: RecyclerView
    private var sessionAdapter: BaseModuleAdapter<ThirdPartySession>? = null
    private lateinit var rootView: View
    /**
     * Copies of the adapter rows taken right after a load, in the same sorted order;
     * hasSelectionChanged() compares against these flags.
     */
    private var originalSessions: List<ThirdPartySession> = arrayListOf()
    /**
     * Result of the last filterSessions() call, which is what the adapter shows while a search is
     * active.
     */
    private var filteredSessions: List<ThirdPartySession> = arrayListOf()

    /**
     * init() must run first because setListener() and setAdapter() use the lateinit views and
     * mBottomSheetDialog that it assigns.
     */
    init {
        init()
        setListener()
        setAdapter() // 设置适配器
    }

    private fun init() {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_auth_select_room, null)
        toolbar = rootView.findViewById(R.id.tool_bar)
        tvTopTips = rootView.findViewById(R.id.tv_top_tips)
        tvTopTipsCount = rootView.findViewById(R.id.tv_top_tips_count)
        etSearchParticipants = rootView.findViewById(R.id.et_search_new_chat)
        rvSelectChats = rootView.findViewById(R.id.rv_select_chats)
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView)
    }

    private fun initView() {
        // Confirm starts disabled and is re-enabled only when a row's blockFlag differs from the
        // snapshot.
        toolbar.setRightTextEnabled(false)
        if (fromType == 1) {
            // With fromType 1 this needs authInfo to be set, which is why show() assigns it before
            // calling initView().
            tvTopTips.text = activity.getString(
                R.string.auth_email_manage_range_tips1_chat,
                activity.getString(authInfo!!.nameResId)
            )
        } else {
            tvTopTips.text =
                activity.getString(R.string.auth_email_manage_range_tips2_chat)
        }
    }

    private fun setAdapter() {
        sessionAdapter = object : BaseModuleAdapter<ThirdPartySession>(R.layout.item_select_chats_room) {
            // Binds one row: check icon, avatar, and the name with search keywords highlighted.
            override fun mConvert(holderBase: BaseViewHolder, item: ThirdPartySession, holderPosition: Int) {
                // The check mark means "not blocked": a blocked session shows the empty checkbox,
                // and an unblocked one shows the selected icon.
                val bgStatus = if (item.blockFlag)
                    SelectStatusStrokeEnum.CHECKBOX_UN.iconId
                else
                    SelectStatusStrokeEnum.SELECTED.iconId
                holderBase.setImageResource(R.id.iv_select, bgStatus)
                val tv_name = holderBase.getView<TextView>(R.id.tv_name)
                val ivHeader = holderBase.getView<CombineImageLayout>(R.id.iv_header)
                // The auth badge is set only for third-party chat channels that have a non-empty
                // icon.
                if (!item.icon.isNullOrEmpty() && ChannelTypeEnum.isThirdChatChannel(item.channelType)) {
                    ivHeader.setAuth(true)
                }
                ivHeader.setUrls(UrlBean(item.icon, item.sessionName))
                var content = item.sessionName ?: ""
                // Reads the live search text on every bind, so rebinding after filterSessions()
                // highlights whatever the current query is.
                val searchContent = etSearchParticipants.text.toString()
                if (searchContent.isNotEmpty()) {
                    val searchResultContent =
                        content.formatSearchResultContent(searchContent)
                    val searchContentList = SearchUtil.splitKeywords(searchContent)
                    tv_name.text = buildHighlightedText(
                        searchResultContent, searchContentList
                    )
                } else {
                    tv_name.text = content
                }
            }
        }.apply {
            // position indexes the adapter's current data, which may be the filtered list; the
            // same session objects sit in allSessions, so the toggle is seen by the counts and by
            // onConfirmClick().
            setOnItemClickListener { adapter, view, position ->
                val entity = data[position]
                val memberId = entity.sessionId
                val iv_select = view.findViewById<ImageView>(R.id.iv_select)
                // Flips blockFlag and updates the icon directly instead of rebinding the row.
                if (entity.blockFlag) {
                    entity.blockFlag = false
                    iv_select.setImageResource(SelectStatusStrokeEnum.SELECTED.iconId)
                } else {
                    entity.blockFlag = true
                    iv_select.setImageResource(SelectStatusStrokeEnum.CHECKBOX_UN.iconId)
                }
                // Also refreshes the count line, because hasSelectionChanged() calls
                // updateCountTips().
                toolbar.setRightTextEnabled(hasSelectionChanged())
            }
        }

        rvSelectChats.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvSelectChats.setHasFixedSize(true)
        rvSelectChats.adapter = sessionAdapter
    }

    private fun setListener() {
        rvSelectChats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard on every scroll-state change, so the search box loses the
                // keyboard once the user starts scrolling.
                SoftKeyBoardListener.hideSoftKeyboard(activity, rvSelectChats)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Clearing the search text here also fires the text watcher, which refilters with an empty
        // keyword, so the full list is back on the next show.
        mBottomSheetDialog.setOnDismissListener(DialogInterface.OnDismissListener {
           onDismissClearSearch(it)
        })

        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        toolbar.setOnClickRightTxt {
           onConfirmClick(it)
        }

        val searchExpandTextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Leading and trailing spaces are trimmed, and a null Editable becomes the empty
                // keyword, which keeps every session.
                val keyword = editable?.trim()?.toString() ?: ""
                filterSessions(keyword)
            }
        }

        etSearchParticipants.addTextChangedListener(searchExpandTextWatcher)
    }

    /**
     * Returns an empty span for null or empty content and plain text when there are no keywords;
     * otherwise KeywordHighlighter colours every keyword in base_color, with Chinese-to-pinyin
     * matching on by default.
     */
    private fun buildHighlightedText(
        content: String?,
        searchContentList: List<String>? = null,
        isMatchChineseToPinyin: Boolean = true,
    ): SpannableString {
        if (content.isNullOrEmpty()) {
            return SpannableString("")
        }
        if (searchContentList.isNullOrEmpty()) {
            return SpannableString(content)
        }
        val spannableString = KeywordHighlighter.highlightAll(
            ContextCompat.getColor(activity, R.color.base_color),
            content,
            searchContentList,
            isMatchChineseToPinyin = isMatchChineseToPinyin
        )
        return spannableString
    }

    /**
     * True when any session's blockFlag differs from the snapshot taken at load. Returns false
     * before an adapter exists.
     */
    fun hasSelectionChanged(): Boolean {
        updateCountTips()
        val current = sessionAdapter?.data ?: return false
        val original = originalSessions

        // Pairs rows by index, which works because workingSessions() and the snapshot use the same
        // comparator. Example: the snapshot has A unblocked and B blocked; tapping A blocks it, so
        // the result is true, and tapping A again makes it false.
        return workingSessions().zip(original).any { (currentItem, originalItem) ->
            currentItem.blockFlag != originalItem.blockFlag
        }
    }

    // 获取该弹窗要显示的项目
    fun show(
        memoryAuthType: MemoryAuthType,
        fromType: Int,
        extras_out_title: String?,
    ) {
        // authInfo and fromType must be stored before initView() and loadSessions(), which both
        // branch on them.
        authInfo = memoryAuthType
        this.fromType = fromType
        this.selectedIds.clear()
        this.toolbar.setTitleText(extras_out_title)
        initView()
        loadSessions()
        mBottomSheetDialog.show()
    }

    /**
     * Master list of loaded sessions; adapter rows and filtered rows are the same objects in
     * sorted order.
     */
    private val allSessions = arrayListOf<ThirdPartySession>()
    /**
     * Counts come from allSessions, not the filtered list. Example: 10 sessions with 3 blocked
     * give the arguments "7" and "3".
     */
    fun updateCountTips() {
        val allCount = allSessions.size
        val blockCount = allSessions.count { it.blockFlag }
        val noBlockCount = allCount - blockCount
        tvTopTipsCount.text = activity.getString(
            R.string.auth_email_time_range_tips_count,
            noBlockCount.toString(),
            blockCount.toString()
        )
    }

    /**
     * Sorting is chosen by mode: fromType 1 uses TankaSessionComparator, and any other value uses
     * AiSessionComparator.
     */
    private fun workingSessions(): List<ThirdPartySession> =
        allSessions.sortedWith(if (fromType == 1) TankaSessionComparator() else AiSessionComparator())

    fun filterSessions(query: String) {
        val lowerQuery = query
        // 过滤原始数据
        filteredSessions = workingSessions().filter {
            // Case-insensitive substring match. An empty query keeps every session, and unnamed
            // sessions match only the empty query.
            lowerQuery.isEmpty() || it.sessionName?.contains(lowerQuery, ignoreCase = true) == true
        }.toMutableList()
        // The filter also re-enables or disables confirm, because selection state must not depend
        // on what the search shows.
        sessionAdapter?.setList(filteredSessions)
        toolbar.setRightTextEnabled(hasSelectionChanged())
    }

    /**
     * Clears the old sessions and shows the loading dialog; each callback dismisses it.
     */
    fun loadSessions() {
        allSessions.clear()
        activity.showLoadingDialogDefaults()
        // 普通聊天
        if (fromType == 1) {
            // When authInfo or its appName is null, no request is made and the method returns
            // here.
            authInfo?.appName?.also {
                ApiManager.INSTANCE.thirdPartyTankaBlocks(
                    it, object : ApiCallback<JSONObjectRespBean>() {
                    override fun onFailed(throwable: Throwable) {
                        activity.dismissLoadingDialog()
                        throwable.showToastFailed()
                    }

                    override fun onSuccess(data: JSONObjectRespBean) {
                        activity.dismissLoadingDialog()
                        data.data?.also {
                            val roomList = it.optJSONArray("rooms")
                            val len = roomList?.length() ?: 0
                            for (i in 0 until len) {
                                // optJSONObject yields null for entries that are not objects, and
                                // those are skipped.
                                val room = roomList!!.optJSONObject(i)
                                room?.also { meeting ->
                                    allSessions.add(ThirdPartySession(meeting))
                                }
                            }
                            // 按拼音排序
                            sessionAdapter?.setList(allSessions.sortedWith(TankaSessionComparator()))
                            updateCountTips()
                            // Snapshot of the freshly sorted rows made with copy(), taken after
                            // the counts are updated.
                            originalSessions = sessionAdapter?.data?.map { it.copy() }?.toMutableList() ?: arrayListOf()
                        }
                    }
                })
            } ?: return
        } else {
            authInfo?.appName?.also {
                ApiManager.INSTANCE.thirdPartyAiBlocks(
                    it, object : ApiCallback<JSONObjectRespBean>() {
                    override fun onFailed(throwable: Throwable) {
                        activity.dismissLoadingDialog()
                        throwable.showToastFailed()
                    }

                    override fun onSuccess(data: JSONObjectRespBean) {
                        activity.dismissLoadingDialog()
                        data.data?.also {
                            val roomList = it.optJSONArray("rooms")
                            val len = roomList?.length() ?: 0
                            for (i in 0 until len) {
                                val room = roomList!!.optJSONObject(i)
                                room?.also { meeting ->
                                    allSessions.add(ThirdPartySession(meeting))
                                }
                            }
                            // 按拼音排序
                            sessionAdapter?.setList(allSessions.sortedWith(AiSessionComparator()))
                            updateCountTips()
                            originalSessions = sessionAdapter?.data?.map { it.copy() }?.toMutableList() ?: arrayListOf()
                        }
                    }
                })
            } ?: return
        }
        // Adds the id of every session in allSessions at this point, after the request call has
        // returned. `!!` throws if any session has a null id.
        for (item in allSessions) {
            selectedIds.add(item.sessionId!!)
        }
    }

    private fun onDismissClearSearch(dialog: DialogInterface) {
        // Empties the search box so the list is unfiltered the next time the dialog opens.
        etSearchParticipants.text = null
        etSearchParticipants.clearFocus()
    }

    private fun onConfirmClick(v: View) {
        // The sheet closes before the request is sent, so a failure is reported only by the toast.
        mBottomSheetDialog.dismiss()
        activity.showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>()
        val sessionIds = mutableListOf<String>()
        // Only rows still flagged blocked are sent: the request lists every blocked room, those
        // hidden by the search included, not just the rows that changed.
        val finalSessions = allSessions.filter { it.blockFlag }
        finalSessions.forEach { session ->
            session.sessionId?.also {
                sessionIds.add(it)
            }
        }
        // Sent as an array of ids, which is empty when nothing is blocked.
        params["blockRoomIds"] = sessionIds.toTypedArray()
        // Without an appName, nothing is sent.
        val appName = authInfo?.appName ?: return
        if (fromType == 1) {
            ApiManager.INSTANCE.thirdPartyTankaBlockSet(appName, params, object : ApiCallback<JSONObjectRespBean>(){
                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    throwable.showToastFailed()
                }

                override fun onSuccess(data: JSONObjectRespBean) {
                    activity.dismissLoadingDialog()
                    // The sheet was already dismissed before the request, so this second dismiss
                    // makes no visible change.
                    mBottomSheetDialog.dismiss()
                }
            })
        } else {
            ApiManager.INSTANCE.thirdPartyAiBlockSet(appName, params, object : ApiCallback<JSONObjectRespBean>(){
                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    throwable.showToastFailed()
                }

                override fun onSuccess(data: JSONObjectRespBean) {
                    activity.dismissLoadingDialog()
                    mBottomSheetDialog.dismiss()
                }
            })
        }
    }
}
