package app.select

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import dorlador.DorlaDorCache

/** The notes picked in the notes list's multiple selection: the notes home's selection (DorlaDorCache), which its
 *  select mode turns on and its share, merge and delete read, kept per tab in the order picked. */
class SparkSelectManager private constructor() {

    private val cache get() = DorlaDorCache.getInstance()

    /** The notes home is in its select mode (a tap on a note picks it). */
    fun isSelecting(): Boolean = cache.isSelected()

    /** Whether the note [id] is picked (in [tabType], when given). */
    fun isSelected(tabType: SparkTabTypeEnum? = null, id: String?): Boolean = cache.hasSpark(tabType, id)

    fun select(tabType: SparkTabTypeEnum, item: SparkTabBean) = cache.addSpark(tabType, item)

    fun unselect(id: String?) = cache.removeSpark(id)

    fun getSelectedList(tabType: SparkTabTypeEnum): List<SparkTabBean> = cache.getSparksByTab(tabType)

    fun getSelectedIds(tabType: SparkTabTypeEnum): List<String> = cache.getSparkIds(tabType)

    fun getSelectedLocalIds(tabType: SparkTabTypeEnum): List<String> = cache.getLocalIds(tabType)

    companion object {
        private val instance = SparkSelectManager()

        @JvmStatic
        fun getInstance(): SparkSelectManager = instance
    }
}
