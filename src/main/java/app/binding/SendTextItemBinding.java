/*
 * Inflates item_ociv_s_text, whose root is a custom SendRow. It binds nine children: a highlight
 * card, a resend icon, a Lottie animation view, a reply area with its line, icon and name, a file
 * RecyclerView and a content TextView. inflate always passes the fresh root to bind. bind resolves
 * the children in a fixed order and throws a NullPointerException naming the first missing id.
 * Only the three-argument inflate exists, so callers must supply the parent arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class SendTextItemBinding implements ViewBinding {
  @NonNull
  public final SendRow rootView;

  @NonNull
  public final CardView cvHighlight;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final LottieAnimationView ivWorkflowStarting;

  @NonNull
  public final View lineReply;

  @NonNull
  public final RelativeLayout replyView;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvContent;

  /**
   * Despite its prefix this is an ImageView, and bind looks it up as one.
   */
  @NonNull
  public final ImageView tvReplyIcon;

  @NonNull
  public final TextView tvReplyName;

  /**
   * Stores the views as given; only bind ensures they were found.
   */
  public SendTextItemBinding(@NonNull SendRow rootView, @NonNull CardView cvHighlight,
      @NonNull ImageView ivResend, @NonNull LottieAnimationView ivWorkflowStarting,
      @NonNull View lineReply, @NonNull RelativeLayout replyView, @NonNull RecyclerView rvFiles,
      @NonNull TextView tvContent, @NonNull ImageView tvReplyIcon, @NonNull TextView tvReplyName) {
    this.rootView = rootView;
    this.cvHighlight = cvHighlight;
    this.ivResend = ivResend;
    this.ivWorkflowStarting = ivWorkflowStarting;
    this.lineReply = lineReply;
    this.replyView = replyView;
    this.rvFiles = rvFiles;
    this.tvContent = tvContent;
    this.tvReplyIcon = tvReplyIcon;
    this.tvReplyName = tvReplyName;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so root is always the inflated SendRow rather than the
    // parent. The block below attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ociv_s_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one reports its id.
    int id;
    missingId: {
      id = R.id.cv_highlight;
      CardView cvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (cvHighlight == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.iv_workflow_starting;
      // findChildViewById is generic, so the declared type drives a cast here. If the view with
      // this id is not a LottieAnimationView, a ClassCastException is thrown at this line instead
      // of the missing-id exception.
      LottieAnimationView ivWorkflowStarting = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkflowStarting == null) {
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

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_icon;
      ImageView tvReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyIcon == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      // The SendRow cast throws ClassCastException if the layout root is another type; it runs
      // only once all nine children are found.
      return new SendTextItemBinding((SendRow) rootView, cvHighlight, ivResend,
          ivWorkflowStarting, lineReply, replyView, rvFiles, tvContent, tvReplyIcon, tvReplyName);
    }
    // Example: if rv_files is absent, id was last set to R.id.rv_files, so the message names it
    // and the lookups from tv_content onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
