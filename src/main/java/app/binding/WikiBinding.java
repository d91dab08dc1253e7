/*
 * Binds a layout whose root is a SwipeBackLayout containing a FrameLayout. inflate creates the
 * tree and passes the root to bind. bind requires fl_content beneath the root and otherwise throws
 * a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.SwipeBackLayout;

public final class WikiBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Refers to the root itself, so it and rootView are one object.
   */
  @NonNull
  public final SwipeBackLayout wikiWvContainer;

  public WikiBinding(@NonNull SwipeBackLayout rootView, @NonNull FrameLayout flContent,
      @NonNull SwipeBackLayout wikiWvContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.wikiWvContainer = wikiWvContainer;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the SwipeBackLayout root, not parent.
    View root = inflater.inflate(R.layout.activity_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Assigned from the root after the only lookup, so a root of another type surfaces as
      // ClassCastException, not through the missing-view path.
      SwipeBackLayout wikiWvContainer = (SwipeBackLayout) rootView;

      return new WikiBinding((SwipeBackLayout) rootView, flContent, wikiWvContainer);
    }
    // Only fl_content can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
