/*
 * Declares an abstract data-binding holder for a dialog with an icon, a NumberPicker, title and
 * subtitle texts, and confirm and cancel texts. It forwards the binding component, root and local
 * field count to ViewDataBinding and stores the six view references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Being abstract, the class is only created through a subclass, which passes in the views. The
   * fields are set after the superclass constructor returns.
   */
  public PickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, NumberPicker picker, TextView titleText, TextView subtitleText,
      TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.picker = picker;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }
}
