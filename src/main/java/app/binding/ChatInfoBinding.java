/*
 * Wraps an already inflated chat header layout whose root is a LinearLayout, giving typed,
 * non-null fields for nineteen of its views. The static bind method looks up seventeen of them by
 * resource id in a fixed order and casts the root itself for the other two, then hands everything
 * to the constructor. Callers reach the views through the fields and the root through getRoot. If
 * any looked-up id is absent, bind throws rather than returning a binding with null fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the same
 * view objects. Binding a new view tree means calling bind again and getting a new instance.
 */
public final class ChatInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CombineImageLayout columnHead;
    @NonNull
    public final ImageView advisor;
    @NonNull
    public final ImageView arena;
    @NonNull
    public final CombineImageLayout chatHead;
    @NonNull
    public final RoundedImageView columnUnread;
    @NonNull
    public final ImageView toolbarSearch;
    @NonNull
    public final ImageView typing;
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final LinearLayout chatInfo;
    /**
     * Not looked up by id. bind fills this with the root view cast to LinearLayout, so it and
     * rootView are one object.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout chatHeadRow;
    @NonNull
    public final RelativeLayout columnHeadRow;
    @NonNull
    public final RelativeLayout subTitleRow;
    @NonNull
    public final TextView about;
    @NonNull
    public final TextView memberCount;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView unreadCount;

    /**
     * Stores each argument as given, with no checks. bind is the path that ensures none are null,
     * so direct callers must pass real views in exactly this parameter order.
     */
    public ChatInfoBinding(@NonNull LinearLayout rootView, @NonNull CombineImageLayout columnHead,
            @NonNull ImageView advisor, @NonNull ImageView arena,
            @NonNull CombineImageLayout chatHead, @NonNull RoundedImageView columnUnread,
            @NonNull ImageView toolbarSearch, @NonNull ImageView typing,
            @NonNull LinearLayout back, @NonNull LinearLayout chatInfo,
            @NonNull LinearLayout container, @NonNull RelativeLayout chatHeadRow,
            @NonNull RelativeLayout columnHeadRow, @NonNull RelativeLayout subTitleRow,
            @NonNull TextView about, @NonNull TextView memberCount, @NonNull TextView subTitle,
            @NonNull TextView title, @NonNull TextView unreadCount) {
        this.rootView = rootView;
        this.columnHead = columnHead;
        this.advisor = advisor;
        this.arena = arena;
        this.chatHead = chatHead;
        this.columnUnread = columnUnread;
        this.toolbarSearch = toolbarSearch;
        this.typing = typing;
        this.back = back;
        this.chatInfo = chatInfo;
        this.container = container;
        this.chatHeadRow = chatHeadRow;
        this.columnHeadRow = columnHeadRow;
        this.subTitleRow = subTitleRow;
        this.about = about;
        this.memberCount = memberCount;
        this.subTitle = subTitle;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout rather than View, so callers can use it as a
        // layout without a cast.
        return rootView;
    }

    /**
     * Precondition: rootView must be a LinearLayout. Otherwise the cast for container throws
     * ClassCastException once the first nine lookups have succeeded. The order of the lookups
     * decides which id is reported when several views are absent.
     */
    @NonNull
    public static ChatInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so when a lookup returns null and breaks out, id
        // still names that view. The block ends in a return, so the code after it runs only after
        // a break. For example, if both iv_typing and tv_about are absent, the message names
        // iv_typing, because it is checked first.
        missingId: {
            id = R.id.cl_column_head;
            // findChildViewById searches the children of the root and their descendants, not the
            // root itself. It returns null when nothing with this id exists, and that null leads
            // to the break below.
            CombineImageLayout columnHead = ViewBindings.findChildViewById(rootView, id);
            if (columnHead == null) {
                break missingId;
            }

            id = R.id.iv_advisor;
            ImageView advisor = ViewBindings.findChildViewById(rootView, id);
            if (advisor == null) {
                break missingId;
            }

            id = R.id.iv_arena;
            ImageView arena = ViewBindings.findChildViewById(rootView, id);
            if (arena == null) {
                break missingId;
            }

            id = R.id.iv_chat_head;
            CombineImageLayout chatHead = ViewBindings.findChildViewById(rootView, id);
            if (chatHead == null) {
                break missingId;
            }

            id = R.id.iv_column_unRead;
            RoundedImageView columnUnread = ViewBindings.findChildViewById(rootView, id);
            if (columnUnread == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_search;
            ImageView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            id = R.id.iv_typing;
            ImageView typing = ViewBindings.findChildViewById(rootView, id);
            if (typing == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.ll_chat_info;
            LinearLayout chatInfo = ViewBindings.findChildViewById(rootView, id);
            if (chatInfo == null) {
                break missingId;
            }

            // The root is cast instead of searched for, because the child lookup never matches the
            // root view itself.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.rl_chat_head;
            RelativeLayout chatHeadRow = ViewBindings.findChildViewById(rootView, id);
            if (chatHeadRow == null) {
                break missingId;
            }

            id = R.id.rl_column_head;
            RelativeLayout columnHeadRow = ViewBindings.findChildViewById(rootView, id);
            if (columnHeadRow == null) {
                break missingId;
            }

            id = R.id.rl_sub_title;
            RelativeLayout subTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (subTitleRow == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.tv_chat_member_count;
            TextView memberCount = ViewBindings.findChildViewById(rootView, id);
            if (memberCount == null) {
                break missingId;
            }

            id = R.id.tv_chat_sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tv_chat_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_unread_msg_count;
            TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view, so every argument here is
            // non-null.
            return new ChatInfoBinding((LinearLayout) rootView, columnHead, advisor, arena, chatHead,
                    columnUnread, toolbarSearch, typing, back, chatInfo, container, chatHeadRow,
                    columnHeadRow, subTitleRow, about, memberCount, subTitle, title, unreadCount);
        }
        // getResourceName turns the numeric id into its readable package:type/name form, so the
        // message shows which view is absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw replaces returning a binding whose non-null fields could hold null. The
        // failure surfaces at bind time instead of at some later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
