/*
 * Binds a toolbar layout whose root is a RelativeLayout holding add and back buttons and an
 * included title section. Only bind is offered, so callers pass a view that was inflated
 * elsewhere. bind finds iv_add, iv_back and layout_voip_title_team, wraps the last of these in a
 * TeamInfoBinding, and throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ToolbarAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names differ from their ids: addButton is found under iv_add and backButton under
   * iv_back.
   */
  @NonNull
  public final ClickImageView addButton;

  @NonNull
  public final ClickImageView backButton;

  /**
   * A nested binding made from the include under layout_voip_title_team, not a view.
   */
  @NonNull
  public final TeamInfoBinding titleTeam;

  @NonNull
  public final RelativeLayout ttToolbar;

  public ToolbarAddBinding(@NonNull RelativeLayout rootView, @NonNull ClickImageView addButton,
      @NonNull ClickImageView backButton, @NonNull TeamInfoBinding titleTeam,
      @NonNull RelativeLayout ttToolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.titleTeam = titleTeam;
    this.ttToolbar = ttToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // id is updated before each lookup, so the message after this block names the one that failed.
    missingId: {
      id = R.id.iv_add;
      ClickImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ClickImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_voip_title_team;
      View titleTeam = ViewBindings.findChildViewById(rootView, id);
      if (titleTeam == null) {
        break missingId;
      }
      // Runs only after the include root is found, so TeamInfoBinding.bind never receives null.
      TeamInfoBinding binding_titleTeam = TeamInfoBinding.bind(titleTeam);

      // The same object as rootView. The root is cast rather than looked up because the search
      // covers only its descendants, and a non-RelativeLayout root throws ClassCastException.
      RelativeLayout ttToolbar = (RelativeLayout) rootView;

      return new ToolbarAddBinding((RelativeLayout) rootView, addButton, backButton,
          binding_titleTeam, ttToolbar);
    }
    // Reached only through a break. Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
