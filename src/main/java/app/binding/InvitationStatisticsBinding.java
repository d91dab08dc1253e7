/*
 * Gives typed access to the dialog_invitation_statistics layout: a LinearLayout root with a
 * RecyclerView and a CommonDialogBar. inflate builds the tree and hands the root to bind, which
 * looks up the list and then the toolbar. bind throws a NullPointerException naming the first of
 * the two it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;
import androidx.viewbinding.ViewBindings;

public final class InvitationStatisticsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInvitationStatistics;

  @NonNull
  public final CommonDialogBar toolBar;

  public InvitationStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInvitationStatistics, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.rvInvitationStatistics = rvInvitationStatistics;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root; when attachToParent is
    // true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_invitation_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides the message: if both views are absent, the exception names
      // rv_invitation_statistics, not tool_bar.
      id = R.id.rv_invitation_statistics;
      RecyclerView rvInvitationStatistics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationStatistics == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // both children were found.
      return new InvitationStatisticsBinding((LinearLayout) rootView, rvInvitationStatistics,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
