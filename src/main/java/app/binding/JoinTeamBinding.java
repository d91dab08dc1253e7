/*
 * Inflates or binds the join-a-team screen. It holds a code input, a scan icon, hint and "or"
 * rows, a top title, a toolbar, alert and join texts, a draggable bottom view and two plain
 * divider-type views. The one-argument inflate forwards to the three-argument form, which builds
 * the tree unattached and hands it to bind. bind checks fifteen children in a fixed order and
 * builds the binding only if all exist. The root RelativeLayout is stored both as rootView and as
 * rootRelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.welcomeorg.join.DraggableBottomView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class JoinTeamBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final LinearLayout invalidHintLayout;

  @NonNull
  public final LinearLayout joinCommunityLayout;

  @NonNull
  public final LinearLayout orLayout;

  @NonNull
  public final LinearLayout rootContentLayout;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView inputAlertText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView wrongAlertText;

  @NonNull
  public final DraggableBottomView bottomSheet;

  @NonNull
  public final View lineView;

  @NonNull
  public final View softView;

  /**
   * Arguments are matched purely by position, and several share a type, such as the LinearLayouts
   * and the TextViews. Reordering them compiles but swaps which view each field refers to.
   */
  public JoinTeamBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeInput,
      @NonNull ImageView scanIcon, @NonNull LinearLayout invalidHintLayout,
      @NonNull LinearLayout joinCommunityLayout, @NonNull LinearLayout orLayout,
      @NonNull LinearLayout rootContentLayout, @NonNull TextView topTitleText,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull CommonActivityBar toolBar,
      @NonNull TextView inputAlertText, @NonNull TextView joinText,
      @NonNull TextView wrongAlertText, @NonNull DraggableBottomView bottomSheet,
      @NonNull View lineView, @NonNull View softView) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.scanIcon = scanIcon;
    this.invalidHintLayout = invalidHintLayout;
    this.joinCommunityLayout = joinCommunityLayout;
    this.orLayout = orLayout;
    this.rootContentLayout = rootContentLayout;
    this.topTitleText = topTitleText;
    this.rootRelativeLayout = rootRelativeLayout;
    this.toolBar = toolBar;
    this.inputAlertText = inputAlertText;
    this.joinText = joinText;
    this.wrongAlertText = wrongAlertText;
    this.bottomSheet = bottomSheet;
    this.lineView = lineView;
    this.softView = softView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from its layout_* attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then calls addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_join_a_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTeamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_code;
      // findChildViewById returns null when no descendant carries the id. Its result is cast to
      // the declared type on assignment, so a view of another class at that id throws
      // ClassCastException instead of breaking out.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iv_scan_join_team;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.ll_invalid_hint;
      LinearLayout invalidHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidHintLayout == null) {
        break missingId;
      }

      id = R.id.ll_join_community;
      LinearLayout joinCommunityLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinCommunityLayout == null) {
        break missingId;
      }

      id = R.id.ll_or;
      LinearLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      // ll_root is a separate child looked up by id, distinct from the binding's root view, and it
      // fills rootContentLayout.
      id = R.id.ll_root;
      LinearLayout rootContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootContentLayout == null) {
        break missingId;
      }

      // ll_top_title is assigned as a TextView. A view of another class under that id fails the
      // cast here.
      id = R.id.ll_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      // rootRelativeLayout is the root itself, with no lookup, so it cannot trigger the
      // missing-view path. A non-RelativeLayout root throws ClassCastException.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_input_alert;
      TextView inputAlertText = ViewBindings.findChildViewById(rootView, id);
      if (inputAlertText == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tv_wrong_alert;
      TextView wrongAlertText = ViewBindings.findChildViewById(rootView, id);
      if (wrongAlertText == null) {
        break missingId;
      }

      id = R.id.view_bottom_sheet;
      DraggableBottomView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // view_line and view_soft are typed as plain View, so only their presence is checked and any
      // View subclass is accepted.
      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.view_soft;
      View softView = ViewBindings.findChildViewById(rootView, id);
      if (softView == null) {
        break missingId;
      }

      // rootView and rootRelativeLayout receive the same object.
      return new JoinTeamBinding((RelativeLayout) rootView, codeInput, scanIcon, invalidHintLayout,
          joinCommunityLayout, orLayout, rootContentLayout, topTitleText, rootRelativeLayout,
          toolBar, inputAlertText, joinText, wrongAlertText, bottomSheet, lineView, softView);
    }
    // Reached only by a break: id names the first missing view in lookup order, for example
    // tv_join if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
