/*
 * Binds a sent audio message row, whose root is a SendRow, to its audio view and reply preview
 * views. Both the inflate path and a direct call end in bind. bind requires all six children,
 * checks them in a fixed order, and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.im.view.AudioView;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class ItemOcivSAudioBinding implements ViewBinding {
  @NonNull
  public final SendRow rootView;

  @NonNull
  public final AudioView audioView;

  @NonNull
  public final LinearLayout groupAudio;

  @NonNull
  public final View lineReply;

  @NonNull
  public final RelativeLayout replyView;

  @NonNull
  public final ImageView tvReplyIcon;

  @NonNull
  public final TextView tvReplyName;

  public ItemOcivSAudioBinding(@NonNull SendRow rootView, @NonNull AudioView audioView,
      @NonNull LinearLayout groupAudio, @NonNull View lineReply, @NonNull RelativeLayout replyView,
      @NonNull ImageView tvReplyIcon, @NonNull TextView tvReplyName) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.groupAudio = groupAudio;
    this.lineReply = lineReply;
    this.replyView = replyView;
    this.tvReplyIcon = tvReplyIcon;
    this.tvReplyName = tvReplyName;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so every caller must state a parent and whether to
   * attach. A null parent is acceptable only when attachToParent is false.
   */
  @NonNull
  public static ItemOcivSAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the row, and attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_ociv_s_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivSAudioBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, skips the return and reaches the
    // exception. id holds the id that was just tried.
    missingId: {
      id = R.id.audio_view;
      AudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.group_audio;
      LinearLayout groupAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupAudio == null) {
        break missingId;
      }

      id = R.id.line_reply;
      View lineReply = ViewBindings.findChildViewById(rootView, id);
      if (lineReply == null) {
        break missingId;
      }

      id = R.id.reply_view;
      RelativeLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.tv_reply_icon;
      // tvReplyIcon is typed as an ImageView. A view with this id of another class throws
      // ClassCastException here instead of the missing-view exception.
      ImageView tvReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyIcon == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      // The root is cast only at construction, after all six lookups, so a root that is not a
      // SendRow fails with ClassCastException only once every child is found.
      return new ItemOcivSAudioBinding((SendRow) rootView, audioView, groupAudio, lineReply,
          replyView, tvReplyIcon, tvReplyName);
    }
    // For example, if audio_view is present but group_audio is not, id is R.id.group_audio and the
    // message ends with that id's package:id/group_audio name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
