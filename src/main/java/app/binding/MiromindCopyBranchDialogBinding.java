/*
 * Binds a dialog layout whose root is a CardView holding a name field and three text views.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind finds each
 * child by ID and either returns the binding or throws a NullPointerException naming the first ID
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

public final class MiromindCopyBranchDialogBinding implements ViewBinding {
  /**
   * Root cast to CardView in bind; a different root type throws ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ClearEditText etNewName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public MiromindCopyBranchDialogBinding(@NonNull CardView rootView,
      @NonNull ClearEditText etNewName, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNewName = etNewName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiromindCopyBranchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiromindCopyBranchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CardView root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_miromind_copy_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiromindCopyBranchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.et_new_name;
      ClearEditText etNewName = ViewBindings.findChildViewById(rootView, id);
      if (etNewName == null) {
        break missingId;
      }

      // The same ID is used in the contacts layout; the search covers only views under rootView,
      // so only this dialog's view can match.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed.
      return new MiromindCopyBranchDialogBinding((CardView) rootView, etNewName, tvCancel,
          tvConfirm, tvTitle);
    }
    // id holds the last ID assigned, which is the one whose view was null; for example, a missing
    // tv_confirm leaves R.id.tv_confirm here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
