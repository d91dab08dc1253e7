/*
 * Binds the R.layout.activity_background tree: a LinearLayout root holding three LinearLayout
 * options, a CommonActivityBar and a TextView. The one-argument inflate delegates with no parent
 * and no attach. The three-argument inflate builds the tree and optionally adds it to parent. Both
 * end in bind, which resolves five children by id and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class BackgroundActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionPhotosLayout;

  @NonNull
  public final LinearLayout optionSolidColorsLayout;

  @NonNull
  public final LinearLayout optionTakePhotoLayout;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView resetBackgroundText;

  public BackgroundActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionPhotosLayout, @NonNull LinearLayout optionSolidColorsLayout,
      @NonNull LinearLayout optionTakePhotoLayout,
      @NonNull CommonActivityBar toolBar, @NonNull TextView resetBackgroundText) {
    this.rootView = rootView;
    this.optionPhotosLayout = optionPhotosLayout;
    this.optionSolidColorsLayout = optionSolidColorsLayout;
    this.optionTakePhotoLayout = optionTakePhotoLayout;
    this.toolBar = toolBar;
    this.resetBackgroundText = resetBackgroundText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_background, parent, false);
    // Passing true with a null parent makes addView throw, which is why the one-argument overload
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Because the lookups run in the order below, the exception reports only the first absent
    // view, checked from ll_choose_from_photos through tv_reset_background.
    missingId: {
      id = R.id.ll_choose_from_photos;
      LinearLayout optionPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionPhotosLayout == null) {
        break missingId;
      }

      id = R.id.ll_solid_colors;
      LinearLayout optionSolidColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionSolidColorsLayout == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout optionTakePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionTakePhotoLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_reset_background;
      TextView resetBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (resetBackgroundText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type fails with ClassCastException, but
      // only after all five lookups have succeeded.
      return new BackgroundActivityBinding((LinearLayout) rootView, optionPhotosLayout,
          optionSolidColorsLayout, optionTakePhotoLayout, toolBar,
          resetBackgroundText);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
