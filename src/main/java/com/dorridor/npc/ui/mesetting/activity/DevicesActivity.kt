/*
 * Shows the devices logged in to the account. A header describes this phone and opens a QR
 * scanner, the list holds AccountManager's deviceInfoLiveData, and a footer logs out all other
 * devices. afterCreate builds the adapter and views, wires the listeners, starts observing, then
 * asks for a refresh. The list is redrawn only when the LiveData changes. A successful delete
 * edits that LiveData and reassigns it so the observer runs again. The observer is removed in
 * onDestroy.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.DevicesActivityBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelectUtils
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxDeviceTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.DeviceReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import loading.showLoadingDialogDefaults

class DevicesActivity : BaseActivityBinding<DevicesActivityBinding>() {
    /**
     * Created in setAdapter; setListener and the observer both use it, so setAdapter must run
     * first.
     */
    lateinit var mAdapter: BaseModuleAdapter<UserReq.DeviceInfo>
    private val mHandleEnterDialog: HandleEnterDialog by lazy {
        HandleEnterDialog(this)
    }
    private val friendCardDialog: FriendCardDialog by lazy {
        FriendCardDialog(this)
    }
    /**
     * These four views come from the header and footer and are assigned in setAdapter.
     */
    private lateinit var mTvLogoutAll: TextView
    private lateinit var mLlLogoutAll: LinearLayout
    private lateinit var mViewScanQrCode: View
    private lateinit var llActiveDevices: LinearLayout

    /**
     * Null entries are dropped; a null list is passed on as null.
     */
    private val devicesObserver =
        Observer<List<UserReq.DeviceInfo?>?> { onDevicesChanged(it?.filterNotNull()) }

    private fun onDevicesChanged(deviceInfos: List<UserReq.DeviceInfo>?) {
        // The log-out-all footer row's visibility follows whether the list has any entries.
        mLlLogoutAll.visibility = setGone(!(deviceInfos.isNullOrEmpty()))
        mAdapter.setList(deviceInfos)
    }

    private fun setAdapter(){
        mAdapter = object : BaseModuleAdapter<UserReq.DeviceInfo>(R.layout.item_logged_in_device_activity) {
            override fun mConvert(holder: BaseViewHolder, item: UserReq.DeviceInfo, position: Int) {
                // Maps the raw device type to an enum that supplies the row icon.
                val deviceTypeEnum = DeviceTypeEnum.getTypeEnum(item.deviceType)
                holder
                    .setImageResource(R.id.iv_device_type, deviceTypeEnum.deviceIconResId)
                    .setText(R.id.tv_device_type, item.displayInfo)
                    .setText(
                        R.id.tv_device_login_status, getString(
                            R.string.me_settting_last_active,
                            TimeFormatUtil.formatChatTime(this@DevicesActivity, item.updateTime),
                            TimeFormatUtil.formatDate(item.updateTime),
                        )
                    )
                    .setGone(R.id.v_bottom_line, position == data.size - 1)
            }
        }
        // The delete icon must be registered as a child view, or setOnItemChildClickListener never
        // fires for it.
        mAdapter.addChildClickViewIds(R.id.iv_delete)
        // The header belongs to the activity layout, not to the adapter.
        val headerView = binding!!.headerView.root
        mViewScanQrCode = headerView.findViewById(R.id.tv_scan_qr_code)
        llActiveDevices = headerView.findViewById(R.id.ll_active_devices)

        val tvCurrentDeviceType = headerView.findViewById<TextView>(R.id.tv_current_device_type)
        // Builds the text as brand, a space, model and a comma. Then HarmonyOS adds its own name
        // and version, and any other system adds the devices_android label and the Android
        // version.
        var deviceInfoText = RxDeviceTool.getBuildBrand() + " " +
                RxDeviceTool.getBuildBrandModel() + ", "
        deviceInfoText += if (DeviceInfoUtils.isHarmonyOs()) {
            DeviceInfoUtils.getOsName() + " " + DeviceInfoUtils.getOsVersion()
        } else {
            "${getString(R.string.devices_android)} ${DeviceIdProvider.getInstance(this@DevicesActivity).getAndroidVersion()}"
        }
        tvCurrentDeviceType.text = deviceInfoText

        // The footer is inflated without a parent and added to the adapter, so it scrolls after
        // the last device.
        val footerView = LayoutInflater.from(this).inflate(R.layout.footer_activity_devices, null)
        mTvLogoutAll = footerView.findViewById(R.id.tv_logout_all)
        mLlLogoutAll = footerView.findViewById(R.id.ll_logout_all)
        mAdapter.addFooterView(footerView)
        binding!!.rvLoggedInDevices.layoutManager = LinearLayoutManager(this)
        binding!!.rvLoggedInDevices.adapter = mAdapter
    }

    private fun setListener(){
        binding!!.toolBar.setOnClickBack { finish() }
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // position indexes adapter data directly; a row with a null deviceId is
                    // ignored.
                    val deviceId = mAdapter.data[position].deviceId
                    deviceId?.let { deleteDevice(it) }
                }
            }
        }
        mTvLogoutAll.setOnClickListener {
            // With no devices listed, no confirm dialog appears.
            if (mAdapter.data.isEmpty()) {
                return@setOnClickListener
            }
            mHandleEnterDialog.showConfirmDialog(
                getString(R.string.me_settting_hit_logout_other),
                getString(R.string.me_setting_logout),
            ) {
                // The null id asks the server to log out all other devices; the dialog closes as
                // soon as the request is sent.
                deleteDevice(null)
                mHandleEnterDialog.cancel()
            }
        }

        mViewScanQrCode.setOnClickListener {
            openScanner()
        }
    }

    override fun afterCreate() {
        setAdapter()
        setListener()
        observeDevices()
        fetchDevices()
    }

    // A null id logs out all other devices.
    fun deleteDevice(deviceId: String?) {
        // The loading dialog is dismissed in both the failure and the success callback.
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.deleteDevice(DeviceReq(deviceId), object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                val liveData = AccountManager.getInstance().deviceInfoLiveData

                // After log-out-all the LiveData becomes null, which empties the list and sets the
                // footer row's visibility for no entries.
                if (deviceId == null) {
                    liveData.value = null
                    return
                }
                (liveData.value as? MutableList<UserReq.DeviceInfo?>)?.removeIf {
                    it?.deviceId == deviceId
                }
                // Reassigning the same object notifies observers, which the in-place removal alone
                // does not.
                liveData.value = liveData.value
            }
        }, this)
    }

    fun fetchDevices() {
        // Returns without a request when the network check fails.
        if (!isCheckNetworkToast()) {
            return
        }
        // Nothing comes back here; the list changes only through devicesObserver.
        ApiRequestUtil.getDevice("DevicesActivity")
    }

    fun observeDevices() {
        // Bound to this activity's lifecycle.
        AccountManager.getInstance().deviceInfoLiveData.observe(this, devicesObserver)
    }

    fun stopObservingDevices() {
        AccountManager.getInstance().deviceInfoLiveData.removeObserver(devicesObserver)
    }

    override fun initBinding() {
        binding = DevicesActivityBinding.inflate(layoutInflater)
    }

    private fun openScanner() {
        // No scanner opens while a call is in progress.
        if (VoipModule.INSTANCE.isCalling(true)) return
        if (PermissionHelper.hasPermission(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            RxActivityTool.skipActivity(this, MyScanActivity::class.java)
        } else {
            // After the request, the camera permission is checked again rather than trusting the
            // emitted flag. If still denied, a permission explanation screen opens; if granted,
            // the scanner opens.
            mRxPermissions.request(Manifest.permission.CAMERA)
                .doOnNext { bool ->
                    if (ContextCompat.checkSelfPermission(
                            this@DevicesActivity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        PictureSelectUtils.startPermissionAllowed(
                            this@DevicesActivity,
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_camera)
                            ),
                            getString(R.string.permission_camera)
                        )
                    } else {
                        RxActivityTool.skipActivity(this@DevicesActivity, MyScanActivity::class.java)
                    }
                }.subscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also removes the shared observer explicitly when the activity is destroyed.
        stopObservingDevices()
    }

    companion object
}
