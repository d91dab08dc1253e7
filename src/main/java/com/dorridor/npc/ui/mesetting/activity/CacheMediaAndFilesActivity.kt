/*
 * Shows a settings screen for auto-saving and auto-downloading media. Two switches store the
 * camera photo and video auto-save flags, and three lists show rows built from CommonContentBean
 * items. afterCreate runs init, initAdapters and initView in that order, because each step uses
 * lateinit fields that the step before it assigned. Each row carries a callClickUnit closure, and
 * a child click on ll_content records the row view in clickedView and then runs that closure. The
 * cellular and Wi‑Fi closures open an OptionPopupDialog, write the chosen code through DBManager,
 * and rebuild their own list from the stored settings, so the right-hand text shows the new
 * choice.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.DownloadAutoTypeEnum
import com.dorridor.npc.ui.mesetting.dialog.OptionPopupDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import app.adapter.BaseModuleAdapter
import app.binding.CacheMediaAndFilesBinding
import app.dialog.CommonContentBean
import app.dialog.ListDialog

class CacheMediaAndFilesActivity : BaseActivityBinding<CacheMediaAndFilesBinding>() {

    /**
     * It is created on first use. Only the closures built in buildDownloadItems use it, so no
     * ListDialog exists until one of those two rows is clicked.
     */
    val popupHelper: ListDialog by lazy {
        ListDialog(this)
    }
    lateinit var toolBar: CommonActivityBar
    lateinit var dataRecyclerView: RecyclerView
    lateinit var cellularRecyclerView: RecyclerView
    lateinit var wifiRecyclerView: RecyclerView
    lateinit var photosSwitch: Switch
    lateinit var videosSwitch: Switch

    lateinit var adapter: BaseModuleAdapter<CommonContentBean>
    lateinit var cellularAdapter: BaseModuleAdapter<CommonContentBean>
    lateinit var wifiAdapter: BaseModuleAdapter<CommonContentBean>

    /**
     * getCellularItems and getWifiItems both assign these three fields, so each one holds the row
     * from whichever of those calls ran last.
     */
    lateinit var photosItem: CommonContentBean
    lateinit var videosItem: CommonContentBean
    lateinit var filesItem: CommonContentBean

    /**
     * Every child-click listener sets this just before it runs the row's closure, so the closures
     * pass the tapped row view to setOnSelectedListener. It stays null until the first click.
     */
    var clickedView: View? = null

    /**
     * This must run first, because it assigns the view fields that initAdapters attaches adapters
     * and layout managers to.
     */
    private fun init() {
        toolBar = findViewById(R.id.tool_bar)
        dataRecyclerView = findViewById(R.id.rv_data)
        cellularRecyclerView = findViewById(R.id.rv_data_use_cellular)
        cellularRecyclerView = findViewById(R.id.rv_data_use_cellular)
        wifiRecyclerView = findViewById(R.id.rv_data_user_wifi)
        photosSwitch = findViewById(R.id.switch_photos)
        videosSwitch = findViewById(R.id.switch_videos)
        // Each toggle writes "1" or "0" under its own setting key straight away, with no separate
        // save step.
        photosSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            DBManager.addOrUpdateSetting(
                "setting_camera_photo_auto_save", if (isChecked) "1" else "0"
            )
        }
        videosSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            DBManager.addOrUpdateSetting(
                "setting_camera_video_auto_save", if (isChecked) "1" else "0"
            )
        }

        // The listeners are attached before these assignments. If the stored value differs from
        // the switch's current state, the listener fires and writes that same value back.
        // getSetting is given "1" as its second argument for both keys.
        photosSwitch.isChecked =
            "1" == DBManager.getSetting("setting_camera_photo_auto_save", "1")
        videosSwitch.isChecked =
            "1" == DBManager.getSetting("setting_camera_video_auto_save", "1")
        toolBar.setOnClickBack {
            finish()
        }
    }

    /**
     * This needs initAdapters to have run first. buildDownloadItems and the two setList calls
     * touch the lateinit adapters and would otherwise throw UninitializedPropertyAccessException.
     */
    private fun initView() {
        toolBar.setTitleText(R.string.setting_data_storage_download)
        toolBar.setShowBack(true)

        buildDownloadItems()
        // Both lists are filled from the stored settings here. After that, each selection rebuilds
        // only the list it belongs to.
        cellularAdapter.setList(getCellularItems())
        wifiAdapter.setList(getWifiItems())
    }

    /**
     * Builds the two top rows. Their closures call getCellularItems or getWifiItems only when
     * clicked, so the dialog gets rows built from the settings stored at that moment.
     */
    fun buildDownloadItems() {
        val usingCellular = CommonContentBean(
            title = getString(R.string.setting_data_storage_download_using_cellular),
            callClickUnit = {
                popupHelper.show(
                    getString(R.string.setting_data_storage_download_using_cellular),
                    getCellularItems()
                )
            })

        val usingWiFi = CommonContentBean(
            title = getString(R.string.setting_data_storage_download_using_wifi),
            callClickUnit = {
                popupHelper.show(
                    getString(R.string.setting_data_storage_download_using_wifi),
                    getWifiItems()
                )
            })
        adapter.setList(arrayListOf(usingCellular, usingWiFi))
    }

    /**
     * All three adapters share one item layout and react only to clicks on ll_content. That id
     * must be registered with addChildClickViewIds, or setOnItemChildClickListener never receives
     * the click.
     */
    fun initAdapters() {
        adapter = DataAdapter(R.layout.item_common_setting_dialog_new)
        adapter.addChildClickViewIds(R.id.ll_content)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_content) {
                clickedView = view
                // getItem(position) returns the bean at the clicked adapter position, and invoking
                // its callClickUnit runs the action built for that row.
                this.adapter.getItem(position).callClickUnit.invoke()
            }
        }
        dataRecyclerView.layoutManager = LinearLayoutManager(this)
        dataRecyclerView.adapter = adapter

        cellularAdapter = CellularDataAdapter(R.layout.item_common_setting_dialog_new)

        cellularAdapter.addChildClickViewIds(R.id.ll_content)
        cellularAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_content) {
                clickedView = view
                cellularAdapter.getItem(position).callClickUnit.invoke()
            }
        }
        cellularRecyclerView.layoutManager = LinearLayoutManager(this)
        cellularRecyclerView.adapter = cellularAdapter

        wifiAdapter = WifiDataAdapter(R.layout.item_common_setting_dialog_new)
        wifiAdapter.addChildClickViewIds(R.id.ll_content)
        wifiAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_content) {
                clickedView = view
                wifiAdapter.getItem(position).callClickUnit.invoke()
            }
        }
        wifiRecyclerView.layoutManager = LinearLayoutManager(this)
        wifiRecyclerView.adapter = wifiAdapter
    }

    override fun afterCreate() {
        init()
        initAdapters()
        initView()
    }

    /**
     * Inflates the generated binding from layoutInflater and hands it to the base class through
     * setBinding.
     */
    override fun initBinding() {
        setBinding(CacheMediaAndFilesBinding.inflate(layoutInflater))
    }

    /**
     * Reads the three cellular download settings, turns each stored code into display text with
     * getDesc, and returns the photo, video and file rows in that order.
     */
    fun getCellularItems(): List<CommonContentBean> {
        // The typeCode of ALLOW_SMALL_FILES is passed as the second argument of getSetting for all
        // three cellular keys, while getWifiItems passes ALWAYS_ALLOW instead.
        val photoCurrent = DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val autoSavePhoto = DBManager.getSetting(
            "SETTING_DOWNLOAD_AUTO_PHOTO_cellular",
            photoCurrent.typeCode.toString()
        )
        val videoCurrent = DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val autoSaveVideo = DBManager.getSetting(
            "setting_download_auto_video_cellular",
            videoCurrent.typeCode.toString()
        )
        val fileCurrent = DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val autoSaveFile = DBManager.getSetting(
            "setting_download_auto_file_cellular",
            fileCurrent.typeCode.toString()
        )
        val curPhotoAutoSave = DownloadAutoTypeEnum.getDesc(autoSavePhoto, this)
        val curVideoAutoSave = DownloadAutoTypeEnum.getDesc(autoSaveVideo, this)
        val curFileAutoSave = DownloadAutoTypeEnum.getDesc(autoSaveFile, this)
        // The option labels come in the order never, small files, always. Every row shows this
        // same list, with that row's current description passed alongside it.
        val list: ArrayList<String> =
            arrayListOf(
                getString(R.string.setting_data_storage_download_auto_never),
                getString(R.string.setting_data_storage_download_auto_small_files),
                getString(R.string.setting_data_storage_download_auto_always)
            )

        // The closure captures curPhotoAutoSave and list from this call, so the dialog marks the
        // value that was current when the row was built. The rebuild inside the listener replaces
        // it with a fresh closure.
        photosItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_photos),
            right = curPhotoAutoSave,
            callClickUnit = {
                val popupHelper = OptionPopupDialog(this)
                popupHelper.show(
                    list,
                    curPhotoAutoSave,
                    resources.getDimensionPixelOffset(R.dimen.PX_680)
                )
                popupHelper.setOnSelectedListener(
                    clickedView
                ) {
                    // The chosen label goes through getTypeCode and is stored as a string under
                    // the same key read above, so the next getCellularItems call shows the new
                    // choice.
                    DBManager.addOrUpdateSetting(
                        "SETTING_DOWNLOAD_AUTO_PHOTO_cellular",
                        DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                    )
                    // getCellularItems runs again here, rereads all three keys and creates new
                    // beans, so the right-hand text of every cellular row matches what is stored.
                    cellularAdapter.setList(getCellularItems())
                }
            })

        // The click action is passed as a trailing lambda instead of the named callClickUnit
        // argument. Otherwise it works like the photo row, using the cellular video key.
        videosItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_videos),
            right = curVideoAutoSave,
        ) {
            val popupHelper = OptionPopupDialog(this)
            popupHelper.show(
                list,
                curVideoAutoSave,
                resources.getDimensionPixelOffset(R.dimen.PX_680)
            )
            popupHelper.setOnSelectedListener(
                clickedView
            ) {
                DBManager.addOrUpdateSetting(
                    "setting_download_auto_video_cellular",
                    DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                )
                cellularAdapter.setList(getCellularItems())
            }
        }

        // Same flow again, using the cellular file key; a choice here also rebuilds all three
        // cellular rows.
        filesItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_files),
            right = curFileAutoSave,
        ) {
            val popupHelper = OptionPopupDialog(this)
            popupHelper.show(
                list,
                curFileAutoSave,
                resources.getDimensionPixelOffset(R.dimen.PX_680)
            )
            popupHelper.setOnSelectedListener(
                clickedView
            ) {
                DBManager.addOrUpdateSetting(
                    "setting_download_auto_file_cellular",
                    DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                )
                cellularAdapter.setList(getCellularItems())
            }
        }
        return listOf(
            photosItem,
            videosItem,
            filesItem
        )
    }

    /**
     * Mirrors getCellularItems, but with the _wifi keys, ALWAYS_ALLOW as the value passed to
     * getSetting, and a refresh of wifiAdapter after each choice.
     */
    fun getWifiItems(): List<CommonContentBean> {
        val photoCurrent = DownloadAutoTypeEnum.ALWAYS_ALLOW
        val autoSavePhoto = DBManager.getSetting(
            "setting_download_auto_photo_wifi",
            photoCurrent.typeCode.toString()
        )
        val videoCurrent = DownloadAutoTypeEnum.ALWAYS_ALLOW
        val autoSaveVideo = DBManager.getSetting(
            "setting_download_auto_video_wifi",
            videoCurrent.typeCode.toString()
        )
        val fileCurrent = DownloadAutoTypeEnum.ALWAYS_ALLOW
        val autoSaveFile = DBManager.getSetting(
            "setting_download_auto_file_wifi",
            fileCurrent.typeCode.toString()
        )
        val curPhotoAutoSave = DownloadAutoTypeEnum.getDesc(autoSavePhoto, this)
        val curVideoAutoSave = DownloadAutoTypeEnum.getDesc(autoSaveVideo, this)
        val curFileAutoSave = DownloadAutoTypeEnum.getDesc(autoSaveFile, this)
        val list: ArrayList<String> =
            arrayListOf(
                getString(R.string.setting_data_storage_download_auto_never),
                getString(R.string.setting_data_storage_download_auto_small_files),
                getString(R.string.setting_data_storage_download_auto_always)
            )

        photosItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_photos),
            right = curPhotoAutoSave,
            callClickUnit = {
                val popupHelper = OptionPopupDialog(this)
                popupHelper.show(
                    list,
                    curPhotoAutoSave,
                    resources.getDimensionPixelOffset(R.dimen.PX_680)
                )
                popupHelper.setOnSelectedListener(
                    clickedView
                ) {
                    DBManager.addOrUpdateSetting(
                        "setting_download_auto_photo_wifi",
                        DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                    )
                    // Only the Wi‑Fi list is rebuilt here; the cellular list and the two top rows
                    // keep their existing beans.
                    wifiAdapter.setList(getWifiItems())
                }
            })

        videosItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_videos),
            right = curVideoAutoSave,
        ) {
            val popupHelper = OptionPopupDialog(this)
            popupHelper.show(
                list,
                curVideoAutoSave,
                resources.getDimensionPixelOffset(R.dimen.PX_680)
            )
            popupHelper.setOnSelectedListener(
                clickedView
            ) {
                DBManager.addOrUpdateSetting(
                    "setting_download_auto_video_wifi",
                    DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                )

                wifiAdapter.setList(getWifiItems())
            }
        }

        filesItem = CommonContentBean(
            title = getString(R.string.setting_data_storage_save_auto_files),
            right = curFileAutoSave,
        ) {
            val popupHelper = OptionPopupDialog(this)
            popupHelper.show(
                list,
                curFileAutoSave,
                resources.getDimensionPixelOffset(R.dimen.PX_680)
            )
            popupHelper.setOnSelectedListener(
                clickedView
            ) {
                DBManager.addOrUpdateSetting(
                    "setting_download_auto_file_wifi",
                    DownloadAutoTypeEnum.getTypeCode(it, this).toString()
                )
                wifiAdapter.setList(getWifiItems())
            }
        }

        return listOf(
            photosItem,
            videosItem,
            filesItem
        )
    }

    /**
     * Puts title into tv_name and shows tv_right only when right holds text. TextUtils.isEmpty
     * returns true for both null and the empty string, so either one hides it.
     */
    class CellularDataAdapter(layoutResId: Int) :
        BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, item: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, item.title)
            if (!TextUtils.isEmpty(item.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, item.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            // Hides the divider on the last row only. With three rows, positions 0 and 1 keep it,
            // and position 2, which equals itemCount - 1, hides it.
            holder.setGone(R.id.view_bottom_line, position == itemCount - 1)
            // view_bottom_part appears only for beans whose isShowBottomPart is true.
            holder.setGone(R.id.view_bottom_part, !item.isShowBottomPart)
        }
    }

    /**
     * Binds exactly like CellularDataAdapter except for how the bottom divider is handled.
     */
    class WifiDataAdapter(layoutResId: Int) :
        BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, item: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, item.title)
            if (!TextUtils.isEmpty(item.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, item.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            // Unlike the other two adapters, this keeps the divider visible on every row,
            // including the last one.
            holder.setGone(R.id.view_bottom_line, false)
            holder.setGone(R.id.view_bottom_part, !item.isShowBottomPart)
        }
    }

    /**
     * Used for the two top rows and binds the same way as CellularDataAdapter, so with two rows
     * only position 1 hides its divider.
     */
    class DataAdapter(layoutResId: Int) :
        BaseModuleAdapter<CommonContentBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, item: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, item.title)
            if (!TextUtils.isEmpty(item.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, item.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }
            holder.setGone(R.id.view_bottom_line, position == itemCount - 1)
            holder.setGone(R.id.view_bottom_part, !item.isShowBottomPart)
        }
    }

    companion object {
        /**
         * Opens this screen with an explicit Intent that carries no extras; the screen reads
         * everything it needs from DBManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CacheMediaAndFilesActivity::class.java))
        }
    }
}
