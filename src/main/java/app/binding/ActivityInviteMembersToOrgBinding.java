/*
 * Gives typed access to the views of the invite-members layout: a FrameLayout container, a
 * TabLayout and a CommonDialogBar. inflate builds the tree and defers to bind, which finds these
 * three children by id in a fixed order and throws on the first one that is absent. The
 * LinearLayout root itself fills both rootView and llContainer, so those two fields are one
 * object.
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

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * ViewBinding for R.layout.activity_invite_members_to_org_new
 */
public final class ActivityInviteMembersToOrgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TabLayout tlInviteType;

  @NonNull
  public final CommonDialogBar toolBar;

  /**
   * Assigns its arguments as given; bind is what guarantees that they come from one inflated tree.
   */
  public ActivityInviteMembersToOrgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llContainer,
      @NonNull TabLayout tlInviteType, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llContainer = llContainer;
    this.tlInviteType = tlInviteType;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteMembersToOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMembersToOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; because attachment happens before bind, a
    // missing view throws after the root has already been added to the parent.
    View root = inflater.inflate(R.layout.activity_invite_members_to_org_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMembersToOrgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null among fragment_container, tl_invite_type and tool_bar ends the block, and it
    // is the view reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root doubles as llContainer; a root that is not a LinearLayout throws
      // ClassCastException here, after fragment_container has been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tl_invite_type;
      TabLayout tlInviteType = ViewBindings.findChildViewById(rootView, id);
      if (tlInviteType == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityInviteMembersToOrgBinding((LinearLayout) rootView, fragmentContainer,
          llContainer, tlInviteType, toolBar);
    }
    // Builds the message from the id left by the failing lookup; a missing toolbar, for example,
    // is reported under the resource name of R.id.tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
