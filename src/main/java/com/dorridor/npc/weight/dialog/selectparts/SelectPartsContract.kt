/*
 * What the participants picker asks of its presenter (SelectPartsPresenter): load and group the contacts,
 * search them, keep their selection status, and report results and selections.
 */
package com.dorridor.npc.weight.dialog.selectparts

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.GroupIndex

interface SelectPartsContract {
    fun asContract(): SelectPartsContract
    fun applySelectStatus()
    fun postApply()
    fun refreshContacts()
    fun groupContacts(contacts: List<DBContact>): List<GroupIndex>
    fun refreshSearch(searchContent: String?)
    fun search(searchContent: String)
    fun setResultCallback(block: (List<DBContact>) -> Unit)
    fun setSelectedCallback(block: (List<DBContact>) -> Unit)
    fun setTagId(tagId: String?)
    fun filterSelectable()
}
