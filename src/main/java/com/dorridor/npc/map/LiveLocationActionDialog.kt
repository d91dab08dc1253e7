/*
 * A bottom sheet offering five actions for the sender of a live-location message: open their
 * profile, get directions to the shared coordinates, start a voice or video call, or open a single
 * chat. The constructor inflates the layout, then builds the list adapter, then wires the
 * listeners. show() stores the message in the shared mMsg field, every action reads it from there,
 * and the dismiss listener clears it. Call actions go through checkCallPermission, which asks for
 * notification permission and then runtime permissions, and then either starts the call or
 * explains the first missing permission with a shortcut to settings.
 */
package com.dorridor.npc.map

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TaskTypeEnum.TASK_CHAT_SINGLE
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.map.util.MapUtils
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.voip.module.VoipApiUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.dialog3.NotifyRequestDialog
import io.reactivex.Observable

class LiveLocationActionDialog constructor(private val activity: BaseActivity) :
    BaseBottomSheetDialog() {
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mRvAction: RecyclerView
    /**
     * Message whose sender every action targets; it is set by show and reset to null on dismiss.
     */
    private var mMsg: DBMessage? = null

    /**
     * Lazy, so the explanation dialog is only built once a permission turns out to be denied, and
     * one instance is reused for all three explanations.
     */
    private val mRequestPermissionDialog by lazy {
        NotifyRequestDialog(activity)
    }

    /**
     * Order matters: initAdapter and setListener touch mRvAction, mToolBar and mBottomSheetDialog,
     * which init assigns, and reading a lateinit field before it is assigned throws.
     */
    init {
        init()
        initAdapter()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_live_location_action, null)
        mToolBar = view.findViewById(R.id.tool_bar)
        mRvAction = view.findViewById(R.id.rv_action)
        // mBottomSheetDialog comes from BaseBottomSheetDialog and must be assigned here before
        // setListener attaches its dismiss listener.
        mBottomSheetDialog = BottomSheetDialog2(activity, view, isShowPadNavBar = true)
        mBottomSheetDialog.setMaskingHide(false)
    }

    private lateinit var mAdapter: BindingAdapter

    private fun initAdapter() {
        mAdapter =
            mRvAction.linear().setup {
                addType<String>(R.layout.item_action)
                onBind {
                    // The models are the localized labels themselves, so each label is both the
                    // displayed text and the key the click handler matches on.
                    val pos = _data as? String ?: return@onBind
                    val tvAction = findView<TextView>(R.id.tv_action)
                    tvAction.text = pos
                }
                onFastClick(R.id.ll_action) {
                    val pos = _data as? String ?: return@onFastClick
                    // A click is dispatched by comparing the tapped label with the same string
                    // resources used to build the models; if two resources resolved to the same
                    // text, the earlier branch would win.
                    if (pos == context.getString(R.string.live_location_info)) {
                        UsersDetailActivity.Launcher.launchDefault(
                            context,
                            mMsg?.senderId ?: return@onFastClick
                        )
                    } else if (pos == context.getString(R.string.live_location_get_direction)) {
                        // Latitude and longitude are null when the message carries no
                        // liveLocationInfo, and they are passed on as they are.
                        MapUtils.openMap(
                            context,
                            mMsg?.liveLocationInfo?.latitude,
                            mMsg?.liveLocationInfo?.longitude
                        )
                    } else if (pos == context.getString(R.string.live_location_get_voice_call)) {
                        checkCallPermission(isVideoCall = false)
                    } else if (pos == context.getString(R.string.live_location_get_video_call)) {
                        checkCallPermission(isVideoCall = true)
                    } else if (pos == context.getString(R.string.live_location_get_send_message)) {
                        activity.chatToInfo(
                            mMsg?.senderId ?: return@onFastClick,
                            taskType = TASK_CHAT_SINGLE.taskTypeCode,
                            title = mMsg?.getViewName()
                        )
                    }
                    // Runs after every branch that did not return early; for the call actions the
                    // permission flow continues asynchronously after the sheet has closed.
                    mBottomSheetDialog.cancel()
                }
            }
        // The order of this list sets the order in which the actions are shown.
        mAdapter.models = listOf(
            activity.getString(R.string.live_location_info),
            activity.getString(R.string.live_location_get_direction),
            activity.getString(R.string.live_location_get_voice_call),
            activity.getString(R.string.live_location_get_video_call),
            activity.getString(R.string.live_location_get_send_message)
        )
    }

    private fun setListener() {
        mToolBar.setOnClickBack {
            mBottomSheetDialog.cancel()
        }
        // Clearing here means a later show must supply a fresh message, and no earlier sender is
        // reused.
        mBottomSheetDialog.setOnDismissListener {
            mMsg = null
        }
    }

    @SuppressLint("CheckResult")
    fun checkCallPermission(isVideoCall: Boolean) {
        // The message is captured now because the sheet is cancelled right after this call
        // returns, and the dismiss listener nulls mMsg before the asynchronous callbacks run.
        val msg = mMsg
        VoipModule.INSTANCE.requestNotificationPermission(activity) {
            var call: Observable<Boolean>? = null
            // On API 31 and above, BLUETOOTH_CONNECT is a runtime permission, so it is added only
            // when AudioManagerUtil reports Bluetooth as open.
            if (Build.VERSION.SDK_INT >= 31 && AudioManagerUtil.isOpenBluetooth()) {
                // The camera is requested for video calls, and also for voice calls whenever
                // VoipApiUtils.isAllPermission is true; only a voice call with that flag false
                // asks for the microphone without the camera.
                call = if (!VoipApiUtils.isAllPermission && !isVideoCall) {
                    activity.mRxPermissions.request(
                        RECORD_AUDIO,
                        BLUETOOTH_CONNECT
                    )
                } else {
                    activity.mRxPermissions.request(
                        RECORD_AUDIO,
                        CAMERA,
                        BLUETOOTH_CONNECT
                    )
                }
            } else {
                call = if (!VoipApiUtils.isAllPermission && !isVideoCall) {
                    activity.mRxPermissions.request(RECORD_AUDIO)
                } else {
                    activity.mRxPermissions.request(
                        RECORD_AUDIO,
                        CAMERA
                    )
                }
            }
            // The emitted flag decides the path: true starts the call, and false runs the checks
            // below to find which permission is missing.
            call.doOnNext { it ->
                if (it) {
                    // A null sender ends the handler without starting a call.
                    VoipModule.INSTANCE.startCall(
                        taskType = TASK_CHAT_SINGLE,
                        relatedId = msg?.senderId ?: return@doOnNext,
                        title = msg?.getViewName(),
                        headImgUrl = msg?.getViewHead(),
                        isVideoCall = isVideoCall
                    )
                } else {
                    //判断权限
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The checks run in the order microphone, then Bluetooth, then camera, and
                        // only the first missing permission gets an explanation dialog, whose
                        // confirm action opens the app settings.
                        mRequestPermissionDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_microphone)
                            ),
                            activity.getString(R.string.permission_audio)
                        ) {
                            activity.goToSetting()
                        }
                        return@doOnNext
                    } else if (Build.VERSION.SDK_INT >= 31 && AudioManagerUtil.isOpenBluetooth() &&
                        App.getAppContext().checkSelfPermission(BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    ) {
                        mRequestPermissionDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_blue)
                            ),
                            activity.getString(R.string.permission_bluetooth)
                        ) {
                            // Unlike the other two paths, the Bluetooth path sets VoipModule's
                            // mIsOpenToSetting flag before opening settings.
                            VoipModule.INSTANCE.mIsOpenToSetting = true
                            activity.goToSetting()
                        }
                        return@doOnNext
                    } else if ((isVideoCall || VoipApiUtils.isAllPermission) &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The camera is only checked when the request at the top included it,
                        // using the same isVideoCall or isAllPermission condition.
                        mRequestPermissionDialog.show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_camera)
                            ),
                            activity.getString(R.string.permission_camera)
                        ) {
                            activity.goToSetting()
                        }
                        return@doOnNext
                    }
                }
            }.subscribe()
        }
    }

    /**
     * Each call replaces the stored message, so the actions always target the sender of the most
     * recently shown message.
     */
    fun show(msg: DBMessage) {
        mMsg = msg
        mBottomSheetDialog.show()
    }
}
