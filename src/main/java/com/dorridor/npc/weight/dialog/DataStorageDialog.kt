/*
 * Shows a bottom-sheet settings panel for media storage. It has two switches for auto-saving
 * camera photos and videos, and cellular and Wi-Fi auto-download choices for photos, videos and
 * files. Every value is kept in DBManager settings under string keys. Values are read whenever the
 * panel or a list is built, and written when a switch is toggled or an option is picked. The
 * constructor inflates and wires the views. show() then fills a main list, whose two rows open a
 * shared ListDialog, plus an inline cellular list and an inline Wi-Fi list, and picking an option
 * stores its type code and rebuilds that network's list.
 */
package com.dorridor.npc.weight.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.DownloadAutoTypeEnum
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter
import app.dialog.CommonContentBean
import app.dialog.CommonListDialog
import app.dialog.ListDialog

/**
 * Wraps one inflated layout and one BottomSheetDialog2 for the lifetime of the instance, so show()
 * can be called again and will refill every list from the stored settings each time.
 */
class DataStorageDialog(private val activity: BaseActivity) {

    private lateinit var toolbar : CommonDialogBar
    private lateinit var dataRvUseCellular : RecyclerView
    private lateinit var dataRvUseWifi : RecyclerView
    private lateinit var dataRv : RecyclerView
    private lateinit var bottomSheetDialog : BottomSheetDialog2
    private lateinit var switchPhotos : Switch
    private lateinit var switchVideos : Switch
    /**
     * Adapter for the main list, which has the two rows that open the cellular or Wi-Fi option
     * dialog.
     */
    private lateinit var mAdapter : BaseModuleAdapter<CommonContentBean>
    private lateinit var mAdapterUseCellular : BaseModuleAdapter<CommonContentBean>
    private lateinit var mAdapterUseWifi : BaseModuleAdapter<CommonContentBean>
    /**
     * These three fields are reassigned by both buildCellularOptions and buildWifiOptions, so they
     * hold the beans of whichever list was built last; after show() that is the Wi-Fi list.
     */
    private lateinit var photosBean: CommonContentBean
    private lateinit var videosBean: CommonContentBean
    private lateinit var filesBean: CommonContentBean


    /**
     * Creates one ListDialog on first use and hands back that same instance for both the cellular
     * and Wi-Fi popups.
     */
    private val optionDialogLazy = lazy { ListDialog(activity) }

