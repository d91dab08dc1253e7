/*
 * Binds layout_item_vote_verification, a RelativeLayout item holding a framed head image and a
 * reply text view. inflate builds the tree, adds it to parent only when asked, and passes the root
 * to bind. bind resolves the three children in order and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class VoteVerificationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVerifyHead;

  @NonNull
  public final CombineImageLayout ivVerifyHead;

  @NonNull
  public final TextView tvReply;

  public VoteVerificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVerifyHead, @NonNull CombineImageLayout ivVerifyHead,
      @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.flVerifyHead = flVerifyHead;
    this.ivVerifyHead = ivVerifyHead;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteVerificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView, so callers that attach must pass
    // the parent they attach to.
    View root = inflater.inflate(R.layout.layout_item_vote_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteVerificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_verify_head;
      // fl_verify_head and iv_verify_head are both looked up from the root rather than one inside
      // the other, so each may sit at any depth below rootView.
      FrameLayout flVerifyHead = ViewBindings.findChildViewById(rootView, id);
      if (flVerifyHead == null) {
        break missingId;
      }

      id = R.id.iv_verify_head;
      CombineImageLayout ivVerifyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyHead == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      return new VoteVerificationItemBinding((RelativeLayout) rootView, flVerifyHead, ivVerifyHead,
          tvReply);
    }
    // Example: a layout without tv_reply passes the first two checks and breaks out with id equal
    // to R.id.tv_reply, so the exception message ends with id/tv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
