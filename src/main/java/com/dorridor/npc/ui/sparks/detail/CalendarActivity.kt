/*
 * Shows a calendar screen. The Launcher starts it with an optional type extra, and afterCreate
 * reads that type, wires the toolbar clicks, then puts a CalendarFragment built from the type into
 * the frg_calendar container. Add-event clicks go to the fragment's editor, and the more button
 * opens MemoryConnectActivity with the system-calendar auth type.
 */
package com.dorridor.npc.ui.sparks.detail

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import app.binding.CalendarActivityBinding
import auth.MemoryAuthType

class CalendarActivity : BaseActivityBinding<CalendarActivityBinding>() {
    var fragmentManager: FragmentManager? = null
    var fragmentTransaction: FragmentTransaction? = null
    var calendarFragment: CalendarFragment? = null

    var calendarType :Int? = null

    private fun setupFragment() {
        fragmentManager = supportFragmentManager
        fragmentTransaction = fragmentManager?.beginTransaction()
        // The fragment is built only once per activity instance, so a later call reuses it.
        if (calendarFragment == null) {
            calendarFragment =  CalendarFragment.newInstance(calendarType)
        }
        fragmentTransaction?.replace(R.id.frg_calendar, calendarFragment ?: return)
        fragmentTransaction?.commit()
    }

    override fun initBinding() {
        binding = CalendarActivityBinding.inflate(layoutInflater)
    }
    object Launcher {
        fun start(context: Activity,calendarType:Int?=null) {
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra("KEY_CALENDAR_TYPE",calendarType)
            context.startActivity(intent)
        }
    }
    override fun afterCreate() {
        // An absent extra yields 0, and this must be read before setupFragment passes it to the
        // fragment.
        calendarType = intent.getIntExtra("KEY_CALENDAR_TYPE",0)
        bindListeners()
        setupFragment()
    }


    private fun bindListeners() {
        // The frame and the icon share one action by forwarding through performClick.
        binding!!.flAddEvent.setOnClickListener {
            binding!!.ivAddEvent.performClick()
        }
        binding!!.ivAddEvent.setOnClickListener {
            // The safe call makes this click do nothing until setupFragment has created the
            // fragment.
            calendarFragment?.showEventEditor()
        }
        binding!!.rlMore.setOnClickListener {
            MemoryConnectActivity.start(
                    this@CalendarActivity,
                    MemoryAuthType.CALENDAR_SYSTEM.authType
            )
        }
        binding!!.ivMore.setOnClickListener {
            binding!!.rlMore.performClick()
        }
        binding!!.ivBarBack.setOnClickListener {
            finish()
        }
    }
}
