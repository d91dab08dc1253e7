package com.dorridor.npc.ui.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageSaver
import com.luck.picture.lib.photoedit.WhiteboardEditView
import java.io.File

/**
 * The whiteboard (the chat input's "+" panel, Whiteboard): a white page to draw on with the pen (WhiteboardEditView),
 * with undo and clear; send hands the drawing, saved as a picture, back to the chat that opened it (EXTRA_PATH).
 */
class WhiteboardActivity : BaseActivity() {

    override fun afterCreate() {
        setContentView(R.layout.activity_whiteboard)
        val board = findViewById<WhiteboardEditView>(R.id.whiteboard_edit_view)
        board.show(false, Color.BLACK, findViewById(R.id.tv_whiteboard_clear), w = 1000, h = 1000)
        findViewById<TextView>(R.id.tv_whiteboard_undo).setOnClickListener { board.undo() }
        findViewById<TextView>(R.id.tv_whiteboard_clear).setOnClickListener { board.clear() }
        findViewById<TextView>(R.id.tv_whiteboard_send).setOnClickListener {
            if (board.getDoodleItemCont() == 0) return@setOnClickListener
            val file = ImageSaver.saveBitmapToFile(board.getSaveBitmap(), File(cacheDir, "whiteboard_${System.currentTimeMillis()}.png").path)
                ?: return@setOnClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PATH, file.path))
            finish()
        }
    }

    companion object {
        const val EXTRA_PATH = "EXTRA_PATH"
    }
}
