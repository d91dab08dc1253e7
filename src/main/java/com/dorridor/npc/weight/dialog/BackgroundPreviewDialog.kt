/*
 * Shows a bottom sheet that previews a chat background beside sample incoming and outgoing message
 * bubbles with today's date, and saves the choice to the settings database when confirmed.
 * showPreview stores the type and value in fields and loads the preview, and the toolbar's
 * right-text handler later reads those same fields to save either a color string or a copied image
 * file. The two background setting keys are kept exclusive: saving one removes the other, and a
 * replaced image file is deleted from disk. The constructor builds the layout and listeners, so
 * showPreview can be called right after construction.
 */
package com.dorridor.npc.weight.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.entity.ActionEvent
import java.io.File
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.ChatInfoBgTypeEnum
import com.dorridor.npc.extension.getBackgroundDir
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.textView.NPChatTextView
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class BackgroundPreviewDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var previewImage: ImageView
    private lateinit var toolbar: CommonDialogBar
    /**
     * Set by showPreview and read by the confirm handler. If confirm runs before any preview, the
     * null type falls into the image branch, which stops at the blank-value check.
     */
    private var bgType: ChatInfoBgTypeEnum? = null
    private var bgValue: String? = null

    /**
     * For SOLID_COLOR, bkValue must be a string Color.parseColor accepts, such as "#EDEFF3", or
     * parseColor throws IllegalArgumentException. For PHOTO it is an image source handed to
     * ImageLoader.
     */
    fun showPreview(type: ChatInfoBgTypeEnum, bkValue: String) {
        bgType = type
        bgValue = bkValue
        mBottomSheetDialog.show()
        when (type) {
            ChatInfoBgTypeEnum.SOLID_COLOR -> {
                ImageLoader.load(
                    activity,
                    ColorDrawable(Color.parseColor(bkValue)),
                    previewImage
                )
            }
            ChatInfoBgTypeEnum.PHOTO -> {
                // A blank photo value shows the default chat background color instead of a missing
                // image.
                val imageSource = if (bkValue.isBlank()) {
                    ColorDrawable(
                        ContextCompat.getColor(
                            activity,
                            R.color.chat_bg_color_normal
                        )
                    )
                } else {
                    bkValue
                }
                ImageLoader.load(activity, imageSource, previewImage)
            }
        }
    }

    /**
     * The init function must run before setListener, because setListener uses toolbar, which init
     * assigns.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_background_preview, null)
        previewImage = layout.findViewById(R.id.iv_background_preview)
        toolbar = layout.findViewById(R.id.tool_bar)
        // The date header is made visible and labelled as today, so the preview looks like a real
        // chat.
        layout.findViewById<View>(R.id.fl_date_day_time).visibility = View.VISIBLE
        layout.findViewById<TextView>(R.id.tv_date_day_time).apply {
            setText(R.string.time_today)
        }
        val tvReceiveTextOnly = layout.findViewById<NPChatTextView>(R.id.tv_receive_text_only)
        val tvReceiveImDate = layout.findViewById<TextView>(R.id.tv_recevie_im_date)
        val tvOutTextOnly = layout.findViewById<NPChatTextView>(R.id.tv_out_text_only)
        val tvOutImDate = layout.findViewById<TextView>(R.id.tv_out_im_date)
        tvReceiveTextOnly.bindText(activity.getString(R.string.setting_translation_msg_tip))
        tvOutTextOnly.bindText(activity.getString(R.string.setting_translation_msg_tip))
        // The time is formatted once so that both sample bubbles show the same timestamp.
        TimeFormatUtil.formatDate(System.currentTimeMillis()).let {
            tvReceiveImDate.text = it
            tvOutImDate.text = it
        }
        // Assigns the base class's dialog, which showPreview and the toolbar handlers use.
        mBottomSheetDialog = BottomSheetDialog2(activity, layout)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.cancel()
        }
        toolbar.setOnClickRightTxt {
            when (bgType) {
                // A null bgValue returns before anything is written. The apply block only calls
                // DBManager, so it deletes the old image file and clears its setting after the
                // color is stored.
                ChatInfoBgTypeEnum.SOLID_COLOR -> DBManager.addOrUpdateSetting("chat_background_color_new_v2", bgValue ?: return@setOnClickRightTxt).apply {
                    val oldBkPath = DBManager.getSetting("chat_background_image_v2")
                    if (!oldBkPath.isNullOrEmpty()) {
                        // 删除图片背景
                        RxFileTool.deleteFile(oldBkPath)
                    }
                    DBManager.removeSetting("chat_background_image_v2")
                }
                else -> {
                    val oldBkPath = DBManager.getSetting("chat_background_image_v2")

                    // The current milliseconds make the file name unique, so a time of 1234 gives
                    // chat_1234.jpg in the background directory.
                    val targetPath = getBackgroundDir() + "chat_" + System.currentTimeMillis() + ".jpg"
                    RxFileTool.copy(bgValue, targetPath)
                    // The old file is deleted and the setting is changed only after the copy
                    // exists. A failed copy leaves the previous background in place.
                    if (bgValue.isNullOrBlank() || !File(targetPath).exists()) return@setOnClickRightTxt
                    if (!oldBkPath.isNullOrEmpty()) {
                        // 删除图片背景
                        RxFileTool.deleteFile(oldBkPath)
                    }
                    DBManager.addOrUpdateSetting("chat_background_image_v2", targetPath)
                    DBManager.removeSetting("chat_background_color_new_v2")
                }
            }
            // Both branches end here unless they returned early. After tracking and the toast, the
            // activity is asked to cancel all its dialogs.
            EventTracker.track(ActionEvent.EventCode.CODE_CHAT_BACKGROUND_UPDATED)
            showToast(R.string.toast_successfully_set)
            activity.cancelAllDialog()
        }
    }

}
