package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Binding for the shared search bar include: a LinearLayout root with the search field, the
 * phone-contacts entry and, in some screens, a plain search view.
 */
public final class CommonSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSearch;

  @Nullable
  public final View viewSearch;

  public CommonSearchBinding(@NonNull LinearLayout root, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSearch, @Nullable View viewSearch) {
    this.root = root;
    this.llPhone = llPhone;
    this.llSearch = llSearch;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }
      View viewSearch = ViewBindings.findChildViewById(rootView, R.id.view_search);
      return new CommonSearchBinding((LinearLayout) rootView, llPhone, llSearch, viewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
