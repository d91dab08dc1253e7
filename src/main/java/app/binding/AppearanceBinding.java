/*
 * Gives typed access to the views of the activity_appearance layout, so screen code reads fields
 * instead of calling findViewById. The inflate overloads create the layout and hand its root to
 * bind. bind looks up fifteen required child views by id in a fixed order and throws at the first
 * one it cannot find. Otherwise it builds an instance whose final fields hold those views plus the
 * root. Once built, an instance never changes, though the views it points to do.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class AppearanceBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind gets it by casting rootView, not
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final LinearLayout workLayout;

  @NonNull
  public final ImageView contentLeftImage;

  @NonNull
  public final ImageView contentRightImage;

  @NonNull
  public final LinearLayout choosePhotosLayout;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final LinearLayout memoryLanguageLayout;

  @NonNull
  public final LinearLayout solidColorsLayout;

  @NonNull
  public final LinearLayout takePhotoLayout;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView fontSizeName;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView resetBackgroundText;

  /**
   * Typed only as View, so code needing a subclass method must cast it.
   */
  @NonNull
  public final View solidColorView;

  public AppearanceBinding(@NonNull LinearLayout root, @NonNull LinearLayout chatLayout,
      @NonNull LinearLayout workLayout, @NonNull ImageView contentLeftImage,
      @NonNull ImageView contentRightImage, @NonNull LinearLayout choosePhotosLayout,
      @NonNull LinearLayout fontSizeLayout, @NonNull LinearLayout memoryLanguageLayout,
      @NonNull LinearLayout solidColorsLayout, @NonNull LinearLayout takePhotoLayout,
      @NonNull RecyclerView dataList, @NonNull CommonActivityBar toolBar,
      @NonNull TextView fontSizeName, @NonNull TextView hintText,
      @NonNull TextView resetBackgroundText, @NonNull View solidColorView) {
    this.root = root;
    this.chatLayout = chatLayout;
    this.workLayout = workLayout;
    this.contentLeftImage = contentLeftImage;
    this.contentRightImage = contentRightImage;
    this.choosePhotosLayout = choosePhotosLayout;
    this.fontSizeLayout = fontSizeLayout;
    this.memoryLanguageLayout = memoryLanguageLayout;
    this.solidColorsLayout = solidColorsLayout;
    this.takePhotoLayout = takePhotoLayout;
    this.dataList = dataList;
    this.toolBar = toolBar;
    this.fontSizeName = fontSizeName;
    this.hintText = hintText;
    this.resetBackgroundText = resetBackgroundText;
    this.solidColorView = solidColorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container until someone adds it to one.
   */
  @NonNull
  public static AppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; with true, LayoutInflater
    // returns parent instead. parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.activity_appearance, parent, false);
    // attachToParent true requires a non-null parent, because a null parent makes parent.addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one produced by inflate.
   */
  @NonNull
  public static AppearanceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so on a break id names the absent view. For
      // example, if every view up to tv_font_size_name is found and tv_hint is not, the break
      // leaves id equal to R.id.tv_hint.
      id = R.id.group_set_home_chat;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.group_set_home_work;
      LinearLayout workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      id = R.id.iv_content_left;
      ImageView contentLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_content_right;
      ImageView contentRightImage = ViewBindings.findChildViewById(rootView, id);
      if (contentRightImage == null) {
        break missingId;
      }

      id = R.id.ll_choose_from_photos;
      LinearLayout choosePhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotosLayout == null) {
        break missingId;
      }

      id = R.id.ll_font_size;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.ll_memory_language;
      LinearLayout memoryLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoryLanguageLayout == null) {
        break missingId;
      }

      id = R.id.ll_solid_colors;
      LinearLayout solidColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidColorsLayout == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_font_size_name;
      TextView fontSizeName = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_reset_background;
      TextView resetBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (resetBackgroundText == null) {
        break missingId;
      }

      id = R.id.v_solid_color;
      View solidColorView = ViewBindings.findChildViewById(rootView, id);
      if (solidColorView == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups returned non-null. rootView must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new AppearanceBinding((LinearLayout) rootView, chatLayout, workLayout,
          contentLeftImage, contentRightImage, choosePhotosLayout, fontSizeLayout,
          memoryLanguageLayout, solidColorsLayout, takePhotoLayout, dataList, toolBar, fontSizeName,
          hintText, resetBackgroundText, solidColorView);
    }
    // getResourceName returns the full package:type/entry form, so the message reads "Missing
    // required view with ID: <package>:id/tv_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
