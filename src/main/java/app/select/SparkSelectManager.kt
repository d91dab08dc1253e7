package app.select

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum

/** The notes picked in the notes list's multiple selection, kept per tab in the order picked. */
class SparkSelectManager private constructor() {

    private val selected = LinkedHashMap<String, Pair<SparkTabTypeEnum, SparkTabBean>>()

    fun isSelecting(): Boolean = selected.isNotEmpty()

    /** Whether the note [id] is picked (in [tabType], when given). */
    fun isSelected(tabType: SparkTabTypeEnum? = null, id: String?): Boolean {
        val entry = selected[id ?: return false] ?: return false
        return tabType == null || entry.first == tabType
    }

    fun select(tabType: SparkTabTypeEnum, item: SparkTabBean) {
        val id = item.id ?: return
        selected[id] = tabType to item
    }

    fun unselect(id: String?) {
        selected.remove(id ?: return)
    }

    fun getSelectedList(tabType: SparkTabTypeEnum): List<SparkTabBean> =
        selected.values.filter { it.first == tabType }.map { it.second }

    fun getSelectedIds(tabType: SparkTabTypeEnum): List<String> = getSelectedList(tabType).mapNotNull { it.id }

    fun getSelectedLocalIds(tabType: SparkTabTypeEnum): List<String> = getSelectedList(tabType).mapNotNull { it.localId }

    companion object {
        private val instance = SparkSelectManager()

        @JvmStatic
        fun getInstance(): SparkSelectManager = instance
    }
}
