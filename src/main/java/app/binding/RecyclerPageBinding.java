/*
 * Holds the view fields of a data-binding layout: text labels, a ClearEditText, a FrameLayout, an
 * icon, two LinearLayouts and a SupportMaxRecyclerView. The class is abstract, so a concrete
 * subclass creates it and supplies the views already found in the tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SupportMaxRecyclerView recyclerView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView titleView;

  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView labelText, TextView hintText, ClearEditText searchInput,
      FrameLayout searchContainer, ImageView icon, LinearLayout content, LinearLayout emptyView,
      SupportMaxRecyclerView recyclerView, TextView count, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.icon = icon;
    this.content = content;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.count = count;
    this.titleView = titleView;
  }
}
