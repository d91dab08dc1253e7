/*
 * Keeps an in-memory set of spark items grouped by tab, shared through one lazily created instance
 * in the companion. Callers add items to a tab, then read ids, local ids or items back, test
 * membership or remove by id. Toggling the selected flag empties every group. syncNoteBooks checks
 * the network, requests the notebook list and writes the returned notebooks to the local database
 * before telling the caller's block the outcome.
 */
package dorlador

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.util.DBSparkManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.note.resp.NoteGroupListResp
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum

class DorlaDorCache {
    // 记录当前选中的 tab 索引
    private var tabIndex = SparkTabTypeEnum.MY.index

    /**
     * Keys are the tab's index as a string. A tab's list is created on its first add, and nothing
     * stops the same item from being added twice.
     */
    private val sparksByTab = HashMap<String, MutableList<SparkTabBean>>()

    // 选中状态，变更时清空缓存并发送 90015 事件
    private var selected = false
    fun isSelected(): Boolean = selected
    /**
     * Clears every group on each call, even when the value does not change. The tab index is kept.
     */
    fun setSelected(value: Boolean) {
            selected = value
            clear()
            EventTracker.log(ActionEvent.EventCode.CODE_SPARK_FRESH_SELECT_MULTIPLE, true)
        }

    /**
     * 添加星火
     */
    fun addSpark(tab: SparkTabTypeEnum, spark: SparkTabBean?) {
        // Rejects a null spark as well as a null or empty id, so the non-null assertion below
        // cannot throw.
        if (spark?.id.isNullOrEmpty()) return

        sparksByTab.getOrPut(tab.index.toString()) { mutableListOf() }.add(spark!!)
    }

    /**
     * 清空所有星火
     */
    fun clear() {
        // Same effect as clearAll: only the groups are emptied, while tabIndex and selected keep
        // their values.
        sparksByTab.clear()
    }

    /**
     * 清空所有星火
     */
    fun clearAll() {
        sparksByTab.clear()
    }

    /**
     * 获取 tab 索引
     */
    fun getTabIndex(): Int {
        return tabIndex
    }

    /**
     * 设置 tab 索引
     */
    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    /**
     * 获取当前的 sparkIds
     */
    fun getSparkIds(tab: SparkTabTypeEnum): List<String> {
        val tabData = sparksByTab[tab.index.toString()]
        // An unknown tab gives a new empty list. Items with a null id are skipped, so the result
        // can be shorter than the group.
        if (tabData == null) return mutableListOf()

        val sparkIds = mutableListOf<String>()
        val iterator = tabData.iterator()
        while (iterator.hasNext()) {
            iterator.next().id?.let {
                sparkIds.add(it)
            }
        }
        return sparkIds
    }

    /**
     * 获取当前的 sparks
     */
    fun getAllSparks(): List<SparkTabBean> {
        val list = mutableListOf<SparkTabBean>()
        sparksByTab.forEach {
            list.addAll(it.value)
        }
        return list
    }

    /**
     * 获取指定 tab 的 sparks
     */
    fun getSparksByTab(tab: SparkTabTypeEnum): List<SparkTabBean> {
        val tabData = sparksByTab[tab.index.toString()]
        if (tabData == null) return mutableListOf()

        // Returns the stored list itself, so later adds and removes on this tab show through it.
        return tabData
    }

    fun getLocalIds(tab: SparkTabTypeEnum): List<String> {
        val tabData = sparksByTab[tab.index.toString()]
        if (tabData == null) return mutableListOf()

        val localIds = mutableListOf<String>()
        val iterator = tabData.iterator()
        while (iterator.hasNext()) {
            iterator.next().localId?.let {
                localIds.add(it)
            }
        }
        return localIds
    }

    /**
     * With no tab, searches every group and returns on the first id match. With a tab, searches
     * only that group.
     */
    fun hasSpark(tab: SparkTabTypeEnum? = null, sparkId: String?): Boolean {
        if (sparkId.isNullOrEmpty()) return false

        if (tab == null) {
            sparksByTab.forEach {
                if (it.value.isNullOrEmpty()) return@forEach

                val item = it.value.iterator()
                while (item.hasNext()) {
                    val spark = item.next()
                    if (spark.id == sparkId) {
                        return true
                    }
                }
            }
            return false
        }

        val tabData = sparksByTab[tab.index.toString()]
        if (tabData.isNullOrEmpty()) return false

        // 检查星火是否存在
        val iterator = tabData.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == sparkId) {
                return true
            }
        }
        return false
    }

    /**
     * 移除星火
     */
    fun removeSpark(sparkId: String?) {
        if (sparkId.isNullOrEmpty()) return

        // Removes at most one matching item per group. The break stops iteration right after the
        // list is changed, which avoids a concurrent-modification error. With the same id in two
        // tabs, one copy is dropped from each.
        sparksByTab.forEach { (_, tabData) ->
            // 检查星火是否存在
            val iterator = tabData.iterator()
            while (iterator.hasNext()) {
                val spark = iterator.next()
                if (spark.id == sparkId) {
                    tabData.remove(spark)
                    break
                }
            }
        }
    }

    /**
     * Reports true on any success, even when the response has no data and the database sync is
     * skipped.
     */
    class SparkSyncCallback(private val block: (Boolean) -> Unit) :
        ApiCallback<BaseDataBean<NoteGroupListResp>>() {
        override fun onFailed(error: Throwable) {
            block.invoke(false)
        }

        override fun onSuccess(resp: BaseDataBean<NoteGroupListResp>) {
            resp.data?.let { data ->
                DBSparkManager.syncSparkSwitch(data.noteBooks)
            }
            block.invoke(true)

        }

    }

    /**
     * 同步笔记
     */
    fun syncNoteBooks(block: (Boolean) -> Unit) {
        // When the check fails, the block gets false and no request is sent.
        if (!isCheckNetworkToast(false)) {
            block.invoke(false)
            return
        }

        ApiManager.INSTANCE.getDorlaDorBooks(
            SparkSyncCallback(block)
        )
    }

    companion object {
        /**
         * Built once on first access. getInstance and create return this same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DorlaDorCache() }

        /** The one shared cache, under the names its callers use. */
        @JvmName("instanceOf")
        fun getInstance() = instance

        fun create() = instance
    }
}
