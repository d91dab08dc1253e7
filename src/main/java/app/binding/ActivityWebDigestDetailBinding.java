/*
 * Gives typed access to the views of the activity_web_digest_detail layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass its root to bind. bind finds
 * eight required children by ID, throwing on the first one that is absent, and passes them with
 * the root to the constructor. The root appears only once among the fields, and no included layout
 * is wrapped in a nested binding.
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
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ActivityWebDigestDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonActivityBar activityBar;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClickImageView ivBrowse;

  @NonNull
  public final ClickImageView ivShare;

  @NonNull
  public final LinearLayout llAiStar;

  @NonNull
  public final TextView tvDigestContent;

  @NonNull
  public final TextView tvDigestSource;

  @NonNull
  public final TextView tvDigestTitle;

  /**
   * Assigns each reference as given with no checks; bind never passes null, so building through
   * bind keeps every field filled.
   */
  public ActivityWebDigestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityBar activityBar, @NonNull CommonEmptyView emptyView,
      @NonNull ClickImageView ivBrowse, @NonNull ClickImageView ivShare,
      @NonNull LinearLayout llAiStar, @NonNull TextView tvDigestContent,
      @NonNull TextView tvDigestSource, @NonNull TextView tvDigestTitle) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.emptyView = emptyView;
    this.ivBrowse = ivBrowse;
    this.ivShare = ivShare;
    this.llAiStar = llAiStar;
    this.tvDigestContent = tvDigestContent;
    this.tvDigestSource = tvDigestSource;
    this.tvDigestTitle = tvDigestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebDigestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebDigestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from its XML layout_
    // attributes without adding it; attaching is done below.
    View root = inflater.inflate(R.layout.activity_web_digest_detail, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebDigestDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // activity_bar is checked first; this order decides which ID the error names when several
      // are missing.
      id = R.id.activity_bar;
      // findChildViewById returns null when no descendant has the ID; a view of another class
      // under that ID throws ClassCastException at this assignment instead of breaking out.
      CommonActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_browse;
      ClickImageView ivBrowse = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowse == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ClickImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_ai_star;
      LinearLayout llAiStar = ViewBindings.findChildViewById(rootView, id);
      if (llAiStar == null) {
        break missingId;
      }

      id = R.id.tv_digest_content;
      TextView tvDigestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestContent == null) {
        break missingId;
      }

      id = R.id.tv_digest_source;
      TextView tvDigestSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestSource == null) {
        break missingId;
      }

      id = R.id.tv_digest_title;
      TextView tvDigestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout still
      // has its children checked first and then throws ClassCastException.
      return new ActivityWebDigestDetailBinding((LinearLayout) rootView, activityBar, emptyView,
          ivBrowse, ivShare, llAiStar, tvDigestContent, tvDigestSource, tvDigestTitle);
    }
    // Reached only by a break, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
