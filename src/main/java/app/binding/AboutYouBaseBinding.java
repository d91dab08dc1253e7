/*
 * Holds public final references to eleven views of one data-bound layout. The constructor passes
 * the binding component, root view and local field count through to ViewDataBinding, then stores
 * each view argument in the field of the same name. Nothing is looked up here, so whoever
 * constructs it must already have found every view and must pass them in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public abstract class AboutYouBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final SupportMaxRecyclerView recyclerList;

  @NonNull
  public final TextView textFirstLabel;

  @NonNull
  public final TextView textSecondLabel;

  @NonNull
  public final TextView textThirdLabel;

  public AboutYouBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textPrimary, TextView textSecondary, FrameLayout frameContainer,
      ImageView imageFirst, ImageView imageSecond, LinearLayout layoutFirst,
      LinearLayout layoutSecond, SupportMaxRecyclerView recyclerList, TextView textFirstLabel,
      TextView textSecondLabel, TextView textThirdLabel) {
    // Java requires the base constructor call first, so the field assignments below run only after
    // ViewDataBinding has received the root and the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.frameContainer = frameContainer;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.recyclerList = recyclerList;
    this.textFirstLabel = textFirstLabel;
    this.textSecondLabel = textSecondLabel;
    this.textThirdLabel = textThirdLabel;
  }
}
