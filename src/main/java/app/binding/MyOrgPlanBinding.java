package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * Holds the views of R.layout.activity_my_org_plan.
 */
public final class MyOrgPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActivityBar toolbar;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvAiUsageCount;

  @NonNull
  public final ProgressBar progressTotal;

  @NonNull
  public final View progressUnlimitedGradient;

  @NonNull
  public final RecyclerView recyclerViewFeatures;

  @NonNull
  public final TextView btnUpgrade;

  private MyOrgPlanBinding(@NonNull LinearLayout rootView, @NonNull CommonActivityBar toolbar, @NonNull TextView tvPlanName, @NonNull TextView tvAiUsageCount, @NonNull ProgressBar progressTotal, @NonNull View progressUnlimitedGradient, @NonNull RecyclerView recyclerViewFeatures, @NonNull TextView btnUpgrade) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPlanName = tvPlanName;
    this.tvAiUsageCount = tvAiUsageCount;
    this.progressTotal = progressTotal;
    this.progressUnlimitedGradient = progressUnlimitedGradient;
    this.recyclerViewFeatures = recyclerViewFeatures;
    this.btnUpgrade = btnUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrgPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrgPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_org_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrgPlanBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      CommonActivityBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_ai_usage_count;
      TextView tvAiUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAiUsageCount == null) {
        break missingId;
      }

      id = R.id.progress_total;
      ProgressBar progressTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressTotal == null) {
        break missingId;
      }

      id = R.id.progress_unlimited_gradient;
      View progressUnlimitedGradient = ViewBindings.findChildViewById(rootView, id);
      if (progressUnlimitedGradient == null) {
        break missingId;
      }

      id = R.id.recycler_view_features;
      RecyclerView recyclerViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatures == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      return new MyOrgPlanBinding((LinearLayout) rootView, toolbar, tvPlanName, tvAiUsageCount, progressTotal, progressUnlimitedGradient, recyclerViewFeatures, btnUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
