/*
 * Demo of custom views. It gives avatars a color, text or image, lets two image views toggle their
 * selected state and sets three unread counters. The search view opens global search behind a
 * fast-click guard, and the add view shows a toast. Half a second after start it hides the
 * keyboard and clears focus from the last-name field. That field's title, hint and underline are
 * then tied to its focus through `FocusStyleHelper`.
 */
package com.dorridor.npc.ui.simple

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SimpleCustomViewBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.util.FocusStyleHelper

class SimpleCustomViewActivity : BaseActivityBinding<SimpleCustomViewBinding>() {

    override fun initBinding() {
        binding = SimpleCustomViewBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // 显示头像
        binding!!.roundImage1.setBgColor("#3F51B5")
        binding!!.roundImage2.setBgColor(ContextCompat.getColor(this, R.color.red))
        binding!!.roundTextImage.showText("X")
        binding!!.roundImage.showImage("https://lmg.jj20.com/up/allimg/1115/101021113337/211010113337-4-1200.jpg")

        // Each click flips `isSelected`, so two clicks return the view to its start state.
        binding!!.checkedImage.setOnClickListener { view ->
            binding!!.checkedImage.isSelected = !binding!!.checkedImage.isSelected
        }

        binding!!.squareCheckedImage.setOnClickListener { view ->
            binding!!.squareCheckedImage.isSelected = !binding!!.squareCheckedImage.isSelected
        }

        // The three counts have one, two and three digits.
        binding!!.unreadCount1.setUnReadCount(9)
        binding!!.unreadCount2.setUnReadCount(10)
        binding!!.unreadCount3.setUnReadCount(100)
        // The done text starts disabled and nothing here enables it.
        binding!!.doneText.isEnabled = false

        // 点击搜索
        binding!!.commonSearch.viewSearch?.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                GlobalSearchActivity.SearchIntentHelper.start(
                    this,
                    GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS_AND_GROUPS
                )
            }
        }

        // 点击添加
        binding!!.addNewLayout.viewAddNew?.setOnClickListener {
            showToast("add something")
        }

        // 输入不显示关闭键盘
        binding!!.edittextLayout.etInputLastName.postDelayed({
            SoftKeyBoardListener.hideSoftKeyboard(this)
            binding!!.edittextLayout.etInputLastName.clearFocus()
        }, 500)

        // `isSetClearIconVisible = true` asks the helper to show a clear icon. The hint text is
        // passed in here, not taken from the layout.
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.edittextLayout.tvEtTitleLastName,
            etText = binding!!.edittextLayout.etInputLastName,
            viewLine = binding!!.edittextLayout.viewLineLastName,
            isSetClearIconVisible = true,
            hintText = "Please enter your first or last name.",
        )
    }

    fun clickImageView(view: View) {
    }
}
