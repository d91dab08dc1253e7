/*
 * Shows an archived member's details and their transfer history in a bottom sheet, with transfers
 * grouped by calendar day. Calling show assigns memoryId, and that setter starts loadDetails.
 * loadDetails fetches the archive, stores it in details, builds the row list on the IO dispatcher
 * and hands it to the adapter. The header row reads the shared details field when it binds, so
 * details must be set before the models are. Dismissing clears the id, details and rows, and a
 * successful transfer from the bottom button reloads everything.
 */
package com.dorridor.npc.organization.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.CommonHeader
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.memory.util.MemoryRefresher
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import app.archive.ArchivedMemberData
import app.archive.TransferRecordData
import loading.showLoadingDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is used to inflate the layout, show the loading dialog, scope the coroutine, read
 * strings and launch the user detail screen.
 */
class MemberSelectDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var rvMemoryDetails: RecyclerView
    private lateinit var tvTransferMemory: TextView

    private lateinit var adapter: BindingAdapter

    /**
     * Every assignment reloads, including null. loadDetails returns at once for null or empty, so
     * clearing the id on dismiss sends no request.
     */
    private var memoryId: String? = null
        set(value) {
            field = value
            loadDetails()
        }
    /**
     * Holds the last successful response. The header bind, mapTransfers and the transfer button
     * all read it at their own call time.
     */
    private var details: ArchivedMemberData? = null

    /**
     * init must run first: initAdapter needs rvMemoryDetails, and setListener needs toolBar,
     * tvTransferMemory, the dialog and the adapter.
     */
    init {
        init()
        initAdapter()
        setListener()
    }

    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_memory_details, null)!!
        toolBar = contentView.findViewById(R.id.tool_bar)
        rvMemoryDetails = contentView.findViewById(R.id.rv_memory_details)
        tvTransferMemory = contentView.findViewById(R.id.tv_transfer_memory)
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView)
    }

    private fun initAdapter() {
        adapter = rvMemoryDetails.linear().setup {
            addType<CommonHeader>(R.layout.header_memory_details)
            addType<TransferRecordData>(R.layout.item_memory_transfer_record)
            onBind {
                // Rows are one CommonHeader at position 0, followed by TransferRecordData groups
                // starting at position 1.
                val itemData = getModel<Any?>()
                if (itemData is CommonHeader) {
                    findView<TextView>(R.id.tv_role).text =
                        details?.title.orStr(activity.getString(R.string.no_linked_role))

                    //团队
                    val tvTeam = findView<TextView>(R.id.tv_team)
                    val tvTeamTitle = findView<TextView>(R.id.tv_team_title)
                    val teamNames = details?.teamNames
                    // Each value and its title label are shown only when the value is non-empty,
                    // and text is written only in that case.
                    val teamShowGone = teamNames.isNullOrEmpty()
                    val teamVisible = !teamShowGone
                    tvTeam.setVisibility(teamVisible.setGone())

                    tvTeamTitle.setVisibility(teamVisible.setGone())
                    if (!teamShowGone) {
                        tvTeam.text = teamNames?.joinToString()
                    }

                    //名字
                    val tvFirstName = findView<TextView>(R.id.tv_first_name)
                    val tvFirstNameTitle = findView<TextView>(R.id.tv_first_name_title)
                    val firstName = details?.firstName
                    val isFirstNameShowGone = firstName.isNullOrEmpty()
                    val isFirstNameVisible = !isFirstNameShowGone
                    tvFirstName.setVisibility(isFirstNameVisible.setGone())

                    tvFirstNameTitle.setVisibility(isFirstNameVisible.setGone())
                    if (!isFirstNameShowGone) {
                        tvFirstName.text = details?.firstName
                    }

                    //姓
                    val tvLastName = findView<TextView>(R.id.tv_last_name)
                    val tvLastNameTitle = findView<TextView>(R.id.tv_last_name_title)
                    val lastName = details?.lastName
                    val isLastNameShowGone = lastName.isNullOrEmpty()
                    val isLastNameVisible = !isLastNameShowGone
                    tvLastName.setVisibility(isLastNameVisible.setGone())
                    tvLastNameTitle.setVisibility(isLastNameVisible.setGone())
                    if (!isLastNameShowGone) {
                        tvLastName.text = details?.lastName
                    }

                    //邮箱
                    val tvEmail = findView<TextView>(R.id.tv_email)
                    val tvEmailTitle = findView<TextView>(R.id.tv_email_title)
                    val email = details?.email
                    val isEmailShowGone = email.isNullOrEmpty()
                    val isEmailVisible = !isEmailShowGone
                    tvEmail.setVisibility(isEmailVisible.setGone())
                    tvEmailTitle.setVisibility(isEmailVisible.setGone())
                    if (!isEmailShowGone) {
                        tvEmail.text = details?.email
                    }

                    //电话
                    val tvPhone = findView<TextView>(R.id.tv_phone)
                    val tvPhoneTitle = findView<TextView>(R.id.tv_phone_title)
                    val phone = details?.phoneNumber
                    val isPhoneShowGone = phone.isNullOrEmpty()
                    val isPhoneVisible = !isPhoneShowGone
                    tvPhone.setVisibility(isPhoneVisible.setGone())
                    tvPhoneTitle.setVisibility(isPhoneVisible.setGone())
                    if (!isPhoneShowGone) {
                        tvPhone.text = details?.phoneNumber
                    }
                } else if (itemData is TransferRecordData) {
                    val leftTopLine = findView<View>(R.id.v_left_top_line)
                    // Position 1 is the first record, the archived entry, so it gets no top
                    // connector. With a header and three groups (modelCount 4), positions 2 and 3
                    // get a top line, and position 3, the last, gets no bottom line.
                    leftTopLine.setVisibility((modelPosition > 1).setGone())

                    val leftBottomLine = findView<View>(R.id.v_left_bottom_line)
                    leftBottomLine.setVisibility((modelPosition < (modelCount - 1)).setGone())

                    val tvTitle = findView<TextView>(R.id.tv_transfer_record_title)
                    tvTitle.text = itemData.title

                    val tvDate = findView<TextView>(R.id.tv_date)
                    // obj is untyped; anything that is not a Long reaches the formatter as null.
                    tvDate.text = TimeFormatUtil.formatRelativeDateTime(context, itemData.obj as? Long)

                    val rvChild = findView<RecyclerView>(R.id.rv_transfer_record_child)
                    // The nested list is set up again on every bind and filled with the group's
                    // own transfers.
                    rvChild.linear()
                        .setup {
                            addType<ArchivedMemberData.Transfer>(R.layout.item_memory_transfer_record_child)
                            onBind {
                                val model = getModel<Any?>()
                                if (model !is ArchivedMemberData.Transfer) return@onBind

                                val civHeader = findView<CombineImageLayout>(R.id.civ_head)
                                val urlBean = UrlBean(
                                    model.getShowHead(),
                                    model.fullName
                                )
                                civHeader.showHead(
                                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                                    urlBean
                                )

                                val tvName = findView<TextView>(R.id.tv_name)
                                // For example, "Ann" with title "Lead" shows "Ann | Lead", and
                                // with an empty title shows just "Ann".
                                tvName.text =
                                    if (model.title.isNullOrEmpty()) model.fullName
                                    else "${model.fullName} | ${model.title}"

                                val tvRemark = findView<TextView>(R.id.tv_remark)
                                tvRemark.text = model.teamNames?.joinToString()
                            }
                            onFastClick(R.id.ll_transfer_record_child) {
                                // Returns without action if the clicked row's model is not a
                                // Transfer.
                                val model = getModelOrNull<ArchivedMemberData.Transfer>() ?: return@onFastClick
                                val dbContact = DBManager.getDBContactById(model.id)
                                // Taps on contacts that isNotInOrganization(true) rejects are
                                // ignored.
                                if (dbContact.isNotInOrganization(true)) return@onFastClick

                                activity.apply {
                                    // A transfer without an id leaves the apply block, so no
                                    // detail screen opens.
                                    val userId = model.id ?: return@apply
                                    UsersDetailActivity.Launcher.launchWithBlock(activity, userId)
                                }
                            }
                        }
                        .models = itemData.indexList
                }
            }
        }
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        tvTransferMemory.setOnClickListener {
            // Passes the current archive id and the already-extended user ids. A reload runs only
            // when the callback reports a transfer, which refreshes details and the whole list.
            MemoryRefresher.selectTargets(
                activity,
                memoryId,
                details?.extendUserIds
            ) { isTransfer, _ ->
                if (isTransfer) {
                    loadDetails()
                }
            }
        }

        // Resets state so the next show starts empty. The memoryId setter runs here but stops at
        // the empty-id guard.
        mBottomSheetDialog.setOnDismissListener {
            memoryId = null
            details = null
            adapter.models = null
        }
    }

    private fun loadDetails() {
        // Without an id there is nothing to fetch, and the loading dialog is never shown.
        if (memoryId.isNullOrEmpty()) return

        val requestId = memoryId
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["archiveId"] = memoryId

        activity.showLoadingDialog()

        ApiManager.INSTANCE.archivedInfo(params, object: ApiCallback<BaseDataBean<ArchivedMemberData>>() {
            override fun onSuccess(obj: BaseDataBean<ArchivedMemberData>) {
                activity.dismissLoadingDialog()
                if (requestId != memoryId) return

                // Assigned before the coroutine starts, because mapTransfers reads leaveTime from
                // it and the header binds from it.
                details = obj.data

                activity.lifecycleScope.launch {
                    // The row list is built off the main thread, and the models are assigned back
                    // on the activity's lifecycle scope.
                    val models = withContext(Dispatchers.IO) {
                        mapTransfers(details?.transfers)
                    }
                    if (requestId != memoryId) return@launch
                    adapter.models = models
                }
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (requestId != memoryId) return

                e.showToastFailed()

                // The sheet closes only if nothing has loaded yet. If a reload after a transfer
                // fails, the earlier content stays visible.
                if (details == null) mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

    /**
     * Builds the header, then the archived entry, then day groups. The first transfer always opens
     * a new group, even on the archived entry's day, because size 2 means only the header and
     * archived entry exist. Each later transfer is compared only with the last group's date.
     * Transfers at A 10:00, A 15:00 and B give groups [A: two, B: one]. Transfers at A, B, A give
     * three groups.
     */
    private fun mapTransfers(transfers: List<ArchivedMemberData.Transfer>?): List<Any> {
        val modelList = mutableListOf<Any>()

        //头部
        modelList.add(CommonHeader())

        //当前记忆的数据
        val memoryData = TransferRecordData().apply {
            title = activity.getString(R.string.archived)
            // The leave time becomes the archived entry's date and is shown through
            // formatRelativeDateTime.
            obj = details?.leaveTime
        }
        modelList.add(memoryData)

        if (!transfers.isNullOrEmpty()) {
            transfers.forEach {
                when {
                    modelList.size == 2 -> addTransferGroup(it, modelList)
                    TimeFormatUtil.isSameDay((modelList.last() as TransferRecordData).obj as? Long, it.createTime) ->
                        (modelList.last() as TransferRecordData).indexList.add(it)
                    else -> addTransferGroup(it, modelList)
                }
            }
        }

        return modelList
    }

    /**
     * Opens a group dated by its first transfer's createTime. Later same-day checks in
     * mapTransfers compare against that time.
     */
    private fun addTransferGroup(
        transfer: ArchivedMemberData.Transfer,
        modelList: MutableList<Any>
    ) {
        val transferModel = TransferRecordData().apply {
            title = activity.getString(R.string.transferred_to)
            obj = transfer.createTime
        }
        transferModel.indexList.add(transfer)
        modelList.add(transferModel)
    }

    /**
     * The assignment starts the request before the sheet appears, so the rows fill in after the
     * response arrives.
     */
    fun show(memoryId: String?) {
        this.memoryId = memoryId
        mBottomSheetDialog.show()
    }
}
