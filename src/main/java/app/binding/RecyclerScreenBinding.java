/*
 * Declares the view fields for a data-binding layout: a FrameLayout, an ImageView, LinearLayout
 * and RelativeLayout containers, a RecyclerView, a title TextView and a divider View. It is
 * abstract and extends ViewDataBinding, and it does no lookup itself; the views arrive already
 * resolved.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores
   * each view as given, with no null check.
   */
  public RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView imageView, LinearLayout linearContainer,
      RelativeLayout relativeContainer, RecyclerView recyclerList, TextView titleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.divider = divider;
  }
}
