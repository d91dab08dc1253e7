package miro

import com.dorridor.npc.R

/** What can be attached to a question in the AI chat (the attach menu: label and icon). */
enum class AttachMenuType(val nameResId: Int, val iconResId: Int) {
    FILES(R.string.miro_attach_files, R.drawable.ic_miro_files),
    PHOTOS(R.string.miro_attach_photos, R.drawable.icon_attachment_album);
}
