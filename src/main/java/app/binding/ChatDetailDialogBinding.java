/*
 * Binds the views of the activity_chat_detail_for_dialog layout to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind, or a caller can run bind on a view tree it already holds. bind needs
 * the root to be a RelativeLayout and each of thirteen child IDs to be present under it. It stops
 * at the first ID that is absent and throws an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ChatDetailDialogBinding implements ViewBinding {
  /**
   * The inflated root view. getRoot returns it, and rlRoot refers to this same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView cvActivityTitle;

  @NonNull
  public final FrameLayout flChatCurrent;

  /**
   * Not a separate child: bind fills this by casting the root view itself, so it is the same
   * RelativeLayout as root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ClickImageView ivChatBig;

  /**
   * Filled from the view with ID iv_chat_head, not from an ID matching the field name.
   */
  @NonNull
  public final CombineImageLayout combineIvChatHead;

  @NonNull
  public final ImageView ivTyping;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvChatMemberCount;

  @NonNull
  public final TextView tvChatSubTitle;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final View viewBgAlpha;

  /**
   * Stores the given views as they are, with no checks. bind is the path that confirms each one
   * was found before calling this.
   */
  public ChatDetailDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvActivityTitle,
      @NonNull FrameLayout flChatCurrent, @NonNull RelativeLayout rlRoot,
      @NonNull ImageView ivBack, @NonNull ClickImageView ivChatBig,
      @NonNull CombineImageLayout combineIvChatHead, @NonNull ImageView ivTyping,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlSubTitle, @NonNull TextView tvAbout,
      @NonNull TextView tvChatMemberCount, @NonNull TextView tvChatSubTitle,
      @NonNull TextView tvChatTitle, @NonNull View viewBgAlpha) {
    this.root = rootView;
    this.cvActivityTitle = cvActivityTitle;
    this.flChatCurrent = flChatCurrent;
    this.rlRoot = rlRoot;
    this.ivBack = ivBack;
    this.ivChatBig = ivChatBig;
    this.combineIvChatHead = combineIvChatHead;
    this.ivTyping = ivTyping;
    this.llBack = llBack;
    this.rlSubTitle = rlSubTitle;
    this.tvAbout = tvAbout;
    this.tvChatMemberCount = tvChatMemberCount;
    this.tvChatSubTitle = tvChatSubTitle;
    this.tvChatTitle = tvChatTitle;
    this.viewBgAlpha = viewBgAlpha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // always left to the next step.
    View root = inflater.inflate(R.layout.activity_chat_detail_for_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this addView call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cv_activity_title;
      CardView cvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvActivityTitle == null) {
        break missingId;
      }

      id = R.id.fl_chat_current;
      FrameLayout flChatCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flChatCurrent == null) {
        break missingId;
      }

      // The root is cast here with no lookup and no change to id. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_big;
      ClickImageView ivChatBig = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBig == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      CombineImageLayout combineIvChatHead = ViewBindings.findChildViewById(rootView, id);
      if (combineIvChatHead == null) {
        break missingId;
      }

      id = R.id.iv_typing;
      ImageView ivTyping = ViewBindings.findChildViewById(rootView, id);
      if (ivTyping == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_sub_title;
      RelativeLayout rlSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_chat_member_count;
      TextView tvChatMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_sub_title;
      TextView tvChatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_alpha;
      View viewBgAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAlpha == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the root field, which
      // makes root and rlRoot the same object.
      return new ChatDetailDialogBinding((RelativeLayout) rootView, cvActivityTitle, flChatCurrent,
          rlRoot, ivBack, ivChatBig, combineIvChatHead, ivTyping, llBack, rlSubTitle, tvAbout,
          tvChatMemberCount, tvChatSubTitle, tvChatTitle, viewBgAlpha);
    }
    // id still holds the last ID tried, which is the failing one. For example, if iv_typing is
    // absent, the break leaves id at R.id.iv_typing and the message ends with its full resource
    // name, of the form package:id/iv_typing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
