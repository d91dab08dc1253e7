/*
 * Holds typed references to the views of the fragment_emails_channel layout, so callers reach them
 * without repeated id lookups. Both inflate methods build the view tree and pass it to bind, the
 * only place where views are looked up. bind checks each required id in a fixed order, wraps three
 * included sub-layouts in their own bindings, casts the root to SwipeBackLayout and hands
 * everything to the constructor. The first absent view ends the chain with a NullPointerException
 * that names that view's resource. A built instance never changes: every field is final, and root
 * and rootLayout refer to the same object.
 */
package binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutImcBottomAiSmartReplyBinding;
import app.binding.MemoryCellBinding;
import app.binding.SmartReplyInputBinding;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.MySmartRefreshLayout;
import com.dorridor.npc.weight.image.CombineImageLayout;

// View binding for the fragment_emails_channel layout.
public final class EmailChannelBinding implements ViewBinding {
    /**
     * Binding for the included sub-layout found under email_channel_bottom_edit, an id that is not
     * the snake-case form of this field's name. The raw included View is not kept; only its
     * binding is, so reach that layout's children through this object.
     */
    @NonNull
    public final SmartReplyInputBinding bottomEdit;
    /**
     * Most view fields below are found under the snake-case form of their own name, so
     * flBackground comes from fl_background. The exceptions are bottomEdit, ivChannelBg,
     * tvChannelTitle, root and rootLayout, which are commented where they are declared.
     */
    @NonNull
    public final FrameLayout flBackground;
    @NonNull
    public final FrameLayout flBarList;
    @NonNull
    public final FrameLayout flBarMore;
    @NonNull
    public final FrameLayout flCurrent;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final FrameLayout flWebView;
    @NonNull
    public final FrameLayout groupSmartReplyAnim;
    /**
     * Six of the iv fields (ivBackBottom, ivBarList, ivBarMore, ivEmailBlack, ivEmailFlag,
     * ivForward) are typed ClickImageView and the other iv fields are ImageView or
     * CombineImageLayout. The declared type must match the view class in the layout, or bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final ClickImageView ivBackBottom;
    @NonNull
    public final ClickImageView ivBarList;
    @NonNull
    public final ClickImageView ivBarMore;
    /**
     * Typed as CombineImageLayout although it is found under iv_chat_head, so it does not have
     * ImageView's methods.
     */
    @NonNull
    public final CombineImageLayout ivChatHead;
    @NonNull
    public final ClickImageView ivEmailBlack;
    @NonNull
    public final ClickImageView ivEmailFlag;
    @NonNull
    public final ImageView ivEmailHead;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ClickImageView ivForward;
    @NonNull
    public final ImageView ivSmartReplyAnim;
    @NonNull
    public final ImageView ivSmartReplyHintFirst;
    @NonNull
    public final ImageView ivSmartReplyLaunchBg;
    /**
     * Found under iv_tanka_channel_bg, not iv_channel_bg. Renaming the field does not change which
     * view it is bound to.
     */
    @NonNull
    public final ImageView ivChannelBg;
    @NonNull
    public final ImageView ivType;
    /**
     * Binding over the included view layout_email_channel_empty, built with MemoryCellBinding.bind
     * during this class's bind.
     */
    @NonNull
    public final MemoryCellBinding layoutEmailChannelEmpty;
    /**
     * Binding over the included view layout_imc_bottom_ai_smart_reply. Like the other included
     * layouts, only the wrapping binding is stored.
     */
    @NonNull
    public final LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llBackBottom;
    @NonNull
    public final LinearLayout llBar;
    /**
     * Typed FrameLayout, as is llContent, despite the ll prefix that the LinearLayout fields
     * share. The type here, the cast in bind and the layout must stay in agreement.
     */
    @NonNull
    public final FrameLayout llBottom;
    @NonNull
    public final LinearLayout llChannelTitle;
    @NonNull
    public final LinearLayout llChatRoom;
    @NonNull
    public final FrameLayout llContent;
    @NonNull
    public final LinearLayout llEmailBarContent;
    @NonNull
    public final LinearLayout llNext;
    @NonNull
    public final LinearLayout llRightOperator;
    @NonNull
    public final LinearLayout llTypeName;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlFilter;
    /**
     * Found by the last child lookup before the root is cast in bind.
     */
    @NonNull
    public final MySmartRefreshLayout smartRefreshLayout;
    /**
     * Not found by a child lookup. bind passes the cast root view here as well as into root, so
     * this field and root hold the same SwipeBackLayout.
     */
    @NonNull
    public final SwipeBackLayout rootLayout;
    @NonNull
    public final TextView tvOrganizationName;
    @NonNull
    public final TextView tvSmartReplyHintSecond;
    /**
     * Found under tv_tanka_channel_title, not tv_channel_title.
     */
    @NonNull
    public final TextView tvChannelTitle;
    @NonNull
    public final TextView tvTypeName;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    public final TextView tvUnreadCountBottom;
    @NonNull
    public final TextView tvUnreadMsgCount;
    /**
     * Typed ImageView despite the v prefix, and found under v_smart_reply_guide.
     */
    @NonNull
    public final ImageView vSmartReplyGuide;
    /**
     * This field and viewProgressLine are typed plain View, so any view class under view_grade or
     * view_progress_line binds without a cast error.
     */
    @NonNull
    public final View viewGrade;
    @NonNull
    public final View viewProgressLine;
    /**
     * The tree's root view, which getRoot returns. When the instance comes from bind, it is the
     * View that was passed to bind.
     */
    @NonNull
    public final SwipeBackLayout root;

