/*
 * Shows the storage settings screen: it totals three groups of cached files off the main thread,
 * lets the user clear one group, and lets them pick the auto-clear age and size limit. afterCreate
 * runs init, initView and setListener in that order, so every view is bound before
 * freshStorageSize and the option lists use it. Each auto-clear choice is stored through DBManager
 * under SETTING_STORAGE_AUTO_CLEAR_TIME or SETTING_STORAGE_AUTO_CLEAR_SIZE as the option's numeric
 * code, and every picker turns the chosen label back into a code with codeOf. freshStorageSize
 * recomputes the three totals at startup and whenever a CODE_UPDATE_STORAGE ActionEvent arrives.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getAccountCacheFolder
import com.dorridor.npc.extension.getMsgCacheFolder
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.mesetting.storage.session.StorageManageSessionActivity
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import com.dorridor.npc.weight.view.LoadingView
import app.binding.ActivityCacheStorageBinding
import app.adapter.BaseModuleAdapter
import app.dialog.CommonListDialog
import loading.showLoading
import autoclear.AutoClearSizeOption
import autoclear.AutoClearTimeOption
import com.dorridor.npc.ui.mesetting.dialog.OptionPopupDialog
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Activity whose views come from ActivityCacheStorageBinding; the rest of the screen is reached
 * through findViewById on that same layout.
 */
class CacheStorageActivity : BaseActivityBinding<ActivityCacheStorageBinding>() {
    /**
     * Set to true because baseActionEvent is an EventBus subscriber and only receives
     * storage-update events while the activity is registered.
     */
    override var mIsRegisterEventBus: Boolean = true
    override fun initBinding() {
        binding = ActivityCacheStorageBinding.inflate(layoutInflater)
    }

    private lateinit var mToolBar: CommonActivityBar
    private lateinit var mSizeTv: TextView
    private lateinit var mClearTv: TextView
    private lateinit var mChatSizeTv: TextView
    private lateinit var mManageTv: TextView
    /**
     * List of auto-clear age labels; a row is marked selected when its text equals
     * autoClearTimeValue.
     */
    private lateinit var mAdapterMedia: BaseModuleAdapter<String>
    private lateinit var mDataRvMedia: RecyclerView
    /**
     * List of auto-clear size labels; a row is marked selected when its text equals
     * autoClearSizeValue.
     */
    private lateinit var mAdapterCacheSize: BaseModuleAdapter<String>
    private lateinit var mDataRvCacheSize: RecyclerView
    private lateinit var mConnectedAppSizeTv: TextView
    private lateinit var mConnectedAppManageTv: TextView
    /**
     * The ll_ rows open CommonListDialog pickers and the group_ views open OptionPopupDialog
     * pickers. Both write the same two setting keys, so a choice made in either one is persisted
     * in the same way.
     */
    private lateinit var mAutoClearTimeLl: LinearLayout
    private lateinit var mAutoClearTimeTv: TextView
    private lateinit var mAutoClearMaxLl: LinearLayout
    private lateinit var mAutoClearMaxTv: TextView
    private lateinit var mOtherCacheLoading: LoadingView
    private lateinit var mChatCacheLoading: LoadingView
    private lateinit var mConnectedAppCacheLoading: LoadingView
    private lateinit var mGroupManageThirdAppStorage: View

    private lateinit var mGroupTimeClearSelect: View
    private lateinit var mGroupMaxClearSelect: View
    /**
     * Holds the display label, not the code, of the current choice. The adapters compare row text
     * against it, so a label must match exactly to show the check mark.
     */
    private var autoClearTimeValue: String? = null
    private var autoClearSizeValue: String? = null
    private val mHandleEnterDialog by lazy { HandleEnterDialog(this) }

    /**
     * Created on first use and reused for the life of the activity, so repeated taps do not build
     * new dialogs.
     */
    val timeSelectDialog by lazy {
        CommonListDialog(this)
    }
    val sizeSelectDialog by lazy {
        CommonListDialog(this)
    }

    override fun afterCreate() {
        init()
        initView()
        setListener()
    }

