/*
 * Describes the spark list tabs. Each constant carries a lookup index, a scope value, a test id
 * string, and resources for its title and empty state. The companion resolves an index to its
 * constant and from there to its scope. Because unknown indexes fall back to MY, any index other
 * than 0, 2 or 3 gets MY's scope of 1.
 */
package com.dorridor.npc.ui.sparks.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**分类
 *  1 我的笔记
 *  2 分享给我的
 *  3 废纸篓
 */

enum class SparkTabTypeEnum(val index:Int, val scope:Int, val testId:String ,
                            @StringRes val nameResId:Int, @StringRes val emptyContentResId:Int,
                            @DrawableRes val emptyIconResId:Int,
                            val description:String) {

    /**
     * For MY, index 0 and scope 1 differ, so the two fields are not interchangeable.
     */
    MY(0 , 1,"64b24a4c25bdf5176ae4ddf8",
        R.string.spark_tab_my_sparks, R.string.memory_spark_a_no_data, R.drawable.spark_share_empty,
        "我的"),
    SHARED_WITH_ME(2, 2, "64b24a4c25bdf5176ae4ddf9",
        R.string.note_shared_with_me, R.string.note_empty_tip_sharebyme, R.drawable.shared_with_you_empty,
        "分享给我的"),

    /**
     * TRASH has index 3 but scope 0.
     */
    TRASH(3, 0, "64b24a4c25bdf5176ae4ddfa",
        R.string.note_trash, R.string.note_empty_tip_trash, R.drawable.ic_spark_empty_trash,
        "废纸篓"),


    ;







    companion object{

        fun getSparkTabScope(index: Int) : Int{
            // Uses the lookup below, so index 3 resolves to TRASH and gives scope 0.
            return SparkTabTypeEnum.getSparkTabTypeEnum(index).scope
        }

        fun getSparkTabTypeEnum(index: Int):SparkTabTypeEnum{
            // Indexes are 0, 2 and 3, not contiguous. Any unknown index maps to MY.
            if(index == MY.index) return MY
            if (index == SHARED_WITH_ME.index) return SHARED_WITH_ME
            if (index == TRASH.index) return TRASH
            return MY
        }

    }

}
