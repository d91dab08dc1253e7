/*
 * Binds a settings card showing pay type, an AI usage progress bar and daily reset counts. inflate
 * builds the view from one fixed layout and passes it to bind. bind checks eight child ids in a
 * fixed order and throws, naming the first one absent. Unlike the other bindings here, this class
 * keeps only one root field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class PaySettingBinding implements ViewBinding {
  /**
   * The root itself, typed as CardView. There is no separate rootLayout field, so getRoot returns
   * this.
   */
  @NonNull
  public final CardView rootAlias;

  /**
   * A CardView nested inside the root CardView, found by id cv_tag.
   */
  @NonNull
  public final CardView cvTag;

  @NonNull
  public final LinearLayout llPayInfoContainer;

  /**
   * Found by id progress_ai_usage. The binding only supplies the reference and sets no range or
   * progress on it.
   */
  @NonNull
  public final ProgressBar progressAiUsage;

  @NonNull
  public final TextView tvAiUsageTitle;

  @NonNull
  public final TextView tvDailyResetAll;

  @NonNull
  public final TextView tvDailyResetCount;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvUpgrade;

  public PaySettingBinding(@NonNull CardView rootAlias, @NonNull CardView cvTag,
      @NonNull LinearLayout llPayInfoContainer, @NonNull ProgressBar progressAiUsage,
      @NonNull TextView tvAiUsageTitle, @NonNull TextView tvDailyResetAll,
      @NonNull TextView tvDailyResetCount, @NonNull TextView tvPayType, @NonNull TextView tvUpgrade) {
    this.rootAlias = rootAlias;
    this.cvTag = cvTag;
    this.llPayInfoContainer = llPayInfoContainer;
    this.progressAiUsage = progressAiUsage;
    this.tvAiUsageTitle = tvAiUsageTitle;
    this.tvDailyResetAll = tvDailyResetAll;
    this.tvDailyResetCount = tvDailyResetCount;
    this.tvPayType = tvPayType;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootAlias;
  }

  /**
   * Only this three-argument inflate exists, so callers always pass a parent, or null, together
   * with an attach flag.
   */
  @NonNull
  public static PaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root LayoutParams suited to parent without adding
    // it. When attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.view_me_setting_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.cv_tag;
      CardView cvTag = ViewBindings.findChildViewById(rootView, id);
      if (cvTag == null) {
        break missingId;
      }

      id = R.id.ll_pay_info_container;
      LinearLayout llPayInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPayInfoContainer == null) {
        break missingId;
      }

      id = R.id.progress_ai_usage;
      ProgressBar progressAiUsage = ViewBindings.findChildViewById(rootView, id);
      if (progressAiUsage == null) {
        break missingId;
      }

      id = R.id.tv_ai_usage_title;
      TextView tvAiUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiUsageTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_all;
      TextView tvDailyResetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyResetAll == null) {
        break missingId;
      }

      id = R.id.tv_daily_reset_count;
      TextView tvDailyResetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyResetCount == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all eight lookups succeed, so a wrong root
      // type surfaces after the id checks pass.
      return new PaySettingBinding((CardView) rootView, cvTag, llPayInfoContainer, progressAiUsage,
          tvAiUsageTitle, tvDailyResetAll, tvDailyResetCount, tvPayType, tvUpgrade);
    }
    // Reports the id from the step that broke out, such as one ending in "id/tv_upgrade" if only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
