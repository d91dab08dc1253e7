/*
 * Holds typed references to the views of the delete-account-done dialog layout so callers need no
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * missing. It then throws a NullPointerException naming that id; otherwise it builds the binding,
 * whose final fields are set once by the constructor.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DeleteAccountDoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ErrorAlertBinding layoutInvalid;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSendEmail;

  @NonNull
  public final View viewSoft;

  public DeleteAccountDoneBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etCode,
      @NonNull ErrorAlertBinding layoutInvalid, @NonNull LinearLayout llRoot,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvDelete, @NonNull TextView tvEmail,
      @NonNull TextView tvSendEmail, @NonNull View viewSoft) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.layoutInvalid = layoutInvalid;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
    this.tvDelete = tvDelete;
    this.tvEmail = tvEmail;
    this.tvSendEmail = tvSendEmail;
    this.viewSoft = viewSoft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created detached and the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root; with true, inflate would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_delete_account_done, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountDoneBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path below, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layout_invalid;
      View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }
      // The included error alert is found as a plain view and then wrapped in its own binding, so
      // its inner views are reached through that object.
      ErrorAlertBinding binding_layoutInvalid = ErrorAlertBinding.bind(layoutInvalid);

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_send_email;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.view_soft;
      View viewSoft = ViewBindings.findChildViewById(rootView, id);
      if (viewSoft == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new DeleteAccountDoneBinding((LinearLayout) rootView, etCode, binding_layoutInvalid,
          llRoot, toolBar, tvDelete, tvEmail, tvSendEmail, viewSoft);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
