/*
 * Wraps an existing RecyclerView root, exposing it as both rootView and firstList. There is no
 * inflate, so callers pass an already built view to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
  
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView firstList;

  public DualRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView firstList) {
    this.rootView = rootView;
    this.firstList = firstList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DualRecyclerBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException with the message "rootView" before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the list.
    RecyclerView firstList = (RecyclerView) rootView;
    // Both fields hold one object, so changes made through firstList show on getRoot().
    return new DualRecyclerBinding(firstList, firstList);
  }
}
