/*
 * Holds typed references to 33 views of the activity_my_plan layout plus its root LinearLayout, so
 * callers reach the plan screen's toolbar, progress bars, usage list and text fields without their
 * own lookups. Both inflate overloads end in bind. bind finds each required id beneath the root
 * and either builds the object or throws, naming the first id it could not find. All fields are
 * final and set once by the constructor, and getRoot returns the very view that bind received, so
 * the binding and the inflated tree stay paired for their whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * View Binding Class for layout activity_my_plan
 */
public final class MyPlanBinding implements ViewBinding {

  /**
   * The view bind was given, cast to LinearLayout; if the layout's root is another type, the cast
   * in bind throws ClassCastException before any object exists.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final CardView expireTipsCard;

  @NonNull
  public final LinearLayout addOnCreditsLayout;

  @NonNull
  public final LinearLayout bottomDailyResetLayout;

  @NonNull
  public final LinearLayout dailyLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout monthlyLayout;

  @NonNull
  public final ProgressBar addOnCreditsProgress;

  @NonNull
  public final ProgressBar dailyProgress;

  @NonNull
  public final ProgressBar monthlyProgress;

  @NonNull
  public final RecyclerView usageList;

  @NonNull
  public final CommonActivityBar toolbar;

  @NonNull
  public final TextView addOnCreditsText;

  @NonNull
  public final TextView addOnCreditsCount;

  @NonNull
  public final TextView addOnCreditsResetAll;

  @NonNull
  public final TextView addOnCreditsResetLabel;

  /**
   * Bound to R.id.tv_credit_info_2, whose name does not follow the field's.
   */
  @NonNull
  public final TextView creditInfo;

  @NonNull
  public final TextView dailyResetAll;

  @NonNull
  public final TextView dailyResetCount;

  @NonNull
  public final TextView dailyResetLabel;

  @NonNull
  public final TextView dailyResetTime;

  @NonNull
  public final TextView expireTipsText;

  @NonNull
  public final TextView monthlyResetAll;

  @NonNull
  public final TextView monthlyResetCount;

  @NonNull
  public final TextView monthlyResetLabel;

  @NonNull
  public final TextView monthlyResetTime;

  @NonNull
  public final TextView needMoreCredit;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planStatus;

  @NonNull
  public final TextView timeIsRenew;

  @NonNull
  public final TextView totalUsedTotal;

  @NonNull
  public final TextView upgradeTo;

  @NonNull
  public final TextView viewRights;

