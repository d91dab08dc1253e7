/*
 * Bottom-sheet dialog that collects a reason text in one of two modes fixed at construction by
 * beInvited. In invite mode, confirming sends an invite request through ApiManager. In the other
 * mode, the trimmed text goes to the caller's callback. Construction builds the views and sheet
 * before wiring listeners. One of the show methods must then store the state that the confirm
 * click reads. Every dismissal clears the text and focus, so each show starts empty.
 */
package com.dorridor.npc.weight.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import loading.showLoadingDialogDefaults

/**
 * beInvited picks the title, hint, tips and sheet expansion. The confirm action follows this flag,
 * not which show method was called.
 */
class ReasonInputDialog(
    val activity: BaseActivity,
    private var beInvited: Boolean = true
) :
    BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var inputContent: ClearEditText
    private lateinit var countText: TextView
    private lateinit var remarkTips: TextView
    private lateinit var bottomLine: View
    /**
     * group, contacts and participantsType are read only on the invite path; showForInvite sets
     * them and showForJoin resets them.
     */
    private var group: DBGroup? = null
    private var contacts: List<DBContact>? = null
    /**
     * Defaults to a no-op, so confirming in the non-invite mode before showForJoin only dismisses
     * the sheet.
     */
    private var joinCallback: (String) -> Unit = {}
    private var participantsType: GroupParticipantsTypeEnum =
        GroupParticipantsTypeEnum.REGULAR

    init {
        // Must run first: setListener and initInputStatus use the views and mBottomSheetDialog
        // created here.
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.invitation_reason_layout, null)
        toolBar = view.findViewById(R.id.tool_bar)
        inputContent = view.findViewById(R.id.et_input_content)
        bottomLine = view.findViewById(R.id.view_line_bottom_reason)
        countText = view.findViewById(R.id.tv_input_content_count)
        remarkTips = view.findViewById(R.id.tv_group_remark_tips)
        // The text watcher below keeps updating this counter's text while it is hidden.
        countText.visibility = View.GONE
        if (beInvited) {
            toolBar.setTitleText(activity.getString(R.string.group_join_request_reason_title))
            inputContent.hint = activity.getString(R.string.group_join_request_reason_input_hint)
            remarkTips.text = activity.getString(R.string.group_invitation_reason)
            mBottomSheetDialog = BottomSheetDialog2(activity, view)
        } else {
            // 群主
            toolBar.setTitleText(activity.getString(R.string.group_owner_join_reason_title))
            inputContent.hint = activity.getString(R.string.group_owner_join_reason_edit_hint)
            remarkTips.text = activity.getString(R.string.group_owner_join_reason_tips)
            // needExpand = true is passed only in this owner mode.
            mBottomSheetDialog = BottomSheetDialog2(activity, view, needExpand = true)
        }
    }

    private fun initInputStatus() {
        // The bottom line turns deep while the input has focus and divider-coloured when it loses
        // focus.
        inputContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //获取焦点时
                bottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Text_Deep))
            } else {
                //失去焦点时
                bottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Divide_Primary))
            }
        }
    }

    private fun setListener() {

        toolBar.setOnClickRightTxt {
            // If the network check or the fast-click guard fails, nothing happens and the sheet
            // stays open.
            if (isCheckNetworkToast() && !ClickGuard.isFastClick()) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
                if (beInvited) {
                    // InviteResultCallback hides this loading dialog when the request finishes.
                    activity.showLoadingDialogDefaults()
                    // Non-positive expiry values become null, e.g. expireType 0 gives null and 7
                    // stays 7.
                    val req = GroupReq(
                        groupId = group?.groupId ?: return@setOnClickRightTxt,
                        participantsType = participantsType.participantsType,
                        expireType = if (participantsType.expireType > 0) participantsType.expireType else null,
                        expireValue = if (participantsType.expireValue > 0) participantsType.expireValue else null
                    )
                    // A null contactId becomes "", and toSet collapses duplicates, so two contacts
                    // without ids give one "" entry.
                    req.memberIdList = contacts?.map { it.contactId ?: ""}?.toSet()
                    req.reason = inputContent.text?.trim()?.toString()
                    // The callback is given this dialog so it can reach the activity.
                    ApiManager.INSTANCE.inviteAddGroup("", req, InviteResultCallback(this), activity)
                } else {
                    // Null text is sent as "", and whitespace-only input is sent as "" after
                    // trimming.
                    joinCallback(inputContent.text?.trim()?.toString() ?: "")
                }
                // Safe to dismiss here because the reason was already copied; the dismiss listener
                // then clears the field.
                mBottomSheetDialog.dismiss()
            }
        }
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // Resets the field on every dismissal, whether from confirm, back or outside the sheet.
        mBottomSheetDialog.setOnDismissListener {
            SoftKeyBoardListener.hideSoftKeyboard(activity)
            inputContent.setText("")
            inputContent.clearFocus()
        }

        inputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts trimmed characters, e.g. "  hi " gives 2 and shows "2/2000".
                val num: Int? = inputContent.text?.trim()?.length
                countText.text = "$num/2000"
            }

        })
    }

    fun showForInvite(
        dBGroup: DBGroup,
        dBContact: List<DBContact>,
        selectParticipantsType: GroupParticipantsTypeEnum
    ) {
        // 邀请成员进群不是入群申请，修改 toolbar 的样式
        this.toolBar.setRootOrChildBackStyle(false)
        this.group = dBGroup
        this.contacts = dBContact
        this.participantsType = selectParticipantsType
        mBottomSheetDialog.show()
        // The 300 ms delay lets the sheet appear before focus is requested and the keyboard is
        // opened.
        inputContent.postDelayed({ showKeyboardForInvite() }, 300)
    }

    fun showForJoin(joinBlock: (String) -> Unit) {
        this.toolBar.setRootOrChildBackStyle(true)
        this.joinCallback = joinBlock
        // Clears the invite state left by an earlier showForInvite.
        this.group = null
        this.contacts = null
        this.participantsType = GroupParticipantsTypeEnum.REGULAR
        mBottomSheetDialog.show()
        inputContent.postDelayed({ showKeyboardForJoin() }, 300)
    }

    private fun showKeyboardForInvite() {
        inputContent.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(inputContent)
    }
    private fun showKeyboardForJoin() {
        inputContent.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(inputContent)
    }
}
