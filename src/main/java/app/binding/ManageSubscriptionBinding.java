/*
 * Gives typed access to the views of the subscription management layout: the toolbar, the help and
 * credit rows, and the plan and credit text fields. The inflate methods build the view tree from
 * the layout resource, optionally add it to a parent, and hand it to bind. bind looks up each
 * required child by id in a fixed order, casts the root to LinearLayout, and builds the binding
 * only when every lookup succeeds. If any lookup fails, bind throws a NullPointerException that
 * carries the resource name of the first missing id. The root view is stored twice, under root and
 * under rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/** ViewBinding implementation for activity_manage_subscription.xml. */
public final class ManageSubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView buyImage;

  @NonNull
  public final ImageView creditsHelpImage;

  @NonNull
  public final ImageView refreshHelpImage;

  @NonNull
  public final LinearLayout addPackLayout;

  @NonNull
  public final LinearLayout creditsHelpLayout;

  @NonNull
  public final LinearLayout extraCreditLayout;

  @NonNull
  public final LinearLayout orderHistoryLayout;

  @NonNull
  public final LinearLayout planCreditsLayout;

  @NonNull
  public final LinearLayout refreshHelpLayout;

  /**
   * Holds the same object as root; bind passes rootLayout for both parameters, so a change made
   * through either field shows in the other.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout usageDetailsLayout;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView boostText;

  @NonNull
  public final TextView creditNumText;

  @NonNull
  public final TextView dailyCreditNumText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView extraTipsText;

  @NonNull
  public final TextView packCreditsText;

  @NonNull
  public final TextView payNameText;

  @NonNull
  public final TextView planExpiresText;

  @NonNull
  public final TextView planLabelText;

  @NonNull
  public final TextView planNumText;

  @NonNull
  public final TextView upgradeText;

  /**
   * Stores the views exactly as given. bind is the only caller shown, and it supplies each
   * argument only after checking that argument for null.
   */
  public ManageSubscriptionBinding(@NonNull LinearLayout root, @NonNull ImageView buyImage,
      @NonNull ImageView creditsHelpImage, @NonNull ImageView refreshHelpImage,
      @NonNull LinearLayout addPackLayout, @NonNull LinearLayout creditsHelpLayout,
      @NonNull LinearLayout extraCreditLayout, @NonNull LinearLayout orderHistoryLayout,
      @NonNull LinearLayout planCreditsLayout, @NonNull LinearLayout refreshHelpLayout,
      @NonNull LinearLayout rootView, @NonNull LinearLayout usageDetailsLayout,
      @NonNull CommonActivityBar toolBar, @NonNull TextView boostText,
      @NonNull TextView creditNumText, @NonNull TextView dailyCreditNumText,
      @NonNull TextView detailsText, @NonNull TextView extraTipsText,
      @NonNull TextView packCreditsText, @NonNull TextView payNameText,
      @NonNull TextView planExpiresText, @NonNull TextView planLabelText,
      @NonNull TextView planNumText, @NonNull TextView upgradeText) {
    this.root = root;
    this.buyImage = buyImage;
    this.creditsHelpImage = creditsHelpImage;
    this.refreshHelpImage = refreshHelpImage;
    this.addPackLayout = addPackLayout;
    this.creditsHelpLayout = creditsHelpLayout;
    this.extraCreditLayout = extraCreditLayout;
    this.orderHistoryLayout = orderHistoryLayout;
    this.planCreditsLayout = planCreditsLayout;
    this.refreshHelpLayout = refreshHelpLayout;
    this.rootView = rootView;
    this.usageDetailsLayout = usageDetailsLayout;
    this.toolBar = toolBar;
    this.boostText = boostText;
    this.creditNumText = creditNumText;
    this.dailyCreditNumText = dailyCreditNumText;
    this.detailsText = detailsText;
    this.extraTipsText = extraTipsText;
    this.packCreditsText = packCreditsText;
    this.payNameText = payNameText;
    this.planExpiresText = planExpiresText;
    this.planLabelText = planLabelText;
    this.planNumText = planNumText;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root's layout
    // attributes from the XML are then ignored until the caller adds the view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so that it still supplies layout params, while the decision to
    // attach is left to the check below.
    View root = inflater.inflate(R.layout.activity_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so a layout lacking several ids reports only the
      // earliest in this order. For example, if both ll_add_pack and tv_boost are absent, the
      // message names ll_add_pack.
      id = R.id.iv_buy_img;
      ImageView buyImage = ViewBindings.findChildViewById(rootView, id);
      if (buyImage == null) {
        break missingId;
      }

      id = R.id.iv_credits_help;
      ImageView creditsHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (creditsHelpImage == null) {
        break missingId;
      }

      id = R.id.iv_refresh_help;
      ImageView refreshHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshHelpImage == null) {
        break missingId;
      }

      id = R.id.ll_add_pack;
      LinearLayout addPackLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPackLayout == null) {
        break missingId;
      }

      id = R.id.ll_credits_help;
      LinearLayout creditsHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsHelpLayout == null) {
        break missingId;
      }

      id = R.id.ll_extra_credit;
      LinearLayout extraCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraCreditLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_history;
      LinearLayout orderHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan_credits;
      LinearLayout planCreditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (planCreditsLayout == null) {
        break missingId;
      }

      id = R.id.ll_refresh_help;
      LinearLayout refreshHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshHelpLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for, and id is not reassigned here. A later failure
      // therefore still reports the right view. A top element that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout rootLayout =
          (LinearLayout) rootView;

      id = R.id.ll_usage_details;
      LinearLayout usageDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageDetailsLayout == null) {
        break missingId;
      }

      // The toolbar is fetched as CommonActivityBar through the generic lookup, so the view found
      // under this id has to be of that type.
      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_boost;
      TextView boostText = ViewBindings.findChildViewById(rootView, id);
      if (boostText == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      TextView creditNumText = ViewBindings.findChildViewById(rootView, id);
      if (creditNumText == null) {
        break missingId;
      }

      id = R.id.tv_daily_credit_num;
      TextView dailyCreditNumText = ViewBindings.findChildViewById(rootView, id);
      if (dailyCreditNumText == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_extra_tips;
      TextView extraTipsText = ViewBindings.findChildViewById(rootView, id);
      if (extraTipsText == null) {
        break missingId;
      }

      id = R.id.tv_pack_credits;
      TextView packCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (packCreditsText == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView payNameText = ViewBindings.findChildViewById(rootView, id);
      if (payNameText == null) {
        break missingId;
      }

      id = R.id.tv_plan_expires;
      TextView planExpiresText = ViewBindings.findChildViewById(rootView, id);
      if (planExpiresText == null) {
        break missingId;
      }

      id = R.id.tv_plan_label;
      TextView planLabelText = ViewBindings.findChildViewById(rootView, id);
      if (planLabelText == null) {
        break missingId;
      }

      id = R.id.tv_plan_num;
      TextView planNumText = ViewBindings.findChildViewById(rootView, id);
      if (planNumText == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both root and rootView. Every other argument has
      // passed its null check by this point.
      return new ManageSubscriptionBinding(rootLayout, buyImage, creditsHelpImage,
          refreshHelpImage, addPackLayout, creditsHelpLayout, extraCreditLayout, orderHistoryLayout,
          planCreditsLayout, refreshHelpLayout, rootLayout, usageDetailsLayout, toolBar, boostText,
          creditNumText, dailyCreditNumText, detailsText, extraTipsText, packCreditsText, payNameText,
          planExpiresText, planLabelText, planNumText, upgradeText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
