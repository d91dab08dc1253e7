package app.menu

import com.dorridor.npc.R

/** The actions of a chat room's menu, each with its label and icon (the label can be changed). */
enum class MenuAction(var nameResId: Int, val iconResId: Int) {
    RENAME(R.string.project_edit, R.drawable.icon_im_long_press_menu_edit),
    MOVE_TO_PROJECT(R.string.project_add_to, R.drawable.icon_prompt_project),
    STAR(R.string.project_starred, R.drawable.ic_miro_star),
    ARCHIVE(R.string.project_archive, R.drawable.empty_archived_members),
    FORK(R.string.miro_menu_branch, R.drawable.icon_im_long_press_menu_branch),
    DELETE(R.string.common_btn_delete, R.drawable.icon_im_long_press_menu_delete)
}
