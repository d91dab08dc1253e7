/*
 * Holds typed references to the views of R.layout.activity_archived_chats so callers reach them
 * without repeated lookups. Control runs from inflate to bind to the constructor. inflate builds
 * the view tree and hands its root to bind. bind finds each required child by id and then either
 * returns a new binding or throws a NullPointerException naming the first id it could not find.
 * The root must be a FrameLayout, and one included sub-layout is exposed as its own
 * CommonShowDataBinding rather than as a plain view.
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

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

/**
 * Every field is final and set once by the constructor, so a binding records the views found at
 * bind time and does not follow views added or removed later.
 */
public final class ActivityArchivedChatsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout cvBack;

  @NonNull
  public final ShadowCardFrameLayout cvSelect;

  @NonNull
  public final ShadowCardFrameLayout cvSelectBack;

  @NonNull
  public final FrameLayout layoutNormalHeader;

  @NonNull
  public final LinearLayout layoutSelectBottom;

  @NonNull
  public final FrameLayout layoutSelectHeader;

  /**
   * This holds the nested binding built from the view at R.id.layout_show_data, not that view
   * itself, so children of the included layout are reached through this object.
   */
  @NonNull
  public final CommonShowDataBinding showDataLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * This is found as a child with R.id.ll_root, so it is a different object from rootView, which
   * bind never looks up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout unarchiveLayout;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView selectTitleText;

  @NonNull
  public final TextView titleText;

  public ActivityArchivedChatsBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCardFrameLayout cvBack, @NonNull ShadowCardFrameLayout cvSelect,
      @NonNull ShadowCardFrameLayout cvSelectBack, @NonNull FrameLayout layoutNormalHeader,
      @NonNull LinearLayout layoutSelectBottom, @NonNull FrameLayout layoutSelectHeader,
      @NonNull CommonShowDataBinding showDataLayout, @NonNull LinearLayout deleteLayout,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout unarchiveLayout,
      @NonNull TextView selectAllText, @NonNull TextView selectTitleText, @NonNull TextView titleText
      ) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.cvSelect = cvSelect;
    this.cvSelectBack = cvSelectBack;
    this.layoutNormalHeader = layoutNormalHeader;
    this.layoutSelectBottom = layoutSelectBottom;
    this.layoutSelectHeader = layoutSelectHeader;
    this.showDataLayout = showDataLayout;
    this.deleteLayout = deleteLayout;
    this.rootLayout = rootLayout;
    this.unarchiveLayout = unarchiveLayout;
    this.selectAllText = selectAllText;
    this.selectTitleText = selectTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchivedChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's XML layout params have no parent to be resolved
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchivedChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int id = R.layout.activity_archived_chats;
    // The view is always inflated with attach set to false and added afterwards; passing parent
    // still lets the inflater build root layout params suited to that parent type.
    View root = inflater.inflate(id, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchivedChatsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id always holds the resource id of the latest lookup; each break jumps past the return to
    // the code after this block, which then knows which view was absent.
    missingId:
    {
      id = R.id.cv_back;
      // findChildViewById searches below rootView, never rootView itself; if the found view has
      // another class, the cast throws a ClassCastException.
      ShadowCardFrameLayout cvBack =
          (ShadowCardFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cv_select;
      ShadowCardFrameLayout cvSelect =
          (ShadowCardFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvSelect == null) {
        break missingId;
      }

      id = R.id.cv_select_back;
      ShadowCardFrameLayout cvSelectBack =
          (ShadowCardFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvSelectBack == null) {
        break missingId;
      }

      id = R.id.layout_normal_header;
      FrameLayout layoutNormalHeader =
          (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalHeader == null) {
        break missingId;
      }

      id = R.id.layout_select_bottom;
      LinearLayout layoutSelectBottom =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectBottom == null) {
        break missingId;
      }

      id = R.id.layout_select_header;
      FrameLayout layoutSelectHeader =
          (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectHeader == null) {
        break missingId;
      }

      id = R.id.layout_show_data;
      // Kept as a plain View because it is passed to CommonShowDataBinding.bind, whose result is
      // stored in place of the view.
      View showDataLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showDataLayout == null) {
        break missingId;
      }
      CommonShowDataBinding bindingShowDataLayout = CommonShowDataBinding.bind(showDataLayout);

      id = R.id.ll_delete;
      LinearLayout deleteLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout rootLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ll_unarchive;
      LinearLayout unarchiveLayout =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unarchiveLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAllText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView selectTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the inflated root to be
      // a FrameLayout.
      return new ActivityArchivedChatsBinding((FrameLayout) rootView, cvBack, cvSelect, cvSelectBack,
          layoutNormalHeader, layoutSelectBottom, layoutSelectHeader, bindingShowDataLayout,
          deleteLayout, rootLayout, unarchiveLayout, selectAllText, selectTitleText, titleText
          );
    }
    // Example: if R.id.cv_select is absent, id still holds that value after the break,
    // getResourceName turns it into its package:type/entry name ending in id/cv_select, and the
    // exception message carries that name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
