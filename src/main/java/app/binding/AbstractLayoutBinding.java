/*
 * Holds typed references to the child views of one data-binding layout. A subclass passes every
 * view to the constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding and then stores each view in its own final field. Callers then read the views
 * straight from these fields instead of looking them up by ID.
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

/**
 * Abstract, so instances exist only through a concrete subclass; each field is assigned exactly
 * once in the constructor and cannot be reassigned.
 */
public abstract class AbstractLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final SupportMaxRecyclerView messageList;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  public AbstractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView timeText, TextView detailText, FrameLayout container,
      ImageView iconImage, View dividerOne, View dividerTwo, View dividerThree,
      LinearLayout leftContainer, LinearLayout rightContainer, SupportMaxRecyclerView messageList,
      TextView emptyText, TextView footerText) {
    // Nothing here checks the view arguments for null; the @NonNull annotations on the fields are
    // a contract the caller must keep.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.detailText = detailText;
    this.container = container;
    this.iconImage = iconImage;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.messageList = messageList;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }
}
