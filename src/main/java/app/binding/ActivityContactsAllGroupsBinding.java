/*
 * Holds typed references to the views of the activity_contacts_all_groups layout so callers need
 * no view lookups of their own. Both inflate overloads create the view tree and hand it to bind.
 * bind finds each required child by id, wraps the include_search child in a GlobalSearchBinding,
 * and passes everything to the constructor. All fields are final and set once, so a binding stays
 * tied to the one tree it was built from. A layout that lacks any required id fails at bind time
 * with a NullPointerException naming that id, instead of failing later when the view is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityContactsAllGroupsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A nested binding, not a view. It is built by GlobalSearchBinding.bind from the child found
   * under include_search, and the search views are reached through its own fields.
   */
  @NonNull
  public final GlobalSearchBinding includeSearch;

  @NonNull
  public final ClickImageView ivMenu;

  @NonNull
  public final ClickImageView ivSearch;

  @NonNull
  public final ClickImageView ivToolbarLeft;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * The root LinearLayout under a second name. bind fills it by casting rootView, so it is the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvTitle;

  public ActivityContactsAllGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flContent,
      @NonNull GlobalSearchBinding includeSearch, @NonNull ClickImageView ivMenu,
      @NonNull ClickImageView ivSearch, @NonNull ClickImageView ivToolbarLeft,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout main, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.includeSearch = includeSearch;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.ivToolbarLeft = ivToolbarLeft;
    this.llLeft = llLeft;
    this.main = main;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsAllGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new tree gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. The parent only
    // supplies layout params here and the addView below does the attaching, so inflate returns the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_contacts_all_groups, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsAllGroupsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each step sets id before searching. When a break leaves this block, id still holds the id
    // that was not found: a layout lacking iv_menu breaks at the ivMenu check with id equal to
    // R.id.iv_menu.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Runs only once the include root has been found, so the nested bind never receives null.
      GlobalSearchBinding binding_includeSearch = GlobalSearchBinding.bind(includeSearch);

      id = R.id.iv_menu;
      ClickImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ClickImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left;
      ClickImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by cast. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityContactsAllGroupsBinding((LinearLayout) rootView, clTitle, flContent,
          binding_includeSearch, ivMenu, ivSearch, ivToolbarLeft, llLeft, main, tvTitle);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
