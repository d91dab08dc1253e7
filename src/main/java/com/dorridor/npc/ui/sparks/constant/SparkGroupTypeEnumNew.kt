/*
 * Declares a second set of group type codes with their empty-state text and icons. Here 2 is
 * SHARED_WITH_ME and 3 is FROM_INTERNET, while in SparkGroupTypeEnum 2 is CUSTOM and 3 is
 * SHARED_WITH_ME, so the same number names different types in the two enums.
 */
package com.dorridor.npc.ui.sparks.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * 本地保存的 NoteBook 表中的 type
 * **/
enum class SparkGroupTypeEnumNew(
    val typeCode: Int,
    desc: String,
    @StringRes val emptyContentResId: Int,
    @DrawableRes val emptyIconResId: Int
) {


    //客户端定义的NoteBook
    DEFAULT(0, "我的Memo", R.string.note_defaultname, R.drawable.ic_spark_empty_shared_with_me),

    //系统定义的NoteBook
    SHARED_WITH_ME(2, "分享", R.string.note_empty_tip_sharebyme, R.drawable.ic_spark_empty_shared_with_me),
    FROM_INTERNET(3, "From Internet", R.string.note_empty_tip_added_from_internet, R.drawable.ic_spark_empty_internet);
}
