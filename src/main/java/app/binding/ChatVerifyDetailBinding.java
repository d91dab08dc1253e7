/*
 * Binds the activity_chatverify_detail layout, a RelativeLayout root with twelve required
 * descendants, into one holder of typed references. The one-argument inflate delegates with no
 * parent, the three-argument inflate creates the view tree, and bind resolves every id in
 * declaration order, stopping at the first one that is absent. The included toolbar is not stored
 * as a raw view: it is found by id and then handed to LayoutDetailToolbarFunctionBinding.bind, so
 * the field holds that nested binding instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.textView.PieceTextView;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ChatVerifyDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CombineImageLayout ivHeadPhotoVerify;

  /**
   * Nested binding for the included toolbar layout, built inside this class's bind rather than
   * kept as a plain View reference.
   */
  @NonNull
  public final LayoutDetailToolbarFunctionBinding layoutCommonToolbarFunction;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvVerifyData;

  @NonNull
  public final TextView tvQuoteDate;

  @NonNull
  public final PieceTextView tvQuoteName;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvReplyMsg;

  @NonNull
  public final CommonEmptyView verifyEmptyView;

  @NonNull
  public final View viewPartPrevious;

  public ChatVerifyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CombineImageLayout ivHeadPhotoVerify,
      @NonNull LayoutDetailToolbarFunctionBinding layoutCommonToolbarFunction,
      @NonNull LinearLayout llPrevious, @NonNull NestedScrollView nestedscrollview,
      @NonNull RecyclerView rvData, @NonNull RecyclerView rvVerifyData,
      @NonNull TextView tvQuoteDate, @NonNull PieceTextView tvQuoteName,
      @NonNull TextView tvReadMore, @NonNull TextView tvReplyMsg,
      @NonNull CommonEmptyView verifyEmptyView, @NonNull View viewPartPrevious) {
    this.rootView = rootView;
    this.ivHeadPhotoVerify = ivHeadPhotoVerify;
    this.layoutCommonToolbarFunction = layoutCommonToolbarFunction;
    this.llPrevious = llPrevious;
    this.nestedscrollview = nestedscrollview;
    this.rvData = rvData;
    this.rvVerifyData = rvVerifyData;
    this.tvQuoteDate = tvQuoteDate;
    this.tvQuoteName = tvQuoteName;
    this.tvReadMore = tvReadMore;
    this.tvReplyMsg = tvReplyMsg;
    this.verifyEmptyView = verifyEmptyView;
    this.viewPartPrevious = viewPartPrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVerifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is a detached tree that the
    // caller must add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVerifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the returned view is the layout root, not the
    // parent. The optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chatverify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVerifyDetailBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, and on a break this variable is what the
    // error message reports. For example, a missing tv_read_more yields its resource name, while
    // tv_reply_msg and later ids stay unchecked.
    int id;
    missingId: {
      id = R.id.iv_head_photo_verify;
      CombineImageLayout ivHeadPhotoVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhotoVerify == null) {
        break missingId;
      }

      id = R.id.layout_common_toolbar_function;
      // Looked up as a plain View because only its presence is checked before it is wrapped.
      View layoutCommonToolbarFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonToolbarFunction == null) {
        break missingId;
      }
      // Runs before ll_previous and the remaining ids are searched, so anything it raises surfaces
      // ahead of a missing later id.
      LayoutDetailToolbarFunctionBinding binding_layoutCommonToolbarFunction = LayoutDetailToolbarFunctionBinding.bind(layoutCommonToolbarFunction);

      id = R.id.ll_previous;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_verify_data;
      RecyclerView rvVerifyData = ViewBindings.findChildViewById(rootView, id);
      if (rvVerifyData == null) {
        break missingId;
      }

      id = R.id.tv_quote_date;
      TextView tvQuoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteDate == null) {
        break missingId;
      }

      id = R.id.tv_quote_name;
      PieceTextView tvQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteName == null) {
        break missingId;
      }

      id = R.id.tv_read_more;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tv_reply_msg;
      TextView tvReplyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMsg == null) {
        break missingId;
      }

      id = R.id.verify_empty_view;
      CommonEmptyView verifyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmptyView == null) {
        break missingId;
      }

      id = R.id.view_part_previous;
      View viewPartPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewPartPrevious == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeed. The root is cast to RelativeLayout here, so
      // a root of another type fails with ClassCastException after the searches.
      return new ChatVerifyDetailBinding((RelativeLayout) rootView, ivHeadPhotoVerify,
          binding_layoutCommonToolbarFunction, llPrevious, nestedscrollview, rvData, rvVerifyData,
          tvQuoteDate, tvQuoteName, tvReadMore, tvReplyMsg, verifyEmptyView, viewPartPrevious);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
