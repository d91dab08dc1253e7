/*
 * Maps the integer bookType stored for spark groups to display names, empty-list text and
 * empty-list icons, and picks where a new group goes in a list. The companion methods that take an
 * id look the group up through DBSparkManager. They then branch first on bookType and, for any
 * other type, on customNoteBookType. The getName overloads chain from id to entity to (type,
 * name), and each level falls back to the default group name when its input is missing. No state
 * is held beyond the enum constants.
 */
package com.dorridor.npc.ui.sparks.constant

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBSparkGroup
import com.dorridor.npc.db.util.DBSparkManager

/**
 * 本地保存的 NoteBook 表中的 type
 * **/
enum class SparkGroupTypeEnum(
    val typeCode: Int,
    desc: String,
    @StringRes val emptyContentResId: Int,
    @DrawableRes val emptyIconResId: Int
) {
    //客户端定义的NoteBook
    NONE(0, "客户端：所有", R.string.note_empty_tip_my, R.drawable.ic_spark_empty_all),
    /**
     * DEFAULT and CUSTOM reuse NONE's empty text and icon, so changing one of those resources
     * changes all three.
     */
    DEFAULT(1, "默认Section", R.string.note_empty_tip_my, R.drawable.ic_spark_empty_all),
    CUSTOM(2, "自定义Section", R.string.note_empty_tip_my, R.drawable.ic_spark_empty_all),

    //系统定义的NoteBook
    SHARED_WITH_ME(3, "分享", R.string.note_empty_tip_sharebyme, R.drawable.ic_spark_empty_shared_with_me),
    TRASH(4, "垃圾篓", R.string.note_empty_tip_trash, R.drawable.ic_spark_empty_trash),
    FROM_INTERNET(5, "From Internet", R.string.note_empty_tip_added_from_internet, R.drawable.ic_spark_empty_internet);
    companion object{


        /**bookType Name的返回名称，由显示规则来决定bookType和name的返回名称**/
        fun getName(bookType: Int, name: String? = null): String {
            // The name argument is read only for CUSTOM; every other type shows a fixed localized
            // string.
            return when (bookType) {
                NONE.typeCode -> {
                    App.getContext().getString(R.string.common_btn_all)
                }

                DEFAULT.typeCode -> {
                    App.getContext().getString(R.string.note_books_default_name)
                }

                CUSTOM.typeCode -> {
                    // A custom group with a null name shows an empty string, not the default name.
                    name ?: ""
                }

                SHARED_WITH_ME.typeCode -> {
                    App.getContext().getString(R.string.note_shared_with_me)
                }

                TRASH.typeCode -> {
                    App.getContext().getString(R.string.note_trash)
                }

                FROM_INTERNET.typeCode -> {
                    App.getContext().getString(R.string.note_from_internet)
                }

                else -> {
                    // Codes outside 0 to 5 get the same text as DEFAULT.
                    App.getContext().getString(R.string.note_books_default_name)
                }
            }
        }

        /**返回 @param  sparkGroupId 对应的列表为空的文字**/
        fun getEmptyContent(context: Context, sparkGroupId: String?): String {
            // An empty id and an id with no stored group both give NONE's text, which is the same
            // resource as DEFAULT's.
            if (sparkGroupId.isNullOrEmpty()) return context.getString(NONE.emptyContentResId)
            val book = DBSparkManager.getDBSparkGroupById(sparkGroupId) ?: return context.getString(NONE.emptyContentResId)
            if (book.bookType == SHARED_WITH_ME.typeCode) return context.getString(SHARED_WITH_ME.emptyContentResId)
            if (book.bookType == FROM_INTERNET.typeCode) return context.getString(FROM_INTERNET.emptyContentResId)
            if (book.bookType == TRASH.typeCode) return context.getString(TRASH.emptyContentResId)
            // Only groups not matched by the three system types above reach this check, so a trash
            // group never gets travel or project text.
            val customNoteType = book.customNoteBookType
            if(customNoteType == SparkGroupCustomTypeEnum.TRAVEL_PLANS.typeCode ){
                return context.getString(R.string.spark_empty_travel_plans)
            }
            if(customNoteType == SparkGroupCustomTypeEnum.PROJECT_NOTES.typeCode ){
                return context.getString(R.string.spark_empty_project_notes)
            }
            // Reached by NONE, DEFAULT and CUSTOM groups, and by custom groups whose
            // customNoteBookType matches neither template.
            return context.getString(DEFAULT.emptyContentResId)
        }

        /**返回 @param  sparkGroupId 对应的列表为空的icon**/
        fun getEmptyIcon(context: Context, sparkGroupId: String?): Int {
            // Follows the same branch order as getEmptyContent, so text and icon stay paired for
            // each group.
            if (sparkGroupId.isNullOrEmpty()) return DEFAULT.emptyIconResId
            val book = DBSparkManager.getDBSparkGroupById(sparkGroupId) ?: return DEFAULT.emptyIconResId
            if (book.bookType == SHARED_WITH_ME.typeCode) return SHARED_WITH_ME.emptyIconResId
            if (book.bookType == FROM_INTERNET.typeCode) return FROM_INTERNET.emptyIconResId
            if (book.bookType == TRASH.typeCode) return TRASH.emptyIconResId
            val customNoteType = book.customNoteBookType
            if(customNoteType == SparkGroupCustomTypeEnum.TRAVEL_PLANS.typeCode ){
                return R.drawable.ic_spark_empty_travel_plans
            }
            if(customNoteType == SparkGroupCustomTypeEnum.PROJECT_NOTES.typeCode ){
                return R.drawable.ic_spark_empty_project_note
            }
            return DEFAULT.emptyIconResId
        }

        /**bookType Name的 name返回值，不应该有value问题**/
        fun getName(bookId: String?): String {
            if (bookId.isNullOrEmpty()) return App.getContext().getString(R.string.note_books_default_name)
            // A failed lookup passes null on, and the entity overload turns that into the default
            // name.
            return getName(DBSparkManager.getDBSparkGroupById(bookId))
        }

        /**bookType Name的 name返回值，不应该有value问题**/
        fun getName(noteBook: DBSparkGroup?): String {
            if (noteBook == null) return App.getContext().getString(R.string.note_books_default_name)
            // Passing the stored name means only CUSTOM groups display it.
            return getName(noteBook.bookType, noteBook.name)
        }

        /**生成一个新的insertIndex
         * 当前规则为：
         * 1、放在internet的后面
         * 2、不在internet时，放在shareWithMe（分享）后面
         * 3、都没有的时候，放在默认笔记本后面
         * 4、找不到对应项时，返回0*/
        fun getNewBookInsertIndex(noteBookList:List<DBSparkGroup>):Int{
            if(noteBookList.isEmpty()) return 0
            // Priority is FROM_INTERNET, then SHARED_WITH_ME, then DEFAULT. For types [1, 2, 3,
            // 2], no type 5 exists, so currentGroup is 3. It first appears at index 2, so the
            // result is 3. If none of the three exist, currentGroup is 0, so the loop matches the
            // first NONE-typed group if there is one.
            val currentGroup = noteBookList.firstOrNull { it.bookType == FROM_INTERNET.typeCode  }?.let { FROM_INTERNET.typeCode }
                ?: noteBookList.firstOrNull { it.bookType == SHARED_WITH_ME.typeCode  }?.let { SHARED_WITH_ME.typeCode }
                    ?: noteBookList.firstOrNull { it.bookType == DEFAULT.typeCode  }?.let { DEFAULT.typeCode }
                    ?: 0
            // Returns just after the first entry of the chosen type, not after the last one.
            noteBookList.forEachIndexed { index, dbNoteBook ->
                if(dbNoteBook.bookType == currentGroup) return index + 1
            }
            return 0
        }

        /**
         * 新加入spark后是否处理空视图
         * 1、未指定分组时，返回true
         * 2、分组不存在时，返回false
         * 3、分组为默认或自定义时，返回true
         * **/
        fun isShowEmptyByAddSpark(bookNoteId:String?):Boolean{
            if(bookNoteId.isNullOrEmpty()) return true
            // An id that names no stored group gives false, while a missing id gives true.
            val currentBook = DBSparkManager.getDBSparkGroupById(bookNoteId)?: return false
            // NONE, SHARED_WITH_ME, TRASH and FROM_INTERNET groups all return false.
            if(currentBook.bookType == DEFAULT.typeCode
                || currentBook.bookType == CUSTOM.typeCode) return true

            return false
        }
    }
}
