/*
 * Choosing contacts for a new chat (several: a group) or for a role (one: a supervisor, an owner): the
 * organisation's contacts, but oneself, in the participants sheet, with those given already marked; the
 * choice goes to the select, confirm and select-user listeners.
 */
package com.dorridor.npc.weight.dialog

import app.base.OnSuccessListener
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.SelectTypeEnum

class NewChatDialog(private val activity: BaseActivity, private val isSelectMode: Boolean = false) {

    private val picker by lazy { SelectParticipantsDialog(activity) }
    private var onSelect: ((MutableList<DBContact>) -> Unit)? = null
    private var onConfirm: ((MutableList<DBContact>) -> Unit)? = null
    private var selectUserListener: OnSuccessListener<in MutableList<DBContact>>? = null

    fun setOnSelectListener(block: (MutableList<DBContact>) -> Unit) {
        onSelect = block
    }

    fun setOnSelectListener(listener: OnSuccessListener<in MutableList<DBContact>>) {
        onSelect = { listener.onSuccessListener(it) }
    }

    fun setOnConfirmListener(block: (MutableList<DBContact>) -> Unit) {
        onConfirm = block
    }

    fun setOnSelectUserListener(listener: OnSuccessListener<in MutableList<DBContact>>) {
        selectUserListener = listener
    }

    private fun deliver(chosen: List<DBContact>) {
        val list = chosen.toMutableList()
        // one choice, one answer: the select listener, or the confirm listener where no select listener is set
        (onSelect ?: onConfirm)?.invoke(list)
        selectUserListener?.onSuccessListener(list)
    }

    /** A new chat: any number of contacts (one in select mode). */
    fun showDialog() = picker.showWithSelfOptionDefault(
        null, DBContactsManage.getContacts(), null, isSingleSelect = isSelectMode, isShowSelf = false, callback = ::deliver
    )

    /** btnText: the button's text (Done); isSingle: one contact only; onShown runs once the sheet shows. */
    fun showDialog(
        selected: List<DBContact>?, selectType: SelectTypeEnum?, btnText: String? = null,
        isSingle: Boolean = false, onShown: () -> Unit = {}
    ) {
        picker.showWithSelfOptionDefault(
            selectType, DBContactsManage.getContacts(), selected?.mapNotNull { it.contactId },
            isSingleSelect = isSingle || isSelectMode, isShowSelf = false, callback = ::deliver
        )
        onShown()
    }

    fun showSelect(
        selected: List<DBContact>?, selectType: SelectTypeEnum?, btnText: String? = null,
        isSingle: Boolean = false, onShown: () -> Unit = {}
    ) = showDialog(selected, selectType, btnText, isSingle, onShown)

    fun showSelectDialog(
        selected: List<DBContact>?, selectType: SelectTypeEnum?, btnText: String? = null,
        isSingle: Boolean = false, onShown: () -> Unit = {}
    ) = showDialog(selected, selectType, btnText, isSingle, onShown)

    fun showSelector(
        selected: List<DBContact>?, selectType: SelectTypeEnum?, btnText: String? = null,
        isSingle: Boolean = false, onShown: () -> Unit = {}
    ) = showDialog(selected, selectType, btnText, isSingle, onShown)

    fun dismissDialog() = picker.dismissDialog()

    fun closeDialog() = dismissDialog()
}
