/*
 * Inflates an activity layout with a rich-text editor in a scroll view, photo containers and two
 * TextViews, and binds eight looked-up views to final typed fields. The root also appears twice,
 * as rootView and container. Both inflate overloads end in bind, which returns a binding only when
 * every id is found and otherwise throws naming the first missing one. getRoot returns the root
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.RichEditor;

public final class SparkcToPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RichEditor content;

  @NonNull
  public final LinearLayout photoIn;

  @NonNull
  public final LinearLayout photoOut;

  /**
   * This is not a child view. bind sets it to the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout photoWater;

  @NonNull
  public final RelativeLayout editorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView saveToAlbum;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views without checks. bind is what guarantees they are non-null.
   */
  public SparkcToPhotoBinding(@NonNull LinearLayout rootView, @NonNull RichEditor content,
      @NonNull LinearLayout photoIn, @NonNull LinearLayout photoOut,
      @NonNull LinearLayout container, @NonNull LinearLayout photoWater,
      @NonNull RelativeLayout editorLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView saveToAlbum, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.photoIn = photoIn;
    this.photoOut = photoOut;
    this.container = container;
    this.photoWater = photoWater;
    this.editorLayout = editorLayout;
    this.scrollView = scrollView;
    this.saveToAlbum = saveToAlbum;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SparkcToPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparkcToPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, taking layout params from parent
    // if given. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_sparkc_to_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static SparkcToPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Labeled block: lookup failures break to the error code below, and success returns from
    // inside.
    missingId: {
      id = R.id.et_content;
      RichEditor content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_photo_in;
      LinearLayout photoIn = ViewBindings.findChildViewById(rootView, id);
      if (photoIn == null) {
        break missingId;
      }

      id = R.id.ll_photo_out;
      LinearLayout photoOut = ViewBindings.findChildViewById(rootView, id);
      if (photoOut == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it needs no null check. Its place between
      // lookups does not change which id gets reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.memo_c_bg_photo_water;
      LinearLayout photoWater = ViewBindings.findChildViewById(rootView, id);
      if (photoWater == null) {
        break missingId;
      }

      id = R.id.rl_editor;
      // In this layout rl_editor must be a RelativeLayout, while DialogSparkcToPhotoBinding reads
      // the same id as a LinearLayout.
      RelativeLayout editorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_save_to_album;
      TextView saveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (saveToAlbum == null) {
        break missingId;
      }

      // The id here is tv_title_ with a trailing underscore, which is a different id from the
      // tv_title read by DialogSparkcToPhotoBinding.
      id = R.id.tv_title_;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SparkcToPhotoBinding((LinearLayout) rootView, content, photoIn, photoOut,
          container, photoWater, editorLayout, scrollView, saveToAlbum, title);
    }
    // For example, a missing editor gives a resource name ending in id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