    public EmailChannelBinding(@NonNull SwipeBackLayout root, @NonNull SmartReplyInputBinding bottomEdit,
            @NonNull FrameLayout flBackground, @NonNull FrameLayout flBarList,
            @NonNull FrameLayout flBarMore, @NonNull FrameLayout flCurrent,
            @NonNull FrameLayout flRoot, @NonNull FrameLayout flWebView,
            @NonNull FrameLayout groupSmartReplyAnim, @NonNull ClickImageView ivBackBottom,
            @NonNull ClickImageView ivBarList, @NonNull ClickImageView ivBarMore,
            @NonNull CombineImageLayout ivChatHead, @NonNull ClickImageView ivEmailBlack,
            @NonNull ClickImageView ivEmailFlag, @NonNull ImageView ivEmailHead,
            @NonNull ImageView ivFilter, @NonNull ClickImageView ivForward,
            @NonNull ImageView ivSmartReplyAnim, @NonNull ImageView ivSmartReplyHintFirst,
            @NonNull ImageView ivSmartReplyLaunchBg, @NonNull ImageView ivChannelBg,
            @NonNull ImageView ivType, @NonNull MemoryCellBinding layoutEmailChannelEmpty,
            @NonNull LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llBackBottom,
            @NonNull LinearLayout llBar, @NonNull FrameLayout llBottom,
            @NonNull LinearLayout llChannelTitle, @NonNull LinearLayout llChatRoom,
            @NonNull FrameLayout llContent, @NonNull LinearLayout llEmailBarContent,
            @NonNull LinearLayout llNext, @NonNull LinearLayout llRightOperator,
            @NonNull LinearLayout llTypeName, @NonNull RelativeLayout rlContent,
            @NonNull RelativeLayout rlFilter, @NonNull MySmartRefreshLayout smartRefreshLayout,
            @NonNull SwipeBackLayout rootLayout, @NonNull TextView tvOrganizationName,
            @NonNull TextView tvSmartReplyHintSecond, @NonNull TextView tvChannelTitle,
            @NonNull TextView tvTypeName, @NonNull TextView tvUnreadCount,
            @NonNull TextView tvUnreadCountBottom, @NonNull TextView tvUnreadMsgCount,
            @NonNull ImageView vSmartReplyGuide, @NonNull View viewGrade,
            @NonNull View viewProgressLine) {
        // The assignments are independent of one another, so their order has no effect.
        this.root = root;
        this.bottomEdit = bottomEdit;
        this.flBackground = flBackground;
        this.flBarList = flBarList;
        this.flBarMore = flBarMore;
        this.flCurrent = flCurrent;
        this.flRoot = flRoot;
        this.flWebView = flWebView;
        this.groupSmartReplyAnim = groupSmartReplyAnim;
        this.ivBackBottom = ivBackBottom;
        this.ivBarList = ivBarList;
        this.ivBarMore = ivBarMore;
        this.ivChatHead = ivChatHead;
        this.ivEmailBlack = ivEmailBlack;
        this.ivEmailFlag = ivEmailFlag;
        this.ivEmailHead = ivEmailHead;
        this.ivFilter = ivFilter;
        this.ivForward = ivForward;
        this.ivSmartReplyAnim = ivSmartReplyAnim;
        this.ivSmartReplyHintFirst = ivSmartReplyHintFirst;
        this.ivSmartReplyLaunchBg = ivSmartReplyLaunchBg;
        this.ivChannelBg = ivChannelBg;
        this.ivType = ivType;
        this.layoutEmailChannelEmpty = layoutEmailChannelEmpty;
        this.layoutImcBottomAiSmartReply = layoutImcBottomAiSmartReply;
        this.llBack = llBack;
        this.llBackBottom = llBackBottom;
        this.llBar = llBar;
        this.llBottom = llBottom;
        this.llChannelTitle = llChannelTitle;
        this.llChatRoom = llChatRoom;
        this.llContent = llContent;
        this.llEmailBarContent = llEmailBarContent;
        this.llNext = llNext;
        this.llRightOperator = llRightOperator;
        this.llTypeName = llTypeName;
        this.rlContent = rlContent;
        this.rlFilter = rlFilter;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rootLayout = rootLayout;
        this.tvOrganizationName = tvOrganizationName;
        this.tvSmartReplyHintSecond = tvSmartReplyHintSecond;
        this.tvChannelTitle = tvChannelTitle;
        this.tvTypeName = tvTypeName;
        this.tvUnreadCount = tvUnreadCount;
        this.tvUnreadCountBottom = tvUnreadCountBottom;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
        this.vSmartReplyGuide = vSmartReplyGuide;
        this.viewGrade = viewGrade;
        this.viewProgressLine = viewProgressLine;
    }

