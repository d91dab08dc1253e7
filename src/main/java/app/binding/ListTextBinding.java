/*
 * Abstract data-binding class that holds a ListView with a title and a subtitle text, passing the
 * binding component, root and local field count to ViewDataBinding and keeping the three views in
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract  class ListTextBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ListTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
