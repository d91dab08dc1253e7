/*
 * Shows bottom menu dialogs. Each click handler configures a BaseBottomMenuDialog or
 * BaseBottomRecycleMenuDialog builder with a title, menu labels and per-item actions, then creates
 * and shows the dialog. Every action only shows a toast. The handlers have the single-View
 * signature that an android:onClick attribute in the layout requires.
 */
package com.dorridor.npc.ui.simple

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.dialog.BaseBottomRecycleMenuDialog
import com.dorridor.npc.extension.showToast

class SimpleMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_menu)
    }


    /**
     * 点击关闭
     */
    fun clickFinish(view: View) {
        finish()
    }

    /**
     * 点击弹出只有一个按钮的菜单
     */
    fun clickOne(view: View) {
        BaseBottomMenuDialog.Builder(this)
            .setTitle("这是标题")
            .setMenu1("菜单1")
            .setMenu1Unit { "点击了菜单1".showToast() }
            .create().show()
    }

    /**
     * 点击弹出两个按钮的菜单
     */
    fun clickTwo(view: View) {
        BaseBottomMenuDialog.Builder(this)
            .setMenu1("菜单1")
            .setMenu2("菜单2")
            .setMenu1Unit { "点击了菜单1".showToast() }
            .setMenu2Unit { "点击了菜单2".showToast() }
            .create().show()
    }

    /**
     * 点击弹出三个按钮的菜单
     */
    fun clickThree(view: View) {
        BaseBottomMenuDialog.Builder(this)
            .setTitle("这是标题")
            .setMenu1("菜单1")
            .setMenu2("菜单2")
            .setMenu3("菜单3")
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { "点击了菜单1".showToast() }
            .setMenu2Unit { "点击了菜单2".showToast() }
            .setMenu3Unit { "点击了菜单3".showToast() }
            .create().show()
    }

    /**
     * 点击弹出滚动列表
     */
    fun clickList(view: View) {
        mutableListOf<String>().apply {
            // 0..5 is inclusive, so the list holds six entries, from menu - 0 through menu - 5.
            for (item in 0..5) {
                add("menu - $item")
            }
        }.run {
                // Inside run, this refers to the list, so the Activity context has to be named as
                // this@SimpleMenuActivity; the list itself becomes the menu array, and a tapped
                // entry's text is toasted.
                BaseBottomRecycleMenuDialog.Builder(this@SimpleMenuActivity)
                    .setShowCancel(true)
                    .setTitle("这是标题")
                    .setMenuArray(this)
                    .setMenuItemUnit { menu ->
                        menu.showToast()
                    }.create().show()
            }
    }
}
