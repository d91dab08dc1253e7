package com.dorridor.npc.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.LoadingDialogHost
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.weight.dialog.LoadingDialog
import androidx.lifecycle.Lifecycle
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Base of the app's fragments: binds requests to the fragment's lifecycle, shows the loading
 * dialog on its activity and registers with the event bus when mIsRegisterEventBus is set. The
 * view comes from getViewBinding(); afterCreate() runs once it exists.
 */
abstract class BaseFragment : Fragment(), LifecycleProvider<FragmentEvent>, LoadingDialogHost {

    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override val loadingDialog: LoadingDialog by lazy {
        (activity as? BaseActivity)?.loadingDialog ?: LoadingDialog(requireActivity())
    }

    /** Whether this fragment receives ActionEvents through the event bus. */
    open var mIsRegisterEventBus: Boolean = false

    /** True once detached or destroyed, for callbacks that may come back late. */
    val isDestroyed: Boolean get() = activity == null || lifecycleSubject.value == FragmentEvent.DESTROY

    /** The fragment's view binding; null when onCreateView is overridden. */
    open fun getViewBinding(): ViewBinding? = null

    /** Runs once the view is created. */
    abstract fun afterCreate(savedInstanceState: Bundle?)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        if (mIsRegisterEventBus) EventTracker.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getViewBinding()?.root ?: super.onCreateView(inflater, container, savedInstanceState)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        afterCreate(savedInstanceState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        if (mIsRegisterEventBus) EventTracker.unregister(this)
        super.onDestroy()
    }

    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindFragment(lifecycleSubject)
}
