/*
 * Gives typed access to the views of the email detail fragment layout, so callers can use them
 * without looking up ids again. The inflate overloads inflate R.layout.fragment_email_detail and
 * pass the tree to bind. bind looks up each required view by id, wraps the two included
 * sub-layouts in their own binding classes, and builds one instance whose fields are all final. If
 * a required view is absent, bind throws a NullPointerException naming the id that failed, so a
 * layout edit that drops or renames an id fails at bind time rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.MySmartRefreshLayout;

/**
 * Each field is assigned once in the constructor, and bind fills every one with a view it has just
 * found, so a bound instance holds no null references.
 */
public final class FragmentEmailDetailBinding implements ViewBinding {
    /**
     * The layout's top view; bind passes the same object as both root and container, so these two
     * fields always refer to one view.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * Holds a binding for the layout included under email_channel_bottom_edit rather than a plain
     * view, so that layout's children are reached through this object.
     */
    @NonNull
    public final SmartReplyInputBinding bottomEdit;
    @NonNull
    public final FrameLayout flBarMore;
    @NonNull
    public final FrameLayout flCurrent;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout flWebView;
    @NonNull
    public final ClickImageView ivBarMore;
    @NonNull
    public final ClickImageView ivEmailFlag;
    @NonNull
    public final ImageView ivSmartReplyAnim;
    @NonNull
    public final ImageView ivSmartReplyLaunchBg;
    @NonNull
    public final ImageView ivTankaChannelBg;
    /**
     * Like bottomEdit, this wraps the included layout_imc_bottom_ai_smart_reply view in its own
     * binding rather than exposing it as a plain View.
     */
    @NonNull
    public final LayoutImcBottomAiSmartReplyBinding smartReplyLayout;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final MySmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvTankaChannelTitle;
    @NonNull
    public final View vSmartReplyGuide;
    @NonNull
    public final View viewGrade;
    /**
     * A ViewStub placeholder that this binding never inflates; once it is inflated elsewhere, the
     * stub leaves the hierarchy and this reference points at a detached view.
     */
    @NonNull
    public final ViewStub vsSmartReplyFocus;

    /**
     * Only stores the given references and does no lookups or checks, so bind is what ensures each
     * argument came from the layout.
     */
    public FragmentEmailDetailBinding(@NonNull FrameLayout rootView,
            @NonNull SmartReplyInputBinding bottomEdit, @NonNull FrameLayout flBarMore,
            @NonNull FrameLayout flCurrent, @NonNull FrameLayout container,
            @NonNull FrameLayout flWebView, @NonNull ClickImageView ivBarMore,
            @NonNull ClickImageView ivEmailFlag, @NonNull ImageView ivSmartReplyAnim,
            @NonNull ImageView ivSmartReplyLaunchBg, @NonNull ImageView ivTankaChannelBg,
            @NonNull LayoutImcBottomAiSmartReplyBinding smartReplyLayout,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llBar, @NonNull LinearLayout llBottom,
            @NonNull RelativeLayout rlContent, @NonNull MySmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvTankaChannelTitle, @NonNull View vSmartReplyGuide,
            @NonNull View viewGrade, @NonNull ViewStub vsSmartReplyFocus) {
        this.root = rootView;
        this.bottomEdit = bottomEdit;
        this.flBarMore = flBarMore;
        this.flCurrent = flCurrent;
        this.container = container;
        this.flWebView = flWebView;
        this.ivBarMore = ivBarMore;
        this.ivEmailFlag = ivEmailFlag;
        this.ivSmartReplyAnim = ivSmartReplyAnim;
        this.ivSmartReplyLaunchBg = ivSmartReplyLaunchBg;
        this.ivTankaChannelBg = ivTankaChannelBg;
        this.smartReplyLayout = smartReplyLayout;
        this.llBack = llBack;
        this.llBar = llBar;
        this.llBottom = llBottom;
        this.rlContent = rlContent;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvTankaChannelTitle = tvTankaChannelTitle;
        this.vSmartReplyGuide = vSmartReplyGuide;
        this.viewGrade = viewGrade;
        this.vsSmartReplyFocus = vsSmartReplyFocus;
    }

