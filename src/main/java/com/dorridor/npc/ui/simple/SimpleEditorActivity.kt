/*
 * Opens a rich-text editor with input enabled and, after a short delay, focuses it and raises the
 * soft keyboard; onDestroy passes teardown on to the editor view.
 */
package com.dorridor.npc.ui.simple

import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.binding.SimpleEditorBinding

class SimpleEditorActivity : BaseActivityBinding<SimpleEditorBinding>() {

    override fun initBinding() {
        setBinding(SimpleEditorBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {

        binding!!.etContent.setInputEnabled(true)
        // 延迟聚焦编辑器并弹出软键盘
        binding!!.etContent.postDelayed({
            // This check skips focusing if the activity starts closing during the 500 ms delay.
            if (!isFinishing) {
                binding!!.etContent.focusEditor(true)
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.etContent)
            }
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.etContent.onDestroy()
    }


}
