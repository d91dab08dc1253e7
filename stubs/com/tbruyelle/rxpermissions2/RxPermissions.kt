// Replaces RxPermissions (com.tbruyelle.rxpermissions2, not served here): asks for runtime permissions through the
// Activity, by a headless fragment, and emits one result: true when every permission asked for is granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) Observable.just(true) else ask(missing.toTypedArray())
    }

    private fun ask(permissions: Array<String>): Observable<Boolean> {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag(TAG) as? RxPermissionsFragment
            ?: RxPermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        val subject = PublishSubject.create<Boolean>()
        fragment.pending[REQUEST_CODE] = subject
        @Suppress("DEPRECATION") fragment.requestPermissions(permissions, REQUEST_CODE)
        return subject
    }

    class RxPermissionsFragment : Fragment() {
        val pending = HashMap<Int, PublishSubject<Boolean>>()

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
