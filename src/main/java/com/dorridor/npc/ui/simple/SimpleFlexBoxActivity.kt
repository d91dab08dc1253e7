/*
 * Shows a fixed list of text tags in a RecyclerView laid out by a FlexboxLayoutManager, so tags of
 * different widths flow along a row and wrap onto new lines. The adapter is created with the tag
 * item layout when the activity is constructed. afterCreate attaches the layout manager and the
 * adapter, then hands the adapter its data.
 */
package com.dorridor.npc.ui.simple

import com.google.android.flexbox.FlexboxLayoutManager
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.binding.SimpleFlexboxBinding

class SimpleFlexBoxActivity : BaseActivityBinding<SimpleFlexboxBinding>() {

    override fun initBinding() {
        setBinding(SimpleFlexboxBinding.inflate(layoutInflater))
    }

    private val adapter = TagAdapter(R.layout.item_contact_tag)
    override fun afterCreate() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        // 配置弹性布局参数
        flexboxLayoutManager.flexWrap = 1
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.justifyContent = 0
        flexboxLayoutManager.alignItems = 0

        binding!!.dataList.layoutManager = flexboxLayoutManager
        binding!!.dataList.adapter = adapter

        // Thirteen strings repeated three times give 39 tags; the comma inside "1111111,2222222"
        // stays part of a single tag.
        adapter.setList(
            arrayListOf(
                "aaaaaaaaaaaaaaa",
                "bbbbb",
                "cccccccc",
                "ddddddddddddd",
                "eeeeeeeeeeeee",
                "1111111,2222222",
                "333333",
                "4444",
                "55555555",
                "666666666",
                "77777777",
                "88888",
                "999999999",
                "aaaaaaaaaaaaaaa",
                "bbbbb",
                "cccccccc",
                "ddddddddddddd",
                "eeeeeeeeeeeee",
                "1111111,2222222",
                "333333",
                "4444",
                "55555555",
                "666666666",
                "77777777",
                "88888",
                "999999999",
                "aaaaaaaaaaaaaaa",
                "bbbbb",
                "cccccccc",
                "ddddddddddddd",
                "eeeeeeeeeeeee",
                "1111111,2222222",
                "333333",
                "4444",
                "55555555",
                "666666666",
                "77777777",
                "88888",
                "999999999",
            )
        )
    }
}
