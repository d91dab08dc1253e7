/*
 * Binds the layout_memory_cell_empty_view layout to 35 final view fields. inflate builds the
 * layout detached from parent, adds it when asked, then calls bind. bind resolves 33 child ids one
 * by one, in the order the fields are declared, and constructs the binding only if every one is
 * found. The outer view is cast to FrameLayout and used for both root and rootFrame, so getRoot
 * and rootFrame refer to the same view. Each successful call to inflate or bind yields a new
 * binding over the view it is given.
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
import com.dorridor.npc.common.view.customview.CustomCardView;

public final class MemoryCellEmptyBinding implements ViewBinding {
    /**
     * Same view as rootFrame; getRoot returns it, and it is the view inflate adds to the parent.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * cvBg and cvMemoryAList are typed as CustomCardView, so the views under cv_bg and
     * cv_memory_a_list must be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CustomCardView cvBg;
    @NonNull
    public final CustomCardView cvMemoryAList;
    /**
     * Holds the outer view itself, not a child, so it is never looked up by id.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout flBottomSoft;
    @NonNull
    public final ImageView ivAssistant;
    @NonNull
    public final ImageView ivEmpty;
    /**
     * The ll* fields are all LinearLayout, so bind requires each of their ids to resolve to a
     * LinearLayout or subclass. For example, a ConstraintLayout with id ll_follow would fail with
     * ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final LinearLayout llEmptyBottom;
    @NonNull
    public final LinearLayout llEmptyBottomView;
    @NonNull
    public final LinearLayout llEmptyContent;
    /**
     * ll_empty_memory_a_list and ll_memory_a_list are separate ids, each looked up on its own;
     * either one missing fails bind.
     */
    @NonNull
    public final LinearLayout llEmptyMemoryAList;
    @NonNull
    public final LinearLayout llEmptyTitle;
    @NonNull
    public final LinearLayout llFollow;
    @NonNull
    public final LinearLayout llInsight;
    @NonNull
    public final LinearLayout llMemoryAList;
    @NonNull
    public final LinearLayout llMemoryCell;
    @NonNull
    public final LinearLayout llRecaps;
    @NonNull
    public final LinearLayout llTips;
    /**
     * The tv* fields are TextViews. For count fields such as tvRecapsCount, pass text to setText,
     * because an int argument is read as a string resource id.
     */
    @NonNull
    public final TextView tvAiContent;
    @NonNull
    public final TextView tvConnect;
    @NonNull
    public final TextView tvEmptyContent;
    @NonNull
    public final TextView tvFollowUpsCount;
    @NonNull
    public final TextView tvFresh;
    @NonNull
    public final TextView tvGoToGmail;
    @NonNull
    public final TextView tvGoToOutlook;
    @NonNull
    public final TextView tvInSightsCount;
    @NonNull
    public final TextView tvInviteMember;
    @NonNull
    public final TextView tvInviteMemberTips;
    @NonNull
    public final TextView tvMemoryFrom;
    @NonNull
    public final TextView tvRecapsCount;
    @NonNull
    public final TextView tvTipsAssistant;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvViewAll;
    /**
     * view1 and view2 are typed as plain View, so any view class under view_1 or view_2 passes the
     * cast; only an absent view fails bind.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * Arguments follow the field order. root and rootFrame are separate parameters, but bind
     * passes the same FrameLayout to both. The NonNull annotations only inform tools; the
     * constructor stores whatever it is given.
     */
    public MemoryCellEmptyBinding(@NonNull FrameLayout root, @NonNull CustomCardView cvBg,
            @NonNull CustomCardView cvMemoryAList, @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout flBottomSoft, @NonNull ImageView ivAssistant,
            @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmptyBottom,
            @NonNull LinearLayout llEmptyBottomView, @NonNull LinearLayout llEmptyContent,
            @NonNull LinearLayout llEmptyMemoryAList, @NonNull LinearLayout llEmptyTitle,
            @NonNull LinearLayout llFollow, @NonNull LinearLayout llInsight,
            @NonNull LinearLayout llMemoryAList, @NonNull LinearLayout llMemoryCell,
            @NonNull LinearLayout llRecaps, @NonNull LinearLayout llTips,
            @NonNull TextView tvAiContent, @NonNull TextView tvConnect,
            @NonNull TextView tvEmptyContent, @NonNull TextView tvFollowUpsCount,
            @NonNull TextView tvFresh, @NonNull TextView tvGoToGmail,
            @NonNull TextView tvGoToOutlook, @NonNull TextView tvInSightsCount,
            @NonNull TextView tvInviteMember, @NonNull TextView tvInviteMemberTips,
            @NonNull TextView tvMemoryFrom, @NonNull TextView tvRecapsCount,
            @NonNull TextView tvTipsAssistant, @NonNull TextView tvTitle,
            @NonNull TextView tvViewAll, @NonNull View view1, @NonNull View view2) {
        // Each argument is stored unchanged and no field is derived from another, so a direct
        // caller must keep root and rootFrame in step.
        this.root = root;
        this.cvBg = cvBg;
        this.cvMemoryAList = cvMemoryAList;
        this.rootFrame = rootFrame;
        this.flBottomSoft = flBottomSoft;
        this.ivAssistant = ivAssistant;
        this.ivEmpty = ivEmpty;
        this.llEmptyBottom = llEmptyBottom;
        this.llEmptyBottomView = llEmptyBottomView;
        this.llEmptyContent = llEmptyContent;
        this.llEmptyMemoryAList = llEmptyMemoryAList;
        this.llEmptyTitle = llEmptyTitle;
        this.llFollow = llFollow;
        this.llInsight = llInsight;
        this.llMemoryAList = llMemoryAList;
        this.llMemoryCell = llMemoryCell;
        this.llRecaps = llRecaps;
        this.llTips = llTips;
        this.tvAiContent = tvAiContent;
        this.tvConnect = tvConnect;
        this.tvEmptyContent = tvEmptyContent;
        this.tvFollowUpsCount = tvFollowUpsCount;
        this.tvFresh = tvFresh;
        this.tvGoToGmail = tvGoToGmail;
        this.tvGoToOutlook = tvGoToOutlook;
        this.tvInSightsCount = tvInSightsCount;
        this.tvInviteMember = tvInviteMember;
        this.tvInviteMemberTips = tvInviteMemberTips;
        this.tvMemoryFrom = tvMemoryFrom;
        this.tvRecapsCount = tvRecapsCount;
        this.tvTipsAssistant = tvTipsAssistant;
        this.tvTitle = tvTitle;
        this.tvViewAll = tvViewAll;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Returns the FrameLayout given as root, which bind sets to the same object as rootFrame.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attach set to false even when attaching, so the root gets parent's layout
     * params and is then added with addView. With attachToParent true, a null parent throws
     * NullPointerException at addView. bind runs after the add, so a layout missing a view fails
     * with the view already in parent.
     */
    @NonNull
    public static MemoryCellEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_memory_cell_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs 33 lookups. Each either yields the view or breaks out, so the constructor is
     * reached only when all are present. Lookups search rootView's descendants, not rootView
     * itself, and each generic result is cast at its assignment.
     */
    @NonNull
    public static MemoryCellEmptyBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block; the exception then names its id.
        int id;
        missingId: {
            id = R.id.cv_bg;
            CustomCardView cvBg = ViewBindings.findChildViewById(rootView, id);
            if (cvBg == null) {
                break missingId;
            }

            id = R.id.cv_memory_a_list;
            CustomCardView cvMemoryAList = ViewBindings.findChildViewById(rootView, id);
            if (cvMemoryAList == null) {
                break missingId;
            }

            // The unchecked cast sits between lookups. A rootView that is not a FrameLayout throws
            // ClassCastException only once cv_bg and cv_memory_a_list have been found; otherwise
            // the missing-view exception comes first.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.fl_bottom_soft;
            FrameLayout flBottomSoft = ViewBindings.findChildViewById(rootView, id);
            if (flBottomSoft == null) {
                break missingId;
            }

            id = R.id.iv_assistant;
            ImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
            if (ivAssistant == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_empty_bottom;
            LinearLayout llEmptyBottom = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyBottom == null) {
                break missingId;
            }

            id = R.id.ll_empty_bottom_view;
            LinearLayout llEmptyBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyBottomView == null) {
                break missingId;
            }

            id = R.id.ll_empty_content;
            LinearLayout llEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyContent == null) {
                break missingId;
            }

            id = R.id.ll_empty_memory_a_list;
            LinearLayout llEmptyMemoryAList = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyMemoryAList == null) {
                break missingId;
            }

            id = R.id.ll_empty_title;
            LinearLayout llEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyTitle == null) {
                break missingId;
            }

            id = R.id.ll_follow;
            LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
            if (llFollow == null) {
                break missingId;
            }

            id = R.id.ll_insight;
            LinearLayout llInsight = ViewBindings.findChildViewById(rootView, id);
            if (llInsight == null) {
                break missingId;
            }

            id = R.id.ll_memory_a_list;
            LinearLayout llMemoryAList = ViewBindings.findChildViewById(rootView, id);
            if (llMemoryAList == null) {
                break missingId;
            }

            id = R.id.ll_memory_cell;
            LinearLayout llMemoryCell = ViewBindings.findChildViewById(rootView, id);
            if (llMemoryCell == null) {
                break missingId;
            }

            id = R.id.ll_recaps;
            LinearLayout llRecaps = ViewBindings.findChildViewById(rootView, id);
            if (llRecaps == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            // From here the fifteen tv_* ids are checked in declaration order. With tv_fresh and
            // tv_title both absent, the exception names tv_fresh because it comes first.
            id = R.id.tv_ai_content;
            TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAiContent == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_empty_content;
            TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            id = R.id.tv_follow_ups_count;
            TextView tvFollowUpsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowUpsCount == null) {
                break missingId;
            }

            id = R.id.tv_fresh;
            TextView tvFresh = ViewBindings.findChildViewById(rootView, id);
            if (tvFresh == null) {
                break missingId;
            }

            id = R.id.tv_go_to_gmail;
            TextView tvGoToGmail = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToGmail == null) {
                break missingId;
            }

            id = R.id.tv_go_to_outlook;
            TextView tvGoToOutlook = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToOutlook == null) {
                break missingId;
            }

            id = R.id.tv_in_sights_count;
            TextView tvInSightsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInSightsCount == null) {
                break missingId;
            }

            // tv_invite_member and tv_invite_member_tips are distinct ids; removing either from
            // the layout fails bind even if the other remains.
            id = R.id.tv_invite_member;
            TextView tvInviteMember = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteMember == null) {
                break missingId;
            }

            id = R.id.tv_invite_member_tips;
            TextView tvInviteMemberTips = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteMemberTips == null) {
                break missingId;
            }

            id = R.id.tv_memory_from;
            TextView tvMemoryFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoryFrom == null) {
                break missingId;
            }

            id = R.id.tv_recaps_count;
            TextView tvRecapsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRecapsCount == null) {
                break missingId;
            }

            id = R.id.tv_tips_assistant;
            TextView tvTipsAssistant = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsAssistant == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_all;
            TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            // view_1 and view_2 are checked last. If one of them is missing, every earlier lookup
            // has already run and its result is dropped when the exception is thrown.
            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // rootFrame fills both the root and rootFrame parameters; every other argument keeps
            // the field order.
            return new MemoryCellEmptyBinding(rootFrame, cvBg, cvMemoryAList, rootFrame, flBottomSoft,
                    ivAssistant, ivEmpty, llEmptyBottom, llEmptyBottomView, llEmptyContent,
                    llEmptyMemoryAList, llEmptyTitle, llFollow, llInsight, llMemoryAList, llMemoryCell,
                    llRecaps, llTips, tvAiContent, tvConnect, tvEmptyContent, tvFollowUpsCount, tvFresh,
                    tvGoToGmail, tvGoToOutlook, tvInSightsCount, tvInviteMember, tvInviteMemberTips,
                    tvMemoryFrom, tvRecapsCount, tvTipsAssistant, tvTitle, tvViewAll, view1, view2);
        }
        // The message is the fixed prefix followed by the full resource name from getResourceName,
        // which ends in id/ and the entry, for example id/tv_view_all when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
