/*
 * Gives typed access to the activity_simple_custom_view layout: its root LinearLayout, plain and
 * custom views such as rounded images and unread-count text views, and four nested bindings for
 * layouts placed inside it. Both inflate overloads funnel into bind, which walks the required ids
 * in alphabetical order and throws, naming the first one missing. For a nested layout, bind finds
 * its root as a plain View and hands it at once to that layout's own bind, so the outer object
 * holds a binding rather than the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.weight.textView.UnReadCountRedTextView;

/**
 * View Binding Class for layout activity_simple_custom_view
 */
public final class SimpleCustomViewBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to LinearLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the binding built from the view at R.id.add_new_layout, not that view itself.
   */
  @NonNull
  public final AddNewLayoutBinding addNewLayout;

  @NonNull
  public final EdittextLayoutBinding edittextLayout;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final RoundedImageView roundImage1;

  @NonNull
  public final RoundedImageView roundImage2;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final RoundedImageView roundTextImage;

  @NonNull
  public final ImageView squareCheckedImage;

  @NonNull
  public final CommonSearchBinding commonSearch;

  @NonNull
  public final LayoutDetailToolbarFunctionBinding commonToolbarFunction;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final UnReadCountRedTextView unreadCount1;

  @NonNull
  public final UnReadCountRedTextView unreadCount2;

  @NonNull
  public final UnReadCountRedTextView unreadCount3;

  /**
   * Stores references only. Nothing is looked up or checked here, so objects built directly, not
   * through bind, get whatever the caller passes.
   */
  public SimpleCustomViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull AddNewLayoutBinding addNewLayout, @NonNull EdittextLayoutBinding edittextLayout,
      @NonNull FrameLayout searchLayout, @NonNull ImageView checkedImage,
      @NonNull RoundedImageView roundImage1, @NonNull RoundedImageView roundImage2,
      @NonNull RoundedImageView roundImage, @NonNull RoundedImageView roundTextImage,
      @NonNull ImageView squareCheckedImage, @NonNull CommonSearchBinding commonSearch,
      @NonNull LayoutDetailToolbarFunctionBinding commonToolbarFunction, @NonNull TextView acceptText,
      @NonNull TextView doneText, @NonNull TextView sendText,
      @NonNull UnReadCountRedTextView unreadCount1, @NonNull UnReadCountRedTextView unreadCount2,
      @NonNull UnReadCountRedTextView unreadCount3) {
    this.rootLayout = rootLayout;
    this.addNewLayout = addNewLayout;
    this.edittextLayout = edittextLayout;
    this.searchLayout = searchLayout;
    this.checkedImage = checkedImage;
    this.roundImage1 = roundImage1;
    this.roundImage2 = roundImage2;
    this.roundImage = roundImage;
    this.roundTextImage = roundTextImage;
    this.squareCheckedImage = squareCheckedImage;
    this.commonSearch = commonSearch;
    this.commonToolbarFunction = commonToolbarFunction;
    this.acceptText = acceptText;
    this.doneText = doneText;
    this.sendText = sendText;
    this.unreadCount1 = unreadCount1;
    this.unreadCount2 = unreadCount2;
    this.unreadCount3 = unreadCount3;
  }

  /**
   * Returns the root bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds a detached tree with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static SimpleCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView runs without a check.
   */
  @NonNull
  public static SimpleCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_simple_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is required: the first absent one ends the search and throws, so no binding with a
   * missing view is ever returned.
   */
  @NonNull
  public static SimpleCustomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Breaking from this block means a lookup failed; id then holds the id just tried.
    missingId: {
      id = R.id.add_new_layout;
      // Kept as a plain View, since the field stores the nested binding built from it.
      View addNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later outer id is checked, so whatever it does on
      // a missing inner view happens ahead of the outer checks that follow.
      AddNewLayoutBinding binding_addNewLayout = AddNewLayoutBinding.bind(addNewLayout);

      id = R.id.edittext_layout;
      View edittextLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }
      EdittextLayoutBinding binding_edittextLayout = EdittextLayoutBinding.bind(edittextLayout);

      id = R.id.fl_search;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.iv_round_1;
      RoundedImageView roundImage1 = ViewBindings.findChildViewById(rootView, id);
      if (roundImage1 == null) {
        break missingId;
      }

      id = R.id.iv_round_2;
      RoundedImageView roundImage2 = ViewBindings.findChildViewById(rootView, id);
      if (roundImage2 == null) {
        break missingId;
      }

      id = R.id.iv_round_img;
      RoundedImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.iv_round_txt;
      RoundedImageView roundTextImage = ViewBindings.findChildViewById(rootView, id);
      if (roundTextImage == null) {
        break missingId;
      }

      id = R.id.iv_square_checked;
      ImageView squareCheckedImage = ViewBindings.findChildViewById(rootView, id);
      if (squareCheckedImage == null) {
        break missingId;
      }

      id = R.id.layout_common_search;
      View commonSearch = ViewBindings.findChildViewById(rootView, id);
      if (commonSearch == null) {
        break missingId;
      }
      CommonSearchBinding binding_commonSearch = CommonSearchBinding.bind(commonSearch);

      id = R.id.layout_common_toolbar_function;
      View commonToolbarFunction = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarFunction == null) {
        break missingId;
      }
      // Same pattern for the toolbar include: found as a View, then bound before tv_accept is
      // looked up.
      LayoutDetailToolbarFunctionBinding binding_commonToolbarFunction = LayoutDetailToolbarFunctionBinding.bind(commonToolbarFunction);

      id = R.id.tv_accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_1;
      // UnReadCountRedTextView is narrowed at this assignment; a view of another class at this id
      // throws ClassCastException rather than counting as missing.
      UnReadCountRedTextView unreadCount1 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount1 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_2;
      UnReadCountRedTextView unreadCount2 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount2 == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_3;
      UnReadCountRedTextView unreadCount3 = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount3 == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed. Nested layouts pass as their bindings, and
      // rootView is cast because the lookups search only below it.
      return new SimpleCustomViewBinding((LinearLayout) rootView, binding_addNewLayout,
          binding_edittextLayout, searchLayout, checkedImage, roundImage1, roundImage2, roundImage,
          roundTextImage, squareCheckedImage, binding_commonSearch, binding_commonToolbarFunction,
          acceptText, doneText, sendText, unreadCount1, unreadCount2, unreadCount3);
    }
    // Example: with tv_send absent, every earlier lookup passed, id is R.id.tv_send, and the
    // message ends in a name of the form package:id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
