/*
 * Binds a title bar whose root is a RelativeLayout to typed fields, looking up each child by id
 * inside an already inflated view. bind either returns a complete binding or throws naming the
 * first id it could not find. The children are searched in a fixed order, so a layout missing
 * several of them reports only the earliest one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class CommonBarKeepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ClickImageView ivBarBack;

  @NonNull
  public final ClickImageView ivSearch;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Holds the same object as rootLayout, since bind passes the root view cast to RelativeLayout
   * for both.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvCancel;

  public CommonBarKeepBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ClickImageView ivBarBack, @NonNull ClickImageView ivSearch,
      @NonNull LinearLayout llTitleRight, @NonNull RelativeLayout rootAlias,
      @NonNull RelativeLayout rlLeft, @NonNull TextView tvBarTitle, @NonNull TextView tvCancel) {
    this.rootLayout = rootLayout;
    this.ivBarBack = ivBarBack;
    this.ivSearch = ivSearch;
    this.llTitleRight = llTitleRight;
    this.rootAlias = rootAlias;
    this.rlLeft = rlLeft;
    this.tvBarTitle = tvBarTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Casts rootView to RelativeLayout, so any other root type fails with ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public static CommonBarKeepBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.iv_bar_back;
      ClickImageView ivBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBarBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ClickImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRight == null) {
        break missingId;
      }

      // This cast runs after the first three lookups, so a wrong root type is only caught once
      // those ids are found.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new CommonBarKeepBinding((RelativeLayout) rootView, ivBarBack, ivSearch, llTitleRight,
          rootAlias, rlLeft, tvBarTitle, tvCancel);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" form. This gives a
    // readable message, for example one ending in "id/iv_search" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
