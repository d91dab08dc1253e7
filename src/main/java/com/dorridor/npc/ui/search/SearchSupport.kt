package com.dorridor.npc.ui.search

import android.Manifest
import android.annotation.SuppressLint
import android.provider.ContactsContract
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The answer to a permission request: true when every permission asked for was granted. */
interface OnPermissionResultListener {
    fun onResult(isAllGranted: Boolean)
}

/** Permission groups that the search asks for. */
object PermissionArray {
    val PERMISSIONS_CONTANCT = arrayOf(Manifest.permission.READ_CONTACTS)
}

/** The rationale text of a permission request that names none of its own. */
const val DEFAULT_PERMISSION_MSG = ""

/** Asks for [permissions] and hands [listener] whether all were granted; [msg] is the rationale. */
@SuppressLint("CheckResult")
fun BaseActivity.requestPermissions(permissions: Array<String>, listener: OnPermissionResultListener, msg: String) {
    mRxPermissions.request(*permissions).subscribe({ listener.onResult(it) }, { listener.onResult(false) })
}

/** Reads the device's phone contacts (name and number) off the main thread. */
object ContactsLoad {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun queryAsync(block: (List<DBContact>?, Throwable?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { runCatching { query() } }
            block(result.getOrNull(), result.exceptionOrNull())
        }
    }

    private fun query(): List<DBContact> {
        val list = ArrayList<DBContact>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        App.getContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(DBContact().apply {
                    contactId = cursor.getString(0)
                    name = cursor.getString(1)
                    phone = cursor.getString(2)
                })
            }
        }
        return list
    }
}

/** What changed among friends and chats, for the lists that show them. */
enum class FriendAction { FRIEND_DELETE_CHAT }

/** A refresh notice posted on the event bus. */
data class RefreshBean(val action: FriendAction)

/** Posts [bean] so that the screens listening for it refresh. */
fun BaseActivity.onEventNotifyChanged(bean: RefreshBean) {
    org.greenrobot.eventbus.EventBus.getDefault().post(bean)
}

/** Keeps a result list at most [limit] rows tall; a shorter list wraps its content. */
object AppScrollKeyListener {
    fun setRecyclerViewHeightState(context: android.content.Context, recyclerView: androidx.recyclerview.widget.RecyclerView, limit: Int) {
        recyclerView.post {
            val count = recyclerView.adapter?.itemCount ?: 0
            val rowHeight = recyclerView.getChildAt(0)?.height ?: 0
            recyclerView.layoutParams = recyclerView.layoutParams.apply {
                height = if (count > limit && rowHeight > 0) rowHeight * limit else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
