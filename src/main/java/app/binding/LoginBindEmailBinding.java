package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Holds the views of R.layout.activity_login_bind_email.
 */
public final class LoginBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEmailLable;

  @NonNull
  public final EditText etBindEmail;

  @NonNull
  public final View viewLineEmail;

  @NonNull
  public final LinearLayout llInvalidHint;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvContinue;

  private LoginBindEmailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull ImageView ivBack, @NonNull TextView tvEmailLable, @NonNull EditText etBindEmail, @NonNull View viewLineEmail, @NonNull LinearLayout llInvalidHint, @NonNull TextView tvErrorHint, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.ivBack = ivBack;
    this.tvEmailLable = tvEmailLable;
    this.etBindEmail = etBindEmail;
    this.viewLineEmail = viewLineEmail;
    this.llInvalidHint = llInvalidHint;
    this.tvErrorHint = tvErrorHint;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBindEmailBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_email_lable;
      TextView tvEmailLable = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLable == null) {
        break missingId;
      }

      id = R.id.et_bind_email;
      EditText etBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (etBindEmail == null) {
        break missingId;
      }

      id = R.id.view_line_email;
      View viewLineEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEmail == null) {
        break missingId;
      }

      id = R.id.ll_invalid_hint;
      LinearLayout llInvalidHint = ViewBindings.findChildViewById(rootView, id);
      if (llInvalidHint == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new LoginBindEmailBinding((LinearLayout) rootView, llBack, ivBack, tvEmailLable, etBindEmail, viewLineEmail, llInvalidHint, tvErrorHint, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
