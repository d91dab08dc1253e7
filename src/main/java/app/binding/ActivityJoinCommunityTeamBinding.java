/*
 * Gives typed access to the views of the activity_join_community_team layout. inflate creates the
 * tree, and bind finds the tool_bar view and the layout_common_show_data include, wrapping the
 * include in a CommonShowDataBinding. The constructor stores these with the root. If a required id
 * is absent, bind throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityJoinCommunityTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A binding for the included show-data layout rather than a view; its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final CommonShowDataBinding layoutCommonShowData;

  /**
   * The same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CommonActivityBar toolBar;

  public ActivityJoinCommunityTeamBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShowDataBinding layoutCommonShowData, @NonNull LinearLayout llRoot,
      @NonNull CommonActivityBar toolBar) {
    this.rootView = rootView;
    this.layoutCommonShowData = layoutCommonShowData;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinCommunityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinCommunityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root. The parent, when given, only supplies
    // layout params until addView attaches it below.
    View root = inflater.inflate(R.layout.activity_join_community_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinCommunityTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // id is set before each lookup, so the code after this block can report the one that failed.
    missingId: {
      id = R.id.layout_common_show_data;
      View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonShowData == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always gets the include's root
      // view.
      CommonShowDataBinding binding_layoutCommonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

      // The root cannot be found by id because the lookup searches only its descendants. Casting
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityJoinCommunityTeamBinding((LinearLayout) rootView,
          binding_layoutCommonShowData, llRoot, toolBar);
    }
    // Reached only when a lookup returned null. getResourceName gives a readable id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
