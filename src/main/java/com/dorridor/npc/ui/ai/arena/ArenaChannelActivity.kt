/*
 * Shows the arena channel list and lets the user refilter it from the toolbar. The list first
 * loads with setData() and no arguments; the right toolbar button opens a ChannelFilterMenu with
 * the list's current filterTypes, and the menu's callback reloads the list with the chosen value.
 */
package com.dorridor.npc.ui.ai.arena

import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import app.binding.ActivityArenaChannelBinding

class ArenaChannelActivity : BaseActivityBinding<ActivityArenaChannelBinding>() {
    override fun initBinding() {
        // The later binding!! calls throw if this has not assigned binding.
        binding = ActivityArenaChannelBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initView()
        setListener()
    }

    private fun initView() {
        binding!!.arenaChannelList.setData()
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            // Ignore rapid repeated taps
            if (ClickGuard.isFastClick()) return@setOnClickBack
            finish()
        }
        binding!!.toolBar.setOnClickRight {
            // Like the back button, this drops rapid repeat taps, so a double tap does not open
            // two menus.
            if (ClickGuard.isFastClick()) return@setOnClickRight
            val filterMenu = ChannelFilterMenu(this)
            val toolBar: CommonActivityBar = binding!!.toolBar
            val channels = binding!!.arenaChannelList.filterTypes
            filterMenu.show(toolBar, channels) {
                binding!!.arenaChannelList.setData(it)
            }
        }
    }
}
