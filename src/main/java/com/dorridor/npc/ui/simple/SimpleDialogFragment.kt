package com.dorridor.npc.ui.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.SimpleDialogBinding

/**
 * 弹窗演示：带标题栏的 DialogFragment，返回键关闭
 */
class SimpleDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SimpleDialogBinding.inflate(inflater, container, false)
        binding.toolBar.setTitleText("SimpleDialogFragment")
        binding.toolBar.setOnClickBack { dismiss() }
        return binding.root
    }
}
