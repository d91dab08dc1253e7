/*
 * Binds the views of one inflated layout to typed final fields, so callers can reach them without
 * repeated lookups. inflate reads the layout resource and hands the resulting root to bind. bind
 * fetches each required child by resource id in a fixed order, wraps two included sub-layouts in
 * their own binding objects and passes everything to the constructor. The root must be a
 * MyDrawerLayout, and that same object is exposed as both rootView and drawerLayout. Once built,
 * an instance only holds references and makes no further lookups.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.im.view.MyDrawerLayout;
import com.dorridor.npc.ui.ai.view.AiAssistantSidebarView;
import com.dorridor.npc.view.ClickFrameLayout;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;

/**
 * Implementing ViewBinding lets generic code call getRoot on this object. Every field is final and
 * set once by the constructor, so an instance describes exactly the tree it was bound to and has
 * to be rebuilt if that layout is inflated again.
 */
public final class FragmentAiAssistantBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind casts the view it receives to this type, so a
     * root of another class fails with ClassCastException once bind reaches that cast.
     */
    @NonNull
    public final MyDrawerLayout rootView;

    /**
     * Binding for an included sub-layout, built by its own bind from the child view found under
     * the toolbar id; its fields reach into that sub-tree, not into rootView directly.
     */
    @NonNull
    public final ChatInfoToolbarDefaultForDialogBinding aiChatToolbarDefaultForDialog;

    @NonNull
    public final FrameLayout appBar;

    @NonNull
    public final CardView cardAvatar;

    @NonNull
    public final CardView cardCenterAvatar;

    @NonNull
    public final CardView cardviewRoot;

    @NonNull
    public final ClickFrameLayout cflGoOutputWorkspace;

    @NonNull
    public final RelativeLayout cflName;

    @NonNull
    public final ClickFrameLayout cflSelectItems;

    @NonNull
    public final FrameLayout chatInfoAct;

    /**
     * Second nested binding, built the same way from the child found under the bottom reply id.
     */
    @NonNull
    public final ChatInfoBottomBinding chatInfoBottomReply;

    @NonNull
    public final CustomCardView cvTitleDate;

    /**
     * Holds the same object as rootView: bind assigns the root itself here rather than searching
     * by id, since ViewBindings.findChildViewById only looks among the root's children and would
     * not match the root.
     */
    @NonNull
    public final MyDrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout flContentBottom;

    @NonNull
    public final FrameLayout groupSelectToolBar;

    @NonNull
    public final FrameLayout groupTitleFromWork;

    @NonNull
    public final FrameLayout groupTopContent;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ClickImageView ivBackBottom;

    @NonNull
    public final ImageView ivCenterAvatar;

    @NonNull
    public final ImageView ivChatInfoBg;

    @NonNull
    public final ImageView ivInviteIcon;

    @NonNull
    public final ImageView ivRecommendBg;

    @NonNull
    public final ImageView ivSelectItems;

    @NonNull
    public final ImageView ivSelectItemsRedPoint;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llBackBottom;

    @NonNull
    public final LinearLayout llChatRoom;

    @NonNull
    public final LinearLayout llInvite;

    @NonNull
    public final LinearLayout llTopUnread;

    @NonNull
    public final FrameLayout mainContent;

    @NonNull
    public final LinearLayout rightDrawer;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final MyCustomRecycleViewDrawer rvChatInfo;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final AiAssistantSidebarView sidebarView;

    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    @NonNull
    public final TextView tvAiAssistFrom;

    @NonNull
    public final TextView tvCancelSelectMode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSelectCount;

    @NonNull
    public final TextView tvTitleDate;

    @NonNull
    public final TextView tvTopUnreadCount;

    @NonNull
    public final TextView tvUnreadCountBottom;

    @NonNull
    public final TextView tvUnreadMsgCount;

    @NonNull
    public final View vImCEditTopLine;

    @NonNull
    public final View vImCVoiceRecordViewTop;

    @NonNull
    public final View vPinTitleLayoutBottom;

    /**
     * The four ViewStub fields reference placeholders; once a stub is inflated it removes itself
     * from the hierarchy, so the field then points at a detached stub and the inflated view has to
     * be taken from the stub's inflate return value.
     */
    @NonNull
    public final ViewStub vsBlurView;

    @NonNull
    public final ViewStub vsBottomLooper;

    @NonNull
    public final ViewStub vsEditing;

    @NonNull
    public final ViewStub vsPinTitle;

    public FragmentAiAssistantBinding(@NonNull MyDrawerLayout rootView,
            @NonNull ChatInfoToolbarDefaultForDialogBinding aiChatToolbarDefaultForDialog,
            @NonNull FrameLayout appBar, @NonNull CardView cardAvatar,
            @NonNull CardView cardCenterAvatar, @NonNull CardView cardviewRoot,
            @NonNull ClickFrameLayout cflGoOutputWorkspace, @NonNull RelativeLayout cflName,
            @NonNull ClickFrameLayout cflSelectItems, @NonNull FrameLayout chatInfoAct,
            @NonNull ChatInfoBottomBinding chatInfoBottomReply,
            @NonNull CustomCardView cvTitleDate, @NonNull MyDrawerLayout drawerLayout,
            @NonNull FrameLayout flContentBottom, @NonNull FrameLayout groupSelectToolBar,
            @NonNull FrameLayout groupTitleFromWork, @NonNull FrameLayout groupTopContent,
            @NonNull ImageView ivAvatar, @NonNull ClickImageView ivBackBottom,
            @NonNull ImageView ivCenterAvatar, @NonNull ImageView ivChatInfoBg,
            @NonNull ImageView ivInviteIcon, @NonNull ImageView ivRecommendBg,
            @NonNull ImageView ivSelectItems, @NonNull ImageView ivSelectItemsRedPoint,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llBackBottom,
            @NonNull LinearLayout llChatRoom, @NonNull LinearLayout llInvite,
            @NonNull LinearLayout llTopUnread, @NonNull FrameLayout mainContent,
            @NonNull LinearLayout rightDrawer, @NonNull RelativeLayout rlContent,
            @NonNull MyCustomRecycleViewDrawer rvChatInfo, @NonNull RecyclerView rvRecommend,
            @NonNull AiAssistantSidebarView sidebarView,
            @NonNull SwipeBackLayout swipeBackLayout, @NonNull TextView tvAiAssistFrom,
            @NonNull TextView tvCancelSelectMode, @NonNull TextView tvName,
            @NonNull TextView tvSelectCount, @NonNull TextView tvTitleDate,
            @NonNull TextView tvTopUnreadCount, @NonNull TextView tvUnreadCountBottom,
            @NonNull TextView tvUnreadMsgCount, @NonNull View vImCEditTopLine,
            @NonNull View vImCVoiceRecordViewTop, @NonNull View vPinTitleLayoutBottom,
            @NonNull ViewStub vsBlurView, @NonNull ViewStub vsBottomLooper,
            @NonNull ViewStub vsEditing, @NonNull ViewStub vsPinTitle) {
        // Plain assignments; their order has no effect because none of them reads another field.
        this.rootView = rootView;
        this.aiChatToolbarDefaultForDialog = aiChatToolbarDefaultForDialog;
        this.appBar = appBar;
        this.cardAvatar = cardAvatar;
        this.cardCenterAvatar = cardCenterAvatar;
        this.cardviewRoot = cardviewRoot;
        this.cflGoOutputWorkspace = cflGoOutputWorkspace;
        this.cflName = cflName;
        this.cflSelectItems = cflSelectItems;
        this.chatInfoAct = chatInfoAct;
        this.chatInfoBottomReply = chatInfoBottomReply;
        this.cvTitleDate = cvTitleDate;
        this.drawerLayout = drawerLayout;
        this.flContentBottom = flContentBottom;
        this.groupSelectToolBar = groupSelectToolBar;
        this.groupTitleFromWork = groupTitleFromWork;
        this.groupTopContent = groupTopContent;
        this.ivAvatar = ivAvatar;
        this.ivBackBottom = ivBackBottom;
        this.ivCenterAvatar = ivCenterAvatar;
        this.ivChatInfoBg = ivChatInfoBg;
        this.ivInviteIcon = ivInviteIcon;
        this.ivRecommendBg = ivRecommendBg;
        this.ivSelectItems = ivSelectItems;
        this.ivSelectItemsRedPoint = ivSelectItemsRedPoint;
        this.llBack = llBack;
        this.llBackBottom = llBackBottom;
        this.llChatRoom = llChatRoom;
        this.llInvite = llInvite;
        this.llTopUnread = llTopUnread;
        this.mainContent = mainContent;
        this.rightDrawer = rightDrawer;
        this.rlContent = rlContent;
        this.rvChatInfo = rvChatInfo;
        this.rvRecommend = rvRecommend;
        this.sidebarView = sidebarView;
        this.swipeBackLayout = swipeBackLayout;
        this.tvAiAssistFrom = tvAiAssistFrom;
        this.tvCancelSelectMode = tvCancelSelectMode;
        this.tvName = tvName;
        this.tvSelectCount = tvSelectCount;
        this.tvTitleDate = tvTitleDate;
        this.tvTopUnreadCount = tvTopUnreadCount;
        this.tvUnreadCountBottom = tvUnreadCountBottom;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
        this.vImCEditTopLine = vImCEditTopLine;
        this.vImCVoiceRecordViewTop = vImCVoiceRecordViewTop;
        this.vPinTitleLayoutBottom = vPinTitleLayoutBottom;
        this.vsBlurView = vsBlurView;
        this.vsBottomLooper = vsBottomLooper;
        this.vsEditing = vsEditing;
        this.vsPinTitle = vsPinTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower MyDrawerLayout return type, so callers can
     * use drawer methods on the result without casting.
     */
    @Override
    @NonNull
    public MyDrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached until the caller adds it somewhere, for example by returning it from a fragment's
     * onCreateView.
     */
    @NonNull
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // With parent null and attachToParent false, the addView branch below is never taken.
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies the layout params the root is inflated with; when
     * attachToParent is true, parent must be non-null, because the root is then added to it.
     */
    @NonNull
    public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false: LayoutInflater.inflate returns the parent
        // instead of the new root when it attaches, and bind needs the layout's own root, so
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_ai_assistant, parent, false);
        // Adding the root after inflation keeps the layout params that inflate already generated
        // from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw, so a layout lacking any required id fails here instead
        // of returning a partly filled binding.
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of this layout and is a MyDrawerLayout. Each lookup
     * searches below rootView by id; if an id occurs more than once, the first match the search
     * reaches is used.
     */
    @NonNull
    public static FragmentAiAssistantBinding bind(@NonNull View rootView) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labelled block to the shared throw below; the
        // only way to leave without throwing is the return at its end. id is reassigned before
        // each lookup so that after a break it still names the view that was absent.
        missingId: {
            id = R.id.ai_chat_toolbar_default_for_dialog;
            View aiChatToolbarDefaultForDialog = ViewBindings.findChildViewById(rootView, id);
            // This check is inverted compared with the rest: all remaining steps sit inside this
            // if, so when the toolbar view is absent, control falls out of the block with id still
            // holding the toolbar id, and the same throw reports it.
            if (aiChatToolbarDefaultForDialog != null) {
                // Built as soon as the toolbar view is found, before any later child is looked up.
                ChatInfoToolbarDefaultForDialogBinding binding_aiChatToolbarDefaultForDialog = ChatInfoToolbarDefaultForDialogBinding.bind(aiChatToolbarDefaultForDialog);
                // From here each child follows one pattern: set id, look the view up, break on
                // null.
                id = R.id.app_bar;
                // The typed lookups depend on the generic return of findChildViewById, and the
                // compiler inserts a cast at each assignment, so a view that has this id but the
                // wrong class throws ClassCastException instead of taking the missing-view path.
                FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
                if (appBar == null) {
                    break missingId;
                }

                id = R.id.card_avatar;
                CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
                if (cardAvatar == null) {
                    break missingId;
                }

                id = R.id.card_center_avatar;
                CardView cardCenterAvatar = ViewBindings.findChildViewById(rootView, id);
                if (cardCenterAvatar == null) {
                    break missingId;
                }

                id = R.id.cardview_root;
                CardView cardviewRoot = ViewBindings.findChildViewById(rootView, id);
                if (cardviewRoot == null) {
                    break missingId;
                }

                id = R.id.cfl_go_output_workspace;
                ClickFrameLayout cflGoOutputWorkspace = ViewBindings.findChildViewById(rootView, id);
                if (cflGoOutputWorkspace == null) {
                    break missingId;
                }

                id = R.id.cfl_name;
                RelativeLayout cflName = ViewBindings.findChildViewById(rootView, id);
                if (cflName == null) {
                    break missingId;
                }

                id = R.id.cfl_select_items;
                ClickFrameLayout cflSelectItems = ViewBindings.findChildViewById(rootView, id);
                if (cflSelectItems == null) {
                    break missingId;
                }

                id = R.id.chat_info_act;
                FrameLayout chatInfoAct = ViewBindings.findChildViewById(rootView, id);
                if (chatInfoAct == null) {
                    break missingId;
                }

                id = R.id.chat_info_bottom_reply;
                // Fetched as a plain View because it is only handed to the nested binding's bind,
                // which takes a View.
                View chatInfoBottomReply = ViewBindings.findChildViewById(rootView, id);
                if (chatInfoBottomReply == null) {
                    break missingId;
                }
                // Bound only after the null check above, unlike the toolbar, which is bound inside
                // its enclosing if.
                ChatInfoBottomBinding binding_chatInfoBottomReply = ChatInfoBottomBinding.bind(chatInfoBottomReply);

                id = R.id.cv_title_date;
                CustomCardView cvTitleDate = ViewBindings.findChildViewById(rootView, id);
                if (cvTitleDate == null) {
                    break missingId;
                }

                // No lookup or null check: the root itself is cast, so this step cannot break out.
                // A root of another type throws ClassCastException here, after the eleven lookups
                // before it have already run.
                MyDrawerLayout drawerLayout = (MyDrawerLayout) rootView;

                id = R.id.fl_content_bottom;
                FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
                if (flContentBottom == null) {
                    break missingId;
                }

                id = R.id.group_select_tool_bar;
                FrameLayout groupSelectToolBar = ViewBindings.findChildViewById(rootView, id);
                if (groupSelectToolBar == null) {
                    break missingId;
                }

                id = R.id.group_title_from_work;
                FrameLayout groupTitleFromWork = ViewBindings.findChildViewById(rootView, id);
                if (groupTitleFromWork == null) {
                    break missingId;
                }

                id = R.id.group_top_content;
                FrameLayout groupTopContent = ViewBindings.findChildViewById(rootView, id);
                if (groupTopContent == null) {
                    break missingId;
                }

                // Worked case: if a layout lacks iv_avatar, the fifteen lookups before it succeed,
                // id becomes R.id.iv_avatar, the null check breaks out, and the thrown message
                // ends with that entry name.
                id = R.id.iv_avatar;
                ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar == null) {
                    break missingId;
                }

                id = R.id.iv_back_bottom;
                ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
                if (ivBackBottom == null) {
                    break missingId;
                }

                id = R.id.iv_center_avatar;
                ImageView ivCenterAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivCenterAvatar == null) {
                    break missingId;
                }

                id = R.id.iv_chat_info_bg;
                ImageView ivChatInfoBg = ViewBindings.findChildViewById(rootView, id);
                if (ivChatInfoBg == null) {
                    break missingId;
                }

                id = R.id.iv_invite_icon;
                ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivInviteIcon == null) {
                    break missingId;
                }

                id = R.id.iv_recommend_bg;
                ImageView ivRecommendBg = ViewBindings.findChildViewById(rootView, id);
                if (ivRecommendBg == null) {
                    break missingId;
                }

                id = R.id.iv_select_items;
                ImageView ivSelectItems = ViewBindings.findChildViewById(rootView, id);
                if (ivSelectItems == null) {
                    break missingId;
                }

                id = R.id.iv_select_items_red_point;
                ImageView ivSelectItemsRedPoint = ViewBindings.findChildViewById(rootView, id);
                if (ivSelectItemsRedPoint == null) {
                    break missingId;
                }

                id = R.id.ll_back;
                LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                if (llBack == null) {
                    break missingId;
                }

                id = R.id.ll_back_bottom;
                LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
                if (llBackBottom == null) {
                    break missingId;
                }

                id = R.id.ll_chat_room;
                LinearLayout llChatRoom = ViewBindings.findChildViewById(rootView, id);
                if (llChatRoom == null) {
                    break missingId;
                }

                id = R.id.ll_invite;
                LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
                if (llInvite == null) {
                    break missingId;
                }

                id = R.id.ll_top_unread;
                LinearLayout llTopUnread = ViewBindings.findChildViewById(rootView, id);
                if (llTopUnread == null) {
                    break missingId;
                }

                id = R.id.main_content;
                FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
                if (mainContent == null) {
                    break missingId;
                }

                id = R.id.right_drawer;
                LinearLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
                if (rightDrawer == null) {
                    break missingId;
                }

                id = R.id.rl_content;
                RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
                if (rlContent == null) {
                    break missingId;
                }

                id = R.id.rv_chat_info;
                MyCustomRecycleViewDrawer rvChatInfo = ViewBindings.findChildViewById(rootView, id);
                if (rvChatInfo == null) {
                    break missingId;
                }

                id = R.id.rv_recommend;
                RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
                if (rvRecommend == null) {
                    break missingId;
                }

                id = R.id.sidebar_view;
                AiAssistantSidebarView sidebarView = ViewBindings.findChildViewById(rootView, id);
                if (sidebarView == null) {
                    break missingId;
                }

                id = R.id.swipe_back_layout;
                SwipeBackLayout swipeBackLayout = ViewBindings.findChildViewById(rootView, id);
                if (swipeBackLayout == null) {
                    break missingId;
                }

                id = R.id.tv_ai_assist_from;
                TextView tvAiAssistFrom = ViewBindings.findChildViewById(rootView, id);
                if (tvAiAssistFrom == null) {
                    break missingId;
                }

                id = R.id.tv_cancel_select_mode;
                TextView tvCancelSelectMode = ViewBindings.findChildViewById(rootView, id);
                if (tvCancelSelectMode == null) {
                    break missingId;
                }

                id = R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                id = R.id.tv_select_count;
                TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
                if (tvSelectCount == null) {
                    break missingId;
                }

                id = R.id.tv_title_date;
                TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
                if (tvTitleDate == null) {
                    break missingId;
                }

                id = R.id.tv_top_unread_count;
                TextView tvTopUnreadCount = ViewBindings.findChildViewById(rootView, id);
                if (tvTopUnreadCount == null) {
                    break missingId;
                }

                id = R.id.tv_unread_count_bottom;
                TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
                if (tvUnreadCountBottom == null) {
                    break missingId;
                }

                id = R.id.tv_unread_msg_count;
                TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
                if (tvUnreadMsgCount == null) {
                    break missingId;
                }

                id = R.id.v_im_c_edit_top_line;
                View vImCEditTopLine = ViewBindings.findChildViewById(rootView, id);
                if (vImCEditTopLine == null) {
                    break missingId;
                }

                id = R.id.v_im_c_voice_record_view_top;
                View vImCVoiceRecordViewTop = ViewBindings.findChildViewById(rootView, id);
                if (vImCVoiceRecordViewTop == null) {
                    break missingId;
                }

                id = R.id.v_pin_title_layout_bottom;
                View vPinTitleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
                if (vPinTitleLayoutBottom == null) {
                    break missingId;
                }

                // A stub is found here only while it is uninflated. After inflation it has been
                // replaced in the tree, so binding such a tree fails here unless the replacement
                // carries the same id.
                id = R.id.vs_blur_view;
                ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
                if (vsBlurView == null) {
                    break missingId;
                }

                id = R.id.vs_bottom_looper;
                ViewStub vsBottomLooper = ViewBindings.findChildViewById(rootView, id);
                if (vsBottomLooper == null) {
                    break missingId;
                }

                id = R.id.vs_editing;
                ViewStub vsEditing = ViewBindings.findChildViewById(rootView, id);
                if (vsEditing == null) {
                    break missingId;
                }

                // Last required child; passing this check means every lookup in the block found
                // its view.
                id = R.id.vs_pin_title;
                ViewStub vsPinTitle = ViewBindings.findChildViewById(rootView, id);
                if (vsPinTitle == null) {
                    break missingId;
                }

                // rootView is cast again for the first argument, and drawerLayout holds the result
                // of the earlier cast, so both fields point at one object.
                return new FragmentAiAssistantBinding((MyDrawerLayout) rootView,
                        binding_aiChatToolbarDefaultForDialog, appBar, cardAvatar,
                        cardCenterAvatar, cardviewRoot, cflGoOutputWorkspace, cflName,
                        cflSelectItems, chatInfoAct, binding_chatInfoBottomReply, cvTitleDate,
                        drawerLayout, flContentBottom, groupSelectToolBar, groupTitleFromWork,
                        groupTopContent, ivAvatar, ivBackBottom, ivCenterAvatar, ivChatInfoBg,
                        ivInviteIcon, ivRecommendBg, ivSelectItems, ivSelectItemsRedPoint, llBack,
                        llBackBottom, llChatRoom, llInvite, llTopUnread, mainContent, rightDrawer,
                        rlContent, rvChatInfo, rvRecommend, sidebarView, swipeBackLayout,
                        tvAiAssistFrom, tvCancelSelectMode, tvName, tvSelectCount, tvTitleDate,
                        tvTopUnreadCount, tvUnreadCountBottom, tvUnreadMsgCount, vImCEditTopLine,
                        vImCVoiceRecordViewTop, vPinTitleLayoutBottom, vsBlurView, vsBottomLooper,
                        vsEditing, vsPinTitle);
            }
        }
        // Reached only by a break or by the toolbar fall-through. getResourceName gives the
        // package:type/entry form, so a missing tv_name yields the message "Missing required view
        // with ID: <package>:id/tv_name".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind, and through it inflate, without producing any binding. A
        // caller that wants to recover from a missing view has to catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
