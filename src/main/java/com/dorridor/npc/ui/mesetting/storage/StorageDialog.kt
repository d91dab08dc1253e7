/*
 * Shows a bottom sheet with the disk space used by the app's caches, and lets the user clear that
 * cache and choose auto-clear rules by age and by size. Building the dialog inflates the layout
 * and wires every click handler. show() registers the dialog with ErrorCodeLogger, starts the size
 * calculation, fills both option lists from the stored settings and opens the sheet; dismissing
 * unregisters it. freshStorageSize starts three independent coroutines on the activity's
 * lifecycleScope, each summing file sizes on the IO dispatcher and then updating its own text,
 * spinner and button on Main. The pickers and the inline lists share the settings keys
 * SETTING_STORAGE_AUTO_CLEAR_TIME and SETTING_STORAGE_AUTO_CLEAR_SIZE, which store an enum type
 * code as a string while the UI shows and compares localized names.
 */
package com.dorridor.npc.ui.mesetting.storage

import app.adapter.BaseModuleAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.getAccountCacheFolder
import com.dorridor.npc.extension.getMsgCacheFolder
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.mesetting.storage.session.StorageManageSessionActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.LoadingView
import loading.showLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import autoclear.AutoClearSizeOption
import autoclear.AutoClearTimeOption
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.CommonListDialog
import java.io.File

/**
 * 我的设置页面里面的数据与存储界面
 */
class StorageDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar// 标题
    private lateinit var clearTv: TextView// 清理按钮
    private lateinit var manageTv: TextView// 管理按钮
    private lateinit var mediaRecycler: RecyclerView// 媒体清理
    private lateinit var otherSizeTv: TextView// 其他
    private lateinit var chatSizeTv: TextView// 聊天
    private lateinit var mediaAdapter: BaseModuleAdapter<String>// 媒体清理适配器
    private lateinit var cacheSizeAdapter: BaseModuleAdapter<String>// 最大清理适配器

    /**
     * Holds the display name of the checked age option, not its code; the adapter marks a row as
     * checked by comparing strings, so this value must equal one of the list items exactly.
     */
    private var selectedMediaTime: String? = null
    private var selectedCacheSize: String? = null
    private lateinit var cacheSizeRecycler: RecyclerView// 最大缓存
    private lateinit var connectedAppSizeTv: TextView
    private lateinit var connectedAppManageTv: TextView
    private lateinit var autoClearTimeLayout: LinearLayout
    private lateinit var autoClearTimeTv: TextView
    private lateinit var autoClearMaxLayout: LinearLayout
    private lateinit var autoClearMaxTv: TextView
    private lateinit var otherCacheLoading: LoadingView
    private lateinit var chatCacheLoading: LoadingView
    private lateinit var connectedAppCacheLoading: LoadingView
    private lateinit var groupManageThirdAppStorage: View


    /**
     * Created on first use and then reused, so the confirm callback can cancel the same instance
     * that it showed.
     */
    private val confirmDialogLazy by lazy {
        createConfirmDialog()
    }
    private fun getConfirmDialogInstance() = confirmDialogLazy

    /**
     * Each picker is built on its first click and reused for later clicks.
     */
    private val timePickerLazy by lazy {
        createTimePicker()
    }
    private fun getTimePicker() = timePickerLazy

    private val maxPickerLazy by lazy {
        createMaxPicker()
    }
    private fun getMaxPicker() = maxPickerLazy

    //region 初始化Dialog
    private fun initView() {
        // 布局渲染
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_mesetting_storage, null)
        otherSizeTv = view.findViewById(R.id.tv_size)
        clearTv = view.findViewById(R.id.tv_clear)
        chatSizeTv = view.findViewById(R.id.tv_chat_size)
        manageTv = view.findViewById(R.id.tv_manage)
        mediaRecycler = view.findViewById(R.id.rv_data_media)
        cacheSizeRecycler = view.findViewById(R.id.rv_data_cache_size)
        connectedAppSizeTv = view.findViewById(R.id.tv_connected_app_size)
        connectedAppManageTv = view.findViewById(R.id.tv_manage_connected_apps)
        autoClearTimeLayout = view.findViewById(R.id.ll_auto_clear_time)
        autoClearTimeTv = view.findViewById(R.id.tv_time_clear_select)
        autoClearMaxLayout = view.findViewById(R.id.ll_auto_clear_maximum)
        autoClearMaxTv = view.findViewById(R.id.tv_max_clear_select)
        otherCacheLoading = view.findViewById(R.id.loading_cache_other)
        chatCacheLoading = view.findViewById(R.id.loading_cache_chat)
        connectedAppCacheLoading = view.findViewById(R.id.loading_cache_connected_app)
        groupManageThirdAppStorage = view.findViewById(R.id.group_manage_third_app_storage)
        // 设置标题栏
        toolBar = view.findViewById(R.id.tool_bar)
        toolBar.setTitleText(R.string.me_setting_storage_title)
        toolBar.setShowBack(true)
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // 清理动作、设置点击事件
        clearTv.isEnabled = false
        // Both actions start disabled. freshStorageSize enables clear only when the other-cache
        // total is above zero, and manage only when the chat total is above zero.
        manageTv.isEnabled = false
        clearTv.setOnClickListener {
            // 清理弹窗确认
            initConfirmDialog()
        }
        manageTv.setOnClickListener {
            // 跳转到管理聊天会话列表页面，该页面可以选择会话清理
            StorageManageSessionActivity.start(activity)
        }
        // This stays disabled until the connected-app total is found to be above zero.
        connectedAppManageTv.isEnabled = false
        connectedAppManageTv.setOnClickListener {
            // 跳转到接入应用的会话管理页面
            StorageManageSessionActivity.start(activity, true)
        }

        autoClearTimeLayout.setOnClickListener {
            // 定时清理
            val option = AutoClearTimeOption.NEVER.typeCode.toString()
            // The stored value is a type code kept as a string and must parse with toInt. When
            // nothing is stored, NEVER's code is used.
            val autoClearTime = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", option)
            val currentAutoClearTimeStr= AutoClearTimeOption.getAutoClearTimeNameString(activity, autoClearTime.toInt())
            val autoClearTimeStrings = ArrayList<String>()
            // Builds one name per enum entry in declaration order. Every entry except NEVER is
            // formatted with the argument "1", so the name found for the stored code must match
            // one of these strings exactly.
            AutoClearTimeOption.entries.forEach {
                val autoClearTimeNameResId = if (it == AutoClearTimeOption.NEVER)
                    activity.getString(it.typeNameResId)
                else activity.getString(it.typeNameResId, "1")
                autoClearTimeStrings.add(autoClearTimeNameResId)
            }
            getTimePicker().show(activity.getString(R.string.me_setting_storage_auto_remove_cache),
                null, currentAutoClearTimeStr, autoClearTimeStrings, true
            ) {
                // A null or empty result, or picking the current option again, changes nothing.
                // Otherwise the chosen name is mapped back to its code, so the stored value stays
                // a code while the label shows the name.
                if (!it.isNullOrEmpty() && it != currentAutoClearTimeStr) {
                    autoClearTimeTv.text = it
                    DBManager.addOrUpdateSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.getAutoClearTimeNameStringToCode(activity,it).toString())
                }
            }
        }
        autoClearMaxLayout.setOnClickListener {
            // 最大清理
            val option = AutoClearSizeOption.NO_LIMIT.typeCode.toString()
            val autoClearSize = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", option)
            val currentClearSizeStr= AutoClearSizeOption.getAutoClearSizeNameString(activity, autoClearSize.toInt())
            val autoClearSizeStrings = ArrayList<String>()
            AutoClearSizeOption.entries.forEach {
                val autoClearSizeNameResId = if (it == AutoClearSizeOption.NO_LIMIT)
                    activity.getString(it.typeNameResId)
                else activity.getString(it.typeNameResId, it.typeCode.toString())
                autoClearSizeStrings.add(autoClearSizeNameResId)
            }
            getMaxPicker().show(activity.getString(R.string.me_setting_storage_maximum_cache),
                null, currentClearSizeStr, autoClearSizeStrings, true
            ) {
                // Works like the age picker: only a different, non-empty choice updates the label
                // and the stored code.
                if (!it.isNullOrEmpty() && it != currentClearSizeStr) {
                    autoClearMaxTv.text = it
                    DBManager.addOrUpdateSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.getAutoClearSizeNameStringToCode(activity,it).toString())
                }
            }
        }

        // The sheet is built last, after the view is fully wired. Its dismiss listener undoes the
        // registration made in show().
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        mBottomSheetDialog.setOnDismissListener {
            ErrorCodeLogger.unregister(this)
        }
    }
    //endregion

    init { initView() }

    /** 异步计算其他缓存、聊天缓存与接入应用缓存的大小，并删除当前组织下已无会话记录的聊天缓存 */
    private fun freshStorageSize() {
        // The spinner's visibility depends on whether the size text is still empty, so a refresh
        // after the first load can differ from the first load.
        otherCacheLoading.visibility = otherSizeTv.text.toString().isEmpty().setGone()

        // This coroutine belongs to the activity's lifecycle, not the dialog's, so it can finish
        // after the sheet is dismissed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val otherSize = withContext(Dispatchers.IO) {
                var size = 0L
                val array = File(AppConfig.externalCacheDirPath).listFiles()
                // The image memory cache size is counted first and added to the folder totals.
                size += ImageLoader.getMemCacheSize(App.getContext())

                // Scans the top-level entries of the external cache directory; a null listing adds
                // nothing. A folder not named after the current user ID is counted only when
                // hasLetterAndDigit rejects its name.
                array?.forEach {
                    // 非当前账号的文件夹计入其他缓存大小
                    if (it.name != AccountManager.get().getUserId()) {
                        // A folder named after the current user ID goes to the else branch. It is
                        // counted there, two levels deep, by walking getAccountCacheFolder().
                        if (!MessageTextUtils.hasLetterAndDigit(it.name)){
                            size += CacheManager.getFilesSize(it)
                        }
                    } else {
                        // 当前账号：统计缓存目录下除消息目录等之外的文件
                        File(getAccountCacheFolder()).listFiles()?.forEach { cacheFile->
                            cacheFile.listFiles()?.forEach { dbFile ->
                                if (!dbFile.name.endsWith(AppConfig.msgPath.replace("/",""), ignoreCase = true) &&
                                    !(dbFile.name.endsWith(AppConfig.getMemoDir().replace("/",""), ignoreCase = true)) &&
                                    !(dbFile.name.startsWith("channelType_", ignoreCase = true))
                                )  {
                                    size += CacheManager.getFilesSize(dbFile)
                                }
                            }

                        }
                    }
                }

                return@withContext size
            }

            otherCacheLoading.isVisible = false
            // A zero total keeps clear disabled. The button is enabled again on any refresh that
            // finds a positive total.
            clearTv.isEnabled = otherSize > 0
            otherSizeTv.text = MessageTextUtils.formatFileSize(otherSize)
        }

        chatCacheLoading.visibility = chatSizeTv.text.toString().isEmpty().setGone()

        activity.lifecycleScope.launch(Dispatchers.Main) {
            val size = withContext(Dispatchers.IO) {
                var size = 0L
                // Goes through each organization from getMyOrgList; a null list leaves the total
                // at 0.
                DBOrganizationManager.getMyOrgList()?.forEach { org ->
                    val array = File(getMsgCacheFolder(orgId = org.organizationId)).listFiles()?.filter {
                        // Folders whose names contain channelType_ are left out here because the
                        // connected-app total counts them. The filter uses contains, while the
                        // account scan above uses startsWith.
                        !(it.name.contains("channelType_"))
                    }
                    array?.forEach { file ->

                        val files = arrayOf(file)

                        // Each folder is measured before the deletion check below, so a folder
                        // deleted in this pass still counts in the total shown now.
                        size += CacheManager.getFilesSize(*files)

                        // Only folders of the current organization are checked. Each folder name
                        // is looked up as a session; when getDBSession(name, false) returns null,
                        // the folder is deleted recursively. This runs on every refresh.
                        if ((OrganizationManager.get().getOrganizationId() == org.organizationId)) {
                            // 当前的组织
                            if(DBManager.getDBSession(file.name, false) == null) {
                                CacheManager.deleteRecursively(file.path, true)
                            }
                        }
                    }
                }

                return@withContext size
            }

            chatCacheLoading.isVisible = false
            chatSizeTv.text = MessageTextUtils.formatFileSize(size)
            manageTv.isEnabled = size > 0
        }

        // region ------------------ 接入应用缓存展示 -------------------
        connectedAppCacheLoading.visibility = connectedAppSizeTv.text.toString().isEmpty().setGone()

        activity.lifecycleScope.launch(Dispatchers.Main) {
            val size = withContext(Dispatchers.IO) {
                var size = 0L
                DBOrganizationManager.getMyOrgList()?.forEach { org ->
                    val array = File(getMsgCacheFolder(orgId = org.organizationId)).listFiles()?.filter {
                        // This is the complement of the chat filter: only names containing
                        // channelType_ are counted.
                        it.name.contains("channelType_")
                    }
                    array?.forEach { file ->

                        val files = arrayOf(file)

                        size += CacheManager.getFilesSize(*files)
                    }
                }

                return@withContext size
            }

            connectedAppCacheLoading.isVisible = false
            connectedAppSizeTv.text = MessageTextUtils.formatFileSize(size)
            connectedAppManageTv.isEnabled = size > 0
            // The connected-app section appears only when its total is above zero; show() hides it
            // before each refresh.
            groupManageThirdAppStorage.isVisible = size > 0
        }
        // endregion ---------------- 接入应用缓存展示 ------------------
    }

    //region 初始化媒体清理
    private fun setupMediaList() {
        mediaAdapter = object :
            BaseModuleAdapter<String>(R.layout.item_common_list_youhua_dialog) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: String,
                position: Int
            ) {
                holder.setText(R.id.tv_content, data)
                // The check mark appears on the row whose text equals selectedMediaTime.
                holder.setVisible(R.id.iv_selected, selectedMediaTime == data)
            }
        }.apply {
            // A tap checks the row and redraws the whole list to move the mark. It saves the code
            // at once, with no confirm step. It writes the same key as the age picker but does not
            // update autoClearTimeTv.
            setOnItemClickListener { _, _, position ->
                selectedMediaTime = getItem(position)
                notifyDataSetChanged()
                selectedMediaTime?.let {
                    DBManager.addOrUpdateSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", AutoClearTimeOption.getAutoClearTimeNameStringToCode(activity,it).toString())
                }
            }
        }
        mediaRecycler.layoutManager = LinearLayoutManager(activity)
        mediaRecycler.adapter = mediaAdapter
    }
    //endregion

    //region 初始化媒体每条会话清理缓存
    private fun setupCacheSizeList() {
        cacheSizeAdapter = object :
            BaseModuleAdapter<String>(R.layout.item_common_list_youhua_dialog) {
            override fun mConvert(
                holder: BaseViewHolder,
                data: String,
                position: Int
            ) {
                holder.setText(R.id.tv_content, data)
                holder.setVisible(R.id.iv_selected, selectedCacheSize == data)
            }
        }.apply {
            // Works like the age list: the tapped name becomes the selection, every row is
            // redrawn, and the size code is saved right away.
            setOnItemClickListener { _, _, position ->
                selectedCacheSize = getItem(position)
                notifyDataSetChanged()
                selectedCacheSize?.let {
                    DBManager.addOrUpdateSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", AutoClearSizeOption.getAutoClearSizeNameStringToCode(activity,it).toString())
                }
            }
        }
        cacheSizeRecycler.layoutManager = LinearLayoutManager(activity)
        cacheSizeRecycler.adapter = cacheSizeAdapter
    }
    //endregion


    //region 创建媒体清理各选项
    private fun initMediaOptions() {
        // 定时清理
        val option = AutoClearTimeOption.NEVER.typeCode.toString()
        val autoClearTime = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", option)
        // Reads the stored code back as a name, so the row for the saved setting is checked when
        // the list is filled.
        selectedMediaTime = AutoClearTimeOption.getAutoClearTimeNameString(activity, autoClearTime.toInt())

        val autoClearTimeStrings = ArrayList<String>()
        AutoClearTimeOption.entries.forEach {
            val autoClearTimeNameResId = if (it == AutoClearTimeOption.NEVER)
                activity.getString(it.typeNameResId)
            else activity.getString(it.typeNameResId, "1")
            autoClearTimeStrings.add(autoClearTimeNameResId)
        }

        // Replaces the adapter's items with names built the same way as in the picker, so
        // selection strings match on both paths.
        mediaAdapter.setList(autoClearTimeStrings)
    }
    //endregion

    //region 创建各会话最大清理各选项
    private fun initCacheSizeOptions() {
        val option = AutoClearSizeOption.NO_LIMIT.typeCode.toString()
        val autoClearSize = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", option)
        // Uses the same lookup as the size picker, so the checked row matches the label set in
        // show().
        selectedCacheSize = AutoClearSizeOption.getAutoClearSizeNameString(activity, autoClearSize.toInt())

        val autoClearSizeStrings = ArrayList<String>()
        AutoClearSizeOption.entries.forEach {
            val autoClearSizeNameResId = if (it == AutoClearSizeOption.NO_LIMIT)
                activity.getString(it.typeNameResId)
            else activity.getString(it.typeNameResId, it.typeCode.toString())
            autoClearSizeStrings.add(autoClearSizeNameResId)
        }
        cacheSizeAdapter.setList(autoClearSizeStrings)
    }
    //endregion

    //region 事务处理相关
    // 事件总线：某些操作后刷新存储大小
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseActionEvent(event: ActionEvent) {
        // Only CODE_UPDATE_STORAGE is handled, and it reruns the full size calculation, including
        // the deletion of orphaned chat folders. Every other event type is ignored.
        when (event.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_STORAGE -> {
                // 刷新存储大小
                freshStorageSize()
            }
        }
    }
    //endregion

    fun show() {
        // Paired with the unregister call in the dismiss listener. Each call to show() registers
        // again.
        ErrorCodeLogger.register(this)
        // 刷新存储大小
        freshStorageSize()
        // 设置默认时间
        val autoClearTimeOption = AutoClearTimeOption.NEVER.typeCode.toString()
        // NEVER's code is the default when no age setting is stored.
        val autoClearTime = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME", autoClearTimeOption)
        autoClearTimeTv.text = AutoClearTimeOption.getAutoClearTimeNameString(activity, autoClearTime.toInt())

        // 设置默认大小
        val autoClearSizeOption = AutoClearSizeOption.NO_LIMIT.typeCode.toString()
        val autoClearSize = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE", autoClearSizeOption)
        autoClearTimeTv.text = AutoClearTimeOption.getAutoClearTimeNameString(activity, autoClearTime.toInt())
        // The size label uses the same name lookup as the picker, so the picker's current item is
        // the string shown here.
        autoClearMaxTv.text = AutoClearSizeOption.getAutoClearSizeNameString(activity, autoClearSize.toInt())

        // 外部应用缓存数据强制不可见
        groupManageThirdAppStorage.isVisible = false

        // Each setup call must come before its matching init call: init calls setList on the
        // lateinit adapter, which the setup call creates. Every call to show() creates new
        // adapters.
        setupMediaList()
        initMediaOptions()
        setupCacheSizeList()
        initCacheSizeOptions()
        // The sheet opens at once, while the size coroutines may still be running, so the spinners
        // show until they finish.
        mBottomSheetDialog.show()
    }

    private fun createMaxPicker(): CommonListDialog {
        // Both picker factories build the same plain list dialog. The title, items and current
        // value are passed on each show call.
        return CommonListDialog(activity)
    }

    private fun createTimePicker(): CommonListDialog {
        return CommonListDialog(activity)
    }

    private fun createConfirmDialog(): HandleEnterDialog {
        return HandleEnterDialog(activity)
    }


    private fun initConfirmDialog(){
        // On confirm, the loading dialog is shown and Glide's memory cache is cleared on the
        // calling thread. clearOtherAccountCache then runs on IO, and the UI is updated back on
        // Main.
        getConfirmDialogInstance().showConfirm(
            activity.getString(R.string.me_setting_hint_clear_cache_confirm),
            activity.getString(R.string.common_btn_confirm),
            onConfirm = {dialog->
                activity.showLoadingDialog()
                Glide.get(
                    App.getContext()
                ).clearMemory()

                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // The coroutine waits here, so the button, loading dialog and label change
                    // only after the deletion returns.
                    withContext(Dispatchers.IO) {
                        CacheManager.clearOtherAccountCache()
                    }

                    // Clear stays disabled until a later refresh finds cache again.
                    clearTv.isEnabled = false

                    activity.dismissLoadingDialog()

                    // Closes the confirm dialog through the same lazy instance that showed it.
                    getConfirmDialogInstance().cancel()

                    // The label is set to the literal 0B, not recalculated. The chat and
                    // connected-app totals are not refreshed here.
                    otherSizeTv.text = "0B"
                }
            }
        )
    }
}
