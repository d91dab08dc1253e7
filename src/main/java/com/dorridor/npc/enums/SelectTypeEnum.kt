package com.dorridor.npc.enums

import com.dorridor.npc.R
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum

/** What a member selection is for: its title and how the candidates are sorted. */
enum class SelectTypeEnum(val titleNameId: Int, val sortTypeEnum: ContactSortTypeEnum = ContactSortTypeEnum.NAME) {
    SELECT_PERSON(R.string.select_a_contact),
    SELECT_SUPERIOR(R.string.select_a_supervior),
    SELECT_GROUP_OWNER(R.string.select_organization_owner, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_TEAM_OWNER(R.string.select_organization_owner),
    SELECT_GROUP_MEMBER(R.string.select_contacts_title_participant, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_GROUP_MEMBER_TODO_SHARE(R.string.select_contacts_title_participant, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_ADD_PARTICIPANTS(R.string.select_contacts_title_participant, ContactSortTypeEnum.PRIORITY_LAST_SEEN),
    SELECT_MINUS_PARTICIPANTS(R.string.detail_shared_remove_participants, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_ADD_ADMIN_PARTICIPANTS(R.string.select_contacts_title_participant, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_MINUS_ADMIN_PARTICIPANTS(R.string.detail_shared_remove_participants, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_ASSIGNEE(R.string.select_a_contact),
    SELECT_FOLLOW_UPS_REASSIGN(R.string.select_a_contact),
    SELECT_SINGLE_VERIFY(R.string.select_to_vote_verify),
    SELECT_SINGLE_VOTE_EXECUTE(R.string.select_to_vote_tip),
    SELECT_VERIFY_VOTE(R.string.select_to_vote_tip),
    SELECT_BROADCAST(R.string.broadcast_recipients, ContactSortTypeEnum.PRIORITY_LAST_SEEN),
    SELECT_TRANSFER_MEMORY(R.string.select_a_contact),
    SELECT_THREAD(R.string.select_contacts_title_participant, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_TAG_MOVE_TO_GROUP_MEMBER(R.string.select_contacts_title_contact),
    SELECT_TAG_FROM_A_GROUP(R.string.select_contacts_import_from_group, ContactSortTypeEnum.GROUP_MEMBER),
    SELECT_TAG_CREATE_MEMBER(R.string.select_contacts_title_contact),
    SELECT_COMMON_WEB(R.string.select_contacts_title_contact),
    TO_SELECT_FROM_USER_FILE_SEARCH(R.string.select_a_contact),
    TO_SELECT_SHARE_IN_FILE_SEARCH(R.string.select_a_contact),
    COPY_OR_MOVE_PIECE_TO_SELECT_PARTICIPANTS(R.string.select_contacts_title_participant);

    /** The status a listed contact starts with: existing group members start selected. */
    val initSelectStatusStrokeEnum: SelectStatusStrokeEnum
        get() = if (this == SELECT_GROUP_MEMBER) SelectStatusStrokeEnum.SELECTED else SelectStatusStrokeEnum.UNSELECTED
}