    /**
     * All lateinit views and adapters are assigned here, before any caller can reach show(), which
     * depends on every one of them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        // No parent is passed, so the root view gets no layout params from a container;
        // BottomSheetDialog2 receives the finished view below.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_media_files, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        dataRv = contentView.findViewById(R.id.rv_data)
        dataRvUseCellular = contentView.findViewById(R.id.rv_data_use_cellular)
        dataRvUseCellular = contentView.findViewById(R.id.rv_data_use_cellular)
        dataRvUseWifi = contentView.findViewById(R.id.rv_data_user_wifi)
        // Back on the toolbar only dismisses the sheet; nothing is saved at that point, because
        // every change is written as soon as it is made.
        toolbar.setOnClickBack { onToolbarBack(it) }
        switchPhotos = contentView.findViewById(R.id.switch_photos)
        switchVideos = contentView.findViewById(R.id.switch_videos)
        // The listeners are attached before the stored values are applied below, so applying a
        // value that differs from the switch's current state fires these handlers and writes that
        // same value back.
        switchPhotos.setOnCheckedChangeListener { buttonView, isChecked -> onPhotoAutoSaveChecked(buttonView, isChecked) }
        switchVideos.setOnCheckedChangeListener { buttonView, isChecked -> onVideoAutoSaveChecked(buttonView, isChecked) }
        setupRecyclerViews()

        // A missing setting defaults to "1", so the switch starts checked; only a stored "0" (or
        // any other string) leaves it unchecked.
        switchPhotos.isChecked = "1" == DBManager.getSetting("setting_camera_photo_auto_save", "1")
        switchVideos.isChecked = "1" == DBManager.getSetting("setting_camera_video_auto_save", "1")

        bottomSheetDialog = BottomSheetDialog2(activity, contentView)
    }

    private fun setupRecyclerViews() {
        // All three lists share one pattern: a tap on the row's ll_content view runs the
        // callClickUnit lambda stored in that position's bean, so each bean decides what its row
        // does.
        mAdapter = SettingItemAdapter(R.layout.item_common_setting_dialog)
        mAdapter.addChildClickViewIds(R.id.ll_content)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_content) {
                mAdapter.getItem(position).callClickUnit.invoke()
            }
        }

        dataRv.layoutManager = LinearLayoutManager(activity)
        dataRv.adapter = mAdapter

        // Uses the same item layout as the main list; the rows differ only in the beans that
        // buildCellularOptions supplies.
        mAdapterUseCellular = CellularItemAdapter(R.layout.item_common_setting_dialog)
        mAdapterUseCellular.addChildClickViewIds(R.id.ll_content)
        mAdapterUseCellular.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_content) {
                mAdapterUseCellular.getItem(position).callClickUnit.invoke()
            }
        }
        dataRvUseCellular.layoutManager = LinearLayoutManager(activity)
        dataRvUseCellular.adapter = mAdapterUseCellular

        mAdapterUseWifi = WifiItemAdapter(R.layout.item_common_setting_dialog)
        mAdapterUseWifi.addChildClickViewIds(R.id.ll_content)
        mAdapterUseWifi.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_content) {
                mAdapterUseWifi.getItem(position).callClickUnit.invoke()
            }
        }
        dataRvUseWifi.layoutManager = LinearLayoutManager(activity)
        dataRvUseWifi.adapter = mAdapterUseWifi
    }

    /**
     * Writes "1" or "0" for the photo auto-save key and then reports the toggle as a click to the
     * Sensors Data auto-tracker; the video handler below does the same for its own key.
     */
    @SensorsDataInstrumented
    private fun onPhotoAutoSaveChecked(buttonView: CompoundButton, isChecked: Boolean) {
        DBManager.addOrUpdateSetting("setting_camera_photo_auto_save", if (isChecked) "1" else "0")
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SensorsDataInstrumented
    private fun onVideoAutoSaveChecked(buttonView: CompoundButton, isChecked: Boolean) {
        DBManager.addOrUpdateSetting("setting_camera_video_auto_save", if (isChecked) "1" else "0")
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    /**
     * Dismisses the sheet first, then records the back tap as a click.
     */
    @SensorsDataInstrumented
    private fun onToolbarBack(v: View) {
        bottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Builds the cellular auto-download items and rebinds the shared photo/video/file beans to them.
    private fun buildCellularOptions(): List<CommonContentBean> {
        // Used as the fallback for each cellular key that has no stored value: its typeCode is
        // turned into a string, because settings are stored as strings.
        val defaultAction = DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val photoCellularAction = DBManager.getSetting("SETTING_DOWNLOAD_AUTO_PHOTO_cellular", defaultAction.typeCode.toString())
        val videoCellularAction = DBManager.getSetting("setting_download_auto_video_cellular", defaultAction.typeCode.toString())
        val fileCellularAction = DBManager.getSetting("setting_download_auto_file_cellular", defaultAction.typeCode.toString())

        // The stored code is turned into its display label, which becomes both the row's
        // right-side text and the preselected entry when the picker opens.
        val photoCellularDesc = DownloadAutoTypeEnum.getDesc(photoCellularAction, activity)
        val videoCellularDesc = DownloadAutoTypeEnum.getDesc(videoCellularAction, activity)
        val fileCellularDesc = DownloadAutoTypeEnum.getDesc(fileCellularAction, activity)

        // The option labels follow the order never, small files, always; the pickers return the
        // chosen label, and getTypeCode turns it back into a code.
        val actions = arrayListOf(
            activity.getString(R.string.setting_data_storage_download_auto_never),
            activity.getString(R.string.setting_data_storage_download_auto_small_files),
            activity.getString(R.string.setting_data_storage_download_auto_always)
        )

        // Each lambda captures this call's description and action list, so a row's picker keeps
        // showing the value read at build time until the list is rebuilt.
        photosBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_photos),
            photoCellularDesc
        ) { showPhotosCellularPicker(photoCellularDesc, actions) }

        videosBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_videos),
            videoCellularDesc
        ) { showVideosCellularPicker(videoCellularDesc, actions) }

        filesBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_files),
            fileCellularDesc
        ) { showFilesCellularPicker(fileCellularDesc, actions) }

        return listOf(photosBean, videosBean, filesBean)
    }

    /**
     * Opens a new CommonListDialog on each tap, titled with the photo row's label, with the
     * current label preselected and the selected label passed to onPhotosCellularChanged.
     */
    private fun showPhotosCellularPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_photos),
            null,
            current,
            options,
            true,
            false
        ) { selected -> onPhotosCellularChanged(selected) }
    }

    private fun onPhotosCellularChanged(selected: String) {
        // The picked label's type code is compared with the stored setting (the beans are shared with
        // the Wi-Fi list). Picking the stored choice writes nothing and leaves the list unchanged.
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("SETTING_DOWNLOAD_AUTO_PHOTO_cellular")) {
            DBManager.addOrUpdateSetting("SETTING_DOWNLOAD_AUTO_PHOTO_cellular", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            // Rebuilding creates new beans whose lambdas capture the new label; without this step
            // the row would keep showing the old choice, and its next picker would preselect it.
            mAdapterUseCellular.setList(buildCellularOptions())
        }
    }

    private fun showVideosCellularPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_videos),
            null,
            current,
            options,
            true,
            false
        ) { selected -> onVideosCellularChanged(selected) }
    }

    /**
     * Follows the photo handler's pattern for the video cellular key. For example, if the stored
     * code equals the picked label's code, nothing is written and the list stays as it is.
     */
    private fun onVideosCellularChanged(selected: String) {
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("setting_download_auto_video_cellular")) {
            DBManager.addOrUpdateSetting("setting_download_auto_video_cellular", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            mAdapterUseCellular.setList(buildCellularOptions())
        }
    }

    private fun showFilesCellularPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_files),
            null,
            current,
            options,
            true,
            false
        ) { selected -> onFilesCellularChanged(selected) }
    }

    private fun onFilesCellularChanged(selected: String) {
        // Follows the same compare, write and rebuild steps for the file cellular key.
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("setting_download_auto_file_cellular")) {
            DBManager.addOrUpdateSetting("setting_download_auto_file_cellular", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            mAdapterUseCellular.setList(buildCellularOptions())
        }
    }

    // Builds the Wi-Fi auto-download items and rebinds the shared photo/video/file beans to them.
    private fun buildWifiOptions(): List<CommonContentBean> {
        // Wi-Fi rows fall back to ALWAYS_ALLOW rather than the cellular default, so a fresh
        // install shows different labels in the two lists.
        val defaultAction = DownloadAutoTypeEnum.ALWAYS_ALLOW
        val photoWifiAction = DBManager.getSetting("setting_download_auto_photo_wifi", defaultAction.typeCode.toString())
        val videoWifiAction = DBManager.getSetting("setting_download_auto_video_wifi", defaultAction.typeCode.toString())
        val fileWifiAction = DBManager.getSetting("setting_download_auto_file_wifi", defaultAction.typeCode.toString())

        val photoWifiDesc = DownloadAutoTypeEnum.getDesc(photoWifiAction, activity)
        val videoWifiDesc = DownloadAutoTypeEnum.getDesc(videoWifiAction, activity)
        val fileWifiDesc = DownloadAutoTypeEnum.getDesc(fileWifiAction, activity)

        val actions = arrayListOf(
            activity.getString(R.string.setting_data_storage_download_auto_never),
            activity.getString(R.string.setting_data_storage_download_auto_small_files),
            activity.getString(R.string.setting_data_storage_download_auto_always)
        )

        // Reassigns the same shared bean fields that buildCellularOptions uses; the returned list
        // is what the Wi-Fi adapter and the option dialog use.
        photosBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_photos),
            photoWifiDesc
        ) { showPhotosWifiPicker(photoWifiDesc, actions) }
        videosBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_videos),
            videoWifiDesc
        ) { showVideosWifiPicker(videoWifiDesc, actions) }
        filesBean = CommonContentBean(
            activity.getString(R.string.setting_data_storage_save_auto_files),
            fileWifiDesc
        ) { showFilesWifiPicker(fileWifiDesc, actions) }

        return listOf(photosBean, videosBean, filesBean)
    }

    private fun showPhotosWifiPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_photos),
            null,
            current,
            options,
            true,
            false
        ) { selected -> onPhotosWifiChanged(selected) }
    }

    /**
     * Compares the picked label's code with the stored Wi-Fi photo code, and on a difference
     * stores it and refreshes the inline Wi-Fi list.
     */
    private fun onPhotosWifiChanged(selected: String) {
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("setting_download_auto_photo_wifi")) {
            DBManager.addOrUpdateSetting("setting_download_auto_photo_wifi", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            mAdapterUseWifi.setList(buildWifiOptions())
        }
    }

    private fun showVideosWifiPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_videos),
            null,
            current,
            options,
            true,
            false
        ) { selected -> onVideosWifiChanged(selected) }
    }

    private fun onVideosWifiChanged(selected: String) {
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("setting_download_auto_video_wifi")) {
            DBManager.addOrUpdateSetting("setting_download_auto_video_wifi", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            mAdapterUseWifi.setList(buildWifiOptions())
        }
    }

    /**
     * Passes five arguments plus the callback, where the other pickers pass six.
     */
    private fun showFilesWifiPicker(current: String, options: ArrayList<String>) {
        CommonListDialog(activity).show(
            activity.getString(R.string.setting_data_storage_save_auto_files),
            null,
            current,
            options,
            true
        ) { selected -> onFilesWifiChanged(selected) }
    }

    /**
     * Stores a changed file Wi-Fi code and rebuilds the Wi-Fi list so the row text and captured
     * labels follow the new value.
     */
    private fun onFilesWifiChanged(selected: String) {
        if (DownloadAutoTypeEnum.getTypeCode(selected, activity).toString() != DBManager.getSetting("setting_download_auto_file_wifi")) {
            DBManager.addOrUpdateSetting("setting_download_auto_file_wifi", DownloadAutoTypeEnum.getTypeCode(selected, activity).toString())
            mAdapterUseWifi.setList(buildWifiOptions())
        }
    }

    /**
     * These two rows are built with only a title and a click action, so their right-side text view
     * is hidden by SettingItemAdapter's empty check.
     */
    private fun populateMainItems() {
        val cellularItem = CommonContentBean(activity.getString(R.string.setting_data_storage_download_using_cellular)) {
            showCellularDownloadDialog()
        }
        val wifiItem = CommonContentBean(activity.getString(R.string.setting_data_storage_download_using_wifi)) {
            showWifiDownloadDialog()
        }
        // Replaces the main list on every show(), so the two rows are not duplicated when the
        // sheet is shown again.
        mAdapter.setList(arrayListOf(cellularItem, wifiItem))
    }

    /**
     * Builds a new cellular list for the popup from the settings as stored at the moment it opens.
     */
    private fun showCellularDownloadDialog() {
        getOptionDialog().show(
            activity.getString(R.string.setting_data_storage_download_using_cellular),
            buildCellularOptions(),
            true, false, false
        )
    }

    private fun showWifiDownloadDialog() {
        getOptionDialog().show(
            activity.getString(R.string.setting_data_storage_download_using_wifi),
            buildWifiOptions(),
            true, false, false
        )
    }

    private fun getOptionDialog(): ListDialog {
        return optionDialogLazy.value
    }

    /**
     * The order matters only in that the lists are filled before the sheet is shown. Each call
     * re-reads every download setting, so changes made elsewhere appear the next time the sheet is
     * shown.
     */
    fun show() {
        toolbar.setTitleText(R.string.setting_data_storage_download)
        toolbar.showBack = true
        populateMainItems()
        // The cellular build runs before the Wi-Fi build, which leaves the shared bean fields
        // pointing at the Wi-Fi beans.
        mAdapterUseCellular.setList(buildCellularOptions())
        mAdapterUseWifi.setList(buildWifiOptions())
        bottomSheetDialog.show()
    }

    /**
     * Binds one CommonContentBean to a row: the title always, the right text only when present,
     * and the bottom part only when the bean asks for it.
     */
    class SettingItemAdapter(layoutResId: Int) : BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, data.title)
            // With an empty or null right value, tv_right is made invisible rather than gone, so
            // the row keeps its space under this library's setVisible.
            if (!TextUtils.isEmpty(data.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, data.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            // The divider line is always gone in these lists; the bottom part is gone unless
            // isShowBottomPart is true.
            holder.setGone(R.id.view_bottom_line, true)
            holder.setGone(R.id.view_bottom_part, !data.isShowBottomPart)
        }
    }

    /**
     * Binds rows in the same way as SettingItemAdapter, for the inline cellular list.
     */
    class CellularItemAdapter(layoutResId: Int) : BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, data.title)
            if (!TextUtils.isEmpty(data.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, data.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            holder.setGone(R.id.view_bottom_line, true)
            holder.setGone(R.id.view_bottom_part, !data.isShowBottomPart)
        }
    }

    /**
     * Binds rows in the same way as SettingItemAdapter, for the inline Wi-Fi list.
     */
    class WifiItemAdapter(layoutResId: Int) : BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, data.title)
            if (!TextUtils.isEmpty(data.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, data.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            holder.setGone(R.id.view_bottom_line, true)
            holder.setGone(R.id.view_bottom_part, !data.isShowBottomPart)
        }
    }
}
