/*
 * Gives typed access to the views of the activity_pay_upgrade_detail layout. One included
 * sub-layout is exposed as its own binding object instead of a View. inflate builds the tree and
 * delegates to bind, which resolves ten ids in alphabetical order and fails fast, naming the first
 * id it cannot find. The view found under include_privacy is handed to
 * LayoutPrivacyServiceBinding.bind as soon as it is located, so that nested binding is built
 * during this call. rootView and rootLayout hold the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.databinding.LayoutPrivacyServiceBinding;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchingView;

public final class ActivityPayUpgradeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * A nested binding object, not a View; it wraps the view that bind found under include_privacy.
   */
  @NonNull
  public final LayoutPrivacyServiceBinding includePrivacy;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This is the same object as rootView; bind casts the root and passes it for both arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SearchingView loadingView;

  @NonNull
  public final RecyclerView rvCredit;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvUpgrade;

  public ActivityPayUpgradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull LayoutPrivacyServiceBinding includePrivacy,
      @NonNull LinearLayout llContent, @NonNull LinearLayout rootLayout,
      @NonNull SearchingView loadingView, @NonNull RecyclerView rvCredit,
      @NonNull RecyclerView rvOption, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvBottomTips, @NonNull TextView tvRestore, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includePrivacy = includePrivacy;
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.rvCredit = rvCredit;
    this.rvOption = rvOption;
    this.toolBar = toolBar;
    this.tvBottomTips = tvBottomTips;
    this.tvRestore = tvRestore;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only contributes layout params, and the
    // addView below attaches when asked. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_pay_upgrade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayUpgradeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw at the end. id still holds the failing
    // id there, so the message names exactly that view.
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_privacy;
      View includePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (includePrivacy == null) {
        break missingId;
      }
      // This is reached only after the null check, so the nested bind never receives null.
      // Anything it throws is not caught by the labelled block and leaves this method directly,
      // not through the missing-id message.
      LayoutPrivacyServiceBinding binding_includePrivacy = LayoutPrivacyServiceBinding.bind(includePrivacy);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout surfaces as
      // ClassCastException only after empty_view, include_privacy and ll_content have all been
      // found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.loading_view;
      SearchingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_credit;
      RecyclerView rvCredit = ViewBindings.findChildViewById(rootView, id);
      if (rvCredit == null) {
        break missingId;
      }

      id = R.id.rv_option;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The same root reference goes in twice, once cast for rootView and once as rootLayout,
      // alongside the nested binding rather than the raw included view.
      return new ActivityPayUpgradeDetailBinding((LinearLayout) rootView, emptyView,
          binding_includePrivacy, llContent, rootLayout, loadingView, rvCredit, rvOption, toolBar,
          tvBottomTips, tvRestore, tvUpgrade);
    }
    // Turns the numeric id of the first missing view into its full resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
