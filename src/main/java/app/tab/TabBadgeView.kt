/*
 * Contract for a tab badge that shows a count or a dot, sets counts directly or by change, and can
 * be cleared, hidden or shown.
 */
package app.tab

import filter.FollowUpFilterEnum

interface TabBadgeView {

    fun setTabCount(byYouCount: Int? = null, byAiCount: Int? = null)

    fun isDotShown():Boolean

    fun isCountShown():Boolean

    fun getFlagStyleType():Int

    fun setTabCountByChangeCount(toMe:Int=0,toOthers:Int = 0)

    fun setTabShown(isShow:Boolean,tab:FollowUpFilterEnum)

    // 是否是已读
    fun isMarked():Boolean

    // 清空数字红点
    fun clearCounts()

    // 隐藏tab
    fun hideTab()

    // 显示tab
    fun showTab()

}
