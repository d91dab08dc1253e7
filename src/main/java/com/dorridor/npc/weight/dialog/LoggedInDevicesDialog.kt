/*
 * Shows a bottom sheet listing the user's logged-in devices. A header describes the current
 * device, and a footer offers "log out all" and QR-code scanning. The constructor inflates the
 * views, builds the adapter with its header and footer, then wires the listeners. `show()` opens
 * the sheet, observes the shared `loggedInDevices` LiveData and asks for a refresh, and dismissing
 * the sheet removes that observer. Deletions call `ApiManager`, and on success they change the
 * same LiveData, which flows back through `deviceListObserver` to redraw the list.
 */
package com.dorridor.npc.weight.dialog

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelectUtils
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxDeviceTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.DeviceReq
import com.dorridor.npc.api.bean.req.UserReq.DeviceInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter

/**
 * 已登录设备
 */
class LoggedInDevicesDialog(private val activity: BaseActivity)  : BaseBottomSheetDialog() {
    lateinit var mAdapter: BaseModuleAdapter<DeviceInfo>

    /**
     * The order matters: `setAdapter` uses `mRvLoggedInDevices` from `init()`, and `setListener`
     * uses `mLlLogoutAll` and others assigned in `setAdapter`, so reordering throws on an
     * uninitialized lateinit. Properties declared below this block are initialized after it runs,
     * so it may reference them only inside lambdas that run later.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        // Inflated with no parent; `BottomSheetDialog2` then hosts `mView` as its content.
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_devices, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mRvLoggedInDevices = mView.findViewById(R.id.rv_logged_in_devices)
        mBottomSheetDialog = BottomSheetDialog2(activity, mView)
    }

    private fun setAdapter() {
        // Each row gets its icon from `DeviceTypeEnum` by `deviceType` and its title from
        // `displayInfo`. The status line formats `updateTime` twice, once as chat-style time and
        // once as a date.
        mAdapter = object : BaseModuleAdapter<DeviceInfo>(R.layout.item_logged_in_device) {
            override fun mConvert(holder: BaseViewHolder, data: DeviceInfo, position: Int) {
                holder.setImageResource(R.id.iv_device_type, DeviceTypeEnum.getTypeEnum(data.deviceType).deviceIconResId)
                    .setText(R.id.tv_device_type, data.displayInfo)
                    .setText(
                        R.id.tv_device_login_status,
                        activity.getString(
                            R.string.me_settting_last_active,
                            TimeFormatUtil.formatChatTime(
                                activity, data.updateTime
                            ), TimeFormatUtil.formatDate(data.updateTime)
                        )
                    )
            }

        }.apply {
            // Registers `iv_delete` so its taps reach the child-click listener set in
            // `setListener`.
            addChildClickViewIds(R.id.iv_delete)
        }
        val headerView =
            LayoutInflater.from(activity)
            .inflate(R.layout.header_dialog_devices, null)
        // These header views exist only after this point, so `setListener` and
        // `deviceListObserver` depend on `setAdapter` having run.
        mLlLoggedIn = headerView.findViewById(R.id.ll_logged_in)
        mTvCurrentDeviceType = headerView.findViewById(R.id.tv_current_device_type)
        mDevicesIv = headerView.findViewById(R.id.iv_devices)
        // The trailing ", " joins the OS part. For example, brand "Acme" and model "M1" on a
        // non-Harmony device give "Acme M1, " + the `devices_android` string + " " + the version
        // name from `DeviceIdProvider`.
        val deviceName = "${RxDeviceTool.getBuildBrand()} ${RxDeviceTool.getBuildBrandModel()}, "
        val currentDeviceName = if(DeviceInfoUtils.isHarmonyOs()){
            val systemName = DeviceInfoUtils.getOsName()
            val systemVersion = DeviceInfoUtils.getOsVersion()
            "$deviceName$systemName $systemVersion"
        }else{
            val androidDisplay = activity.getString(R.string.devices_android)
            val versionName = DeviceIdProvider.getInstance(activity).getVersionName()
            "$deviceName$androidDisplay $versionName"
        }
        mTvCurrentDeviceType.text = currentDeviceName
        // Tapping the device icon 18 times in quick succession shows a hidden toast
        mDevicesIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A gap over 1000 ms restarts counting, and `lastTapTime > 0` skips the check on the
            // first tap. Taps 500 ms apart keep counting; a 1200 ms pause resets to 0 and the tap
            // then counts as 1. The count keeps rising past 18, so the toast fires once per run
            // until a pause resets it.
            if (lastTapTime > 0L && currentTimeMillis - lastTapTime > 1000L) {
                tapCount = 0
            }
            lastTapTime = currentTimeMillis
            if (++tapCount == 18) {
                showToast("Robin")
            }
        }
        mAdapter.addHeaderView(headerView)
        val footerView =
            LayoutInflater.from(activity)
            .inflate(R.layout.footer_dialog_devices, null)
        mLlLogoutAll = footerView.findViewById(R.id.ll_logout_all)
        mLlScanQrCode = footerView.findViewById(R.id.ll_scan_qr_code)
        mAdapter.addFooterView(footerView)

        mRvLoggedInDevices.layoutManager = LinearLayoutManager(activity)
        mRvLoggedInDevices.adapter = mAdapter

    }

    /**
     * Shared between taps of `mDevicesIv`; only the click lambda reads them.
     */
    var tapCount = 0
    var lastTapTime = 0L
    private fun setListener() {
        // Dismissing here also fires the dismiss listener below, which removes the observer.
        mToolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.iv_delete){
                // A row with a null `deviceId` is ignored; otherwise only that device is deleted.
                mAdapter.data[position].deviceId?.apply {
                    deleteDevice(this)
                }
            }
        }
        mLlLogoutAll.setOnClickListener {
            // With no devices there is nothing to log out, so no confirmation is shown.
            if (mAdapter.data.isEmpty()) {
                return@setOnClickListener
            }
            handleEnterDialog.showConfirm(
                activity.getString(R.string.me_settting_hit_logout_other),
                activity.getString(R.string.me_setting_logout)
            ) {
                // Passing null takes the branch in `onSuccess` that clears the whole list.
                deleteDevice(null)
                handleEnterDialog.cancel()
            }
        }
        mLlScanQrCode.setOnClickListener {
            // Scanning starts only through the callback handed to `optionsDialog`.
            optionsDialog.showWithRetry { scanQrCode() }
        }
        // Pairs with `initObserver` in `show`, so each show and dismiss adds and removes one
        // observer.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
        }

    }

    private val handleEnterDialog by lazy { HandleEnterDialog(activity) }
    val optionsDialog by lazy { QrLoginDialog(activity) }
    lateinit var mView: View
    lateinit var mToolBar: CommonDialogBar
    lateinit var mTvCurrentDeviceType: TextView
    lateinit var mLlLoggedIn: LinearLayout
    lateinit var mDevicesIv: ImageView
    lateinit var mRvLoggedInDevices: RecyclerView
    lateinit var mLlLogoutAll: LinearLayout
    lateinit var mLlScanQrCode: LinearLayout


    private fun deleteDevice(deviceId: String?) {
        // Both callbacks dismiss the loading dialog, so it never outlives the request.
        showLoadingDialog()
        ApiManager.INSTANCE.deleteDevice(
            DeviceReq(deviceId),
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(baseBean: BaseBean) {
                    dismissLoadingDialog()

                    // `deviceListObserver` watches this LiveData, so changing it redraws the list.
                    val liveData = LoginUserHelper.instance.loggedInDevices

                    if (deviceId == null) {
                        liveData.value = null
                        return
                    }
                    (liveData.value as? MutableList<DeviceInfo?>)?.apply {
                        removeIf {
                            it?.deviceId == deviceId
                        }
                    }
                    // Changing the list in place does not notify observers; setting the value
                    // again dispatches it.
                    liveData.value = liveData.value
                }
            },
            activity
        )
    }


    /**
     * Null entries are dropped. A null or empty result hides both the current-device row and the
     * logout-all row, and the adapter receives the filtered list.
     */
    val deviceListObserver = Observer<List<DeviceInfo?>?> { devices ->
            val deviceList = devices?.filterNotNull()
            mLlLoggedIn.visibility = setGone(!deviceList.isNullOrEmpty())
            mLlLogoutAll.visibility = setGone(!deviceList.isNullOrEmpty())
            mAdapter.setList(deviceList)
    }

    private val friendCardDialog by lazy { FriendCardDialog(activity) }


    /**
     * The sheet is shown first so that the `isShowing` check in `reportIfOnline` passes.
     */
    fun show() {
        mBottomSheetDialog.show()
        initObserver()
        reportIfOnline()
    }


    override fun initObserver() {
        // `activity` is the lifecycle owner, so the observer also stops with the activity's
        // lifecycle, not only on dismiss.
        LoginUserHelper.instance.loggedInDevices.observe(activity, deviceListObserver)
    }

    override fun removeObserver() {
        LoginUserHelper.instance.loggedInDevices.removeObserver(deviceListObserver)
    }

    private fun reportIfOnline() {
        // A refresh is requested only when the network check passes and the sheet is visible.
        if (isCheckNetworkToast()) {
            if (mBottomSheetDialog.isShowing) {
                ApiRequestUtil.getDevice("DevicesDialog")
            }
        }
    }

    private fun scanQrCode() {
        // No scan starts while `VoipModule` reports a call.
        if (VoipModule.INSTANCE.isCalling(true)) {
            return
        }
        // With the camera permission already held, the scanner opens at once.
        if (PermissionHelper.hasPermission(activity, "android.permission.CAMERA")) {
            RxActivityTool.skipActivity(activity, MyScanActivity::class.java)
            return
        }
        // Otherwise the permission is requested through `mRxPermissions`.
        activity.mRxPermissions.request("android.permission.CAMERA")
            .doOnNext {
                // The grant status is checked again after the request. If it is still denied, an
                // explanation is shown instead of opening the scanner.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    PictureSelectUtils.startPermissionAllowed(
                        activity,
                        activity.getString(
                            R.string.permission_allowed_title,
                            activity.getString(R.string.permission_name_camera)
                        ),
                        activity.getString(R.string.permission_camera)
                    )
                    return@doOnNext
                }
                RxActivityTool.skipActivity(activity, MyScanActivity::class.java)
            }
            .subscribe()
    }

}