    /**
     * Meets the ViewBinding contract with a narrower return type, so callers receive a
     * SwipeBackLayout without casting.
     */
    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned tree is detached and its
     * root gets no layout params from a parent.
     */
    @NonNull
    public static EmailChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches the new tree to root, and binds it. attachToRoot set to true
     * needs a non-null root, because root.addView is called directly.
     */
    @NonNull
    public static EmailChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed while attachToRoot is always false here. This lets the inflater build
        // layout params for the layout's top element from root without adding the view; any adding
        // happens below.
        View view = inflater.inflate(R.layout.fragment_emails_channel, root, false);
        if (attachToRoot) {
            // Attaching before binding does not change the lookups, since bind searches down from
            // view and not from root.
            root.addView(view);
        }
        // bind gets the inflated top view itself, not the parent, so its cast to SwipeBackLayout
        // applies to the layout's own root element.
        return bind(view);
    }

    /**
     * Looks up every required view under rootView in a fixed order. Each lookup is nested inside
     * the success of the one before, so control reaches the constructor only when all are present,
     * and otherwise drops out of the nest to the throw at the end. Because the order is fixed, the
     * error always names the first missing id in this sequence, even if several are missing.
     */
    @NonNull
    public static EmailChannelBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. The method reaches the error code below only
        // after some lookup returned null, so at that point id names the missing view. Every
        // lookup must therefore assign id before it searches.
        int id;
        id = R.id.email_channel_bottom_edit;
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself, and returns null when rootView is not a ViewGroup. A non-group root therefore
        // fails here, and the error names email_channel_bottom_edit.
        View bottomEdit = ViewBindings.findChildViewById(rootView, id);
        if (bottomEdit != null) {
            // The included view is wrapped right after it is found, before the next lookup, and
            // only the binding object is passed to the constructor.
            SmartReplyInputBinding bottomEditBinding = SmartReplyInputBinding.bind(bottomEdit);
            id = R.id.fl_background;
            // findChildViewById is generic, so assigning its result to a typed local inserts a
            // cast. A view of the wrong class under fl_background throws a ClassCastException here
            // rather than the NullPointerException below, and nothing in this method catches it.
            FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
            if (flBackground != null) {
                id = R.id.fl_bar_list;
                FrameLayout flBarList = ViewBindings.findChildViewById(rootView, id);
                if (flBarList != null) {
                    id = R.id.fl_bar_more;
                    FrameLayout flBarMore = ViewBindings.findChildViewById(rootView, id);
                    if (flBarMore != null) {
                        id = R.id.fl_current;
                        FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
                        if (flCurrent != null) {
                            id = R.id.fl_root;
                            FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
                            if (flRoot != null) {
                                id = R.id.fl_web_view;
                                FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
                                if (flWebView != null) {
                                    id = R.id.group_smart_reply_anim;
                                    FrameLayout groupSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
                                    if (groupSmartReplyAnim != null) {
                                        id = R.id.iv_back_bottom;
                                        // If one id is used by more than one view, the library
                                        // returns the first match while walking rootView's
                                        // children in order, so moving views in the layout can
                                        // change which one is bound.
                                        ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
                                        if (ivBackBottom != null) {
                                            id = R.id.iv_bar_list;
                                            ClickImageView ivBarList = ViewBindings.findChildViewById(rootView, id);
                                            if (ivBarList != null) {
                                                id = R.id.iv_bar_more;
                                                ClickImageView ivBarMore = ViewBindings.findChildViewById(rootView, id);
                                                if (ivBarMore != null) {
                                                    id = R.id.iv_chat_head;
                                                    // The local is a CombineImageLayout, so the view
                                                    // under iv_chat_head must be that class or a
                                                    // subclass.
                                                    CombineImageLayout ivChatHead = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivChatHead != null) {
                                                        id = R.id.iv_email_black;
                                                        ClickImageView ivEmailBlack = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivEmailBlack != null) {
                                                            id = R.id.iv_email_flag;
                                                            ClickImageView ivEmailFlag = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivEmailFlag != null) {
                                                                id = R.id.iv_email_head;
                                                                ImageView ivEmailHead = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivEmailHead != null) {
                                                                    id = R.id.iv_filter;
                                                                    ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivFilter != null) {
                                                                        id = R.id.iv_forward;
                                                                        ClickImageView ivForward = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivForward != null) {
                                                                            id = R.id.iv_smart_reply_anim;
                                                                            ImageView ivSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivSmartReplyAnim != null) {
                                                                                id = R.id.iv_smart_reply_hint_first;
                                                                                ImageView ivSmartReplyHintFirst = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivSmartReplyHintFirst != null) {
                                                                                    id = R.id.iv_smart_reply_launch_bg;
                                                                                    ImageView ivSmartReplyLaunchBg = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ivSmartReplyLaunchBg != null) {
                                                                                        id = R.id.iv_tanka_channel_bg;
                                                                                        // The field and local are named ivChannelBg, but the
                                                                                        // id searched is iv_tanka_channel_bg. A failure here
                                                                                        // names iv_tanka_channel_bg.
                                                                                        ImageView ivChannelBg = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ivChannelBg != null) {
                                                                                            id = R.id.iv_type;
                                                                                            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ivType != null) {
                                                                                                id = R.id.layout_email_channel_empty;
                                                                                                View layoutEmailChannelEmpty = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutEmailChannelEmpty != null) {
                                                                                                    // Second of the three included sub-layouts, wrapped
                                                                                                    // with MemoryCellBinding.bind in the same way as the
                                                                                                    // bottom edit.
                                                                                                    MemoryCellBinding layoutEmailChannelEmptyBinding = MemoryCellBinding.bind(layoutEmailChannelEmpty);
                                                                                                    id = R.id.layout_imc_bottom_ai_smart_reply;
                                                                                                    View layoutImcBottomAiSmartReply = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (layoutImcBottomAiSmartReply != null) {
                                                                                                        // Third included sub-layout. Its binding, not the
                                                                                                        // raw view, goes to the constructor as
                                                                                                        // layoutImcBottomAiSmartReply.
                                                                                                        LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReplyBinding = LayoutImcBottomAiSmartReplyBinding.bind(layoutImcBottomAiSmartReply);
                                                                                                        id = R.id.ll_back;
                                                                                                        LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (llBack != null) {
                                                                                                            id = R.id.ll_back_bottom;
                                                                                                            LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (llBackBottom != null) {
                                                                                                                id = R.id.ll_bar;
                                                                                                                LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (llBar != null) {
                                                                                                                    id = R.id.ll_bottom;
                                                                                                                    // ll_bottom is read as a FrameLayout, matching the
                                                                                                                    // field type.
                                                                                                                    FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (llBottom != null) {
                                                                                                                        id = R.id.ll_channel_title;
                                                                                                                        LinearLayout llChannelTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (llChannelTitle != null) {
                                                                                                                            id = R.id.ll_chat_room;
                                                                                                                            LinearLayout llChatRoom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (llChatRoom != null) {
                                                                                                                                id = R.id.ll_content;
                                                                                                                                FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (llContent != null) {
                                                                                                                                    id = R.id.ll_email_bar_content;
                                                                                                                                    LinearLayout llEmailBarContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (llEmailBarContent != null) {
                                                                                                                                        id = R.id.ll_next;
                                                                                                                                        LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (llNext != null) {
                                                                                                                                            id = R.id.ll_right_operator;
                                                                                                                                            LinearLayout llRightOperator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (llRightOperator != null) {
                                                                                                                                                id = R.id.ll_type_name;
                                                                                                                                                LinearLayout llTypeName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (llTypeName != null) {
                                                                                                                                                    id = R.id.rl_content;
                                                                                                                                                    RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (rlContent != null) {
                                                                                                                                                        id = R.id.rl_filter;
                                                                                                                                                        RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (rlFilter != null) {
                                                                                                                                                            id = R.id.smart_refresh_layout;
                                                                                                                                                            MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (smartRefreshLayout != null) {
                                                                                                                                                                // The root cast comes only after the 38 lookups
                                                                                                                                                                // above it succeed. If rootView is not a
                                                                                                                                                                // SwipeBackLayout, a ClassCastException appears only
                                                                                                                                                                // when all of those views are present, and it does
                                                                                                                                                                // not go through the missing-id message.
                                                                                                                                                                SwipeBackLayout root = (SwipeBackLayout) rootView;
                                                                                                                                                                id = R.id.tv_organization_name;
                                                                                                                                                                TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvOrganizationName != null) {
                                                                                                                                                                    id = R.id.tv_smart_reply_hint_second;
                                                                                                                                                                    TextView tvSmartReplyHintSecond = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvSmartReplyHintSecond != null) {
                                                                                                                                                                        id = R.id.tv_tanka_channel_title;
                                                                                                                                                                        // The id searched is tv_tanka_channel_title, bound
                                                                                                                                                                        // to the field tvChannelTitle.
                                                                                                                                                                        TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvChannelTitle != null) {
                                                                                                                                                                            id = R.id.tv_type_name;
                                                                                                                                                                            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvTypeName != null) {
                                                                                                                                                                                id = R.id.tv_unread_count;
                                                                                                                                                                                TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvUnreadCount != null) {
                                                                                                                                                                                    id = R.id.tv_unread_count_bottom;
                                                                                                                                                                                    TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvUnreadCountBottom != null) {
                                                                                                                                                                                        id = R.id.tv_unread_msg_count;
                                                                                                                                                                                        TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvUnreadMsgCount != null) {
                                                                                                                                                                                            id = R.id.v_smart_reply_guide;
                                                                                                                                                                                            // The view under v_smart_reply_guide is cast to
                                                                                                                                                                                            // ImageView.
                                                                                                                                                                                            ImageView vSmartReplyGuide = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (vSmartReplyGuide != null) {
                                                                                                                                                                                                id = R.id.view_grade;
                                                                                                                                                                                                // viewGrade and viewProgressLine are kept as plain
                                                                                                                                                                                                // View, so these two lookups can fail only when the
                                                                                                                                                                                                // view is absent.
                                                                                                                                                                                                View viewGrade = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (viewGrade != null) {
                                                                                                                                                                                                    id = R.id.view_progress_line;
                                                                                                                                                                                                    View viewProgressLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (viewProgressLine != null) {
                                                                                                                                                                                                        // root is passed twice, as the first argument and
                                                                                                                                                                                                        // again in the rootLayout position, so both fields
                                                                                                                                                                                                        // get the same object. Adding a view takes a new
                                                                                                                                                                                                        // field, a new constructor parameter in the matching
                                                                                                                                                                                                        // position, a new lookup level here and an argument
                                                                                                                                                                                                        // in this call.
                                                                                                                                                                                                        return new EmailChannelBinding(root, bottomEditBinding, flBackground, flBarList, flBarMore, flCurrent, flRoot, flWebView, groupSmartReplyAnim, ivBackBottom, ivBarList, ivBarMore, ivChatHead, ivEmailBlack, ivEmailFlag, ivEmailHead, ivFilter, ivForward, ivSmartReplyAnim, ivSmartReplyHintFirst, ivSmartReplyLaunchBg, ivChannelBg, ivType, layoutEmailChannelEmptyBinding, layoutImcBottomAiSmartReplyBinding, llBack, llBackBottom, llBar, llBottom, llChannelTitle, llChatRoom, llContent, llEmailBarContent, llNext, llRightOperator, llTypeName, rlContent, rlFilter, smartRefreshLayout, root, tvOrganizationName, tvSmartReplyHintSecond, tvChannelTitle, tvTypeName, tvUnreadCount, tvUnreadCountBottom, tvUnreadMsgCount, vSmartReplyGuide, viewGrade, viewProgressLine);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into the
        // package:type/entry form, so a missing fl_bar_more gives a name ending in
        // :id/fl_bar_more. If the id is unknown to these resources, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and the resource name, for example "Missing required
        // view with ID: " followed by the name ending in :id/fl_bar_more.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
