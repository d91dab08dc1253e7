/*
 * Binds a member-invite dialog laid out as a LinearLayout: a dialog toolbar, text views for adding
 * by email and sharing a link, the matching email and share-link views, and a duration-selected
 * view. inflate creates the tree and passes its root to bind. bind resolves each id under that
 * root and returns the binding, or throws NullPointerException naming the first id not found.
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
import com.dorridor.npc.ui.welcomeorg.view.AddByEmailView;
import com.dorridor.npc.ui.welcomeorg.view.ShareLinkView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogInviteMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final AddByEmailView emailView;

  @NonNull
  public final ShareLinkView shareLinkView;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView addByEmailText;

  @NonNull
  public final TextView shareLinkText;

  @NonNull
  public final View durationSelectedView;

  public DialogInviteMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull AddByEmailView emailView,
      @NonNull ShareLinkView shareLinkView, @NonNull CommonDialogBar toolBar,
      @NonNull TextView addByEmailText, @NonNull TextView shareLinkText,
      @NonNull View durationSelectedView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.emailView = emailView;
    this.shareLinkView = shareLinkView;
    this.toolBar = toolBar;
    this.addByEmailText = addByEmailText;
    this.shareLinkText = shareLinkText;
    this.durationSelectedView = durationSelectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params here,
    // and the manual addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.dialog_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteMemberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order from email_view to v_duration_selected, and the first one that
    // comes back null ends the block with id still set to that lookup.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.email_view;
      AddByEmailView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.share_link_view;
      ShareLinkView shareLinkView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_add_by_email;
      TextView addByEmailText = ViewBindings.findChildViewById(rootView, id);
      if (addByEmailText == null) {
        break missingId;
      }

      id = R.id.tv_share_a_link;
      TextView shareLinkText = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkText == null) {
        break missingId;
      }

      id = R.id.v_duration_selected;
      View durationSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (durationSelectedView == null) {
        break missingId;
      }

      return new DialogInviteMemberBinding((LinearLayout) rootView, contentRoot, emailView,
          shareLinkView, toolBar, addByEmailText, shareLinkText, durationSelectedView);
    }
    // getResourceName turns the integer id into its resource name, so a missing share-link view,
    // for example, is reported by the name of share_link_view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