    /**
     * Binds views and wires the clear, manage and auto-clear rows. The size totals are filled in
     * later by freshStorageSize.
     */
    private fun init() {
        mToolBar = binding!!.toolBar
        mSizeTv = findViewById(R.id.tv_size)
        mClearTv = findViewById(R.id.tv_clear)
        mChatSizeTv = findViewById(R.id.tv_chat_size)
        mManageTv = findViewById(R.id.tv_manage)
        mDataRvMedia = findViewById(R.id.rv_data_media)
        mDataRvCacheSize = findViewById(R.id.rv_data_cache_size)
        mConnectedAppSizeTv = findViewById(R.id.tv_connected_app_size)
        mConnectedAppManageTv = findViewById(R.id.tv_manage_connected_apps)
        mAutoClearTimeLl = findViewById(R.id.ll_auto_clear_time)
        mAutoClearTimeTv = findViewById(R.id.tv_time_clear_select)
        mAutoClearMaxLl = findViewById(R.id.ll_auto_clear_maximum)
        mAutoClearMaxTv = findViewById(R.id.tv_max_clear_select)
        mOtherCacheLoading = findViewById(R.id.loading_cache_other)
        mChatCacheLoading = findViewById(R.id.loading_cache_chat)
        mConnectedAppCacheLoading = findViewById(R.id.loading_cache_connected_app)
        mGroupManageThirdAppStorage = findViewById(R.id.group_manage_third_app_storage)
        mGroupTimeClearSelect = findViewById(R.id.group_time_clear_select)
        mGroupMaxClearSelect = findViewById(R.id.group_max_clear_select)
        mToolBar = findViewById(R.id.tool_bar)
        mToolBar.apply {
            setTitleText(R.string.me_setting_storage_title)
            setShowBack(true)
        }
        // Both buttons start disabled; freshStorageSize enables each one only when its total is
        // above 0 bytes.
        mClearTv.isEnabled = false
        mManageTv.isEnabled = false
        mClearTv.setOnClickListener {
            clearOther()
        }
        mManageTv.setOnClickListener {
            StorageManageSessionActivity.start(this)
        }
        mConnectedAppManageTv.isEnabled = false
        mConnectedAppManageTv.setOnClickListener {
            // Opens the same session screen as mManageTv, but passes an extra true argument so
            // this entry is told apart from the chat one.
            StorageManageSessionActivity.start(this, true)
        }
        mAutoClearTimeLl.setOnClickListener {
            // The stored code comes back as a string, with NEVER's code as the default. toInt()
            // throws if the stored text is not numeric.
            val typeCode = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.NEVER.typeCode.toString())
            val typeValue = AutoClearTimeOption.nameOf(this, typeCode.toInt())
            // Every option except NEVER is formatted with "1", so the list holds one label per
            // AutoClearTimeOption value.
            val list = AutoClearTimeOption.values().map {
                val showTypeName = if (it == AutoClearTimeOption.NEVER) {
                    getString(it.typeNameResId)
                } else {
                    getString(it.typeNameResId, "1")
                }
                showTypeName
            }
            timeSelectDialog.show(
                getString(R.string.me_setting_storage_auto_remove_cache),
                null,
                typeValue,
                list,
                true
            ) {
                // An empty or unchanged pick does nothing. Otherwise the label is shown and codeOf
                // converts it back to the code that is saved, so labels must be unique for that
                // round trip to work.
                if (!it.isNullOrEmpty() && it != typeValue) {
                    mAutoClearTimeTv.text = it
                    DBManager.addOrUpdateSetting(
                        "SETTING_STORAGE_AUTO_CLEAR_TIME",
                        AutoClearTimeOption.codeOf(this, it).toString()
                    )
                }
            }
        }
        mAutoClearMaxLl.setOnClickListener {
            val typeCode = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.NO_LIMIT.typeCode.toString())
            val typeValue = AutoClearSizeOption.nameOf(this, typeCode.toInt())
            // Unlike the time list, each size label is formatted with the option's own typeCode;
            // for example, a typeCode of 500 fills the label's placeholder with "500".
            val list = AutoClearSizeOption.values().map {
                val showTypeName = if (it == AutoClearSizeOption.NO_LIMIT) {
                    getString(it.typeNameResId)
                } else {
                    getString(it.typeNameResId, it.typeCode.toString())
                }
                showTypeName
            }
            sizeSelectDialog.show(
                getString(R.string.me_setting_storage_maximum_cache),
                null,
                typeValue,
                list,
                true
            ) {
                if (!it.isNullOrEmpty() && it != typeValue) {
                    mAutoClearMaxTv.text = it
                    DBManager.addOrUpdateSetting(
                        "SETTING_STORAGE_AUTO_CLEAR_SIZE",
                        AutoClearSizeOption.codeOf(this, it).toString()
                    )
                }
            }
        }
    }

    private fun initView() {
        // Launches the three size computations asynchronously; the lines below run without waiting
        // for them.
        freshStorageSize()
        //自动清理时长
        val autoClearTime = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.NEVER.typeCode.toString())
        mAutoClearTimeTv.text = AutoClearTimeOption.nameOf(this, autoClearTime.toInt())
        //自动清理最大容量
        DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.NO_LIMIT.typeCode.toString()).let {
            mAutoClearTimeTv.text = AutoClearTimeOption.nameOf(this, autoClearTime.toInt())
            mAutoClearMaxTv.text = AutoClearSizeOption.nameOf(this, it.toInt())
        }
        // Stays hidden until the connected-app total in freshStorageSize comes back above 0.
        mGroupManageThirdAppStorage.visibility = View.GONE

        initMediaAdapter()
        bindMediaList()

        initCacheSizeAdapter()
        bindCacheSizeList()

    }

    private fun setListener() {
        mToolBar.setOnClickBack {
            finish()
        }
        // A second picker for the same setting, shown as a popup anchored at the tapped view
        // instead of a list dialog.
        mGroupTimeClearSelect.setOnClickListener {
            val typeCode = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.NEVER.typeCode.toString())
            val typeValue = AutoClearTimeOption.nameOf(this, typeCode.toInt())
            val list = AutoClearTimeOption.values().map {
                val showTypeName = if (it == AutoClearTimeOption.NEVER) {
                    getString(it.typeNameResId)
                } else {
                    getString(it.typeNameResId, "1")
                }
                showTypeName
            }
            OptionPopupDialog(this).apply {
                // The popup width is taken from the PX_680 dimension resource.
                setOptions(list, typeValue, this@CacheStorageActivity.resources.getDimensionPixelOffset(R.dimen.PX_680))
                showAt(it) {
                    // The same rule as the dialog path: empty or unchanged labels are ignored, and
                    // any other label is saved as its code.
                    if (it.isNotEmpty() && it != typeValue) {
                        mAutoClearTimeTv.text = it
                        DBManager.addOrUpdateSetting(
                            "SETTING_STORAGE_AUTO_CLEAR_TIME",
                            AutoClearTimeOption.codeOf(this@CacheStorageActivity, it).toString()
                        )
                    }
                }
            }
        }
        mGroupMaxClearSelect.setOnClickListener {
            val typeCode = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.NO_LIMIT.typeCode.toString())
            val typeValue = AutoClearSizeOption.nameOf(this, typeCode.toInt())
            val list = AutoClearSizeOption.values().map {
                val showTypeName = if (it == AutoClearSizeOption.NO_LIMIT) {
                    getString(it.typeNameResId)
                } else {
                    getString(it.typeNameResId, it.typeCode.toString())
                }
                showTypeName
            }
            OptionPopupDialog(this).apply {
                setOptions(list, typeValue, this@CacheStorageActivity.resources.getDimensionPixelOffset(R.dimen.PX_680))
                showAt(it) {
                    if (it.isNotEmpty() && it != typeValue) {
                        mAutoClearMaxTv.text = it
                        DBManager.addOrUpdateSetting(
                            "SETTING_STORAGE_AUTO_CLEAR_SIZE",
                            AutoClearSizeOption.codeOf(this@CacheStorageActivity, it).toString()
                        )
                    }
                }
            }
        }
    }

    fun initCacheSizeAdapter() {
        mAdapterCacheSize = object : BaseModuleAdapter<String>(R.layout.item_common_list_youhua_dialog) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                holder.setText(R.id.tv_content, data)
                holder.setVisible(R.id.iv_selected, autoClearSizeValue == data)
            }
        }.apply {
            // On tap the selection is updated first, then the whole list is redrawn so the old row
            // loses its check mark, and then the choice is saved. If the value is null the elvis
            // returns before anything is written.
            setOnItemClickListener { _, _, position ->
                autoClearSizeValue = getItem(position)
                notifyDataSetChanged()
                DBManager.addOrUpdateSetting(
                    "SETTING_STORAGE_AUTO_CLEAR_SIZE",
                    AutoClearSizeOption.codeOf(
                        this@CacheStorageActivity,
                        autoClearSizeValue ?: return@setOnItemClickListener
                    ).toString()
                )
            }
        }
        mDataRvCacheSize.layoutManager = LinearLayoutManager(this)
        mDataRvCacheSize.adapter = mAdapterCacheSize
    }

    fun bindCacheSizeList() {
        // Converts the stored code into its label so mConvert can compare labels rather than
        // codes.
        DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.NO_LIMIT.typeCode.toString()).let {
            autoClearSizeValue = AutoClearSizeOption.nameOf(this, it.toInt())
        }
        mAdapterCacheSize.setList(AutoClearSizeOption.values().map {
            val showTypeName = if (it == AutoClearSizeOption.NO_LIMIT) {
                getString(it.typeNameResId)
            } else {
                getString(it.typeNameResId, it.typeCode.toString())
            }
            showTypeName
        })
    }

    private fun initMediaAdapter() {
        mAdapterMedia = object : BaseModuleAdapter<String>(R.layout.item_common_list_youhua_dialog) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                holder.setText(R.id.tv_content, data)
                holder.setVisible(R.id.iv_selected, autoClearTimeValue == data)
            }
        }.apply {
            // Mirrors the size adapter's click flow for the age setting.
            setOnItemClickListener { _, _, position ->
                autoClearTimeValue = getItem(position)
                notifyDataSetChanged()
                DBManager.addOrUpdateSetting(
                    "SETTING_STORAGE_AUTO_CLEAR_TIME",
                    AutoClearTimeOption.codeOf(
                        this@CacheStorageActivity,
                        autoClearTimeValue ?: return@setOnItemClickListener
                    ).toString()
                )
            }
        }
        mDataRvMedia.layoutManager = LinearLayoutManager(this)
        mDataRvMedia.adapter = mAdapterMedia
    }

    fun bindMediaList() {
        // The default is NEVER's code; like the size list, the result becomes a label for the
        // check-mark comparison.
        DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.NEVER.typeCode.toString()).let {
            autoClearTimeValue = AutoClearTimeOption.nameOf(this, it.toInt())
        }
        mAdapterMedia.setList(
            AutoClearTimeOption.values().map {
                if (it == AutoClearTimeOption.NEVER) {
                    getString(it.typeNameResId)
                } else getString(it.typeNameResId, "1")
            }
        )
    }

    // 收到 10019 事件时刷新存储大小
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseActionEvent(event: ActionEvent) {
        // Other ActionEvent types reach this method too and are ignored.
        if (event.eventType == ActionEvent.EventCode.CODE_UPDATE_STORAGE) {
            freshStorageSize()
        }
    }

    fun freshStorageSize() {
        // Receives whether the size text is still empty, so the loading view's state differs
        // between the first load and later refreshes that still show the previous value.
        mOtherCacheLoading.visibility = setGone(mSizeTv.text.toString().isEmpty())
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                // The "other" total starts with ImageLoader's cache size and adds selected entries
                // from the external cache directory. A null from listFiles() (missing or
                // unreadable directory) just leaves that part at zero.
                val files = File(AppConfig.externalCacheDirPath).listFiles()
                var size = 0L
                size += ImageLoader.getCacheSize(App.getContext())
                files?.forEach { file ->
                    if (file.name == AccountManager.getInstance().getUserId()) {
                        val accountCacheDir = File(getAccountCacheFolder())
                        accountCacheDir.listFiles()?.forEach { secondFile ->
                            val childFile = secondFile.listFiles()
                            childFile?.forEach { thirdFile ->
                                if (thirdFile.name.equals(
                                        AppConfig.msgPath.replace("/", ""),
                                        true
                                    ).not() && thirdFile.name.equals(
                                        AppConfig.getMemoDir().replace("/", ""),
                                        true
                                    ).not() && thirdFile.name.startsWith("channelType_", true).not()
                                ) {
                                    size += CacheManager.getFilesSize(thirdFile)
                                }
                            }
                        }
                    } else if (!MessageTextUtils.hasLetterAndDigit(file.name)) {
                        size += CacheManager.getFilesSize(file)
                    }
                }
                emit(size)
            }.flowOn(Dispatchers.IO)
                .collect {
                    mOtherCacheLoading.visibility = View.GONE
                    // Enables clearing only for a positive total; for example, a total of 0 keeps
                    // the button disabled.
                    mClearTv.isEnabled = it > 0L
                    mSizeTv.text = MessageTextUtils.formatFileSize(it)
                }
        }
        mChatCacheLoading.visibility = setGone(mChatSizeTv.text.toString().isEmpty())
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                var cacheSize = 0L
                // The chat total covers the message cache folder of every organization from
                // getMyOrgList, skipping entries whose names contain channelType_. A null org list
                // gives 0.
                val allOrg = DBOrganizationManager.getMyOrgList()
                allOrg?.forEach { org ->
                    File(getMsgCacheFolder(orgId = org.organizationId)).listFiles()?.let { cacheList ->
                        val filterList = mutableListOf<File>()
                        cacheList.forEach { subFile ->
                            if (subFile.name.contains("channelType_").not()) {
                                filterList.add(subFile)
                            }
                        }
                        filterList.forEach { sessionFile ->
                            val currentOrgId = OrganizationManager.getInstance().getCurrentOrgId()
                            // 当前组织下已没有对应会话的缓存目录直接删除
                            if (currentOrgId == org.organizationId) {
                                val session = DBManager.getDBSession(sessionFile.name, false)
                                if (session == null) {
                                    CacheManager.deleteRecursively(sessionFile.path, true)
                                    return@forEach
                                }
                            }
                            cacheSize += CacheManager.getFilesSize(sessionFile)
                        }
                    }
                }
                emit(cacheSize)
            }.flowOn(Dispatchers.IO)
                .collect {
                    mChatCacheLoading.visibility = View.GONE
                    mChatSizeTv.text = MessageTextUtils.formatFileSize(it)
                    // Session management is enabled only when some chat cache remains after any
                    // deletions above.
                    mManageTv.isEnabled = it > 0L
                }
        }
        // The connected-app total is the complement of the chat total: only entries whose names
        // contain channelType_, summed across all organizations, with nothing deleted.
        mConnectedAppCacheLoading.visibility = setGone(mConnectedAppSizeTv.text.toString().isEmpty())
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                var cacheSize = 0L
                val allOrg = DBOrganizationManager.getMyOrgList()
                allOrg?.forEach { org ->
                    File(getMsgCacheFolder(orgId = org.organizationId)).listFiles()?.let { cacheList ->
                        val filterList = mutableListOf<File>()
                        cacheList.forEach { subFile ->
                            if (subFile.name.contains("channelType_")) {
                                filterList.add(subFile)
                            }
                        }
                        filterList.forEach { sessionFile ->
                            cacheSize += CacheManager.getFilesSize(sessionFile)
                        }
                    }
                }
                emit(cacheSize)
            }.flowOn(Dispatchers.IO)
                .collect {
                    mConnectedAppCacheLoading.visibility = View.GONE
                    mConnectedAppSizeTv.text = MessageTextUtils.formatFileSize(it)
                    mConnectedAppManageTv.isEnabled = it > 0L
                    // The manage group shows only for a positive total, which reverses the GONE
                    // set in initView.
                    mGroupManageThirdAppStorage.visibility = if (it > 0L) View.VISIBLE else View.GONE
                }
        }
    }

    fun clearOther() {
        mHandleEnterDialog.showConfirm(
            getString(R.string.me_setting_hint_clear_cache_confirm),
            getString(R.string.common_btn_confirm)
        ) {
            // Runs only after the user confirms. The loading dialog stays up until the IO work
            // finishes and the collect block dismisses it.
            showLoading()
            // Glide's memory cache is cleared here, on the calling main thread, before the disk
            // work moves to IO.
            Glide.get(App.getContext()).clearMemory()
            lifecycleScope.launch(Dispatchers.Main) {
                flow {
                    // Runs on Dispatchers.IO through flowOn; the single emitted value only signals
                    // completion.
                    CacheManager.clearOtherAccountCache()
                    emit(true)
                }.flowOn(Dispatchers.IO)
                    .collect {
                        mClearTv.isEnabled = false
                        dismissLoadingDialog()
                        mHandleEnterDialog.cancel()
                        // The text is set to "0B" directly rather than recomputed, so it can
                        // differ from the real total until freshStorageSize runs again.
                        mSizeTv.text = "0B"
                    }
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so everything shown is read from
         * settings and the file system.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CacheStorageActivity::class.java))
        }
    }
}
