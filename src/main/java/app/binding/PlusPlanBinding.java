/*
 * Binds R.layout.fragment_plus_plan, whose root is a NestedScrollView, to fourteen typed child
 * fields. inflate creates the view tree and bind resolves the children in a fixed order, then
 * passes them to the constructor, which only stores them. One child is an included layout that is
 * turned into an AgreementBinding, so its contents are reached through that nested binding. If any
 * child is missing, bind throws a NullPointerException naming the first absent id instead of
 * returning a partial binding.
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

/**
 * Every field is final and set once, so picking up a changed view tree means calling bind again on
 * the root.
 */
public final class PlusPlanBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final LinearLayout monthlyCard;

  @NonNull
  public final LinearLayout yearlyCard;

  /**
   * Bound from R.id.iv_selected_monthly.
   */
  @NonNull
  public final ImageView selectedMonthIcon;

  /**
   * Bound from R.id.iv_selected_yearly.
   */
  @NonNull
  public final ImageView selectedYearlyIcon;

  /**
   * This holds the nested binding for the included layout at R.id.layout_bottom; the included root
   * view is not kept as a separate field here.
   */
  @NonNull
  public final AgreementBinding bottomLayout;

  /**
   * Bound from R.id.recycler_view_features; bind stores it as found and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final TextView aiUsageLimitText;

  @NonNull
  public final TextView currentPlanText;

  @NonNull
  public final TextView plusMonthlyText;

  @NonNull
  public final TextView plusYearlyText;

  @NonNull
  public final TextView priceMonthlyText;

  @NonNull
  public final TextView priceYearlyText;

  @NonNull
  public final TextView topText;

  /**
   * Stores its fifteen arguments without checking them; the order must match the call in bind,
   * because neighbouring arguments of the same type would swap silently.
   */
  public PlusPlanBinding(@NonNull NestedScrollView rootView, @NonNull Button subscribeButton,
      @NonNull LinearLayout monthlyCard, @NonNull LinearLayout yearlyCard,
      @NonNull ImageView selectedMonthIcon, @NonNull ImageView selectedYearlyIcon,
      @NonNull AgreementBinding bottomLayout, @NonNull RecyclerView featuresList,
      @NonNull TextView aiUsageLimitText, @NonNull TextView currentPlanText,
      @NonNull TextView plusMonthlyText, @NonNull TextView plusYearlyText,
      @NonNull TextView priceMonthlyText, @NonNull TextView priceYearlyText,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.monthlyCard = monthlyCard;
    this.yearlyCard = yearlyCard;
    this.selectedMonthIcon = selectedMonthIcon;
    this.selectedYearlyIcon = selectedYearlyIcon;
    this.bottomLayout = bottomLayout;
    this.featuresList = featuresList;
    this.aiUsageLimitText = aiUsageLimitText;
    this.currentPlanText = currentPlanText;
    this.plusMonthlyText = plusMonthlyText;
    this.plusYearlyText = plusYearlyText;
    this.priceMonthlyText = priceMonthlyText;
    this.priceYearlyText = priceYearlyText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static PlusPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int id = R.layout.fragment_plus_plan;
    // The view is inflated with attach set to false, so the inflater can still size the root for
    // parent; adding happens separately below.
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPlanBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id tracks the latest lookup, so a break from any check leaves the failing id for the message
    // built after this block.
    missingId:
    {
      id = R.id.btn_subscribe;
      Button subscribeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.card_monthly;
      LinearLayout monthlyCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      LinearLayout yearlyCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearlyCard == null) {
        break missingId;
      }

      id = R.id.iv_selected_monthly;
      ImageView selectedMonthIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMonthIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected_yearly;
      ImageView selectedYearlyIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedYearlyIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Found as a plain View and passed to AgreementBinding.bind; the constructor receives the
      // nested binding, not this view.
      View bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      AgreementBinding bindingBottomLayout = AgreementBinding.bind(bottomLayout);

      id = R.id.recycler_view_features;
      RecyclerView featuresList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.tv_ai_usage_limit;
      TextView aiUsageLimitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (aiUsageLimitText == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView currentPlanText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentPlanText == null) {
        break missingId;
      }

      // R.id.tv_plus_mon feeds plusMonthlyText and R.id.tv_plus_year feeds plusYearlyText; when
      // tracing a field back to the XML, match by these ids.
      id = R.id.tv_plus_mon;
      TextView plusMonthlyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (plusMonthlyText == null) {
        break missingId;
      }

      id = R.id.tv_plus_year;
      TextView plusYearlyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (plusYearlyText == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly;
      TextView priceMonthlyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceMonthlyText == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      TextView priceYearlyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceYearlyText == null) {
        break missingId;
      }

      // This is the last lookup, so a missing R.id.tv_top is reported only when every earlier
      // child is present.
      id = R.id.tv_top;
      TextView topText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout root to be a
      // NestedScrollView.
      return new PlusPlanBinding((NestedScrollView) rootView, subscribeButton, monthlyCard,
          yearlyCard, selectedMonthIcon, selectedYearlyIcon, bindingBottomLayout, featuresList,
          aiUsageLimitText, currentPlanText, plusMonthlyText, plusYearlyText, priceMonthlyText,
          priceYearlyText, topText);
    }
    // Example: if R.id.layout_bottom is absent, the break occurs before AgreementBinding.bind
    // runs, and the message names layout_bottom.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
