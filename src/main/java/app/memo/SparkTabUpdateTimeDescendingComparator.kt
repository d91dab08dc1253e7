/*
 * Orders spark tabs by update time, newest first.
 */
package app.memo

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import java.util.Comparator
import comparison.ComparatorUtil

class SparkTabUpdateTimeDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // 按 UpdateTime 降序排序
        val time1 = (o1 as SparkTabBean).updateTime
        val time2 = (o2 as SparkTabBean).updateTime
        // Swapping the arguments reverses the order, giving descending times.
        return ComparatorUtil.compareValues(time2, time1)
    }
}
