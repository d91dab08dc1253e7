/*
 * Wraps a search bar and offers only bind, so the caller must supply a view that is already
 * inflated. bind treats the root as the content LinearLayout, then finds the ClearEditText input
 * and the cancel text under it. The first view that is absent ends binding with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

public final class IncludeSearchBar2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TextView cancelText;

  public IncludeSearchBar2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ClearEditText searchInput, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.content = content;
    this.searchInput = searchInput;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBar2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the id checks run. content and rootView end up as the same
      // object.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.et_note_c_top_search;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tv_note_c_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new IncludeSearchBar2Binding((LinearLayout) rootView, content, searchInput, cancelText);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
