/*
 * Null-safe extension checks that turn a DBOrganization's myRole and member flags into permissions
 * for the UI. Every Boolean check returns false for a null receiver. A positive myRole counts as
 * admin, and admins pass each member-level check whatever the flags say. orgMembersCount reads no
 * organization field and counts contacts from DBContactsManage instead.
 */
package com.dorridor.npc.db.organization

import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum

fun DBOrganization?.isAdmin(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.myRole > 0
        }
    }
}

fun DBOrganization?.isCanEditName(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.myRole > 0 || this.memberEditFlag
        }
    }
}

fun DBOrganization?.isCanInviteMember(): Boolean {
    return when (this) {
        null -> false
        else -> {
            // With myRole 0, inviting is allowed when memberNoInviteFlag is false and refused when
            // it is true.
            this.myRole > 0 || !this.memberNoInviteFlag
        }
    }
}

fun DBOrganization?.isCanEditWiki(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.myRole > 0 || !this.memberNoWikiEditFlag
        }
    }
}

fun DBOrganization?.isCanEditOrgSettings(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.isAdmin()
        }
    }
}

fun DBOrganization?.isCanLeaveOrg(): Boolean {
    return when (this) {
        null -> false
        else -> {
            // Leaving is refused only for the single organization matched by isWelranexOrg.
            !this.isWelranexOrg()
        }
    }
}

fun DBOrganization?.isWelranexOrg(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.organizationId == "6601416bf33c96c5a32fdd20"
        }
    }
}

fun DBOrganization?.isNeedPopupGuide(): Boolean {
    return when (this) {
        null -> false
        else -> {
            this.hadPopupGuide
        }
    }
}

fun DBOrganization?.orgMembersCount(): Int {
    // The query uses fixed arguments, and a null result counts as 0.
    return DBContactsManage.getContacts(
        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
        false, null, false, false, false, true, false, false,
        false, 0, ContactSortTypeEnum.NONE_SORT, true, true, true, null
    )?.size ?: 0
}

fun DBOrganization?.isOrgCreator(): Boolean {
    return when (this) {
        null -> false
        else -> {
           // This is an exact match on the creator role, unlike the greater-than-zero test in
           // isAdmin.
           this.myRole == OrganizationRoleTypeEnum.CREATOR.role
        }
    }
}