    /**
     * Meets the ViewBinding contract by returning the inflated layout's top view, the same object
     * as container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's XML layout params have no container to resolve against, and the
     * view is not attached anywhere.
     */
    @NonNull
    public static FragmentEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root instead
        // of parent, while parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.fragment_email_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailDetailBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error below.
        int id;
        // A failed lookup breaks out of this block while id still holds the id being searched;
        // only a complete set of views reaches the return inside it. For example, if fl_current is
        // absent, id equals R.id.fl_current when the block exits, and the error names that
        // resource.
        missingId: {
            id = R.id.email_channel_bottom_edit;
            View bottomEdit = ViewBindings.findChildViewById(rootView, id);
            if (bottomEdit == null) {
                break missingId;
            }
            // The included view is wrapped in its binding right after it is found, before the next
            // id is checked, so that binding's own checks run first.
            SmartReplyInputBinding bottomEdit1 = SmartReplyInputBinding.bind(bottomEdit);

            id = R.id.fl_bar_more;
            FrameLayout flBarMore = ViewBindings.findChildViewById(rootView, id);
            if (flBarMore == null) {
                break missingId;
            }

            id = R.id.fl_current;
            FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
            if (flCurrent == null) {
                break missingId;
            }

            // container is the root itself rather than a looked-up child. The cast requires the
            // inflated root to be a FrameLayout, and it runs after the first three ids have
            // already been checked.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.fl_web_view;
            FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
            if (flWebView == null) {
                break missingId;
            }

            id = R.id.iv_bar_more;
            ClickImageView ivBarMore = ViewBindings.findChildViewById(rootView, id);
            if (ivBarMore == null) {
                break missingId;
            }

            id = R.id.iv_email_flag;
            ClickImageView ivEmailFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailFlag == null) {
                break missingId;
            }

            id = R.id.iv_smart_reply_anim;
            ImageView ivSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivSmartReplyAnim == null) {
                break missingId;
            }

            id = R.id.iv_smart_reply_launch_bg;
            ImageView ivSmartReplyLaunchBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSmartReplyLaunchBg == null) {
                break missingId;
            }

            id = R.id.iv_tanka_channel_bg;
            ImageView ivTankaChannelBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTankaChannelBg == null) {
                break missingId;
            }

            id = R.id.layout_imc_bottom_ai_smart_reply;
            View layoutImcBottomAiSmartReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutImcBottomAiSmartReply == null) {
                break missingId;
            }
            // Bound at once, like bottomEdit, so any problem inside the included layout is raised
            // before the lookups that follow.
            LayoutImcBottomAiSmartReplyBinding smartReplyLayout = LayoutImcBottomAiSmartReplyBinding.bind(layoutImcBottomAiSmartReply);

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_bar;
            LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
            if (llBar == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_tanka_channel_title;
            TextView tvTankaChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTankaChannelTitle == null) {
                break missingId;
            }

            id = R.id.v_smart_reply_guide;
            View vSmartReplyGuide = ViewBindings.findChildViewById(rootView, id);
            if (vSmartReplyGuide == null) {
                break missingId;
            }

            id = R.id.view_grade;
            View viewGrade = ViewBindings.findChildViewById(rootView, id);
            if (viewGrade == null) {
                break missingId;
            }

            id = R.id.vs_smart_reply_focus;
            // The stub must still be in the tree when bind runs. That holds right after inflate,
            // because nothing has inflated the stub yet.
            ViewStub vsSmartReplyFocus = ViewBindings.findChildViewById(rootView, id);
            if (vsSmartReplyFocus == null) {
                break missingId;
            }

            // container fills both the rootView and container parameters, which is why root and
            // container hold the same view.
            return new FragmentEmailDetailBinding(container, bottomEdit1, flBarMore, flCurrent,
                    container, flWebView, ivBarMore, ivEmailFlag, ivSmartReplyAnim, ivSmartReplyLaunchBg,
                    ivTankaChannelBg, smartReplyLayout, llBack, llBar, llBottom, rlContent,
                    smartRefreshLayout, tvTankaChannelTitle, vSmartReplyGuide, viewGrade,
                    vsSmartReplyFocus);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is unchecked, so callers of inflate and bind need no try block, but a layout
        // mismatch stops the app at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
