/*
 * Inflates and wraps the dialog_followups_detail layout, whose root must be a LinearLayout,
 * exposing twenty-six of its views as typed, non-null fields. The inflate overloads create the
 * view tree, optionally add it to a parent, and always finish by calling bind. bind can also be
 * used alone on a tree inflated elsewhere. bind looks up twenty-four views by id in a fixed order
 * and takes the root itself for two fields, then passes everything to the constructor. The first
 * id that cannot be found ends the lookups with an exception, so a returned binding never holds a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * An immutable holder: all fields are final and assigned once, so a new view tree needs a new
 * instance from bind or inflate.
 */
public final class FollowupsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EllipsizeLayout chatLayout;
    @NonNull
    public final EllipsizeLayout roomInfoLayout;
    @NonNull
    public final CardView infoCompleteCard;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final FrameLayout deleteLayout;
    @NonNull
    public final ImageView completeIcon;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final CombineImageLayout headImage;
    @NonNull
    public final ImageView infoCompleteIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final LinearLayout completeLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout contentRootLayout;
    /**
     * Not found by id. bind sets it to the root cast to LinearLayout, so it is the same object as
     * rootView, not a separate copy of it.
     */
    @NonNull
    public final LinearLayout rootCopy;
    @NonNull
    public final RelativeLayout contentRootRelative;
    @NonNull
    public final CommonDialogBar toolBar;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final TextView completeText;
    @NonNull
    public final TextView completeReadMore;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView deleteReadMore;
    @NonNull
    public final TextView infoCompleteText;
    @NonNull
    public final TextView infoDeleteText;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as plain View, so the lookup for view_line_room accepts any view class under that id.
     */
    @NonNull
    public final View lineView;

    /**
     * Assigns each argument unchecked, in this parameter order. Only bind guarantees the views are
     * non-null and taken from one tree.
     */
    public FollowupsDetailBinding(@NonNull LinearLayout rootView, @NonNull EllipsizeLayout chatLayout,
            @NonNull EllipsizeLayout roomInfoLayout, @NonNull CardView infoCompleteCard,
            @NonNull FrameLayout bottomLayout, @NonNull FrameLayout deleteLayout,
            @NonNull ImageView completeIcon, @NonNull ImageView flagIcon,
            @NonNull CombineImageLayout headImage, @NonNull ImageView infoCompleteIcon,
            @NonNull ImageView thirdIcon, @NonNull LinearLayout completeLayout,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentRootLayout,
            @NonNull LinearLayout rootCopy, @NonNull RelativeLayout contentRootRelative,
            @NonNull CommonDialogBar toolBar, @NonNull TextView chatText,
            @NonNull TextView completeText, @NonNull TextView completeReadMore,
            @NonNull TextView contentText, @NonNull TextView deleteReadMore,
            @NonNull TextView infoCompleteText, @NonNull TextView infoDeleteText,
            @NonNull TextView titleText, @NonNull View lineView) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.roomInfoLayout = roomInfoLayout;
        this.infoCompleteCard = infoCompleteCard;
        this.bottomLayout = bottomLayout;
        this.deleteLayout = deleteLayout;
        this.completeIcon = completeIcon;
        this.flagIcon = flagIcon;
        this.headImage = headImage;
        this.infoCompleteIcon = infoCompleteIcon;
        this.thirdIcon = thirdIcon;
        this.completeLayout = completeLayout;
        this.contentLayout = contentLayout;
        this.contentRootLayout = contentRootLayout;
        this.rootCopy = rootCopy;
        this.contentRootRelative = contentRootRelative;
        this.toolBar = toolBar;
        this.chatText = chatText;
        this.completeText = completeText;
        this.completeReadMore = completeReadMore;
        this.contentText = contentText;
        this.deleteReadMore = deleteReadMore;
        this.infoCompleteText = infoCompleteText;
        this.infoDeleteText = infoDeleteText;
        this.titleText = titleText;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root is returned typed as LinearLayout, so callers can treat it as a layout without
        // casting.
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attaching. The root is
     * returned with no parent, for the caller to place, for example as a dialog's content view.
     */
    @NonNull
    public static FollowupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always happens detached. The parent is used only to give the root layout params.
     * The root is then added by hand when attachToParent is true, and bind runs last so the
     * returned fields point into the tree just created.
     */
    @NonNull
    public static FollowupsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here while still supplying parent lets the inflater build layout params
        // suited to that parent without adding the root yet.
        View root = inflater.inflate(R.layout.dialog_followups_detail, parent, false);
        // The root is added only when asked, so with attachToParent false the caller decides
        // where, and whether, the root goes.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every id lookup, so a layout lacking one of the required views makes
        // inflate throw as well.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a LinearLayout. The cast for rootCopy runs after the first
     * thirteen lookups, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    public static FollowupsDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step assigns id before looking it up. When a lookup returns null and breaks out, id
        // still holds that view's id for the message below. The block ends in a return, so leaving
        // it any other way than by a break cannot happen. If cl_room_info and tv_title are both
        // absent, only cl_room_info is reported, since it comes earlier.
        missingId: {
            id = R.id.cl_chat;
            // findChildViewById searches the root's children and everything below them, never the
            // root itself. It yields null when no view carries this id.
            EllipsizeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.cl_room_info;
            EllipsizeLayout roomInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomInfoLayout == null) {
                break missingId;
            }

            id = R.id.cv_info_complete;
            CardView infoCompleteCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCompleteCard == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.fl_delete;
            FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.iv_complete;
            ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
            if (completeIcon == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = R.id.iv_head;
            CombineImageLayout headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.iv_info_complete;
            ImageView infoCompleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoCompleteIcon == null) {
                break missingId;
            }

            id = R.id.iv_third;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.ll_complete;
            LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
            if (completeLayout == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ll_content_root;
            LinearLayout contentRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentRootLayout == null) {
                break missingId;
            }

            // Taken from the root instead of searched for, because the child search would not
            // match the root view.
            LinearLayout rootCopy = (LinearLayout) rootView;

            id = R.id.rl_content_root;
            RelativeLayout contentRootRelative = ViewBindings.findChildViewById(rootView, id);
            if (contentRootRelative == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            TextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView completeText = ViewBindings.findChildViewById(rootView, id);
            if (completeText == null) {
                break missingId;
            }

            id = R.id.tv_complete_read_more;
            TextView completeReadMore = ViewBindings.findChildViewById(rootView, id);
            if (completeReadMore == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_del_read_more;
            TextView deleteReadMore = ViewBindings.findChildViewById(rootView, id);
            if (deleteReadMore == null) {
                break missingId;
            }

            id = R.id.tv_info_complete;
            TextView infoCompleteText = ViewBindings.findChildViewById(rootView, id);
            if (infoCompleteText == null) {
                break missingId;
            }

            id = R.id.tv_info_delete;
            TextView infoDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (infoDeleteText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_line_room;
            // The declared View type means this check only tests that the id exists, not what kind
            // of view it is.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeeded. rootView and rootCopy both
            // receive the same root object.
            return new FollowupsDetailBinding((LinearLayout) rootView, chatLayout, roomInfoLayout,
                    infoCompleteCard, bottomLayout, deleteLayout, completeIcon, flagIcon, headImage,
                    infoCompleteIcon, thirdIcon, completeLayout, contentLayout, contentRootLayout,
                    rootCopy, contentRootRelative, toolBar, chatText, completeText, completeReadMore,
                    contentText, deleteReadMore, infoCompleteText, infoDeleteText, titleText, lineView);
        }
        // getResourceName maps the failing id to its package:type/name text, so the exception
        // points to the absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here rather than letting a null reach one of the
        // non-null fields and fail later on use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
