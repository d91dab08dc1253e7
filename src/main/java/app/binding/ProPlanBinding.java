/*
 * Wraps a nested scroll view holding monthly and yearly plan cards, selection marks, price and
 * plan texts, a feature list, a subscribe button and an included agreement layout. inflate builds
 * the view tree and hands its root to bind. bind looks up every required child, wraps the included
 * layout in its own binding, and returns an instance whose fields point at those views. A missing
 * child stops bind with an exception that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class ProPlanBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout cardMonthly;

  @NonNull
  public final LinearLayout cardYearly;

  @NonNull
  public final ImageView ivSelectedMonthly;

  @NonNull
  public final ImageView ivSelectedYearly;

  /**
   * This field is the binding of the included layout, not a plain view, so its children are
   * reached through it.
   */
  @NonNull
  public final AgreementBinding layoutBottom;

  @NonNull
  public final RecyclerView recyclerViewFeatures;

  @NonNull
  public final TextView tvAiUsageLimit;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvPriceMonthly;

  @NonNull
  public final TextView tvPriceYearly;

  @NonNull
  public final TextView tvProMon;

  @NonNull
  public final TextView tvProYear;

  @NonNull
  public final TextView tvTop;

  public ProPlanBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubscribe,
      @NonNull LinearLayout cardMonthly, @NonNull LinearLayout cardYearly,
      @NonNull ImageView ivSelectedMonthly, @NonNull ImageView ivSelectedYearly,
      @NonNull AgreementBinding layoutBottom, @NonNull RecyclerView recyclerViewFeatures,
      @NonNull TextView tvAiUsageLimit, @NonNull TextView tvCurrentPlan,
      @NonNull TextView tvPriceMonthly, @NonNull TextView tvPriceYearly,
      @NonNull TextView tvProMon, @NonNull TextView tvProYear, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cardMonthly = cardMonthly;
    this.cardYearly = cardYearly;
    this.ivSelectedMonthly = ivSelectedMonthly;
    this.ivSelectedYearly = ivSelectedYearly;
    this.layoutBottom = layoutBottom;
    this.recyclerViewFeatures = recyclerViewFeatures;
    this.tvAiUsageLimit = tvAiUsageLimit;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceYearly = tvPriceYearly;
    this.tvProMon = tvProMon;
    this.tvProYear = tvProYear;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root rather than the
    // parent; it is added by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_pro_plan, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProPlanBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the block is left with id still set to
    // that view, so the message below names the first missing one. For example, a layout without
    // card_yearly fails at that step, after btn_subscribe and card_monthly were found.
    int id;
    missingId: {
      id = R.id.btn_subscribe;
      Button btnSubscribe = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.card_monthly;
      LinearLayout cardMonthly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardMonthly == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      LinearLayout cardYearly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.iv_selected_monthly;
      ImageView ivSelectedMonthly = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMonthly == null) {
        break missingId;
      }

      id = R.id.iv_selected_yearly;
      ImageView ivSelectedYearly = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedYearly == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // The included layout's root is found as a plain View and only wrapped by
      // AgreementBinding.bind after the null check passes.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      AgreementBinding binding_layoutBottom = AgreementBinding.bind(layoutBottom);

      id = R.id.recycler_view_features;
      RecyclerView recyclerViewFeatures = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatures == null) {
        break missingId;
      }

      id = R.id.tv_ai_usage_limit;
      TextView tvAiUsageLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiUsageLimit == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly;
      TextView tvPriceMonthly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      TextView tvPriceYearly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_pro_mon;
      TextView tvProMon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProMon == null) {
        break missingId;
      }

      id = R.id.tv_pro_year;
      TextView tvProYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProYear == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a NestedScrollView.
      return new ProPlanBinding((NestedScrollView) rootView, btnSubscribe, cardMonthly, cardYearly,
          ivSelectedMonthly, ivSelectedYearly, binding_layoutBottom, recyclerViewFeatures,
          tvAiUsageLimit, tvCurrentPlan, tvPriceMonthly, tvPriceYearly, tvProMon, tvProYear,
          tvTop);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A
    // NullPointerException is thrown because none of the fields may be null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
