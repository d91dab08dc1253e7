/*
 * Reads total and matchCount from the send response and stores the unregistered contacts on the
 * dialog. It then picks the prompt wording and shows a non-cancelable dialog. That dialog's tip
 * button closes it and starts inviting those contacts.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.dorridor.npc.R
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.checkValue
import app.dialog2.CommonDialog

/**
 * @Description 消息发送成功流收集
 */
fun BroadcastMessageDialog.collectSendMessageSuccess(
    bean: JSONObjectRespBean,
    unregisteredList: List<DBContact>,
    value: Boolean
) {
    val id = bean.data?.checkValue<String>("id")
    // If data or either field is missing, the count is treated as 0.
    val total = bean.data?.checkValue("total", Int::class.java) ?: 0
    val matchCount = bean.data?.checkValue("matchCount", Int::class.java) ?: 0

    // The list is replaced rather than appended to, so it holds only this send's contacts.
    if (mUnregisteredList.isNotEmpty()) {
        mUnregisteredList.clear()
    }
    mUnregisteredList.addAll(unregisteredList)

    var hint = activity.getString(
        R.string.broadcast_messge_invite_unregistered_user_,
        (total).toString()
    )
    var tipsBtnTxt = activity.getString(R.string.broadcast_message_invite)
    // There are three cases. If matchCount is 0 (say total 5), the all-unregistered text is used.
    // If 0 < matchCount < total (say 2 of 5), the mixed text with both numbers is used. If
    // matchCount >= total, the default text stays.
    if (matchCount == 0) { // 全部是未注册用户
        hint = activity.getString(
            R.string.broadcast_messge_invite_unregistered_user3_,
            (total).toString()
        )
        tipsBtnTxt = activity.getString(R.string.broadcast_invite_to_tanka)
    } else if (matchCount < total) {
        hint = activity.getString(
            R.string.broadcast_messge_invite_unregistered_user2_,
            (total).toString(),
            (matchCount).toString()
        )
        tipsBtnTxt = activity.getString(R.string.broadcast_invite_to_tanka)
    }
    // Declared lateinit so that the click lambdas can refer to the dialog they are built into.
    lateinit var noConnectdialog: CommonDialog
    noConnectdialog = CommonDialog.Builder(activity)
        .setCancelable(false)
        .createView(layoutRes = R.layout.ms_dialog_alert_new_vertical)
        .setNewVertical(
            title = activity.getString(R.string.toast_sent),
            imgRes = R.drawable.icon_tanchuang_gou,
            hint = hint,
            tipsBtnTxt = tipsBtnTxt,
            confirmBtnTxt = activity.getString(R.string.broadcast_got_it),
            onClickTips = {
                // 邀请未注册用户
                noConnectdialog.dismiss()
                inviteUnregisteredUser(noConnectdialog)
            },
            onClickConfirm = {
                noConnectdialog.dismiss()
            }

        )
        .setResStyle(R.style.AlertDialogStyle)
        .build()
    noConnectdialog.show()
}
