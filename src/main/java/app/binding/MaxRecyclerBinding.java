/*
 * Holds nine typed view references for a data-binding layout and passes the binding component,
 * root and local field count up to ViewDataBinding. The class is abstract, so a concrete subclass
 * must provide the remaining data-binding behaviour and call this constructor.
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

public abstract class MaxRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final SupportMaxRecyclerView listRecycler;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Arguments come in a different order from the field declarations: textPrimary, textSecondary
   * and frameContainer come first and dividerView comes last. Callers must follow this list, and
   * swapping two TextView arguments would still compile while binding the wrong views.
   */
  public MaxRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textPrimary, TextView textSecondary, FrameLayout frameContainer,
      ImageView imageIcon, LinearLayout layoutHeader, SupportMaxRecyclerView listRecycler,
      TextView textTitle, TextView textSubtitle, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.frameContainer = frameContainer;
    this.imageIcon = imageIcon;
    this.layoutHeader = layoutHeader;
    this.listRecycler = listRecycler;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }
}
