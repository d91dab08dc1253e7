/*
 * Connects the forgot-email screen layout to typed fields. inflate builds
 * R.layout.activity_forgot_email, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each required child by id, wraps the layout_invalid view in InvalidEmailBinding,
 * and throws a NullPointerException naming the first id not found. The root LinearLayout is stored
 * as both root and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * R.layout.activity_forgot_email
 */
public final class ForgotEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ClearEditText etLoginEmail;

  @NonNull
  public final LinearLayout container;

  /**
   * A binding object rather than a view, built from the view found under layout_invalid; its own
   * children are reached through it.
   */
  @NonNull
  public final InvalidEmailBinding layoutInvalid;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLoginLabel;

  public ForgotEmailBinding(@NonNull LinearLayout root, @NonNull ClearEditText etLoginEmail,
      @NonNull LinearLayout container, @NonNull InvalidEmailBinding layoutInvalid,
      @NonNull LinearLayout llContent, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvContinue, @NonNull TextView tvLoginLabel) {
    this.root = root;
    this.etLoginEmail = etLoginEmail;
    this.container = container;
    this.layoutInvalid = layoutInvalid;
    this.llContent = llContent;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvLoginLabel = tvLoginLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForgotEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the returned root has no parent until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root rather than parent; attaching,
    // when asked, happens through addView instead.
    View root = inflater.inflate(R.layout.activity_forgot_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_login_email;
      ClearEditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }

      // The root itself, cast with no check; it becomes both root and container in the return
      // below.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.layout_invalid;
      // Fetched as a plain View, since only InvalidEmailBinding.bind, called next, resolves the
      // views inside it.
      View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any failure inside it surfaces ahead of a missing
      // ll_content or later id.
      InvalidEmailBinding binding_layoutInvalid = InvalidEmailBinding.bind(layoutInvalid);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_login_label;
      TextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; several neighbouring parameters share
      // the TextView or LinearLayout type, so a swap would still compile.
      return new ForgotEmailBinding(root, etLoginEmail, root, binding_layoutInvalid, llContent,
          toolBar, tvContinue, tvLoginLabel);
    }
    // id is the one whose lookup failed; getResourceName gives its full package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
