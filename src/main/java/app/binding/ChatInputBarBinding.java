/*
 * Wraps an already inflated input-bar layout rooted in a RelativeLayout. It exposes the editor
 * background, text field, record, file, send and stop images, two input groups and a text label.
 * Only bind creates it; there is no inflate, so the caller inflates the tree and passes its root.
 * bind looks up nine children in a fixed order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.NPCEditText;

public final class ChatInputBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgEditor;

  @NonNull
  public final NPCEditText etInput;

  @NonNull
  public final ClickImageView ivAudioRecord;

  @NonNull
  public final ClickImageView ivFileSelect;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout groupInput;

  @NonNull
  public final LinearLayout groupInputContent;
  
  /**
   * When built by bind, inputContainer is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final TextView tvInput;

  /**
   * Parameter order differs from field order: rlInputContainer comes third and fills
   * inputContainer, and callers must pass views positionally in exactly this order.
   */
  public ChatInputBarBinding(@NonNull RelativeLayout rootView, @NonNull View bgEditor,
      @NonNull RelativeLayout rlInputContainer, @NonNull NPCEditText etInput,
      @NonNull LinearLayout groupInput, @NonNull LinearLayout groupInputContent,
      @NonNull ClickImageView ivAudioRecord, @NonNull ClickImageView ivFileSelect,
      @NonNull ImageView ivSend, @NonNull ImageView ivStop, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.bgEditor = bgEditor;
    this.inputContainer = rlInputContainer;
    this.etInput = etInput;
    this.groupInput = groupInput;
    this.groupInputContent = groupInputContent;
    this.ivAudioRecord = ivAudioRecord;
    this.ivFileSelect = ivFileSelect;
    this.ivSend = ivSend;
    this.ivStop = ivStop;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_editor;
      View bgEditor = ViewBindings.findChildViewById(rootView, id);
      if (bgEditor == null) {
        break missingId;
      }

      // No lookup is done for the container, since the root is reused as-is. This step never
      // reaches the missing-view path, but it throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlInputContainer = (RelativeLayout) rootView;

      // id is reassigned before each lookup so that, on a break, it names the view that was not
      // found. For example, if et_input is absent, the message names et_input and not bg_editor.
      id = R.id.et_input;
      NPCEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.group_input;
      LinearLayout groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.group_input_content;
      LinearLayout groupInputContent = ViewBindings.findChildViewById(rootView, id);
      if (groupInputContent == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      ClickImageView ivAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.iv_file_select;
      ClickImageView ivFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFileSelect == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      return new ChatInputBarBinding((RelativeLayout) rootView, bgEditor, rlInputContainer, etInput,
          groupInput, groupInputContent, ivAudioRecord, ivFileSelect, ivSend, ivStop, tvInput);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
