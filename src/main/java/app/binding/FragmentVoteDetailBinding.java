/*
 * Holds typed references to the views of the fragment_vote_detail layout: a FrameLayout root with
 * an empty-state area, a title bar, more and share buttons, an expired-state section and a
 * RecyclerView. Both inflate overloads turn the layout resource into a view tree and end in bind,
 * which resolves every child id and builds the holder through the constructor. All fields are
 * final, so a holder points at one view tree for its whole life, and a new tree needs a new bind
 * call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class FragmentVoteDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView emptyRecallView;

    @NonNull
    public final CommonEmptyView emptyView;

    /**
     * bind sets this from the same root FrameLayout as rootView, so both fields name one view; the
     * constructor itself does not require that.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout groupDetail;

    @NonNull
    public final ClickImageView ivMore;

    @NonNull
    public final ClickImageView ivShare;

    @NonNull
    public final LinearLayout llExpired;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RecyclerView rvVerify;

    @NonNull
    public final CommonActivityBar titleBar;

    @NonNull
    public final TextView tvVerify;

    /**
     * Stores the arguments in declared order without checking them; bind is what guarantees each
     * view was found under the root, so calling this directly with views from another tree gives a
     * holder that no lookup verified.
     */
    public FragmentVoteDetailBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView,
                              @NonNull CommonEmptyView commonEmptyView,
                              @NonNull FrameLayout frameLayout2,
                              @NonNull LinearLayout linearLayout, @NonNull ClickImageView clickImageView,
                              @NonNull ClickImageView clickImageView2,
                              @NonNull LinearLayout linearLayout2,
                              @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
                              @NonNull RecyclerView recyclerView,
                              @NonNull CommonActivityBar commonActivityBar,
                              @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.emptyRecallView = textView;
        this.emptyView = commonEmptyView;
        this.rootLayout = frameLayout2;
        this.groupDetail = linearLayout;
        this.ivMore = clickImageView;
        this.ivShare = clickImageView2;
        this.llExpired = linearLayout2;
        this.rlMore = relativeLayout;
        this.rlShare = relativeLayout2;
        this.rvVerify = recyclerView;
        this.titleBar = commonActivityBar;
        this.tvVerify = textView2;
    }

    @NonNull
    public static FragmentVoteDetailBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nested ifs, id still holds the missing one; for example, if iv_share is absent,
        // the thrown message names iv_share and no later id is searched.
        int id = R.id.empty_recall_view;
        // ViewBindings.findChildViewById searches the children of the given root, not the root
        // itself, and a null result means that id is not in the tree.
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.empty_view;
            CommonEmptyView commonEmptyView = (CommonEmptyView)ViewBindings.findChildViewById(view, id);
            if (commonEmptyView != null) {
                // The root cast comes only after empty_recall_view and empty_view are found, so a
                // root that is not a FrameLayout throws ClassCastException only at this point.
                FrameLayout frameLayout = (FrameLayout)view;
                id = R.id.group_detail;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.iv_more;
                    ClickImageView clickImageView = (ClickImageView)ViewBindings.findChildViewById(view, id);
                    if (clickImageView != null) {
                        id = R.id.iv_share;
                        ClickImageView clickImageView2 = (ClickImageView)ViewBindings.findChildViewById(view, id);
                        if (clickImageView2 != null) {
                            id = R.id.ll_expired;
                            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.rl_more;
                                RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    id = R.id.rl_share;
                                    RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout2 != null) {
                                        id = R.id.rv_verify;
                                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.title_bar;
                                            CommonActivityBar commonActivityBar = (CommonActivityBar)ViewBindings.findChildViewById(view, id);
                                            if (commonActivityBar != null) {
                                                id = R.id.tv_verify;
                                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    return new FragmentVoteDetailBinding( frameLayout, textView, commonEmptyView, frameLayout, linearLayout, clickImageView, clickImageView2, linearLayout2, relativeLayout, relativeLayout2, recyclerView, commonActivityBar, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the stored id into its full
        // resource name for the message and itself throws Resources.NotFoundException if the id is
        // unknown to the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's XML layout attributes are not turned into layout
        // params here.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind needs for its cast; the parent still supplies layout params, and attaching is
        // done by hand below, so viewGroup must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_vote_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
