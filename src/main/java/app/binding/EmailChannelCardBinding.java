/*
 * Gives typed access to the views of the fragment_email_channel_card layout, whose root is a
 * SwipeBackLayout. Both inflate overloads end in bind. bind looks up twenty-three views under the
 * root in a fixed order, builds a LayoutEmailBlurBinding from the included layout_email_blur view,
 * and hands everything to the constructor. The root is stored twice, once as root and once as
 * swipeBack. If any id is missing, bind throws a NullPointerException that names the first id it
 * did not find, so the ids in the layout and in this class must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;
import androidx.viewbinding.ViewBindings;

public final class EmailChannelCardBinding implements androidx.viewbinding.ViewBinding {
   /**
    * The same object as swipeBack; both come from the one rootView in bind.
    */
   @NonNull
   public final SwipeBackLayout root;

   @NonNull
   public final CardView cvContent;

   @NonNull
   public final EllipsizeLayout elTo;

   @NonNull
   public final CommonEmptyView emptyView;

   @NonNull
   public final FrameLayout flContent;

   /**
    * bind casts the fl_web_view view to LinearLayout, so any other view type under that id throws
    * ClassCastException.
    */
   @NonNull
   public final LinearLayout flWebView;

   @NonNull
   public final ImageView ivEmailType;

   @NonNull
   public final ImageView ivReply;

   @NonNull
   public final ImageView ivSenderArrow;

   @NonNull
   public final CombineImageLayout ivSenderHead;

   /**
    * A nested binding for the included layout rather than a view. Its views are reached through
    * this object, not directly through this class.
    */
   @NonNull
   public final LayoutEmailBlurBinding layoutEmailBlur;

   @NonNull
   public final LinearLayout llContent;

   @NonNull
   public final NestedScrollView nsvContent;

   @NonNull
   public final RelativeLayout rlEmailContent;

   @NonNull
   public final RecyclerView rvFiles;

   @NonNull
   public final RecyclerView rvToCc;

   /**
    * Holds the same SwipeBackLayout as root, since bind casts rootView for both.
    */
   @NonNull
   public final SwipeBackLayout swipeBack;

   @NonNull
   public final TextView tvEmailTitle;

   @NonNull
   public final TextView tvHide;

   @NonNull
   public final TextView tvSenderCount;

   @NonNull
   public final TextView tvSenderEmail;

   @NonNull
   public final TextView tvSenderName;

   @NonNull
   public final TextView tvTime;

   @NonNull
   public final TextView tvTo;

   /**
    * A plain View, so any view type under view_webview_shade is accepted.
    */
   @NonNull
   public final View viewWebviewShade;

   /**
    * Stores the twenty-five references as given, with no lookups or checks; bind supplies root and
    * swipeBack as the same object.
    */
   public EmailChannelCardBinding(@NonNull SwipeBackLayout root, @NonNull CardView cvContent,
       @NonNull EllipsizeLayout elTo, @NonNull CommonEmptyView emptyView,
       @NonNull FrameLayout flContent, @NonNull LinearLayout flWebView,
       @NonNull ImageView ivEmailType, @NonNull ImageView ivReply, @NonNull ImageView ivSenderArrow,
       @NonNull CombineImageLayout ivSenderHead, @NonNull LayoutEmailBlurBinding layoutEmailBlur,
       @NonNull LinearLayout llContent, @NonNull NestedScrollView nsvContent,
       @NonNull RelativeLayout rlEmailContent, @NonNull RecyclerView rvFiles,
       @NonNull RecyclerView rvToCc, @NonNull SwipeBackLayout swipeBack,
       @NonNull TextView tvEmailTitle, @NonNull TextView tvHide, @NonNull TextView tvSenderCount,
       @NonNull TextView tvSenderEmail, @NonNull TextView tvSenderName, @NonNull TextView tvTime,
       @NonNull TextView tvTo, @NonNull View viewWebviewShade) {
     this.root = root;
     this.cvContent = cvContent;
     this.elTo = elTo;
     this.emptyView = emptyView;
     this.flContent = flContent;
     this.flWebView = flWebView;
     this.ivEmailType = ivEmailType;
     this.ivReply = ivReply;
     this.ivSenderArrow = ivSenderArrow;
     this.ivSenderHead = ivSenderHead;
     this.layoutEmailBlur = layoutEmailBlur;
     this.llContent = llContent;
     this.nsvContent = nsvContent;
     this.rlEmailContent = rlEmailContent;
     this.rvFiles = rvFiles;
     this.rvToCc = rvToCc;
     this.swipeBack = swipeBack;
     this.tvEmailTitle = tvEmailTitle;
     this.tvHide = tvHide;
     this.tvSenderCount = tvSenderCount;
     this.tvSenderEmail = tvSenderEmail;
     this.tvSenderName = tvSenderName;
     this.tvTime = tvTime;
     this.tvTo = tvTo;
     this.viewWebviewShade = viewWebviewShade;
   }

   @Override
   @NonNull
   public SwipeBackLayout getRoot() {
     return root;
   }

   @NonNull
   public static EmailChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
     // attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static EmailChannelCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent supplies LayoutParams, but attachToRoot stays false so that the layout's own
     // root is returned; attaching is done below only when requested.
     View root = inflater.inflate(R.layout.fragment_email_channel_card, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any attach, so a missing id throws after the view is already in the parent.
     return bind(root);
   }

   @NonNull
   public static EmailChannelCardBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; a missing one breaks out with its id.
     int id;
     // Every break lands after this block with id set to the lookup that failed. The return is
     // reached only when every lookup succeeds, and the order of the lookups decides which missing
     // id gets reported.
     missingId: {
       id = R.id.cv_content;
       CardView cvContent = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (cvContent == null) {
         break missingId;
       }

       id = R.id.el_to;
       EllipsizeLayout elTo = (EllipsizeLayout) ViewBindings.findChildViewById(rootView, id);
       if (elTo == null) {
         break missingId;
       }

       id = R.id.empty_view;
       CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
       if (emptyView == null) {
         break missingId;
       }

       id = R.id.fl_content;
       FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (flContent == null) {
         break missingId;
       }

       id = R.id.fl_web_view;
       LinearLayout flWebView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (flWebView == null) {
         break missingId;
       }

       id = R.id.iv_email_type;
       ImageView ivEmailType = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivEmailType == null) {
         break missingId;
       }

       id = R.id.iv_reply;
       ImageView ivReply = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivReply == null) {
         break missingId;
       }

       id = R.id.iv_sender_arrow;
       ImageView ivSenderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivSenderArrow == null) {
         break missingId;
       }

       id = R.id.iv_sender_head;
       CombineImageLayout ivSenderHead = (CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
       if (ivSenderHead == null) {
         break missingId;
       }

       id = R.id.layout_email_blur;
       // The include is first looked up as a plain View, so a missing layout_email_blur is
       // reported by id through the same break path as the other views.
       View layoutEmailBlur = ViewBindings.findChildViewById(rootView, id);
       if (layoutEmailBlur == null) {
         break missingId;
       }
       // Builds the nested binding from the found view. Whatever that bind does with a malformed
       // included layout happens here, before ll_content and the later ids are looked up.
       LayoutEmailBlurBinding binding_layoutEmailBlur = LayoutEmailBlurBinding.bind(layoutEmailBlur);

       id = R.id.ll_content;
       LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llContent == null) {
         break missingId;
       }

       id = R.id.nsv_content;
       NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
       if (nsvContent == null) {
         break missingId;
       }

       id = R.id.rl_email_content;
       RelativeLayout rlEmailContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlEmailContent == null) {
         break missingId;
       }

       id = R.id.rv_files;
       RecyclerView rvFiles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (rvFiles == null) {
         break missingId;
       }

       id = R.id.rv_to_cc;
       RecyclerView rvToCc = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (rvToCc == null) {
         break missingId;
       }

       // The root is cast here, partway through the sequence. For a root that is not a
       // SwipeBackLayout, the first fifteen lookups and the nested bind still run, and a missing
       // id among them is reported before the ClassCastException.
       SwipeBackLayout swipeBack = (SwipeBackLayout) rootView;

       id = R.id.tv_email_title;
       TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvEmailTitle == null) {
         break missingId;
       }

       id = R.id.tv_hide;
       TextView tvHide = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvHide == null) {
         break missingId;
       }

       id = R.id.tv_sender_count;
       TextView tvSenderCount = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvSenderCount == null) {
         break missingId;
       }

       id = R.id.tv_sender_email;
       TextView tvSenderEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvSenderEmail == null) {
         break missingId;
       }

       id = R.id.tv_sender_name;
       TextView tvSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvSenderName == null) {
         break missingId;
       }

       id = R.id.tv_time;
       TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTime == null) {
         break missingId;
       }

       id = R.id.tv_to;
       TextView tvTo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTo == null) {
         break missingId;
       }

       id = R.id.view_webview_shade;
       // Kept as a plain View, so no cast is applied.
       View viewWebviewShade = ViewBindings.findChildViewById(rootView, id);
       if (viewWebviewShade == null) {
         break missingId;
       }

       // rootView is cast again for root, so root and swipeBack end up as the same object.
       return new EmailChannelCardBinding((SwipeBackLayout) rootView, cvContent, elTo, emptyView,
           flContent, flWebView, ivEmailType, ivReply, ivSenderArrow, ivSenderHead,
           binding_layoutEmailBlur, llContent, nsvContent, rlEmailContent, rvFiles, rvToCc,
           swipeBack, tvEmailTitle, tvHide, tvSenderCount, tvSenderEmail, tvSenderName, tvTime,
           tvTo, viewWebviewShade);
     }
     // For example, if every view up to rv_to_cc is found but tv_email_title is not, id holds
     // R.id.tv_email_title, and its full resource name ends the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
