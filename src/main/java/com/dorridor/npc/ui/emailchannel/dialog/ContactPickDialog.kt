/*
 * A bottom-sheet picker that loads a mailbox's email contacts page by page, groups them under
 * letter headers with a side index bar, filters them from a search box, and passes the ticked
 * contacts to a callback on confirm. showContactPicker resets state, shows the sheet and, after a
 * short delay, starts requestContacts. Each response is appended to contacts and the sectioned
 * list is redrawn; missing pinyin is then filled off the main thread and the next page is chained
 * while the sheet stays open. Typing runs searchContacts, which filters a snapshot of contacts in
 * the background and replaces the adapter models. The fields contacts, selectedContacts, searchStr
 * and pageCursor are shared by these paths.
 */
package com.dorridor.npc.ui.emailchannel.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.model.emails.EmailContact
import com.dorridor.npc.api.bean.model.emails.EmailContactsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.WaveSideBar
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Built around the hosting activity, which supplies the context for colors, strings, the lifecycle
 * scope and the network calls.
 */
class ContactPickDialog(
    private val activity: BaseActivity
) : BaseBottomSheetDialog() {

    /**
     * Holds every page loaded so far, with duplicate addresses dropped; it is cleared on dismiss
     * and again on each showContactPicker.
     */
    private var contacts: MutableList<EmailContact> = arrayListOf()
    /**
     * Toggled by tapping rows; bindItem shows a row as selected when any entry here has the same
     * address.
     */
    private val selectedContacts: MutableList<EmailContact> = arrayListOf()
    /**
     * Null or empty means the next request fetches the first page, which is also the only case
     * that shows the loading dialog; each response overwrites it.
     */
    private var pageCursor: String? = null
    /**
     * Replaced by the callback passed to showContactPicker and invoked with selectedContacts when
     * the right toolbar text is tapped.
     */
    private var onConfirm: (List<EmailContact>) -> Unit = {}
    /**
     * The current trimmed query; while it is non-empty, page loads stop overwriting the filtered
     * list and bindItem highlights matches.
     */
    private var searchStr: String? = null
    /**
     * The running filter coroutine; it is cancelled before a new one starts, so an older query's
     * result is not collected after a newer query begins.
     */
    private var searchJob: Job? = null

    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var wave_side_bar_friend: WaveSideBar
    private lateinit var rv_contacts: RecyclerView
    private lateinit var wavesidebar_dialog: TextView
    private lateinit var et_search_contacts: EditText
    private lateinit var mContactsAdapter: BindingAdapter

    /**
     * initView must run first, because setListener and initAdapter use the lateinit views that it
     * assigns.
     */
    init {
        initView()
        setListener()
        initAdapter()
    }

    /**
     * Null or empty content yields an empty span; otherwise occurrences of searchStr are coloured
     * with base_color.
     */
    private fun highlightContent(content: String?): SpannableString {
        return if (TextUtils.isEmpty(content)) {
            SpannableString("")
        } else {
            KeywordHighlighter.highlight(
                ContextCompat.getColor(activity, R.color.base_color),
                content,
                searchStr,
                false
            )
        }
    }

    /**
     * Uses highlightAll when a non-empty keyword list is given and falls back to highlighting
     * searchStr alone.
     */
    private fun highlightKeywords(content: String?, searchContentList: List<String>?): SpannableString {
        return if (searchContentList?.isNotEmpty() == true) {
            KeywordHighlighter.highlightAll(
                ContextCompat.getColor(activity, R.color.base_color),
                content,
                searchContentList,
                false
            )
        } else {
            highlightContent(content)
        }
    }

    /**
     * Walks the list in order and opens a new GroupIndex whenever the group title (the upper-cased
     * first pinyin letter, or "#" for anything else) differs from the last group's title, so the
     * input must already be sorted for equal letters to stay together; for example, pinyin
     * "alice", "Amy", "bob" gives A[alice, Amy] and B[bob].
     */
    private fun buildSectionedList(list: List<EmailContact>?): List<Any> {

        val datas = mutableListOf<GroupIndex>()
        list?.forEach { contact ->
            val firstLetter = contact.pinyin?.firstOrNull()?.toString()?.uppercase() ?: ""
            val groupTitle = if (!Regex("[a-zA-Z]").matches(firstLetter)) "#" else firstLetter
            // The group title is compared with the stored title, so successive contacts starting
            // with different non-letters, such as "1" then "2", share one "#" group.
            if (datas.isNotEmpty() && groupTitle == datas.last().title) {
                // Only the first contact of a group gets showTopLine false; every later one gets
                // true.
                contact.isShowTopLine = true
                datas.last().indexList.add(contact)
            } else {
                GroupIndex().let { region ->
                    region.title =
                        if (!Regex("[a-zA-Z]").matches(firstLetter)) "#" else firstLetter
                    contact.isShowTopLine = false
                    region.indexList.add(contact)
                    datas.add(region)
                }
            }
        }
        //是否显示右侧字母索引
        wave_side_bar_friend.setTextView(wavesidebar_dialog)
        // The side bar gets one entry per group, in the same order as the list.
        wave_side_bar_friend.setIndexItems(*datas.map { it.title }.toMutableList().toTypedArray())
        // The side bar is hidden when the input is null or empty.
        wave_side_bar_friend.visibility = (list?.isNotEmpty() == true).setGone()
        // The result is always groups followed by exactly one CommonFooter, so the footer, and
        // with it the empty state, shows even with no contacts.
        return mutableListOf<Any>().apply {
            if (datas.isNotEmpty()) {
                addAll(datas)
            }
            add(CommonFooter())
        }
    }

    /**
     * Registers one layout per model class, binds every row through bindItem, and sends fast
     * clicks on view_main to toggleContactSelection.
     */
    private fun setupAdapter(
        setup: BindingAdapter,
        it: RecyclerView
    ) {
        setup.addType<EmailContact>(R.layout.item_email_contact)
        setup.addType<CommonFooter>(R.layout.footer_contact_a)
        setup.addType<GroupIndex>(R.layout.item_group_index)
        setup.onBind { bindItem(this) }

        setup.onFastClick(R.id.view_main) {
            toggleContactSelection(this, it)
        }
    }

    private fun bindItem(holder: BindingAdapter.BindingViewHolder) {
        val data = holder.getModel<Any>()
        when (data) {
            is CommonFooter -> {
                // Counts the EmailContact models currently in the adapter; zero hides the total
                // line and shows the empty-state image.
                val count = mContactsAdapter.models?.filterIsInstance<EmailContact>()?.size ?: 0
                holder.findView<View>(R.id.ll_footer_root)
                    .setBackgroundResource(R.color.white)
                val tvTotalCount = holder.findView<TextView>(R.id.tv_total_count)
                tvTotalCount.visibility = (count > 0).setGone()
                tvTotalCount.text = activity.getString(R.string.contacts_a_footer_tip, count.toString())
                val llEmptyState = holder.findView<View>(R.id.ll_contact_empty)
                val ivContactEmpty = holder.findView<ImageView>(R.id.iv_contact_empty)
                llEmptyState.visibility = (count == 0).setGone()
                if (count == 0) {
                    ivContactEmpty.setImageResource(R.drawable.ic_empty_email_contact)
                }
            }

            is GroupIndex -> {
                val tvRegionIndex = holder.findView<TextView>(R.id.tv_region_index)
                tvRegionIndex.text = data.title

                val params = tvRegionIndex.layoutParams as FrameLayout.LayoutParams
                tvRegionIndex.setTypeface(Typeface.DEFAULT)
                tvRegionIndex.setBackgroundResource(R.color.white)
                tvRegionIndex.setTextColor(ContextCompat.getColor(activity, R.color.contact_group_txt))
                tvRegionIndex.isInvisible = data.title.isEmpty()
                // A group without a title collapses to a 1-pixel row.
                params.height = if (!TextUtils.isEmpty(data.title)) activity.resources.getDimensionPixelOffset(R.dimen.PX_58) else 1
                params.gravity = Gravity.BOTTOM
                tvRegionIndex.layoutParams = params
            }

            is EmailContact -> {
                val tvName = holder.findView<TextView>(R.id.tv_name)
                val tvEmail = holder.findView<TextView>(R.id.tv_email)
                val ivHead = holder.findView<CombineImageLayout>(R.id.iv_head)
                val ivSel = holder.findView<ImageView>(R.id.iv_sel)

                ivHead.setGroup(false)
                ivHead.setUrls(UrlBean(data.avatar, data.name))
                tvName.text = data.name
                tvEmail.text = data.address
                // A null address on the bound contact is compared as an empty string.
                val isSel = selectedContacts.any { it.address == data.address.orEmpty() }
                ivSel.visibility = isSel.setGone()

                // Highlighting replaces the plain name or address set above, but only while a
                // query is active.
                if (searchStr.orEmpty().isNotEmpty()) {
                    highlightMatch(data, tvName, tvEmail)
                }
            }
        }

    }

    private fun toggleContactSelection(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int,
    ) {
        val data = holder.getModel<Any>()
        when (data) {
            is EmailContact -> {
                // Membership is decided by equals on the contact object; after the change only
                // this row is redrawn, and confirm stays enabled only while something is selected.
                if (selectedContacts.contains(data)) {
                    selectedContacts.remove(data)
                } else {
                    selectedContacts.add(data)
                }
                mContactsAdapter.notifyItemChanged(holder.modelPosition)
                mToolBar.setRightTextEnabled(selectedContacts.isNotEmpty())
            }
        }
    }

    /**
     * Closes without calling onConfirm; the dismiss listener then clears the loaded data.
     */
    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onConfirmClick(it: View) {
        // Passes the selectedContacts list itself, not a copy; the next showContactPicker clears
        // that same list.
        onConfirm(selectedContacts)
        mBottomSheetDialog.dismiss()
    }

    /**
     * Clears contacts and the adapter models and closes the loading dialog. Chained page loads
     * also stop, because they only continue while the sheet is showing.
     */
    private fun onDialogDismiss(it: DialogInterface) {
        dismissLoadingDialog()
        contacts.clear()
        mContactsAdapter.models = null
    }

    private fun scrollToLetter(letter: String) {
        // The up-arrow index entry scrolls to the very top.
        if (letter == "\u2191") {
            rv_contacts.scrollToPosition(0)
            return
        }
        // Scrolls to the first group whose title equals the letter, adding headerCount so that the
        // group lands at the top; when no title matches, nothing moves.
        mContactsAdapter.models?.forEachIndexed { index, data ->
            when (data) {
                is GroupIndex -> {
                    if (letter == data.title) {
                        (rv_contacts.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            index + mContactsAdapter.headerCount, 0
                        )
                        return
                    }
                }
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        rv_contacts.addTouchIntercept()
        mContactsAdapter = rv_contacts.linear().setup {
            setupAdapter(this, it)
        }
    }

    /**
     * Inflates with no parent and wraps the view in BottomSheetDialog2, assigned to the base
     * class's mBottomSheetDialog.
     */
    private fun initView() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_email_contacts, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        wave_side_bar_friend = mView.findViewById(R.id.wave_side_bar_friend)
        rv_contacts = mView.findViewById(R.id.rv_contacts)
        wavesidebar_dialog = mView.findViewById(R.id.wavesidebar_dialog)
        et_search_contacts = mView.findViewById(R.id.et_search_contacts)
        mBottomSheetDialog = BottomSheetDialog2(activity, mView)
        mToolBar.apply {
            setOnClickBack { onBackClick(it) }
            setOnClickRightTxt { onConfirmClick(it) }
        }
        mBottomSheetDialog.setOnDismissListener { onDialogDismiss(it) }
    }

    private fun setListener() {

        wave_side_bar_friend.setOnTouchingLetterChangedListener { letter ->
            scrollToLetter(letter)
        }
        et_search_contacts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit re-runs the search with the trimmed text.
                searchContacts(s.toString().trim())
            }
        })
    }

    /**
     * Fetches one page of up to 1000 contacts starting at pageCursor; on success it may call
     * itself again to fetch the next page.
     */
    private fun requestContacts(
        mailType: Int,
        mailAddress: String
    ) {
        if (!isCheckNetworkToast()) {
            // Offline with nothing loaded shows just the footer, so the empty state appears; pages
            // already loaded are kept.
            dismissLoadingDialog()
            if (contacts.isEmpty()) {
                mContactsAdapter.models = mutableListOf<Any>().apply { add(CommonFooter()) }
            }
            return
        }
        if (pageCursor.isNullOrEmpty()) {
            // The loading dialog is closed on failure or when a response reports no further page.
            showLoadingDialog()
        }
        ApiManager.INSTANCE.getEmailContacts(
            mailType,
            mailAddress,
            pageCursor,
            1000,
            object :
                ApiCallback<BaseDataBean<EmailContactsResp>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                    // A failed page keeps the earlier pages on screen; only an empty picker falls
                    // back to the footer alone.
                    if (contacts.isEmpty()) {
                        mContactsAdapter.models = mutableListOf<Any>().apply { add(CommonFooter()) }
                    }
                }

                override fun onSuccess(t: BaseDataBean<EmailContactsResp>) {
                    val newList = t.data?.content ?: arrayListOf()
                    newList.forEach { item ->
                        if (item.name.isNullOrEmpty()) {
                            // A missing name becomes the text before "@" in the address.
                            item.name = item.address?.substringBefore("@")
                        }
                        // pinyin starts as the name, so grouping works at once; the background
                        // pass below converts entries whose pinyin is still empty or still the name.
                        item.pinyin = item.name
                    }
                    val hasNext = t.data?.hasNext == true
                    pageCursor = t.data?.pageCursor
                    // The page is sorted by lower-cased name, and any entry whose address is
                    // already in contacts is dropped.
                    contacts.addAll(
                        (newList.sortedBy { it.name?.lowercase() }.toList())
                            .filterNot { nt ->
                                contacts.any { it.address == nt.address }
                            }
                    )
                    // While a query is active this redraw is skipped, so the filtered results stay
                    // visible.
                    if (searchStr.orEmpty().isEmpty()) {
                        mContactsAdapter.models =
                            buildSectionedList(ContactSortUtil.sortContacts(contacts))
                    }
                    if (!hasNext) dismissLoadingDialog()
                    val snapshot = contacts.toList()
                    // The pinyin pass and the sort run on the IO dispatcher, and the result is
                    // collected on the main thread.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        flow<List<EmailContact>> {
                            snapshot.filter { it.pinyin.isNullOrEmpty() || it.pinyin == it.name }
                                .forEach {
                                    it.pinyin = PinyinUtil.toPinyin(it.name, false)
                                }
                            emit((snapshot.sortedBy { it.pinyin?.lowercase() }).toList())
                        }.flowOn(Dispatchers.IO)
                            .collect { sortedData ->
                                if (searchStr.orEmpty().isEmpty() && mBottomSheetDialog.isShowing) {
                                    mContactsAdapter.models =
                                        buildSectionedList(
                                            ContactSortUtil.sortContacts(
                                                sortedData
                                            )
                                        )
                                }
                                // Load the next page while the sheet is still shown
                                if (hasNext && mBottomSheetDialog.isShowing) {
                                    // The next page is requested only after this redraw, so pages
                                    // load one after another and stop once the sheet is dismissed.
                                    requestContacts(mailType, mailAddress)
                                }
                            }
                    }
                }
            },
            activity
        )
    }

    private fun searchContacts(txt: String?) {
        searchStr = txt
        // An empty query restores the full sectioned list immediately.
        if (txt.isNullOrEmpty()) {
            mContactsAdapter.models = buildSectionedList(ContactSortUtil.sortContacts(contacts))
            return
        }
        contacts.let { list ->
            val copyList = arrayListOf<EmailContact>()
            copyList.addAll(list)
            searchJob?.cancel()
            searchJob = null
            // Launched on Main in its own scope; only the collect step touches the views.
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                flow {
                    val newDatas = mutableListOf<EmailContact>()
                    copyList.forEach {
                        // A name match takes precedence over an address match, and each matched
                        // contact's searchResult is overwritten on the shared object that contacts
                        // also holds.
                        if (SearchUtil.containsIgnoreCase(it.name, txt)) {
                            it.searchResult = ContactSearchResult().apply {
                                isMatch = true
                                searchType = ContactSearchResultTypeEnum.NICK_NAME
                            }
                            newDatas.add(it)
                        } else if (SearchUtil.containsIgnoreCase(it.address, txt)) {
                            it.searchResult = ContactSearchResult().apply {
                                isMatch = true
                                searchType = ContactSearchResultTypeEnum.EMAIL
                            }
                            newDatas.add(it)
                        }
                    }
                    // Matches are sorted by lower-cased pinyin before sortContacts and sectioning.
                    emit(newDatas.sortedBy { it.pinyin?.lowercase() }.toList())
                }.flowOn(Dispatchers.IO)
                    .let { f ->
                        f.collect {
                            mContactsAdapter.models =
                                buildSectionedList(ContactSortUtil.sortContacts(it))
                            // Each new result jumps back to the top of the list.
                            rv_contacts.scrollToPosition(0)
                        }
                    }
            }
        }
    }

    private fun highlightMatch(data: EmailContact, tvName: TextView, tvEmail: TextView) {
        // Only the field that matched is highlighted; a pinyin-name match highlights the name with
        // the raw query, and a null type leaves both fields plain.
        when(data.searchResult?.searchType) {
            ContactSearchResultTypeEnum.NICK_NAME -> {
                tvName.text = highlightKeywords(data.name, mutableListOf(searchStr.orEmpty()))
            }
            ContactSearchResultTypeEnum.NICK_NAME_PINYIN -> {
                tvName.text = highlightKeywords(data.name, mutableListOf(searchStr.orEmpty()))
            }
            ContactSearchResultTypeEnum.EMAIL -> {
                tvEmail.text = highlightKeywords(data.address, mutableListOf(searchStr.orEmpty()))
            }
            else-> {}
        }
    }

    fun showContactPicker(
        mailType: Int,
        meEmail: String?,
        mailAddress: String,
        back: (List<EmailContact>) -> Unit
    ) {
        // When offline, it returns without showing the sheet or keeping the callback.
        if (!isCheckNetworkToast()) {
            return
        }
        // Resets paging, loaded contacts, selections and the search query so each opening starts
        // from the first page.
        pageCursor = null
        contacts.clear()
        selectedContacts.clear()
        if (!et_search_contacts.text.isNullOrEmpty()) et_search_contacts.setText("")
        mToolBar.setTitleSubText(meEmail)
        onConfirm = back
        // The first request runs 300 ms after this call, by which time show below has run.
        mView.postDelayed({
            requestContacts(mailType, mailAddress)
        }, 300)
        // Confirm starts disabled until a contact is selected.
        mToolBar.setRightTextEnabled(false)
        mBottomSheetDialog.show()
    }

}
