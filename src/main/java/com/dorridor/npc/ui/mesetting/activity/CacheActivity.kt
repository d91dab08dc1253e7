/*
 * Settings hub with two rows that open the media-and-files screen and the clear-cache screen.
 * afterCreate calls init before setListener because setListener reads the lateinit mToolBar.
 */
package com.dorridor.npc.ui.mesetting.activity

import app.binding.CacheActivityBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.weight.toolbar.CommonActivityBar

class CacheActivity : BaseActivityBinding<CacheActivityBinding>() {
    /**
     * Assigned in init; reading it before then throws.
     */
    lateinit var mToolBar : CommonActivityBar


    private fun init(){
        mToolBar = binding!!.toolBar
    }

    private fun setListener(){
        mToolBar.setOnClickBack {
            finish()
        }
        binding!!.groupMediaAndFiles.setOnClickListener {
            CacheMediaAndFilesActivity.start(this)
        }
        binding!!.groupClearCache.setOnClickListener {
            CacheStorageActivity.start(this)
        }
    }

    override fun afterCreate() {
        init()
        setListener()
    }

    override fun initBinding() {
        binding = CacheActivityBinding.inflate(layoutInflater)
    }

    companion object
}
