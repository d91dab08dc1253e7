/*
 * Shows a bottom sheet where a file is set to public or private, and where its share link can be
 * copied when public is chosen. show stores the file id and link, sets the starting choice and
 * opens the sheet. The two option rows and updateSelection keep a three-way choice (public,
 * private or none) and enable the copy and done controls from it. Done sends the choice through
 * ApiManager and closes the sheet only on success.
 */
package com.dorridor.npc.ui.output.chat.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import loading.showLoadingDialogDefaults
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class AuthLinkDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Set by show; submitAuthStatus sends nothing while it is null.
     */
    private var fileId: String? = null

    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mGroupAuthPublic: View
    private lateinit var mGroupAuthPrivate: View
    private lateinit var mIvAuthPublic: ImageView
    private lateinit var mIvAuthPrivate: ImageView

    private lateinit var mGroupCopyLink: ViewGroup

    private lateinit var mGroupDone: View
    /**
     * true means public, false means private and null means neither; null leaves done disabled.
     */
    private var publicSelected: Boolean? = null

    /**
     * The link copied by the copy row, replaced on each call to show.
     */
    private var publicAuthUrl = ""

    init {
        // The views must be bound before setListener attaches handlers to them, so this order is
        // required.
        init()
        setListener()
    }

    private fun init() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_memory_auth_link, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mGroupAuthPublic = mView.findViewById(R.id.group_auth_public)
        mGroupAuthPrivate = mView.findViewById(R.id.group_auth_private)
        mIvAuthPublic = mView.findViewById(R.id.iv_auth_public)
        mIvAuthPrivate = mView.findViewById(R.id.iv_auth_private)
        mGroupCopyLink = mView.findViewById(R.id.group_copy_link)
        mGroupDone = mView.findViewById(R.id.group_done)
        // Wraps the inflated view in a cancelable sheet that dims the background by half.
        mBottomSheetDialog = BottomSheetDialog2(activity, mView, cancelable = true, dimAmount = 0.5f)
    }

    private fun setListener() {
        mToolBar.setOnClickRightImg {
            mBottomSheetDialog.dismiss()
        }
        mGroupAuthPublic.setOnClickListener {
            // Tapping public when it is already chosen clears the choice; otherwise it selects
            // public.
            updateSelection(
                if (publicSelected == true) {
                    null
                } else {
                    true
                }
            )
        }
        mGroupCopyLink.setOnClickListener {
            // Copies the link passed to show, and the toast reports whether the copy succeeded.
            if (MessageTextUtils.copyToClipboard(publicAuthUrl, activity)) {
                showToastSuccess("Copy successfully")
            } else {
                showToast(R.string.toast_copy_failed)
            }
        }
        mGroupAuthPrivate.setOnClickListener {
            // Mirrors the public row: tapping private again clears the choice.
            updateSelection(
                if (publicSelected == false) {
                    null
                } else {
                    false
                }
            )
        }
        mGroupDone.setOnClickListener {
            // Ignore repeated taps in quick succession
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            submitAuthStatus()
        }
    }

    fun updateSelection(isPublic: Boolean?) {
        this.publicSelected = isPublic
        // Both icons are reset first and then at most one is marked, so switching from true to
        // false also clears the public check.
        mIvAuthPublic.setImageResource(SelectStatusEnum.UNSELECTED.iconId)
        mIvAuthPrivate.setImageResource(SelectStatusEnum.UNSELECTED.iconId)
        when (publicSelected) {
            true -> {
                mIvAuthPublic.setImageResource(SelectStatusEnum.SELECTED.iconId)
            }

            false -> {
                mIvAuthPrivate.setImageResource(SelectStatusEnum.SELECTED.iconId)
            }

            null -> {
            }
        }
        mGroupCopyLink.isEnabled = publicSelected == true
        // Children are disabled along with the row, so they follow it when private or none is
        // chosen.
        for (i in 0 until mGroupCopyLink.childCount) {
            mGroupCopyLink.getChildAt(i).isEnabled = publicSelected == true
        }
        // Done is enabled for either choice but not for none.
        mGroupDone.isEnabled = publicSelected != null
    }


    fun show(fileId: String, isAuth: Boolean?, publicAuthUrl: String) {
        this.fileId = fileId
        this.publicAuthUrl = publicAuthUrl
        // An isAuth of null opens the sheet with nothing chosen and done disabled.
        updateSelection(isAuth)
        mBottomSheetDialog.show()
    }

    fun submitAuthStatus() {
        val map = mutableMapOf<String, Any>()
        // These guards make the call a no-op before show or with no choice, even if it is called
        // directly rather than from done.
        if (fileId == null) {
            return
        }
        map["fileId"] = fileId!!
        if (this.publicSelected == null) {
            return
        }
        map["publicShared"] = this.publicSelected!!
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialogDefaults(activity)
        ApiManager.INSTANCE.updateOutputAuthStatus(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(bean: JSONObjectRespBean) {
                activity.dismissLoadingDialog()
                mBottomSheetDialog.dismiss()
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                // The sheet stays open on failure, so the choice can be sent again.
                e.showToastFailed()
            }
        }, activity)
    }

}
