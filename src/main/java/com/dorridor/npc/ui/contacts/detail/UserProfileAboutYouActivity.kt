/*
 * Shows a contact's about page by hosting UserAboutFragment for the contact ID passed in the
 * intent. afterCreate reads the ID and closes the screen if it is missing or empty. Only then does
 * it build the view, so initView always sees a non-empty ID.
 */
package com.dorridor.npc.ui.contacts.detail

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.ui.contacts.aboutyou.UserAboutFragment

import app.binding.ActivityProfileAboutYouBinding

class UserProfileAboutYouActivity : BaseActivityBinding<ActivityProfileAboutYouBinding>() {

    /**
     * Assigned in afterCreate before initView reads it.
     */
    lateinit var mContactId: String

    override fun initBinding() {
        binding = ActivityProfileAboutYouBinding.inflate(
            layoutInflater
        )
    }

    override fun afterCreate() {
        val id = intent.getStringExtra("EXTRAS_CONTACT_ID") ?: ""
        mContactId = id
        if (mContactId.isEmpty()) {
            finish()
            return
        }
        initView()
    }

    private fun initView() {
        binding!!.llBack.setOnClickListener{
            finish()
        }
        val fd = supportFragmentManager.beginTransaction()
        val lastFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // Removing and adding in one transaction leaves exactly one fragment in the container.
        if (lastFragment != null) {                     //移除里面已有的 fragment
            fd.remove(lastFragment)
        }
        val fragment = UserAboutFragment.newInstance(mContactId)
        fd.add(R.id.fl_content, fragment)
        fd.commit()
    }

    companion object
}
