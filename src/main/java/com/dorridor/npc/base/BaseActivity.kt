package com.dorridor.npc.base

import android.app.Dialog
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.FullScreenBar
import app.base.LoadingDialogHost
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.extension.setWindowDark
import com.dorridor.npc.weight.dialog.LoadingDialog
import com.tamsiree.rxkit.RxActivityTool
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import result.GetContentLauncher
import result.StartActivityLauncher
import result.TakePictureLauncher

/**
 * Base of every screen: binds requests to its lifecycle (LifecycleProvider), owns the loading
 * dialog and the runtime-permission requester, keeps a record of the dialogs it shows by tag, and
 * registers with the event bus when mIsRegisterEventBus is set. Subclasses set their content in
 * getViewBinding() or themselves, then do their work in afterCreate().
 */
abstract class BaseActivity : AppCompatActivity(), LifecycleProvider<ActivityEvent>, LoadingDialogHost {

    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    override val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    val mRxPermissions: RxPermissions by lazy { RxPermissions(this) }

    /** Leads to the app's settings once a permission is refused for good. */
    val requestPermissionDialog: permission.PermissionDialog by lazy { permission.PermissionDialog(this) }

    /** Starts a screen for its result (launcher.awaitResult), e.g. the QR-code sign-in confirmation. */
    val authLoginLauncher = StartActivityLauncher(this)

    /** Takes a photo into the uri it is launched with. */
    val takePictureLauncher = TakePictureLauncher(this)

    /** Picks a photo from the system photo picker; registered with the activity when it is made. */
    private val photoPickerLauncher = GetContentLauncher(this)

    fun getPhotoPickerLauncher(): GetContentLauncher = photoPickerLauncher

    /** Whether this screen receives ActionEvents through the event bus. */
    open var mIsRegisterEventBus: Boolean = false

    /** Dialogs shown on this screen, by tag (see addDialog). */
    private val dialogMap = LinkedHashMap<String?, MutableList<Dialog>>()

    /** While true, touches on this screen are swallowed (a popup of it is open). */
    private var isOffDispatchTouchEvent = false

    /** The screen's view binding, set as content before afterCreate; null when the screen sets its own. */
    open fun getViewBinding(): ViewBinding? = null

    /** Runs once the content is set. */
    abstract fun afterCreate()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        RxActivityTool.addActivity(this)
        if (mIsRegisterEventBus) EventTracker.register(this)
        getViewBinding()?.let { setContentView(it.root) }
        afterCreate()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        if (mIsRegisterEventBus) EventTracker.unregister(this)
        cancelAllDialog()
        if (isShowLoading) dismissLoadingDialog()
        RxActivityTool.activityStack?.remove(this)
        super.onDestroy()
    }

    override fun lifecycle(): Observable<ActivityEvent> = lifecycleSubject.hide()

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(lifecycleSubject)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isOffDispatchTouchEvent) return true
        return super.dispatchTouchEvent(ev)
    }

    fun setIsOffDispatchTouchEvent(isOff: Boolean) {
        isOffDispatchTouchEvent = isOff
    }

    /** True once the screen is finishing or destroyed. */
    fun isDestroy(): Boolean = isFinishing || isDestroyed

    @get:JvmName("isDestroyValue")
    val isDestroy: Boolean
        get() = isDestroy()

    /** Whether the screen draws under the status bar and puts its own top bar strip there (FullScreenBar screens). */
    val isShowTouchBar: Boolean
        get() = this is FullScreenBar

    @JvmName("showsTouchBar")
    fun isShowTouchBar(): Boolean = isShowTouchBar

    /** Dims the screen behind a popup. */
    fun setWindowDark() {
        window.setWindowDark()
    }

    /** Records a dialog shown on this screen under tag. */
    fun addDialog(tag: String?, dialog: Dialog) {
        val list = dialogMap.getOrPut(tag) { mutableListOf() }
        if (!list.contains(dialog)) list.add(dialog)
    }

    /** Forgets a dialog once it is dismissed. */
    fun deleteDialog(tag: String?, dialog: Dialog) {
        val list = dialogMap[tag] ?: return
        list.remove(dialog)
        if (list.isEmpty()) dialogMap.remove(tag)
    }

    /** Whether a dialog is showing on this screen. */
    val isShowDialog: Boolean
        get() = dialogMap.values.any { list -> list.any { it.isShowing } }

    @JvmName("hasShowingDialog")
    fun isShowDialog(): Boolean = isShowDialog

    fun isExistDialog(tag: String?): Boolean = dialogMap[tag]?.any { it.isShowing } == true

    /** Whether the new-spark dialog (SparkCreateDialog, kept under its class name) is showing here. */
    fun isOpenNewSparkDialog(): Boolean = isExistDialog("SparkCreateDialog")

    /** Dismisses the dialogs shown under tag. */
    fun cancelDialogByTag(tag: String?) {
        dialogMap.remove(tag)?.toList()?.forEach { if (it.isShowing) it.dismiss() }
    }

    /** Dismisses the dialogs of one flow (see BottomSheetDialog2.setFlowId). */
    fun cancelDialogByFlowId(flowId: String) = com.dorridor.npc.weight.dialog.base.BottomSheetDialog2.cancelFlow(flowId)

    /** Dismisses the dialogs of this screen that are showing (a chat page opening or closing). */
    fun cancelPartDialog() {
        dialogMap.values.flatten().filter { it.isShowing }.forEach { it.dismiss() }
    }

    /** Dismisses every dialog shown on this screen. */
    fun cancelAllDialog() {
        val dialogs = dialogMap.values.flatten()
        dialogMap.clear()
        dialogs.forEach { if (it.isShowing) it.dismiss() }
    }
}
