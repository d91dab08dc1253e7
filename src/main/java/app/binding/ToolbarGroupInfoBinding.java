/*
 * Inflates or binds the layout R.layout.fragment_toolbar_group_info, whose FrameLayout root embeds
 * five included sub-layouts, each wrapped in its own nested binding. It also holds three
 * LinearLayouts and an ObservableNestedScrollView. inflate hands the new root to bind, which
 * locates every view by ID in order. For an include, bind first finds the included root view and
 * then passes it to that sub-binding's bind. A missing include ID is reported here, and anything
 * thrown by a nested bind propagates out unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ObservableNestedScrollView;

public final class ToolbarGroupInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GroupManageBinding admin;

  @NonNull
  public final GroupActionsBinding exit;

  @NonNull
  public final NameEditDialogBinding name;

  /**
   * Built from the view with ID include_switch, so the field name does not match the ID it comes
   * from.
   */
  @NonNull
  public final HistoryRangeBinding historyRange;

  @NonNull
  public final TranslateSettingBinding translation;

  @NonNull
  public final LinearLayout allContent;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ObservableNestedScrollView scrollView;

  public ToolbarGroupInfoBinding(@NonNull FrameLayout rootView, @NonNull GroupManageBinding admin,
      @NonNull GroupActionsBinding exit, @NonNull NameEditDialogBinding name,
      @NonNull HistoryRangeBinding historyRange, @NonNull TranslateSettingBinding translation,
      @NonNull LinearLayout allContent, @NonNull LinearLayout content, @NonNull LinearLayout empty,
      @NonNull ObservableNestedScrollView scrollView) {
    this.rootView = rootView;
    this.admin = admin;
    this.exit = exit;
    this.name = name;
    this.historyRange = historyRange;
    this.translation = translation;
    this.allContent = allContent;
    this.content = content;
    this.empty = empty;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters and stays detached.
   */
  @NonNull
  public static ToolbarGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_toolbar_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // An include's ID is carried by the included layout's root, so this finds that root and
      // passes it whole to the sub-binding rather than searching for its children here.
      id = R.id.include_admin;
      View includeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (includeAdmin == null) {
        break missingId;
      }
      // Runs before any later ID is checked; if this nested bind throws, include_exit and
      // everything after it are never looked up.
      GroupManageBinding admin = GroupManageBinding.bind(includeAdmin);

      id = R.id.include_exit;
      View includeExit = ViewBindings.findChildViewById(rootView, id);
      if (includeExit == null) {
        break missingId;
      }
      GroupActionsBinding exit = GroupActionsBinding.bind(includeExit);

      id = R.id.include_name;
      View includeName = ViewBindings.findChildViewById(rootView, id);
      if (includeName == null) {
        break missingId;
      }
      NameEditDialogBinding name = NameEditDialogBinding.bind(includeName);

      id = R.id.include_switch;
      View includeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSwitch == null) {
        break missingId;
      }
      // The view under include_switch feeds historyRange; search by include_switch when tracing
      // this field in the layout.
      HistoryRangeBinding historyRange = HistoryRangeBinding.bind(includeSwitch);

      id = R.id.include_translation;
      View includeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (includeTranslation == null) {
        break missingId;
      }
      TranslateSettingBinding translation = TranslateSettingBinding.bind(includeTranslation);

      id = R.id.ll_all_content;
      LinearLayout llAllContent = ViewBindings.findChildViewById(rootView, id);
      if (llAllContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The scroll view is found under sv_content and exposed as scrollView.
      id = R.id.sv_content;
      ObservableNestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The three LinearLayouts are stored under shorter names: ll_all_content as allContent,
      // ll_content as content, and ll_empty as empty.
      return new ToolbarGroupInfoBinding((FrameLayout) rootView, admin, exit, name, historyRange,
          translation, llAllContent, llContent, llEmpty, svContent);
    }
    // id holds whichever ID's direct lookup returned null, whether it belongs to an include or to
    // a plain view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
