package com.dorridor.npc.im.secret

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.util.DBSecretChatManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.security.MessageDigest

/**
 * The encryption code of a secret chat: a digest of the shared key, which both sides see the same
 * when their keys match.
 */
class EncryptionKeyDialog(activity: Activity) : BottomSheetDialog(activity) {
    private val titleTv = TextView(activity)
    private val codeTv = TextView(activity)

    init {
        val dp = activity.resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(pad, pad, pad, pad * 2)
        }
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleTv.gravity = Gravity.CENTER
        titleTv.setText(R.string.secret_encryption_code)
        codeTv.typeface = Typeface.MONOSPACE
        codeTv.gravity = Gravity.CENTER
        codeTv.setPadding(0, pad, 0, 0)
        root.addView(titleTv)
        root.addView(codeTv)
        setContentView(root)
    }

    fun show(sessionId: String?) {
        val key = DBSecretChatManager.getDBSecretKeyBySessionId(sessionId)?.sharedSecretKey ?: return
        val digest = MessageDigest.getInstance("SHA-256").digest(key)
        // 8 groups of 4 hex digits, two lines.
        codeTv.text = digest.take(16).joinToString("") { "%02x".format(it) }
            .chunked(4).chunked(4).joinToString("\n") { it.joinToString(" ") }
        show()
    }
}
