/*
 * Abstract data binding that exposes a LinearLayout content container, a ScrollView, and title and
 * message TextViews. A concrete subclass passes all four to the constructor together with the
 * binding component, the root and the local field count, which go unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ScrollView scrollView, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
