/*
 * Wraps a LinearLayout root and its single required tv_refresh TextView. bind, the only factory,
 * takes an inflated view and throws if the text view cannot be found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class RefreshBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvRefresh;

  public RefreshBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.content = content;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshBinding bind(@NonNull View rootView) {
    // content is not a child but the same root object. The cast runs before the lookup, so a root
    // that is not a LinearLayout fails with ClassCastException first.
    LinearLayout content = (LinearLayout) rootView;

    int id = R.id.tv_refresh;
    TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
    if (tvRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RefreshBinding((LinearLayout) rootView, content, tvRefresh);
  }
}
