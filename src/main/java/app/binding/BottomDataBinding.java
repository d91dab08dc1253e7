/*
 * Wraps an already inflated view whose root is a LinearLayout and exposes its ll_show_more row,
 * rv_bottom_data list and tv_detail_hint text as final fields. There is no inflate method, so the
 * caller must inflate or own the view first. bind resolves the three children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;

import androidx.viewbinding.ViewBindings;

public final class BottomDataBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llShowMore;

  @NonNull
  public final RecyclerView rvBottomData;

  @NonNull
  public final TextView tvDetailHint;

  public BottomDataBinding(@NonNull LinearLayout root, @NonNull LinearLayout llShowMore,
      @NonNull RecyclerView rvBottomData, @NonNull TextView tvDetailHint) {
    this.root = root;
    this.llShowMore = llShowMore;
    this.rvBottomData = rvBottomData;
    this.tvDetailHint = tvDetailHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.ll_show_more;
      LinearLayout llShowMore = ViewBindings.findChildViewById(rootView, id);
      if (llShowMore == null) {
        break missingId;
      }

      id = R.id.rv_bottom_data;
      RecyclerView rvBottomData = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomData == null) {
        break missingId;
      }

      id = R.id.tv_detail_hint;
      TextView tvDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHint == null) {
        break missingId;
      }

      return new BottomDataBinding((LinearLayout) rootView, llShowMore, rvBottomData,
          tvDetailHint);
    }
    // id still holds the lookup that failed. For example, if ll_show_more is present but
    // rv_bottom_data is absent, the message names rv_bottom_data and tv_detail_hint is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
