/*
 * Shows a bottom sheet where the user picks teams from the contact-tag tree of the current
 * organization and passes the chosen tags to a listener. showDialog builds the tree from the tag
 * table, seeds it with any preselected tags and opens the sheet. The tree list and a row of
 * selected chips are kept in step by toggleSelect and the chip click handler, which update both
 * the tag's selected flag and the chip adapter's data. Every change to the search box rebuilds the
 * tree and filters it to matching teams. The right toolbar text hands the chip list to the
 * listener, and dismissal resets all state for the next showDialog.
 */
package com.dorridor.npc.ui.organization.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.log.Logger
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.GroupIndexTeam
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import com.drake.brv.item.ItemExpand

import recyclerutil.RecyclerViewSetup

/**
 * Views and adapters are created once in the constructor, so one instance can be shown many times.
 * Call showDialog for each display, because dismissal clears the selection and the search.
 */
class OrganizationSelectDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    lateinit var selectedRecycler: RecyclerView
    lateinit var teamRecycler: RecyclerView
    lateinit var selectedLine: View
    lateinit var searchEt: ClearEditText
    lateinit var topTipsTv: TextView
    lateinit var orgLabel: TextView
    lateinit var toolBar: CommonDialogBar
    /**
     * Chip list of picked tags. Its data is the selection handed to the listener, and
     * buildTeamTree reads it to set each tag's selected flag.
     */
    lateinit var selectedAdapter: BaseModuleAdapter<DBContactTag>
    private lateinit var adapter: BindingAdapter
    /**
     * Copy of the tags passed to showDialog. Toggling rows does not update it, and dismissal
     * clears it.
     */
    val selectedTags = mutableListOf<DBContactTag>()

    /**
     * Teams whose names matched the last non-empty search. filterTeams checks whether this list
     * grew to tell if a top-level team has a matching descendant.
     */
    val searchResults = mutableListOf<GroupIndexTeam>()
    /**
     * Null or empty means no filter and no highlighting in bindTeamItem.
     */
    private var searchKeyword: String? = null
    lateinit var contentView: View
    private var selectListener: OnSuccessListener<List<DBContactTag>>? = null
    /**
     * When true, the right toolbar text stays disabled until at least one tag is selected (see
     * refreshSelectedState).
     */
    private var doneBySelectedEnabled = false
    private var autoDismiss = true

    /**
     * Top-level rows of the tree. It is replaced by a freshly built list on every showDialog and
     * every search, so expand flags from an earlier build are lost.
     */
    var teams = mutableListOf<GroupIndexTeam>()

    /**
     * init must run first: it inflates the layout and assigns the lateinit views that setAdapter
     * and setListener use.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    /**
     * Highlights the trimmed text of the search box, not searchKeyword. The two match when the
     * search comes from the text watcher, which trims before searching.
     */
    private fun highlightKeyword(content: String?): SpannableString? {
        if (content == null) {
            return null
        }
        var keyWord = searchEt.text.toString().trim()

        return KeywordHighlighter.highlight(
            ContextCompat.getColor(activity, R.color.base_color),
            content,
            keyWord,
            false
        )
    }

    private fun setupTeamList(recyclerSetup: BindingAdapter, rv: RecyclerView) {
        recyclerSetup.addType<GroupIndexTeam>(R.layout.item_select_team)
        recyclerSetup.onBind {
            bindTeamItem(this)
        }
        recyclerSetup.onFastClick(R.id.item_team) { viewId ->
            onTeamFastClick(this, viewId)
        }
    }

    /**
     * Indent per tree level. bindTeamItem pads level 1 by 0 and level n by (n - 1) times this
     * value, so a level 3 team gets twice the offset.
     */
    private val indentPx: Int
        get() = activity.resources.getDimensionPixelOffset(R.dimen.PX_70)

    /**
     * Binds one tree row. The row is indented by level and the check mark follows the tag's
     * selected flag. The arrow points down only for an expanded row with children and is hidden
     * for a leaf. The name is highlighted while a search is active.
     */
    private fun BindingAdapter.BindingViewHolder.bindTeamItem(holderIndex: BindingAdapter.BindingViewHolder) {
        val m = holderIndex.getModel<Any?>()
        if (m is GroupIndexTeam) {
            val itemView = holderIndex.findView<FrameLayout>(R.id.item_view)
            val nameTv = holderIndex.findView<TextView>(R.id.tv_tag_name)
            val selectContainer = holderIndex.findView<LinearLayout>(R.id.ll_select)
            val selectIv = holderIndex.findView<ImageView>(R.id.iv_select)
            val expandIv = holderIndex.findView<ImageView>(R.id.iv_arrow)

            val level = m.itemLevel
            itemView.setPaddingStart(if (level > 1) indentPx * (level - 1) else 0)

            val tag = m.dbContactTag
            selectIv.isSelected = tag?.selected == true
            expandIv.setImageResource(
                if (m.itemExpand && m.indexList.isNotEmpty()) R.drawable.ic_common_expand_down
                else R.drawable.ic_common_expand_right
            )
            expandIv.visibility = m.indexList.isNotEmpty().setGone()

            if (searchKeyword.isNullOrEmpty()) {
                nameTv.text = m.dbContactTag?.name
            } else {
                nameTv.text = highlightKeyword(m.dbContactTag?.name)
            }
            // The listener is set again on every bind and reads the model at click time, so a
            // recycled holder toggles the team it currently shows.
            selectContainer.setOnClickListener {
                toggleSelect(holderIndex.getModel<GroupIndexTeam>(), selectIv)
            }
        }
    }

    /**
     * A tap on a row hides the keyboard and expands or collapses it. When expandOrCollapse returns
     * 0, as for a row without children, the tap toggles the team's selection instead.
     */
    private fun onTeamFastClick(
        bindingHolder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        SoftKeyBoardListener.hideSoftKeyboard(activity, searchEt)
        val type = bindingHolder.itemViewType
        if (type == R.layout.item_select_team) {
            val m = bindingHolder.getModel<Any?>()
            if (m is GroupIndexTeam) {
                val children = bindingHolder.expandOrCollapse()
                // The label is chosen after the toggle, so it reads the new expand state.
                val action = if (bindingHolder.getModel<ItemExpand>().itemExpand) "折叠 " else "展开 "
                Logger.info("SelectOrgDialog", action + children + " 条")

                if (children == 0) {
                    toggleSelect(
                        bindingHolder.getModel<GroupIndexTeam>(),
                        bindingHolder.findView(R.id.iv_select)
                    )
                }
            }
        }
    }

    /**
     * Tapping a chip deselects it. The tag's flag is cleared and the chip removed. The first
     * adapter model with the same tagId also has its flag cleared, so the tree's check mark clears
     * even when that model holds a different tag object.
     */
    private fun onSelectedTagChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val tag = baseQuickAdapter.getItem(position) as DBContactTag
        tag.selected = false
        selectedAdapter.remove(tag)
        var bindAdapter = adapter
        bindAdapter.models?.firstOrNull { it is GroupIndexTeam && it.dbContactTag?.tagId == tag.tagId }
            ?.let {
                (it as GroupIndexTeam).dbContactTag?.selected = false
                bindAdapter.notifyDataSetChanged()
            }
        bindAdapter.notifyDataSetChanged()
        // Refreshes chip row visibility, the count and the done button for the shorter list.
        updateSelectedView()
    }

    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * The listener receives a copy of the chip adapter's data, so the dismiss below, whose handler
     * empties that adapter, leaves it intact. With autoDismiss false the sheet stays open with its
     * selection.
     */
    private fun onRightTextClick(view: View) {
        SoftKeyBoardListener.hideSoftKeyboard(activity)
        selectListener?.onSuccessListener(selectedAdapter.data.toList())
        if (autoDismiss) {
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * Returns true, consuming the event, only for an Enter key event. Other editor actions fall
     * through to default handling; action id 6 also hides the keyboard.
     */
    private fun onSearchEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == 6) {
            SoftKeyBoardListener.hideSoftKeyboard(activity, searchEt)
        }
        return keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
    }

    private fun onSearchFocusChange(view: View, b: Boolean) {
        searchEt.onFocusChange(view, b)
    }

    /**
     * Resets the sheet so the next showDialog starts empty. setText(null) fires the text watcher,
     * which searches with an empty string and rebuilds the full tree; searchKeyword is set to null
     * after that.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        selectedRecycler.setVisibility(View.GONE)
        selectedLine.setVisibility(View.GONE)
        selectedAdapter.setList(null)
        searchEt.setText(null)
        searchKeyword = null
        selectedTags.clear()
        searchResults.clear()
        RxKeyboardTool.hideSoftInput(searchEt)
    }

    fun setOnSelectUserListener(onSelectUserListener: OnSuccessListener<List<DBContactTag>>) {
        this.selectListener = onSelectUserListener
    }

    fun setOnSelectListener(block: (List<DBContactTag>) -> Unit) {
        this.selectListener = object : OnSuccessListener<List<DBContactTag>> {
            override fun onSuccessListener(t: List<DBContactTag>) = block(t)
        }
    }

    /**
     * Seeds the chip list before building the tree, because buildTeamTree derives each tag's
     * selected flag from it. For example, preselecting B marks B selected and clears A's flag.
     * With no preselection, the flags stay as the tag objects carry them.
     */
    fun showDialog(
        isShowBack: Boolean = false,
        selectedDbContactTags: List<DBContactTag>? = null,
        isDoneBySelectedEnabled: Boolean = false,
        isDoneAutoDismiss: Boolean = true,
        topTipsContent: String? = null
    ) {

        doneBySelectedEnabled = isDoneBySelectedEnabled
        autoDismiss = isDoneAutoDismiss
        // Clears the chip data in place before refilling it, so no tag from an earlier showing
        // remains.
        selectedAdapter.data.clear()
        selectedTags.clear()
        if (!selectedDbContactTags.isNullOrEmpty()) {
            selectedAdapter.setList(selectedDbContactTags)
            selectedTags.addAll(selectedDbContactTags)
        }
        selectedAdapter.notifyDataSetChanged()

        teams.clear()
        teams = buildTeamList()
        adapter.models = teams
        toolBar.setRightTextEnabled(false)
        updateSelectedView()

        if (!topTipsContent.isNullOrEmpty()) {
            topTipsTv.text = topTipsContent
        }
        // The tips line is hidden when no text is given, so text from an earlier showing stays in
        // the view but is not visible.
        topTipsTv.visibility = (!topTipsContent.isNullOrEmpty()).setGone()

        if (isShowBack) {
            toolBar.showBack()
        } else {
            toolBar.hideBack()
        }

        val currentOrg = DBOrganizationManager.getCurrentOrg(true)

        // With no current organization, the label is empty.
        val currentOrgName = currentOrg?.orgName ?: ""
        orgLabel.text = currentOrgName
        mBottomSheetDialog.show()
    }

    /**
     * Public entry to searching. It passes the given text unchanged to filterTeams.
     */
    fun applySearchKeyword(s: String) {
        filterTeams(s)
    }

    fun cancelDialog() {
        mBottomSheetDialog.cancel()
    }

    /**
     * 切换选中状态，并同步更新 selectedAdapter
     * @param model 团队条目
     * @param selectIv 勾选 UI，可为 null
     */
    fun toggleSelect(model: GroupIndexTeam, selectIv: ImageView?) {
        // Flips the tag's flag and keeps the chip list in step: deselecting removes the chip with
        // the same tagId, and selecting appends the tag. The flag and the chip list must agree,
        // since selecting does not check for an existing chip.
        val tag = model.dbContactTag
        if (tag?.selected == true) {
            model.dbContactTag?.selected = false
            selectIv?.isSelected = false
            this@OrganizationSelectDialog.selectedAdapter.data
                .firstOrNull { it.tagId == model.dbContactTag?.tagId }
                ?.let { this@OrganizationSelectDialog.selectedAdapter.remove(it) }
        } else {
            model.dbContactTag?.selected = true
            selectIv?.isSelected = true
            val tag = model.dbContactTag ?: return
            this@OrganizationSelectDialog.selectedAdapter.addData(tag)
        }
        this@OrganizationSelectDialog.selectedAdapter.notifyDataSetChanged()
        updateSelectedView()
    }

    /** 仅比较 orderNew */
    class TagOrderComparator<T> : Comparator<T> {
        override fun compare(tag1: T, tag2: T): Int {
            // Casts both arguments to DBContactTag, so it only works on tag lists. compareValues
            // orders null before any value, and the stable sortedWith keeps equal orderNew values
            // in their loaded order.
            return compareValues((tag1 as DBContactTag).orderNew, (tag2 as DBContactTag).orderNew)
        }
    }

    /**
     * Returns the root tag's children as level 1 rows, each with its subtree. The root itself is
     * not a row. Without a root the list is empty.
     */
    fun buildTeamList(): MutableList<GroupIndexTeam> {
        val root = DBContactsManage.getContactTagRoot() ?: return mutableListOf()
        val allTags = DBContactsManage.getContactTags()
        return buildTeamTree(root.tagId, 1, allTags)
    }

    private fun buildTeamTree(
        parentId: String?,
        level: Int,
        allTags: List<DBContactTag>
    ): MutableList<GroupIndexTeam> {
        // Each call keeps the tags whose parent is parentId, sorts them by orderNew and builds
        // their subtrees at level + 1. A leaf gets an empty sublist. The parentId links must form
        // a tree; a cycle would recurse without end.
        val children = allTags.filter { it.parentId == parentId }
            .sortedWith(TagOrderComparator()).toMutableList()
        if (children.isEmpty()) {
            return mutableListOf()
        }
        return children.map { tag ->
            if (selectedAdapter.data.isNotEmpty()) {
                tag.selected = selectedAdapter.data.any { it.tagId == tag.tagId }
            }
            GroupIndexTeam(tag).apply {
                itemLevel = level
                itemSublist = buildTeamTree(tag.tagId, level + 1, allTags)
            }
        }.toMutableList()
    }

    fun isDialogShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    /**
     * Shows the chip row and its line only when something is selected. It puts the count after the
     * title: three chips give " (3)" and none gives an empty string.
     */
    fun refreshSelectedState() {
        val count = selectedAdapter.data.size
        selectedRecycler.visibility = (count > 0).setGone()
        selectedLine.visibility = (count > 0).setGone()
        val countStr = if (count <= 0) "" else " ($count)"
        toolBar.setTitleText(R.string.chat_select_teams);
        toolBar.setTitleCountText(countStr);
        if (doneBySelectedEnabled) {
            toolBar.setRightTextEnabled(count > 0)
        } else {
            toolBar.setRightTextEnabled(true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectedView() {
        if (selectedAdapter.data.size > 0) {
            selectedRecycler.visibility = View.VISIBLE
            selectedRecycler.scrollToPosition(selectedAdapter.data.lastIndex)
        } else {
            selectedRecycler.visibility = View.GONE
        }
        refreshSelectedState()
    }

    /**
     * Walks the subtree below a team. A child whose name contains the keyword, ignoring case, is
     * recorded and marks its direct parent expanded, and its own children are not searched. A
     * child that doesn't match is searched recursively.
     */
    private fun expandMatchingTeams(groupIndexTeam: GroupIndexTeam) {
        groupIndexTeam.itemSublist?.forEach { child ->
            if (child is GroupIndexTeam) {
                val teamName = child.dbContactTag?.name
                if (SearchUtil.containsIgnoreCase(teamName, searchKeyword)) {
                    groupIndexTeam.itemExpand = true
                    searchResults.add(child)
                } else {
                    expandMatchingTeams(child)
                }
            }
        }
    }

    /**
     * Rebuilds the tree from the database on every call, so the previous search's expansion is
     * gone. With an empty keyword the full tree is shown. Otherwise only top-level teams with a
     * match are listed. For keyword "dev", a team "Sales" with child "Dev Ops" is listed expanded,
     * a team "Devices" with no matching descendants is listed collapsed, and a team with no match
     * anywhere is dropped.
     */
    fun filterTeams(searchContent: String?) {
        searchKeyword = searchContent
        searchResults.clear()
        teams = buildTeamList()
        adapter.models = teams

        if (!searchKeyword.isNullOrEmpty()) {
            val teamResults = mutableListOf<GroupIndexTeam>()
            for (team in teams) {
                // Comparing sizes before and after the walk tells whether any descendant of this
                // team matched.
                val previousSize = searchResults.size
                expandMatchingTeams(team)
                var shouldExpand = false

                if (searchResults.size > previousSize) {
                    shouldExpand = true
                } else {
                    val teamName = team.dbContactTag?.name
                    if (SearchUtil.containsIgnoreCase(teamName, searchKeyword)) {
                        // a direct name match is listed but not expanded
                        if (!teamResults.contains(team)) {
                            teamResults.add(team)
                        }
                        searchResults.add(team)
                    }
                }

                if (shouldExpand) {
                    team.itemExpand = true
                    if (!teamResults.contains(team)) {
                        teamResults.add(team)
                    }
                }
            }
            adapter.models = teamResults
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setAdapter() {
        teamRecycler.addTouchIntercept()
        adapter = RecyclerViewSetup.setup(RecyclerViewSetup.linear(teamRecycler)) { rv ->
            setupTeamList(this, rv)
        }

        selectedAdapter = SelectedTagAdapter(R.layout.item_dialog_dbcontacttag_selected)
        selectedAdapter.addChildClickViewIds(R.id.rl_item)
        selectedAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onSelectedTagChildClick(
                baseQuickAdapter,
                view,
                position
            )
        }
        selectedRecycler.layoutManager = LinearLayoutManager(selectedRecycler.context, 0, false)
        selectedRecycler.setHasFixedSize(true)
        selectedRecycler.adapter = selectedAdapter
    }

    /**
     * Connects the toolbar, search box and dismissal handlers. Every text change, including one
     * made by setText, runs a search with the trimmed text; an empty box searches with an empty
     * string.
     */
    private fun setListener() {
        toolBar.setOnClickBack {
            onBackClick(it)
        }
        toolBar.setOnClickRightTxt {
            onRightTextClick(it)
        }
        searchEt.setOnEditorActionListener { textView, i, keyEvent ->
            onSearchEditorAction(
                textView,
                i,
                keyEvent
            )
        }

        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val searchContent = editable?.toString()?.trim() ?: ""
                applySearchKeyword(searchContent)
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })
        searchEt.setOnFocusChangeListener { view, b ->
            onSearchFocusChange(
                view,
                b
            )
        }
        mBottomSheetDialog.setOnDismissListener {
            onDialogDismissed(
                it
            )
        }
    }

    private fun init() {

        // Inflated without a parent; the view is handed to BottomSheetDialog2 below.
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_team, null)

        selectedRecycler = contentView.findViewById<RecyclerView>(R.id.rv_selected_participants)
        teamRecycler = contentView.findViewById<RecyclerView>(R.id.rv_select_teams)
        selectedLine = contentView.findViewById(R.id.view_line_selected)
        searchEt = contentView.findViewById(R.id.et_search_new_chat)

        toolBar = contentView.findViewById(R.id.tool_bar)

        topTipsTv = contentView.findViewById(R.id.tv_top_tips)
        orgLabel = contentView.findViewById(R.id.tv_org_label)

        toolBar.setTitleText(activity.getString(R.string.chat_select_team))
        toolBar.setTitleCountText("")

        val sheetDialog = BottomSheetDialog2(activity, contentView)
        sheetDialog.setBackgroundColorRes(R.color.white)
        // mBottomSheetDialog must be assigned here, before setListener installs the dismiss
        // listener on it.
        mBottomSheetDialog = sheetDialog
        mBottomSheetDialog.behavior.isDraggable = true
    }

    /**
     * Chip adapter that shows only each tag's name.
     */
    private class SelectedTagAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBContactTag>(layoutResId) {
        override fun mConvert(
            baseViewHolder: BaseViewHolder,
            item: DBContactTag,
            position: Int
        ) {
            baseViewHolder.setText(R.id.tv_selected_name, item.name)
        }

    }
}
