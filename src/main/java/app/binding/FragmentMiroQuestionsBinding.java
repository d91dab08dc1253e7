/*
 * Binds the fragment_miro_questions layout to typed fields: the root LinearLayout, a
 * CustomInterceptRecyclerView under rv_data and a TextView under tv_title. inflate creates the
 * tree and passes it to bind, which checks both children and throws a NullPointerException naming
 * the first missing ID.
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
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class FragmentMiroQuestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomInterceptRecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  public FragmentMiroQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CustomInterceptRecyclerView rvData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiroQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiroQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the root's LayoutParams; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_miro_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiroQuestionsBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child lookup.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_data;
      CustomInterceptRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and contentLayout fields hold the same
      // LinearLayout.
      return new FragmentMiroQuestionsBinding((LinearLayout) rootView, contentLayout, rvData,
          tvTitle);
    }
    // id then holds rv_data or tv_title, whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