  public MyPlanBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnUpgrade,
      @NonNull CardView expireTipsCard, @NonNull LinearLayout addOnCreditsLayout,
      @NonNull LinearLayout bottomDailyResetLayout, @NonNull LinearLayout dailyLayout,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout monthlyLayout,
      @NonNull ProgressBar addOnCreditsProgress, @NonNull ProgressBar dailyProgress,
      @NonNull ProgressBar monthlyProgress, @NonNull RecyclerView usageList,
      @NonNull CommonActivityBar toolbar, @NonNull TextView addOnCreditsText,
      @NonNull TextView addOnCreditsCount, @NonNull TextView addOnCreditsResetAll,
      @NonNull TextView addOnCreditsResetLabel, @NonNull TextView creditInfo,
      @NonNull TextView dailyResetAll, @NonNull TextView dailyResetCount,
      @NonNull TextView dailyResetLabel, @NonNull TextView dailyResetTime,
      @NonNull TextView expireTipsText, @NonNull TextView monthlyResetAll,
      @NonNull TextView monthlyResetCount, @NonNull TextView monthlyResetLabel,
      @NonNull TextView monthlyResetTime, @NonNull TextView needMoreCredit,
      @NonNull TextView planName, @NonNull TextView planStatus, @NonNull TextView timeIsRenew,
      @NonNull TextView totalUsedTotal, @NonNull TextView upgradeTo, @NonNull TextView viewRights) {
    this.rootLayout = rootLayout;
    this.btnUpgrade = btnUpgrade;
    this.expireTipsCard = expireTipsCard;
    this.addOnCreditsLayout = addOnCreditsLayout;
    this.bottomDailyResetLayout = bottomDailyResetLayout;
    this.dailyLayout = dailyLayout;
    this.historyLayout = historyLayout;
    this.monthlyLayout = monthlyLayout;
    this.addOnCreditsProgress = addOnCreditsProgress;
    this.dailyProgress = dailyProgress;
    this.monthlyProgress = monthlyProgress;
    this.usageList = usageList;
    this.toolbar = toolbar;
    this.addOnCreditsText = addOnCreditsText;
    this.addOnCreditsCount = addOnCreditsCount;
    this.addOnCreditsResetAll = addOnCreditsResetAll;
    this.addOnCreditsResetLabel = addOnCreditsResetLabel;
    this.creditInfo = creditInfo;
    this.dailyResetAll = dailyResetAll;
    this.dailyResetCount = dailyResetCount;
    this.dailyResetLabel = dailyResetLabel;
    this.dailyResetTime = dailyResetTime;
    this.expireTipsText = expireTipsText;
    this.monthlyResetAll = monthlyResetAll;
    this.monthlyResetCount = monthlyResetCount;
    this.monthlyResetLabel = monthlyResetLabel;
    this.monthlyResetTime = monthlyResetTime;
    this.needMoreCredit = needMoreCredit;
    this.planName = planName;
    this.planStatus = planStatus;
    this.timeIsRenew = timeIsRenew;
    this.totalUsedTotal = totalUsedTotal;
    this.upgradeTo = upgradeTo;
    this.viewRights = viewRights;
  }

  /**
   * Returns the root given to bind, narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates a detached tree: with no parent, the root gets no layout params from a container, and
   * the caller must attach it.
   */
  @NonNull
  public static MyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_my_plan and binds it. attachToParent true requires a non-null parent,
   * because parent.addView is called directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static MyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent is used only to build the root's
    // layout params, and inflate then returns the layout's own root instead of the parent, which
    // bind needs as its starting view.
    View root = inflater.inflate(R.layout.activity_my_plan, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the view joins the parent with the params that inflate
      // derived from it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id beneath rootView, in alphabetical order of id name, and stops at
   * the first one that is absent. Only when all are found does it build the binding; otherwise it
   * throws, so a caller never receives a partly filled object.
   */
  @NonNull
  public static MyPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return. The only way to
    // reach the code after it is a missing view, and id still holds that view's id.
    missingId: {
      // id is assigned before each lookup rather than after, so that a break carries the id that
      // was just tried.
      id = R.id.btn_upgrade;
      // findChildViewById searches only below rootView and returns a generic View type, so the
      // narrowing to TextView happens at this assignment. A view of a different class at this id
      // throws ClassCastException here instead of being reported as missing.
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cv_expire_tips;
      CardView expireTipsCard = ViewBindings.findChildViewById(rootView, id);
      if (expireTipsCard == null) {
        break missingId;
      }

      id = R.id.ll_add_on_credits;
      LinearLayout addOnCreditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_daily_reset;
      LinearLayout bottomDailyResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDailyResetLayout == null) {
        break missingId;
      }

      id = R.id.ll_daily;
      LinearLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ll_monthly;
      LinearLayout monthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLayout == null) {
        break missingId;
      }

      id = R.id.pb_add_on_credits;
      ProgressBar addOnCreditsProgress = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsProgress == null) {
        break missingId;
      }

      id = R.id.pb_daily;
      ProgressBar dailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgress == null) {
        break missingId;
      }

      id = R.id.pb_monthly;
      ProgressBar monthlyProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthlyProgress == null) {
        break missingId;
      }

      id = R.id.rv_usage;
      RecyclerView usageList = ViewBindings.findChildViewById(rootView, id);
      if (usageList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // CommonActivityBar is checked the same way: the view at R.id.toolbar must be that class or
      // a subclass.
      CommonActivityBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_on_credits;
      TextView addOnCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsText == null) {
        break missingId;
      }

      id = R.id.tv_add_on_credits_count;
      TextView addOnCreditsCount = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsCount == null) {
        break missingId;
      }

      id = R.id.tv_add_on_credits_reset_all;
      TextView addOnCreditsResetAll = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsResetAll == null) {
        break missingId;
      }

      id = R.id.tv_add_on_credits_reset_label;
      TextView addOnCreditsResetLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnCreditsResetLabel == null) {
        break missingId;
      }

      id = R.id.tv_credit_info_2;
      TextView creditInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditInfo == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_all;
      TextView dailyResetAll = ViewBindings.findChildViewById(rootView, id);
      if (dailyResetAll == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_count;
      TextView dailyResetCount = ViewBindings.findChildViewById(rootView, id);
      if (dailyResetCount == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_label;
      TextView dailyResetLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyResetLabel == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_time;
      TextView dailyResetTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyResetTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_tips;
      TextView expireTipsText = ViewBindings.findChildViewById(rootView, id);
      if (expireTipsText == null) {
        break missingId;
      }

      id = R.id.tv_monthly_reset_all;
      TextView monthlyResetAll = ViewBindings.findChildViewById(rootView, id);
      if (monthlyResetAll == null) {
        break missingId;
      }

      id = R.id.tv_monthly_reset_count;
      TextView monthlyResetCount = ViewBindings.findChildViewById(rootView, id);
      if (monthlyResetCount == null) {
        break missingId;
      }

      id = R.id.tv_monthly_reset_label;
      TextView monthlyResetLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyResetLabel == null) {
        break missingId;
      }

      id = R.id.tv_monthly_reset_time;
      TextView monthlyResetTime = ViewBindings.findChildViewById(rootView, id);
      if (monthlyResetTime == null) {
        break missingId;
      }

      id = R.id.tv_need_more_credit;
      TextView needMoreCredit = ViewBindings.findChildViewById(rootView, id);
      if (needMoreCredit == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.tv_plan_status;
      TextView planStatus = ViewBindings.findChildViewById(rootView, id);
      if (planStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_is_renew;
      TextView timeIsRenew = ViewBindings.findChildViewById(rootView, id);
      if (timeIsRenew == null) {
        break missingId;
      }

      id = R.id.tv_total_used_total;
      TextView totalUsedTotal = ViewBindings.findChildViewById(rootView, id);
      if (totalUsedTotal == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_to;
      TextView upgradeTo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTo == null) {
        break missingId;
      }

      id = R.id.tv_view_rights;
      TextView viewRights = ViewBindings.findChildViewById(rootView, id);
      if (viewRights == null) {
        break missingId;
      }

      // All 33 lookups succeeded here. rootView is cast rather than found, since the lookups
      // search only below it, and each local passes to the parameter of the same name.
      return new MyPlanBinding((LinearLayout) rootView, btnUpgrade, expireTipsCard,
          addOnCreditsLayout, bottomDailyResetLayout, dailyLayout, historyLayout, monthlyLayout,
          addOnCreditsProgress, dailyProgress, monthlyProgress, usageList, toolbar, addOnCreditsText,
          addOnCreditsCount, addOnCreditsResetAll, addOnCreditsResetLabel, creditInfo,
          dailyResetAll, dailyResetCount, dailyResetLabel, dailyResetTime, expireTipsText,
          monthlyResetAll, monthlyResetCount, monthlyResetLabel, monthlyResetTime, needMoreCredit,
          planName, planStatus, timeIsRenew, totalUsedTotal, upgradeTo, viewRights);
    }
    // Turns the int id into its full resource name for the message. For example, if tv_plan_name
    // is absent, every earlier check passed, id equals R.id.tv_plan_name, and the text reads
    // Missing required view with ID: followed by a name of the form package:id/tv_plan_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type a null dereference would raise, so a handler
    // for that type around inflate or bind also receives this layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
