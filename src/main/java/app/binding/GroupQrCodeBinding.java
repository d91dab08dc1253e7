/*
 * Binds the views of the activity_group_qr_code layout to typed fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind uses the root LinearLayout itself as
 * llContainer, looks up the share-link view and the toolbar under it, and throws with the resource
 * name of whichever of the two is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.welcomeorg.view.ShareGroupLinkView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class GroupQrCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root: bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ShareGroupLinkView shareGroupLinkView;

  @NonNull
  public final CommonActivityBar toolBar;

  public GroupQrCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull ShareGroupLinkView shareGroupLinkView, @NonNull CommonActivityBar toolBar) {
    this.root = rootView;
    this.llContainer = llContainer;
    this.shareGroupLinkView = shareGroupLinkView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, the next step needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_group_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupQrCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast comes before any id is assigned. A root that is not a LinearLayout fails here
      // with ClassCastException and never reaches the missing-view message.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.share_group_link_view;
      ShareGroupLinkView shareGroupLinkView = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupLinkView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new GroupQrCodeBinding((LinearLayout) rootView, llContainer, shareGroupLinkView,
          toolBar);
    }
    // If tool_bar is the absent view, id is R.id.tool_bar at this point and its full resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
