/*
 * Describes the three file tabs, documents, media and links. Each tab has a title, an empty-state
 * title, an empty-state text and an empty-state icon, and a numeric code can be resolved to its
 * tab.
 */
package com.dorridor.npc.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

enum class FileFilterTypeEnum {
    DOCS(1, R.string.workbench_tab_files_a_doc, R.string.workbench_no_doc_info, R.string.workbench_no_doc_info_discribe, R.drawable.icon_toolbar_empty_file_docs, "docs"),
    MEDIAS(2, R.string.workbench_tab_files_a_media, R.string.workbench_no_media_info, R.string.workbench_no_media_info_discribe, R.drawable.icon_toolbar_empty_file_media, "media"),
    LINKS(3, R.string.workbench_tab_files_a_links, R.string.workbench_no_link_info, R.string.workbench_no_link_info_discribe, R.drawable.icon_toolbar_empty_file_link, "links");

    /**
     * Codes 1, 2 and 3 are the only values getVerifyTypeEnum recognizes.
     */
    val typeCode: Int
    val nameResId: Int
    @StringRes
    val noDataName: Int
    @StringRes
    val noDataContentDiscribe: Int
    @DrawableRes
    val emptyIconRes: Int
    val remark: String

    constructor(typeCode: Int, nameResId: Int, @StringRes noDataName: Int, @StringRes noDataContentDiscribe: Int, @DrawableRes emptyIconRes: Int, remark: String) {
        this.typeCode = typeCode
        this.nameResId = nameResId
        this.noDataName = noDataName
        this.noDataContentDiscribe = noDataContentDiscribe
        this.emptyIconRes = emptyIconRes
        this.remark = remark
    }


    companion object{
        /**
         * Checks codes 1, 2 and 3 in turn; any other value, such as 0 or 4, falls back to DOCS, so
         * callers always receive a tab.
         */
        fun getVerifyTypeEnum(type: Int): FileFilterTypeEnum {
            if (type == DOCS.typeCode) {
                return DOCS
            } else if (type == MEDIAS.typeCode) {
                return MEDIAS
            } else if (type == LINKS.typeCode) {
                return LINKS
            } else {
                return DOCS
            }
        }
    }
}
