/*
 * Wraps the view tree of the activity_input_security_key layout, whose root is a FrameLayout, in
 * an object with one public final field per named child. The inflate methods inflate that layout
 * and always hand the result to bind. Callers who already have the tree can call bind directly.
 * bind looks up each child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. A binding is therefore only returned when
 * every child is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lwjfork.code.CodeEditText;
import com.dorridor.npc.R;

import eightbitlab.com.blurview.BlurView;

public final class InputSecurityKeyBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind sets it and rootFrame from the same cast
   * of rootView, so both fields hold one object.
   */
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CodeEditText codeInputView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final CardView flClose;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivErrorAlert;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTouch;

  @NonNull
  public final LinearLayout llInvalidHint;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSetSecurityKey;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvForgetSecurityKey;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouchId;

  @NonNull
  public final TextView tvWrongAlert;

  @NonNull
  public final View viewBottomSoft;

  /**
   * The constructor stores the references as given and checks nothing, so only bind ensures they
   * all come from one tree of this layout.
   */
  public InputSecurityKeyBinding(@NonNull FrameLayout rootView_, @NonNull BlurView blurView,
      @NonNull CodeEditText codeInputView, @NonNull FrameLayout flBg, @NonNull CardView flClose,
      @NonNull FrameLayout rootFrame, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivErrorAlert, @NonNull ImageView ivLogo, @NonNull ImageView ivTouch,
      @NonNull LinearLayout llInvalidHint, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSetSecurityKey, @NonNull NestedScrollView nsvContent,
      @NonNull TextView tvForgetSecurityKey, @NonNull TextView tvTitle, @NonNull TextView tvTouchId,
      @NonNull TextView tvWrongAlert, @NonNull View viewBottomSoft) {
    this.rootView_ = rootView_;
    this.blurView = blurView;
    this.codeInputView = codeInputView;
    this.flBg = flBg;
    this.flClose = flClose;
    this.rootFrame = rootFrame;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivErrorAlert = ivErrorAlert;
    this.ivLogo = ivLogo;
    this.ivTouch = ivTouch;
    this.llInvalidHint = llInvalidHint;
    this.llRoot = llRoot;
    this.llSetSecurityKey = llSetSecurityKey;
    this.nsvContent = nsvContent;
    this.tvForgetSecurityKey = tvForgetSecurityKey;
    this.tvTitle = tvTitle;
    this.tvTouchId = tvTouchId;
    this.tvWrongAlert = tvWrongAlert;
    this.viewBottomSoft = viewBottomSoft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static InputSecurityKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes become no LayoutParams, so whoever adds
    // the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSecurityKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so a non-null parent only supplies
    // LayoutParams built from the root's layout_ attributes. The view is added by the explicit
    // addView below, and bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_input_security_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSecurityKeyBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order written, so when several children are absent the first one
      // checked is reported. For example, if both iv_close and tv_title are missing, the exception
      // names iv_close, because it is checked earlier.
      id = R.id.blur_view;
      // ViewBindings.findChildViewById searches the descendants of rootView and not rootView
      // itself, and it returns null when nothing matches.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.code_input_view;
      CodeEditText codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_close;
      CardView flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, because the child search never matches
      // rootView. If rootView is not a FrameLayout, a ClassCastException is thrown here, after the
      // first four lookups have already succeeded.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error_alert;
      ImageView ivErrorAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorAlert == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_touch;
      ImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
        break missingId;
      }

      id = R.id.ll_invalid_hint_;
      LinearLayout llInvalidHint = ViewBindings.findChildViewById(rootView, id);
      if (llInvalidHint == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_set_security_key;
      LinearLayout llSetSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (llSetSecurityKey == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_foget_security_key;
      TextView tvForgetSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetSecurityKey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_touch_id;
      TextView tvTouchId = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchId == null) {
        break missingId;
      }

      id = R.id.tv_wrong_alert;
      TextView tvWrongAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAlert == null) {
        break missingId;
      }

      id = R.id.view_bottom_soft;
      View viewBottomSoft = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSoft == null) {
        break missingId;
      }

      // rootView is cast a second time for rootView_. It is the same object as rootFrame, so the
      // first and sixth arguments are identical.
      return new InputSecurityKeyBinding((FrameLayout) rootView, blurView, codeInputView, flBg,
          flClose, rootFrame, ivBg, ivClose, ivErrorAlert, ivLogo, ivTouch, llInvalidHint, llRoot,
          llSetSecurityKey, nsvContent, tvForgetSecurityKey, tvTitle, tvTouchId, tvWrongAlert,
          viewBottomSoft);
    }
    // Each lookup assigns id before searching, so after any break id holds the id that failed.
    // getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
