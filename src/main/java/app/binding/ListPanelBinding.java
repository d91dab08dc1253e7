/*
 * Declares the abstract data-binding base for a list panel with title, subtitle, icon, container,
 * list, empty text, footer and action views. Being abstract, it is instantiated through a
 * subclass, which passes the views it found into this constructor.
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

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final SupportMaxRecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvAction;

  public ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvSubtitle, FrameLayout flContainer, ImageView ivIcon,
      LinearLayout llContent, LinearLayout llFooter, SupportMaxRecyclerView rvList,
      TextView tvEmpty, TextView tvAction) {
    // Java requires the super call first; it hands the binding component, the root and the count
    // of observable local fields to ViewDataBinding before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.flContainer = flContainer;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.llFooter = llFooter;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvAction = tvAction;
  }
}
