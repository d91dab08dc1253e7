package com.dorridor.npc.ui.simple

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity

/**
 * 公共输入框演示
 */
class CommonEditTextActivity : BaseActivity() {
    override fun afterCreate() {
        setContentView(R.layout.common_edittext_layout)
    }
}
