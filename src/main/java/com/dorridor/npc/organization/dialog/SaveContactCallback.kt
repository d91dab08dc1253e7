/*
 * Applies a successful contact update to the dialog's contact in memory, then saves it locally,
 * shows a toast, triggers a contact sync, runs onComplete and closes the sheet. The name parts and
 * request arrive as Ref holders and are read only when onSuccess runs. Every field write goes
 * through dialog.contact?, so a null contact sets nothing.
 */
package com.dorridor.npc.organization.dialog

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAdvisorInfo
import com.dorridor.npc.db.organization.OrganizationRoleTypeEnum
import com.dorridor.npc.entity.team.TeamAddMembersReq
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import io.realm.RealmList
import kotlin.jvm.internal.Ref

class SaveContactCallback(
    private val dialog: TeamAddMemberDialog,
    private val firstName: Ref.ObjectRef<String>,
    private val lastName: Ref.ObjectRef<String>,
    private val request: Ref.ObjectRef<TeamAddMembersReq>
) : ApiCallback<BaseBean>() {




    override fun onFailed(e: Throwable) {
        dialog.dismissLoadingDialog()
        showToastFailed(e)
    }

    override fun onSuccess(t: BaseBean) {
        dialog.dismissLoadingDialog()
        dialog.contact?.firstName = firstName.element
        dialog.contact?.lastName = lastName.element
        // A preferred name replaces the first name when present; first "Ann", last "Lee" and no
        // preferred name gives "Ann Lee".
        dialog.contact?.name =
            if (dialog.contact?.preferredName.isNullOrEmpty()) "${dialog.contact?.firstName} ${dialog.contact?.lastName}" else "${dialog.contact?.preferredName} ${dialog.contact?.lastName}"
        dialog.contact?.email = dialog.pendingInvitation?.email
        dialog.contact?.phone = dialog.pendingInvitation?.phoneNumber

        // Rebuilt from an empty list so deselected teams are dropped; a tag without an id is
        // stored as an empty string.
        dialog.contact?.departmentIds = RealmList<String>()
        dialog.selectedTags?.forEach { item ->
            dialog.contact?.departmentIds?.add(item.tagId ?: "")
        }






        //更新settings
        dialog.contact?.title = dialog.etRole.text.toString()
        dialog.contact?.roleInTeam = dialog.role ?: OrganizationRoleTypeEnum.NONE.role

        // An avatar shorter than 3 characters, or missing, becomes the name without a space, e.g.
        // "AnnLee", and is copied to the thumbnail.
        if ((dialog.contact?.avatar?.length ?: 0) < 3) {
            dialog.contact?.avatar =
                if (!dialog.contact?.preferredName.isNullOrEmpty()) "${dialog.contact?.preferredName}${dialog.contact?.lastName}" else "${dialog.contact?.firstName}${dialog.contact?.lastName}"
            dialog.contact?.avatarThumbnail = dialog.contact?.avatar
        }
        dialog.contact?.advisorInfo = if (request.element?.advisorInfo != null) {
            DBAdvisorInfo().also {
                val cancellationSignal = OrganizationManager.getInstance().currentOrganization?.organizationId
                // This return leaves onSuccess, not just the lambda. Without a current
                // organization the contact is neither saved nor synced, onComplete is skipped and
                // the sheet stays open. The fields set above stay changed in memory.
                if (cancellationSignal == null) {
                    return
                }
                it.organizationId = cancellationSignal
                it.title = request.element?.advisorInfo?.title
                it.linkedIn = request.element?.advisorInfo?.linkedIn
                it.company = request.element?.advisorInfo?.company
                it.bio = request.element?.advisorInfo?.bio
            }

        } else {
            null
        }
        DBManager.addOrUpdateDBContact(dialog.contact)
        showToast(dialog.activity.getString(R.string.toast_updated))
        SyncDataManager.INSTANCE.syncContact(true)
        dialog.onComplete.invoke()
        dialog.mBottomSheetDialog.dismiss()

    }


}
