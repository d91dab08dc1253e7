/*
 * Shows a bottom sheet with four ways to change the chat background: a solid-color picker, one
 * album image, a camera photo, or a reset. The constructor inflates the layout, wraps it in the
 * base class sheet, then wires the clicks. The color picker and the reset confirmation are built
 * on first click and reused afterwards.
 */
package com.dorridor.npc.weight.dialog

import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.openAlbum
import com.dorridor.npc.extension.takePhoto
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class ChatBackgroundDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mLlSolidColors: LinearLayout
    private lateinit var mLlChooseFromPhotos: LinearLayout
    private lateinit var mLlTakePhoto: LinearLayout
    private lateinit var mTvResetBackground: TextView

    /**
     * These Lazy holders are created before the init block runs. The dialogs inside them are not
     * built until the first click reads them.
     */
    private val extensionDialogLazy = lazy { ExtensionDialog(activity) }
    private val backgroundSetterLazy = lazy { SolidColorSelectDialog(activity) }

    init {
        init()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_background, null)

        mToolbar = view.findViewById(R.id.tool_bar)
        mLlSolidColors = view.findViewById(R.id.ll_solid_colors)
        mLlChooseFromPhotos = view.findViewById(R.id.ll_choose_from_photos)
        mLlTakePhoto = view.findViewById(R.id.ll_take_photo)
        mTvResetBackground = view.findViewById(R.id.tv_reset_background)
        mToolbar.setTitleText(R.string.chat_background)

        // Assigns the sheet owned by the base class, so the back button's dismiss acts on this
        // instance.
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private fun setListener() {
        mToolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        mLlSolidColors.setOnClickListener {
            backgroundSetter.showSolidColorSheet(true)
        }

        mLlChooseFromPhotos.setOnClickListener {
            // The album and the camera share request code 12, so the activity's result handler
            // receives either choice under the same code.
            activity.openAlbum(maxSelectNum = 1, requestCode = 12)
        }

        mLlTakePhoto.setOnClickListener {
            activity.takePhoto(12)
        }

        mTvResetBackground.setOnClickListener {
            // Only tapping the confirmation item clears the stored color and image settings,
            // closes it and sends CODE_CHAT_BACKGROUND_UPDATED.
            extensionDialog.showItems(ExtensionDialogBean(R.string.me_setting_reset_background, R.color.next_count_bg_color) {
                DBManager.removeSetting("chat_background_color_new_v2")
                DBManager.removeSetting("chat_background_image_v2")
                extensionDialog.cancel()
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED)
            })
        }
    }

    /**
     * These delegates are set after the init block runs. They are read only inside click lambdas,
     * which fire after construction; reading them during init would fail.
     */
    private val extensionDialog by extensionDialogLazy
    private val backgroundSetter by backgroundSetterLazy
}
