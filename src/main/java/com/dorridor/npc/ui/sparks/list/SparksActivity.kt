/*
 * Hosts the note home fragment and configures it from launch parameters. start() writes the flags
 * into the Intent and parks the forward data in a companion field. afterCreate() calls
 * initSparkFragment(), which reads the extras back, takes and clears the parked forward data, and
 * builds SparkHomeFragment for fl_content. Outside select mode a one-time guide dialog is shown,
 * remembered through a stored setting, and any RESULT_OK delivered to this screen closes it.
 */
package com.dorridor.npc.ui.sparks.list

import android.content.Context
import android.content.Intent
import android.os.Build
import app.binding.ActivitySparksBinding
import app.memo.SparkHomeFragment
import chatmodule.ChatModuleType
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import guide.FirstGuideDialog
import dorlador.DorlaDorCache

/**
 * 语记页面
 */
class SparksActivity : BaseActivityBinding<ActivitySparksBinding>() {

    companion object {
        /**
         * Holds the forward data from start() until the next initSparkFragment(), which clears it.
         * A second start() before then overwrites the first value, and a launch without
         * forwardBean stores null.
         */
        private var pendingForwardBean: ForwardBean? = null

        @Suppress("LongParameterList")
        fun start(
            context: Context,
            isSelectMode: Boolean = false,
            isResultSpark: Boolean = false,
            replyMsgId: String? = null,
            isSelectMultiple: Boolean = false,
            memoryAddMaxCount: Int = 50,
            appReplyInfo: MsgAppReplyInfo? = null,
            isFromImClickUtil: Boolean = false,
            forwardBean: ForwardBean? = null
        ) {
            // Set before startActivity so the value is already in place when the new activity
            // initialises; ForwardBean travels this way, not as an Intent extra.
            pendingForwardBean = forwardBean
            val starter = Intent(context, SparksActivity::class.java)
            starter.putExtra("EXTRAS_IS_SELECT_MODE", isSelectMode)
            starter.putExtra("EXTRAS_IS_RESULT_SPARK", isResultSpark)
            starter.putExtra("EXTRAS_REPLYMSG_ID", replyMsgId)
            starter.putExtra("EXTRAS_SELECT_MULTIPLE", isSelectMultiple)
            starter.putExtra("EXTRAS_MEMORY_ADD_MAX_COUNT", memoryAddMaxCount)
            starter.putExtra("EXTRAS_IS_FROM_IM_CLICK_UTIL", isFromImClickUtil)
            // 如果 appReplyInfo 不为 null，则添加到 Intent 中
            appReplyInfo?.let { starter.putExtra("EXTRAS_APP_REPLY_INFO", it as java.io.Serializable) }
            context.startActivity(starter)
        }
    }

    /**
     * 语记fragment
     */
    private lateinit var mSparkHomeFragment: SparkHomeFragment
    /**
     * IM消息回复的奇点
     */
    private var replyMsgId: String? = null

    /**
     * APP消息回复的奇点
     */
    private var appReplyInfo: MsgAppReplyInfo? = null
    /**
     * 语记是否处于选择模式
     */
    private var isSelectMode:Boolean = false

    private var isFromImClickUtil:Boolean = false


    /**
     * 待转发的消息数据
     */
    private var forwardBean:ForwardBean? = null

    /**
     * Lazy, so the guide dialog is only constructed when the guide is actually shown; its success
     * listener ignores every result.
     */
    private val selectPanelLazy = lazy {
        FirstGuideDialog(this).apply {
            setSuccessListener(SparksActivitySuccessListener())
        }
    }

    private val selectPanel: FirstGuideDialog
        get() = selectPanelLazy.value


    override fun initBinding() {
        setBinding(ActivitySparksBinding.inflate(layoutInflater))
    }

    private fun initSparkFragment(): Int {
        // Falls back to true when the extra is absent, while start() defaults to false and always
        // writes it, so the fallback applies only to intents lacking this extra.
        isSelectMode = intent.getBooleanExtra("EXTRAS_IS_SELECT_MODE", true)
        val isResultSpark =
            intent.getBooleanExtra("EXTRAS_IS_RESULT_SPARK", false)
        replyMsgId =
            intent.getStringExtra("EXTRAS_REPLYMSG_ID")
       // API 33 and above use the typed lookup; older versions use the untyped call with a safe
       // cast, so a missing or mismatched value gives null.
       appReplyInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRAS_APP_REPLY_INFO", MsgAppReplyInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRAS_APP_REPLY_INFO") as? MsgAppReplyInfo
        }
        val isSelectMultiple =
            intent.getBooleanExtra("EXTRAS_SELECT_MULTIPLE", false)
        val memoryAddMaxCount =
            intent.getIntExtra(
                "EXTRAS_MEMORY_ADD_MAX_COUNT",
                50
            )
        
        // Default 50 here matches the default in start(), so both paths agree when the extra is
        // missing.
        isFromImClickUtil = intent.getBooleanExtra("EXTRAS_IS_FROM_IM_CLICK_UTIL", false)

        // 从 pendingForwardBean 获取转发数据
        forwardBean = pendingForwardBean
        // 清空静态变量
        pendingForwardBean = null
        
        // 设置选择模式到 DorlaDorCache
        DorlaDorCache.getInstance().setSelected(isSelectMultiple)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Every value read above is forwarded here, so a new launch option must be written in
        // start(), read in this method and passed in this call.
        mSparkHomeFragment = SparkHomeFragment.newInstance(
            isSelectMode,
            isSelectMultiple,
            isResultSpark,
            replyMsgId,
            memoryAddMaxCount,
            appReplyInfo = appReplyInfo,
            isFromImClickUtil = isFromImClickUtil,
            forwardBean = forwardBean
        )
        fragmentTransaction.replace(R.id.fl_content, mSparkHomeFragment)
        return fragmentTransaction.commit()
    }


    override fun afterCreate() {
        initSparkFragment()
        // The guide is skipped entirely in select mode. Otherwise the setting is saved as 1 before
        // the dialog shows, so even a dismissed guide never reappears, and any non-empty stored
        // value suppresses it.
        if(!isSelectMode){
            val content = DBManager.getSetting("memos_guide_dialog")
            if (content.isNullOrEmpty()) {
                DBManager.addOrUpdateSetting("memos_guide_dialog", "1")
                selectPanel.showGuide(ChatModuleType.MEMOS.typeCode) {}
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK finishes this screen whatever the requestCode, so every child screen
        // returning OK also closes this one.
        if (resultCode == RESULT_OK) {
            finish()
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        EventTracker.logError(ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE)
        // 配置变更重建时，把转发数据交给新的实例
        if (isChangingConfigurations) {
            pendingForwardBean = forwardBean
        }
        super.onDestroy()
    }

}
