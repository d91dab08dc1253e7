/*
 * Applies a loaded spark tab to the detail activity. Non-attachment loads only record the server's
 * head revision as the saved version. Full loads also store the used storage minus the editor's
 * HTML file sizes, along with the pad id, spark, title and labels. They then cache the tab as JSON
 * under its local id, report the elapsed load time and refresh the content. A non-empty history
 * extra in the intent switches the toolbar into history mode.
 */
package com.dorridor.npc.ui.sparks.detail

import analytics.Analytics
import android.view.View
import com.google.gson.JsonPrimitive
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.file.SparkFileHelper

class SparkTabLoadCallback(
    private val isAttachment: Boolean,
    private val activity: SparkDetailActivity2
) : ApiCallback<BaseDataBean<SparkTabBean>>() {

    override fun onSuccess(bean: BaseDataBean<SparkTabBean>) {
        Logger.debug("start memo", "end saveToMemo time: ${System.currentTimeMillis()}")
        if (!isAttachment) {
            try {
                val headRevValue = bean.data?.padVo?.get("headRev")
                var headRev: Int
                // A missing or non-primitive headRev becomes 0; a non-numeric string makes asInt
                // throw, and the empty catch leaves the saved version untouched.
                headRev = (headRevValue as? JsonPrimitive)?.asInt ?: 0
                activity.setSavedVersion(headRev)
            } catch (_: Exception) {
            }
            return
        }
        // Used space is max minus available, with missing fields counted as 0; for example, max
        // 1000 and available 300 give 700.
        val orgToalSize = (bean.data?.orgFile?.max ?: 0L) - (bean.data?.orgFile?.available ?: 0L)
        val htmlSize = MessageTextUtils.sumHtmlFileSizes(activity.getEditorStatus() ?: "")
        // The stored value is the space used by everything except the current HTML files; for
        // example, 700 used minus 200 of HTML stores 500.
        activity.setTimestamp(orgToalSize - htmlSize)

        try {
            val headRevValue = bean.data?.padVo?.get("headRev")
            var headRev: Int
            headRev = (headRevValue as? JsonPrimitive)?.asInt ?: 0
            activity.setSavedVersion(headRev)
        } catch (_: Exception) {
        }
        
        val padIdValue = bean.data?.padVo?.get("padId")
        activity.setPadId(
            padIdValue.toString().trim().replace("^\"|\"$".toRegex(), "")
        )

        Logger.debug(activity.getLogTag(), "当前padId:${activity.getPadId()}")
        Logger.debug(activity.getLogTag(), "toSaveMemoCCacheSize getSparkDetail 当前html:${activity.getEditorStatus()}")
        Logger.debug(activity.getLogTag(), "toSaveMemoCCacheSize getSparkDetail mCurrentFileSize:${htmlSize}")
        Logger.debug(activity.getLogTag(), "toSaveMemoCCacheSize getSparkDetail mOtherUsed:${activity.getTimestamp()}")
        activity.setOriginalSpark(bean.data)
        activity.setSpark(bean.data)
        activity.getSparkTab()?.isSyncData = true
        activity.setSparkId(bean.data?.id)
        val title = bean.data?.title ?: ""
        activity.setInputText(title)
        // The watcher is detached around setText so the programmatic title does not trigger
        // TitleTextWatcher, which would mark the spark dirty and reload.
        activity.binding!!.includetitle.titleEdit.removeTextChangedListener(activity.getTitleWatcher())
        activity.binding!!.includetitle.titleEdit.setText(activity.getInputText())
        activity.binding!!.includetitle.titleEdit.addTextChangedListener(activity.getTitleWatcher())
        activity.setPendingText(activity.getSparkTab()?.localId)
        activity.getMemoTags()?.clear()
        activity.getMemoTags()?.addAll(activity.getSparkTab()?.labels ?: arrayListOf())
        // The label ids are rebuilt from the tags in order; a null tag contributes an empty id, so
        // both lists keep the same length.
        activity.getSparkTab()?.labelIds?.clear()
        activity.getMemoTags()?.forEach {
            activity.getSparkTab()?.labelIds?.add(it?.id ?: "")
        }
        if (activity.isTitleEditingFlag()) {
            activity.refreshMemoView()
        }
        
        activity.onSparkLoaded(bean.data)

        Logger.debug(
            activity.getLogTag(),
            "getSparkDetail mSparkTabBean:${sGson.toJson(activity.getSparkTab())} mIsInitDone:${activity.isTitleEditingFlag()}"
        )
        Logger.debug(
            activity.getLogTag(),
            "toSaveMemoCCache getSparkDetail isSyncData: ${activity.getSparkTab()?.isSyncData}"
        )
        // The cache key is the tab's local id, or an empty string when there is none.
        SparkFileHelper.saveMemoCache(
            activity.getSparkTab()?.localId ?: "", sGson.toJson(activity.getSparkTab())
        )
        // The elapsed time is measured from the start time the activity recorded, to now.
        Analytics.trackElapsed(activity.getNoteId(), System.currentTimeMillis() - activity.getElapsedTime())
        activity.refreshContent()
        activity.dismissLoadingDialog()

        // A non-empty sparkbean_json extra puts up the history title, shows the time layout and
        // hides the search bar.
        if (!activity.intent.getStringExtra("sparkbean_json").isNullOrEmpty()) {
            activity.binding!!.includeToolbar.tvDetailTitle.text =
                activity.resources.getString(R.string.memo_history_title)
            activity.binding!!.includeToolbar.tvDetailTitle.visibility = View.VISIBLE
            activity.binding!!.includeToolbar.titleTimeLayout.visibility = View.VISIBLE
            activity.binding!!.includeToolbar.topSearch.root.visibility = View.GONE
        }
    }

    override fun onFailed(e: Throwable) {
        activity.dismissLoadingDialog()
        activity.binding!!.includeToolbar.tvDetailTitle.text = ""
        // As in the reload path, an error screen appears only when nothing has been loaded yet.
        if (activity.getSparkTab() == null) {
            activity.onLoadError(e)
        }

    }

}
