/*
 * Binds the dialog_followups_create layout: a LinearLayout root with a TabLayout, a
 * CalendarCreateView, a FollowUpsCreateView and a CommonDialogBar. inflate builds the tree and
 * delegates to bind. bind looks up four children by id and exposes the root twice, as rootView and
 * as llRoot. A missing child stops binding and raises an exception naming its id.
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

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.followups.create.CalendarCreateView;
import com.dorridor.npc.ui.followups.create.FollowUpsCreateView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogFollowupsCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarCreateView calendarCreateView;

  @NonNull
  public final FollowUpsCreateView followCreateView;

  @NonNull
  public final TabLayout followTab;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CommonDialogBar toolBar;

  public DialogFollowupsCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarCreateView calendarCreateView,
      @NonNull FollowUpsCreateView followCreateView, @NonNull TabLayout followTab,
      @NonNull LinearLayout llRoot, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.calendarCreateView = calendarCreateView;
    this.followCreateView = followCreateView;
    this.followTab = followTab;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowupsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowupsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below, so attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.dialog_followups_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowupsCreateBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is calendar_create_view, follow_create_view, follow_tab, tool_bar; the first
    // one absent is the one reported. For example, with only follow_tab missing, id is
    // R.id.follow_tab at the break and tool_bar is never searched.
    missingId: {
      id = R.id.calendar_create_view;
      CalendarCreateView calendarCreateView =
          (CalendarCreateView) ViewBindings.findChildViewById(rootView, id);
      if (calendarCreateView == null) {
        break missingId;
      }

      id = R.id.follow_create_view;
      FollowUpsCreateView followCreateView =
          (FollowUpsCreateView) ViewBindings.findChildViewById(rootView, id);
      if (followCreateView == null) {
        break missingId;
      }

      id = R.id.follow_tab;
      TabLayout followTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (followTab == null) {
        break missingId;
      }

      // llRoot is the root itself, cast rather than searched for, so it can never take the
      // missing-id path. id still holds R.id.follow_tab here, but no break can occur before the
      // next step overwrites it.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tool_bar;
      CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView and llRoot are passed the same object, so a change made through either field
      // shows through the other.
      return new DialogFollowupsCreateBinding((LinearLayout) rootView, calendarCreateView,
          followCreateView, followTab, llRoot, toolBar);
    }
    // The name, in package:type/name form, identifies which of the four looked-up ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
