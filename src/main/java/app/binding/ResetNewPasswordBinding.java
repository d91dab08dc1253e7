/*
 * Wraps the view tree of the activity_reset_new_password layout, whose root is a LinearLayout, as
 * public final fields. The included layout_invalid subtree is wrapped in its own
 * InvalidEmailBinding. inflate passes the inflated tree to bind. bind resolves each child by id in
 * order and throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ResetNewPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ClearEditText etPassword;

  /**
   * Same object as rootView_, because bind casts rootView once and passes it for both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView ivPwdIsVisible;

  /**
   * Holds a nested binding rather than a view. Its children are resolved by
   * InvalidEmailBinding.bind on the included root.
   */
  @NonNull
  public final InvalidEmailBinding layoutInvalid;

  @NonNull
  public final LinearLayout llPwdIsVisible;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvContinue;

  public ResetNewPasswordBinding(@NonNull LinearLayout rootView_,
      @NonNull ClearEditText etPassword, @NonNull LinearLayout llRoot,
      @NonNull ImageView ivPwdIsVisible, @NonNull InvalidEmailBinding layoutInvalid,
      @NonNull LinearLayout llPwdIsVisible, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvContinue) {
    this.rootView_ = rootView_;
    this.etPassword = etPassword;
    this.llRoot = llRoot;
    this.ivPwdIsVisible = ivPwdIsVisible;
    this.layoutInvalid = layoutInvalid;
    this.llPwdIsVisible = llPwdIsVisible;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false inside the inflater, and addView below attaches the view only
    // when asked.
    View root = inflater.inflate(R.layout.activity_reset_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetNewPasswordBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_password;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search never returns rootView. A
      // non-LinearLayout root throws ClassCastException here, after et_password was found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.iv_pwd_is_visible;
      ImageView ivPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.layout_invalid;
      View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }
      // Runs only after the included root is found, and hands its inner lookups to
      // InvalidEmailBinding.
      InvalidEmailBinding layoutInvalidBinding = InvalidEmailBinding.bind(layoutInvalid);

      id = R.id.ll_pwd_is_visible;
      LinearLayout llPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (llPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // llRoot fills both the rootView_ and llRoot parameters.
      return new ResetNewPasswordBinding(llRoot, etPassword, llRoot,
          ivPwdIsVisible, layoutInvalidBinding, llPwdIsVisible, toolBar, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
