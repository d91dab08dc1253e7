/*
 * Binds the views of the item_ociv_r_text layout, whose root is a RespRow, to typed fields for its
 * tip row, workflow buttons, step list, shimmer layout and status texts. A binding comes from the
 * single inflate method, which inflates the layout and passes the root to bind, or from calling
 * bind directly on an existing root. bind resolves seventeen child ids in a fixed order. It either
 * returns a complete binding or throws a NullPointerException for the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;
import com.dorridor.npc.view.ClickImageView;

public final class ItemOcivRTextBinding implements ViewBinding {
  /**
   * Typed as RespRow because bind casts the inflated root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  public final RespRow rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivTipRight;

  @NonNull
  public final ClickImageView ivWorkflowCopy;

  @NonNull
  public final ClickImageView ivWorkflowDislike;

  @NonNull
  public final ClickImageView ivWorkflowLike;

  @NonNull
  public final ClickImageView ivWorkflowNewBranch;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llWorkflowBtn;

  @NonNull
  public final LinearLayout llWorkflowLastHeartbeat;

  @NonNull
  public final LinearLayout llWorkflowThinking;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvStopped;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWorkflowLastHeartbeat;

  public ItemOcivRTextBinding(@NonNull RespRow rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivTipRight, @NonNull ClickImageView ivWorkflowCopy,
      @NonNull ClickImageView ivWorkflowDislike, @NonNull ClickImageView ivWorkflowLike,
      @NonNull ClickImageView ivWorkflowNewBranch, @NonNull LinearLayout llTip,
      @NonNull LinearLayout llWorkflowBtn, @NonNull LinearLayout llWorkflowLastHeartbeat,
      @NonNull LinearLayout llWorkflowThinking, @NonNull RecyclerView rvSteps,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvBottomHint,
      @NonNull TextView tvFailed, @NonNull TextView tvStopped, @NonNull TextView tvTip,
      @NonNull TextView tvWorkflowLastHeartbeat) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivTipRight = ivTipRight;
    this.ivWorkflowCopy = ivWorkflowCopy;
    this.ivWorkflowDislike = ivWorkflowDislike;
    this.ivWorkflowLike = ivWorkflowLike;
    this.ivWorkflowNewBranch = ivWorkflowNewBranch;
    this.llTip = llTip;
    this.llWorkflowBtn = llWorkflowBtn;
    this.llWorkflowLastHeartbeat = llWorkflowLastHeartbeat;
    this.llWorkflowThinking = llWorkflowThinking;
    this.rvSteps = rvSteps;
    this.shimmerLayout = shimmerLayout;
    this.tvBottomHint = tvBottomHint;
    this.tvFailed = tvFailed;
    this.tvStopped = tvStopped;
    this.tvTip = tvTip;
    this.tvWorkflowLastHeartbeat = tvWorkflowLastHeartbeat;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument overload, so callers always pass a parent and the attach flag.
   * With attachToParent true and a null parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ItemOcivRTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the item's own root, not the parent it was added to.
    View root = inflater.inflate(R.layout.item_ociv_r_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivRTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the constructor
    // call and falls through to the error code after the block, with id still set to the last id
    // tried.
    missingId: {
      id = R.id.iv_gift;
      // findChildViewById is generic, so the cast to ImageView happens on this assignment. A view
      // with this id but of an unrelated class throws ClassCastException instead of the
      // missing-view error.
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRight == null) {
        break missingId;
      }

      id = R.id.iv_workflow_copy;
      // These four views are declared as ClickImageView, so the layout must use that class or a
      // subclass for each of them.
      ClickImageView ivWorkflowCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkflowCopy == null) {
        break missingId;
      }

      id = R.id.iv_workflow_dislike;
      ClickImageView ivWorkflowDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkflowDislike == null) {
        break missingId;
      }

      id = R.id.iv_workflow_like;
      ClickImageView ivWorkflowLike = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkflowLike == null) {
        break missingId;
      }

      id = R.id.iv_workflow_new_branch;
      ClickImageView ivWorkflowNewBranch = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkflowNewBranch == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_workflow_btn;
      LinearLayout llWorkflowBtn = ViewBindings.findChildViewById(rootView, id);
      if (llWorkflowBtn == null) {
        break missingId;
      }

      id = R.id.ll_workflow_last_heartbeat;
      LinearLayout llWorkflowLastHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (llWorkflowLastHeartbeat == null) {
        break missingId;
      }

      id = R.id.ll_workflow_thinking;
      LinearLayout llWorkflowThinking = ViewBindings.findChildViewById(rootView, id);
      if (llWorkflowThinking == null) {
        break missingId;
      }

      id = R.id.rv_steps;
      // The binding sets no adapter or layout manager on rvSteps; that setup is left to whoever
      // uses the binding.
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_stopped;
      TextView tvStopped = ViewBindings.findChildViewById(rootView, id);
      if (tvStopped == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_workflow_last_heartbeat;
      TextView tvWorkflowLastHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkflowLastHeartbeat == null) {
        break missingId;
      }

      // All seventeen children were found. The root is cast to RespRow, which throws
      // ClassCastException if the layout's root element is another class.
      return new ItemOcivRTextBinding((RespRow) rootView, ivGift, ivTipRight, ivWorkflowCopy,
          ivWorkflowDislike, ivWorkflowLike, ivWorkflowNewBranch, llTip, llWorkflowBtn,
          llWorkflowLastHeartbeat, llWorkflowThinking, rvSteps, shimmerLayout, tvBottomHint,
          tvFailed, tvStopped, tvTip, tvWorkflowLastHeartbeat);
    }
    // For example, if tv_stopped is absent, the first fourteen lookups succeed and id is left as
    // R.id.tv_stopped. The exception message then ends with its resource name in
    // package:id/tv_stopped form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
