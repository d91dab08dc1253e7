package com.dorridor.npc.ui.mesetting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.AboutEditDialog
import app.binding.MeInfoBinding

@SuppressLint("SetTextI18n", "NewApi")
class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    private var userId: String? = null
    private var rolePurpose: RolePurpose? = null
    private var editable = true
    private var jobResponsibilitiesText = ""
    private var keyResponsibilitiesText = ""

    private val textViewFlags = mutableMapOf<TextView, Boolean>()
    private val textViewValues = mutableMapOf<TextView, String>()
    private val textViewPortraits = mutableMapOf<TextView, Portrait>()

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // An empty id is not put in the intent, so the receiver sees no extra at all rather
            // than an empty string.
            if(!userId.isNullOrEmpty()) {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }
    }

    private fun makeFieldsFocusable() {
        // Once the activity is finishing or destroyed, the bound views are not touched.
        if (isFinishing || isDestroyed) {
            return
        }
        // Ensure all layouts and views are focusable
        binding?.llPhone?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.llTankaId?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.filepicker?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.toolBar?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    private fun hideBanner() {
        binding?.banner?.visibility = View.GONE
    }

    private fun scrollToPosition(scrollView: NestedScrollView, y: Int) {
        scrollView.scrollTo(0, y)
    }

    // Called when a tag's edit field loses focus: an edited "add" slot is either submitted
    // or turned back into an add button, any other edit is saved.
    @Suppress("UNCHECKED_CAST")
    private fun onTagEditFocusChanged(text: EditText, flexboxLayout: FlexboxLayout, hasFocus: Boolean) {
        if (hasFocus) return
        val buttonContainer = text.parent as? ViewGroup
        // Tag state is read from the edit field first, then from its parent container's tag.
        val data = text.tag as? MutableMap<String, Any?> ?: buttonContainer?.tag as? MutableMap<String, Any?>
        // While an editor action or a delete is marked on the tag data, losing focus does nothing,
        // so that flow is not handled a second time.
        if ((data?.get("isHandlingEditorAction") as? Boolean) == true || (data?.get("isDeleting") as? Boolean) == true) return
        if (data != null && (data["isLastAddButton"] as? Boolean) == true) {
            val raw = text.text.toString().trim()
            // An add slot without a stored index is left as it is.
            val index = data["textViewIndex"] as? Int ?: return
            val isPrimary = data["isPrimary"] as? Boolean ?: false
            val portrait = data["portrait"] as? Portrait
            // Text equal to the "add" label counts as empty, so the placeholder is never submitted
            // as a tag.
            if (raw.isNotEmpty() && raw != resources.getString(R.string.common_btn_add)) {
                // The container is passed when there is one; otherwise the edit field itself is
                // used.
                submitTagInput(text, data, buttonContainer ?: text)
                return
            }
            // Empty or placeholder input puts an add button back at the same index.
            addTagView(index, resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
        } else {
            saveTagEdit(text)
        }
    }

    private fun onTagClick(
        portrait: Portrait?,
        text: String,
        position: Int,
        isPrimary: Boolean,
        flexboxLayout: FlexboxLayout,
        tagText: String?,
        textView: TextView
    ) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // The tag is marked accepted before it is submitted, so a later click on it goes to label
        // editing instead.
        if (portrait != null && portrait.from == 1 && !portrait.accepted) {
            portrait.accepted = true
            submitPortrait(portrait, text, position, isPrimary, flexboxLayout)
        } else if (tagText == resources.getString(R.string.common_btn_add)) {
            editLabel(textView)
        } else {
            editLabel(textView)
        }
    }

    private fun onSuggestionClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        // A missing role purpose counts as zero suggestions and shows the toast.
        if ((rolePurpose?.improvementSuggestionCount ?: 0) > 0) {
            editDialog.setOnConfirmListener { hideBanner() }
            editDialog.show()
        } else {
            showToast(getString(R.string.ai_userinfo_suggest))
        }
    }

    private fun onAvatarClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        // Avatar, name and title clicks all run the llSupervisor click handler, so they share one
        // action.
        binding!!.llSupervisor.performClick()
    }

    private fun onNameClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        binding!!.llSupervisor.performClick()
    }

    private fun onTitleClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        binding!!.llSupervisor.performClick()
    }

    private fun onBackClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        finish()
    }

    private fun onAboutClick() {
        binding!!.ivAboutEdit.performClick()
    }

    private fun onEditProfileClick() {
        if (!isOwnProfile()) {
            return
        }
        if (ClickGuard.isFastClick()) {
            return
        }
        ProfileEditActivity.start(this)
    }

    private fun onEditAboutClick() {
        if (!isOwnProfile()) {
            return
        }
        if (ClickGuard.isFastClick()) {
            return
        }
        AboutEditDialog(this).showEditor { onAboutSaved(it) }
    }

    private fun onAboutSaved(about: String) {
        AccountManager.instance.about = about
        binding!!.tvAboutValue.text = about
    }

    private fun onJobResponsibilityClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        editLabel(textView)
    }

    private fun onKeyResponsibilityClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        editLabel(textView)
    }

    private fun onLabelClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        editLabel(textView)
    }

    private fun initView() {
        if (isOwnProfile()) {
            binding!!.llSupervisor.visibility = View.VISIBLE
            val title = AccountManager.instance.title

            binding!!.tvTitle.text = title
            if (!title.isNullOrEmpty()) {
                binding!!.tvTitle.visibility = View.VISIBLE
            } else {
                binding!!.tvTitle.visibility = View.GONE
            }
            // The avatar source order is GIF photo, then static photo, then initials: first name
            // "Sam" and last name "Li" give "SL", and an empty last name gives "S".
            val url = if (!AccountManager.instance.headGifPhotoUrl.isNullOrEmpty()) {
                AccountManager.instance.headGifPhotoUrl
            } else if (!AccountManager.instance.headPhotoUrl.isNullOrEmpty()) {
                AccountManager.instance.headPhotoUrl
            } else {
                "" + (AccountManager.instance.firstName.firstOrNull() ?: "") + (AccountManager.instance.lastName.firstOrNull() ?: "")
            }
            binding!!.ivAvatar.setUrls(UrlBean(url, AccountManager.instance.fullName))

            binding!!.tvName.text = AccountManager.instance.run {
                // With a preferred name set, the display is "fullName (preferredName)".
                if (!preferredName.isNullOrEmpty()) "$fullName ($preferredName)" else fullName
            }
            // The same about text also decides the view's visibility; an empty text hides it.
            binding!!.tvAboutValue.text = AccountManager.instance.about.also {l->
                if (l.isEmpty()) {
                    binding!!.tvAboutValue.visibility = View.GONE

                } else {
                    binding!!.tvAboutValue.visibility = View.VISIBLE

                }
            }
        } else {
            binding!!.llSupervisor.visibility = View.GONE
            // Without a userId, the lookup uses the signed-in account's id.
            val contact = DBManager.getDBContactById(userId ?: AccountManager.instance.userId)
            // When no contact is stored, the header views keep whatever they already show.
            if(contact != null) {
                binding!!.ivAvatar.showHead(contact)
                // The display name falls back from the group display name, to the contact name, to
                // an empty string.
                binding!!.tvName.text = contact.getShowGroupName(context = this) ?: contact.name ?: ""
                val title = contact.title
                binding!!.tvTitle.let { v -> v.text = title
                    if (title.isNullOrEmpty()) {
                        binding!!.tvTitle.visibility = View.GONE
                    } else {
                        binding!!.tvTitle.visibility = View.VISIBLE
                    }
                }
                binding!!.tvAboutValue.text = contact.about ?: ""
                if (contact.about.isNullOrEmpty()) {
                    binding!!.tvAboutValue.visibility = View.GONE
                } else {
                    binding!!.tvAboutValue.visibility = View.VISIBLE
                }
            }
        }
    }
}
