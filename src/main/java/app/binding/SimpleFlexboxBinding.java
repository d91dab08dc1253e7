/*
 * Gives typed access to the simple flexbox layout, whose scrolling root holds a single
 * RecyclerView. inflate builds the view tree, optionally attaches it to a parent, and passes it to
 * bind. bind finds the list by id and casts the root to ScrollView before wrapping both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/** ViewBinding implementation for activity_simple_flexbox.xml. */
public final class SimpleFlexboxBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final RecyclerView dataList;

  public SimpleFlexboxBinding(@NonNull ScrollView root, @NonNull RecyclerView dataList) {
    this.root = root;
    this.dataList = dataList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SimpleFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params for the
    // root. The explicit addView below performs the attach only when it is requested.
    View root = inflater.inflate(R.layout.activity_simple_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFlexboxBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, the break skips the constructor, and id still holds rv_data for the
    // error message.
    missingId: {
      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new SimpleFlexboxBinding((ScrollView) rootView, dataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
