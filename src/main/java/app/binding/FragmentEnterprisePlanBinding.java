/*
 * Gives typed access to the fragment_enterprise_plan layout: a ScrollView root holding a
 * RecyclerView and four text views. Only the three-argument inflate is offered, so callers always
 * pass a parent and an attach flag. The inflated tree goes to bind, which finds the five children
 * in order and throws NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentEnterprisePlanBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class. It is the object getRoot hands
   * back.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView recyclerViewFeatures;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvShuoming;

  @NonNull
  public final TextView tvTitle;

  public FragmentEnterprisePlanBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerViewFeatures, @NonNull TextView tvContactUs,
      @NonNull TextView tvCurrentPlan, @NonNull TextView tvShuoming, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerViewFeatures = recyclerViewFeatures;
    this.tvContactUs = tvContactUs;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvShuoming = tvShuoming;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With parent supplied and attachToParent false, the root gets layout parameters from parent but
   * is not added to it. With true, it is added via addView, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentEnterprisePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enterprise_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterprisePlanBinding bind(@NonNull View rootView) {
    int id;
    // Order is recycler_view_features, tv_contact_us, tv_current_plan, tv_shuoming, tv_title. For
    // example, if tv_current_plan is missing, two lookups succeed, the third breaks out, and the
    // message names tv_current_plan.
    missingId: {
      id = R.id.recycler_view_features;
      RecyclerView recyclerViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatures == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_shuoming;
      TextView tvShuoming = ViewBindings.findChildViewById(rootView, id);
      if (tvShuoming == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found. A root that is not a ScrollView makes the
      // cast throw ClassCastException.
      return new FragmentEnterprisePlanBinding((ScrollView) rootView, recyclerViewFeatures,
          tvContactUs, tvCurrentPlan, tvShuoming, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
