/*
 * Shows a bottom sheet that previews a new piece (note, reminder, calendar or contact) built from
 * forwarded content, and saves it. The constructor inflates the layout once and wires the
 * listeners. Each showPreview call copies the caller's state into fields, shows the sheet, and
 * fills the header and remark through initView. Tapping the input opens EditContentPopup, whose
 * two callbacks write the text back and restore the layout. Save builds a SaveTankasReq from the
 * type-specific fields and hands it to ApiRequestUtil.saveTankas, and needs showPreview to have
 * set forwardBean first.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.OnSuccessListener
import loading.showLoading
import app.share.LazyDialogHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.getContactTitle
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.pop.EditContentPopup
import java.util.Date
import java.util.TimeZone
import recurrence.RelativeTimeText
import sharepreview.SharePreviewDialog

/**
 * One instance keeps the same inflated view and sheet for its whole life, and each showPreview
 * reuses them.
 */
class PieceCreateDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private val pieceVm by lazy { SharePreviewDialog(activity) }
    private val contactVm by lazy { SelectParticipantsDialog(activity) }
    private val sheetDialog by lazy { LazyDialogHolder(activity) }
    /**
     * Built on the first input tap, after init() has assigned tvInputContent. The two callbacks
     * reverse the layout change made in onInputClick and copy the edited text back.
     */
    val inputPopup by lazy {
        EditContentPopup(activity, tvInputContent).apply {
            setCallbacks(
                ShowInputCallback(this@PieceCreateDialog),
                SetInputTextCallback(this@PieceCreateDialog)
            )
        }
    }

    private lateinit var llPieceType: LinearLayout
    private lateinit var llPieceContent: LinearLayout
    private lateinit var tvSave: TextView
    private lateinit var ivPieceType: ImageView
    private lateinit var tvPieceType: TextView
    private lateinit var tvPieceCreateTitle: TextView
    private lateinit var tvPieceRemark: TextView
    private lateinit var tvInputContent: TextView
    private lateinit var llInputContent: LinearLayout
    private lateinit var flContentBottomLine: FrameLayout
    private lateinit var viewContentBottomLine: View
    private lateinit var llDark: LinearLayout
    private lateinit var llBack: LinearLayout
    private lateinit var ivPieceTypeRight: View

    /**
     * Replaced on each showPreview, and run only after a successful save.
     */
    private var onComplete: () -> Unit = {}
    private var pieceType: PieceTypeEnum = PieceTypeEnum.PIECE_TYPE_NOTE
    /**
     * Zero means no time was chosen; onSaveClick sends remindTime only when this is positive.
     */
    private var selectedTime: Long = 0
    private var reminderTimeType: Int = 0
    private var endDurationTime: Long = 0
    private var selectedOffsetPosition: Int = 0
    private var selectedOffset: String? = null
    private var forwardBean: ForwardBean? = null
    private var forwardTime: Long? = null
    /**
     * showPreview overwrites this with mAlertBean, which defaults to null, so the initial instance
     * is used only before the first preview.
     */
    private var alertBean: AlertBean? = AlertBean()
    private var selectedContacts: MutableList<DBContact>? = null

    private var showSaveToPiece = true
    private var saveAsCallBack: OnSuccessListener<List<String>>? = null

    /**
     * init() must run first, because setListener attaches to views and to mBottomSheetDialog,
     * which init() assigns.
     */
    init {
        init()
        setListener()
    }

    /**
     * Collects the non-empty msgIds from the forwarded selection. For ids "a", "", null, "b" it
     * returns ["a", "b"], and it returns an empty list when there is no forwardBean or no
     * selection.
     */
    fun getSelectedMsgIds(): List<String> {
        val list = mutableListOf<String>()
        if (forwardBean?.selectMsgList == null) {
            return list
        }
        for (t in forwardBean?.selectMsgList ?: listOf()) {
            val msgId = t.msgId
            if (!msgId.isNullOrEmpty()) {
                list.add(msgId)
            }
        }
        return list
    }

    private fun onSaveClick(view: View) {
        val contentStr = tvInputContent.text.toString().trim()
        val saveTankasReq = SaveTankasReq(content = contentStr)
        // Reminders always carry the device timezone id and reminderTimeType, but carry remindTime
        // only when one was chosen.
        if (pieceType == PieceTypeEnum.PIECE_TYPE_REMINDER) {
            if (selectedTime > 0) {
                saveTankasReq.remindTime = selectedTime
            }
            saveTankasReq.timezone = TimeZone.getDefault().id
            saveTankasReq.remindTimeType = reminderTimeType
        }
        if (forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_PIECE) {
            saveTankasReq.pieceId = forwardBean?.piece?.id
        }
        // Notes and contacts are sent without an alert.
        if (pieceType == PieceTypeEnum.PIECE_TYPE_REMINDER || pieceType == PieceTypeEnum.PIECE_TYPE_CALENDAR) {
            saveTankasReq.alert = alertBean
        }
        if (pieceType == PieceTypeEnum.PIECE_TYPE_NOTE) {
            // The length check runs first. A 100-character note is titled with its first 64
            // characters, and an empty note gets the default name string.
            val tankaTitle = when {
                saveTankasReq.content.length > 64 -> saveTankasReq.content.substring(0, 64)
                saveTankasReq.content.isNullOrEmpty() -> activity.getString(R.string.note_defaultname)
                else -> saveTankasReq.content
            }
            saveTankasReq.title = tankaTitle
        }
        saveTankasReq.applicationType = pieceType.typeCode
        // A contact with a null id is sent as an empty string, and the list is null when no
        // contacts were set.
        saveTankasReq.friendIdList = selectedContacts?.map { it.contactId ?: "" }?.toList()
        saveTankasReq.createPiece = false
        // The request is built before this check. Without a forwardBean the method only shows a
        // toast, and shows no loading and makes no request.
        val bean = forwardBean ?: run {
            showToast(R.string.toast_save_failed)
            return
        }
        activity.showLoading()
        // The boolean tells saveTankas whether an existing piece is being forwarded, the same case
        // that set pieceId above.
        ApiRequestUtil.saveTankas(
            saveTankasReq,
            bean,
            activity,
            (forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_PIECE),
            saveAsCallBack
        ) { it, _ ->
            activity.dismissLoadingDialog()
            // The loading dialog closes on both outcomes. onComplete runs before the sheet is
            // cancelled.
            if (it) {
                onComplete()
                mBottomSheetDialog.cancel()
            } else {
                showToast(R.string.toast_save_failed)
            }
        }
    }

    /**
     * INVISIBLE keeps the inline row's space while the popup edits. The two bottom lines swap, and
     * ShowInputCallback swaps them back.
     */
    private fun onInputClick(view: View) {
        inputPopup.show(
            content = tvInputContent.text.toString(),
            hint = tvInputContent.hint.toString()
        )
        llInputContent.visibility = View.INVISIBLE
        flContentBottomLine.visibility = View.GONE
        viewContentBottomLine.visibility = View.VISIBLE
    }

    private fun onPieceContentClick(view: View) {
        // For a forwarded piece, the remark becomes the title and the typed text becomes the
        // comments. Nothing is shown if the piece has no id.
        if (forwardBean?.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_PIECE) {
            forwardBean?.piece?.let {
                val remark = tvPieceRemark.text.toString().trim()
                val inputContent = tvInputContent.text.toString().trim()
                pieceVm.showForContent(
                    messageType = pieceType.msgType,
                    id = it.id ?: return,
                    title = remark,
                    comments = inputContent,
                    body = it.body,
                )
            }
        } else {
            // The task type falls back to 0 when there is no forwardBean.
            val taskType = forwardBean?.taskType ?: 0
            when (pieceType) {
                // Notes have no remark, so the trimmed input serves as both title and comments.
                PieceTypeEnum.PIECE_TYPE_NOTE -> {
                    pieceVm.showForTask(
                        messageType = MessageTypeEnum.NOTE,
                        taskType = taskType,
                        msgIdList = getSelectedMsgIds(),
                        title = tvInputContent.text.toString().trim(),
                        comments = tvInputContent.text.toString().trim()
                    )
                }

                // For reminders, calendars and contacts, the untrimmed remark line from initView
                // is used as the title.
                PieceTypeEnum.PIECE_TYPE_REMINDER -> {
                    pieceVm.showForTask(
                        messageType = MessageTypeEnum.REMINDER,
                        taskType = taskType,
                        msgIdList = getSelectedMsgIds(),
                        title = tvPieceRemark.text.toString(),
                        comments = tvInputContent.text.toString().trim()
                    )
                }

                PieceTypeEnum.PIECE_TYPE_CALENDAR -> {
                    pieceVm.showForTask(
                        messageType = MessageTypeEnum.CALENDAR,
                        taskType = taskType,
                        msgIdList = getSelectedMsgIds(),
                        title = tvPieceRemark.text.toString(),
                        comments = tvInputContent.text.toString().trim()
                    )
                }

                PieceTypeEnum.PIECE_TYPE_CONTACT -> {
                    pieceVm.showForTask(
                        messageType = MessageTypeEnum.CONTACT,
                        taskType = taskType,
                        msgIdList = getSelectedMsgIds(),
                        title = tvPieceRemark.text.toString(),
                        comments = tvInputContent.text.toString().trim()
                    )
                }

                else -> {}
            }
        }
    }

    private fun onDismiss(it: DialogInterface) {
        // Calendar pieces keep forwardBean, forwardTime and contacts after dismissal, and every
        // other type clears them.
        if (pieceType == PieceTypeEnum.PIECE_TYPE_CALENDAR) return
        forwardBean = null
        forwardTime = null
        // A list that is already empty is left in place rather than set to null.
        if (!selectedContacts.isNullOrEmpty()) {
            selectedContacts?.clear()
            selectedContacts = null
        }
    }


    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * Called by the popup when input ends. The Boolean is ignored, and the visibility set in
     * onInputClick is restored.
     */
    class ShowInputCallback(private val dialog: PieceCreateDialog) :
        OnSuccessListener<Boolean> {
        override fun onSuccessListener(t: Boolean) {
            dialog.llInputContent.visibility = View.VISIBLE
            dialog.flContentBottomLine.visibility = View.VISIBLE
            dialog.viewContentBottomLine.visibility = View.GONE
        }
    }

    /**
     * The text written here is what onSaveClick and onPieceContentClick later read.
     */
    class SetInputTextCallback(private val dialog: PieceCreateDialog) :
        OnSuccessListener<String> {
        override fun onSuccessListener(t: String) {
            dialog.tvInputContent.text = t
        }
    }

    /**
     * Entry point that must run before any save. The contacts are copied into a new list, so
     * changes the caller later makes to its own list do not reach this dialog.
     */
    fun showPreview(
        forwardBean: ForwardBean?,
        pieceType: PieceTypeEnum,
        selectContactList: List<DBContact>? = null,
        mAlertBean: AlertBean? = null,
        endDurationTime: Long = 0,
        reminderTimeType: Int? = null,
        selectedOffset: String? = null,
        selectedOffsetPosition: Int? = 0,
        selectedTime: Long? = null,
        isShowBack: Boolean = false,
        isShowSaveToPiece: Boolean = true,
        block: () -> Unit,
    ) {
        selectedContacts = mutableListOf()
        this.alertBean = mAlertBean
        this.endDurationTime = endDurationTime
        if (!selectContactList.isNullOrEmpty()) {
            selectedContacts?.addAll(selectContactList)
        }
        llBack.visibility = isShowBack.setGone()
        this.forwardBean = forwardBean
        this.setShowSaveToPiece(isShowSaveToPiece)
        this.onComplete = block
        this.pieceType = pieceType
        this.selectedTime = selectedTime ?: 0
        this.reminderTimeType = reminderTimeType ?: 0
        this.selectedOffsetPosition = selectedOffsetPosition ?: 0
        this.selectedOffset = selectedOffset
        // initView runs after the sheet is shown, and clears any input text left from the previous
        // preview.
        mBottomSheetDialog.show()
        initView()
    }

    /**
     * Inflates without a parent and creates the inherited mBottomSheetDialog with a white
     * background. It is called once, from the constructor.
     */
    private fun init() {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_piece_create_preview, null)
        llPieceType = view.findViewById(R.id.ll_piece_type)
        llPieceContent = view.findViewById(R.id.ll_piece_content)
        llDark = view.findViewById(R.id.ll_dark)
        tvSave = view.findViewById(R.id.tv_save)
        ivPieceTypeRight = view.findViewById(R.id.iv_piece_type_right)
        ivPieceType = view.findViewById(R.id.iv_piece_type)
        tvPieceType = view.findViewById(R.id.tv_piece_type)
        tvPieceCreateTitle = view.findViewById(R.id.tv_piece_create_title)
        tvPieceRemark = view.findViewById(R.id.tv_piece_remark)
        tvInputContent = view.findViewById(R.id.tv_input_content)
        llInputContent = view.findViewById(R.id.ll_input_content)
        viewContentBottomLine = view.findViewById(R.id.view_content_bottom_line)
        flContentBottomLine = view.findViewById(R.id.fl_content_bottom_line)
        llBack = view.findViewById(R.id.ll_back)
        mBottomSheetDialog = BottomSheetDialog2(activity, view).apply {
            setBackgroundColorRes(R.color.white)
        }
    }

    /**
     * Fills the type icon, the title and a type-specific remark line. The remark is a relative
     * reminder time, a calendar date or range, or the contact names.
     */
    private fun initView() {
        ivPieceType.setImageResource(pieceType.typeIconRes)
        tvPieceType.setText(pieceType.typeStrRes)
        tvPieceCreateTitle.text = activity.getString(
            R.string.create_piece_of,
            activity.getString(pieceType.typeStrRes)
        )
        tvInputContent.text = null
        ivPieceTypeRight.visibility = View.GONE
        when (pieceType) {
            PieceTypeEnum.PIECE_TYPE_NOTE -> {
                tvPieceRemark.text = ""
            }

            PieceTypeEnum.PIECE_TYPE_REMINDER -> {
                // Formats a fresh AlertBean that holds only selectedTime, so alertBean does not
                // affect the reminder text.
                val bean = AlertBean().apply {
                    startTime = selectedTime
                }
                tvPieceRemark.text = RelativeTimeText.formatReminder(activity, bean)
            }

            PieceTypeEnum.PIECE_TYPE_CALENDAR -> {
                // An end time above zero shows a from-to range. Otherwise only the start is shown,
                // and a missing start formats Date(0).
                val endTime = alertBean?.endTime ?: 0
                if (endTime > 0) {
                    val startDemo =
                        TimeFormatUtil.formatDateValue(Date(alertBean?.startTime!!))
                    val endDemo = TimeFormatUtil.formatDateValue(Date(alertBean?.endTime!!))
                    tvPieceRemark.text =
                        activity.getString(R.string.calendar_from_to, startDemo, endDemo)
                } else {
                    val startTime = alertBean?.startTime ?: 0
                    tvPieceRemark.text =
                        TimeFormatUtil.formatDateValue(Date(startTime))
                }
            }

            PieceTypeEnum.PIECE_TYPE_CONTACT -> {
                tvSave.isEnabled = !selectedContacts.isNullOrEmpty()
                // Builds each contact's label from name and alias with orStr, and maps a null
                // result to an empty string.
                val nickList = selectedContacts?.map { it.name.orStr(it.alias) ?: "" }
                tvPieceRemark.text = nickList?.getContactTitle()
            }

            else -> {}
        }
        // Decides the final enabled state. Only contact pieces can be disabled, and only when no
        // contacts are selected.
        tvSave.isEnabled = when (pieceType) {
            PieceTypeEnum.PIECE_TYPE_CONTACT -> !selectedContacts.isNullOrEmpty()
            else -> true
        }
    }

    /**
     * Each view listener forwards to its private handler, and dismissal runs onDismiss.
     */
    private fun setListener() {
        llBack.setOnClickListener { onBackClick(it) }
        tvSave.setOnClickListener { onSaveClick(it) }
        tvInputContent.setOnClickListener { onInputClick(it) }
        llPieceContent.setOnClickListener { onPieceContentClick(it) }
        mBottomSheetDialog.setOnDismissListener { onDismiss(it) }
    }

    fun setShowSaveToPiece(value: Boolean) {
        showSaveToPiece = value
    }

    /**
     * Passed unchanged to saveTankas on each save.
     */
    fun setSaveAsCallBack(pieceSaveAsCallBack: OnSuccessListener<List<String>>) {
        saveAsCallBack = pieceSaveAsCallBack
    }


}
