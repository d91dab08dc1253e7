/*
 * Gives typed access to the views of activity_calendar_frag_a: bar controls, a title TextView and
 * a FrameLayout with id frg_calendar. The one-argument inflate delegates to the three-argument
 * form with no parent, and that form passes the inflated tree to bind. bind looks up nine children
 * in a fixed order, each lookup nested inside the success of the one before it. It casts the root
 * and builds the binding only after all nine are found. A missing child ends the chain and throws
 * with that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

/**
 * CalendarActivityBinding - ViewBinding for activity_calendar_frag_a.xml
 */
public final class CalendarActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final LinearLayout rootCopy;

    @NonNull
    public final FrameLayout flAddEvent;

    @NonNull
    public final FrameLayout frgCalendar;

    @NonNull
    public final ClickImageView ivAddEvent;

    @NonNull
    public final ClickImageView ivBarBack;

    @NonNull
    public final ClickImageView ivMore;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * The root comes first and its alias rootCopy comes last. bind passes the same LinearLayout
     * for both, so getRoot() and rootCopy refer to one view.
     */
    public CalendarActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flAddEvent,
            @NonNull FrameLayout frgCalendar,
            @NonNull ClickImageView ivAddEvent,
            @NonNull ClickImageView ivBarBack,
            @NonNull ClickImageView ivMore,
            @NonNull LinearLayout llBack,
            @NonNull LinearLayout llRight,
            @NonNull RelativeLayout rlMore,
            @NonNull TextView tvTitle,
            @NonNull LinearLayout rootCopy) {
        this.root = rootView;
        this.flAddEvent = flAddEvent;
        this.frgCalendar = frgCalendar;
        this.ivAddEvent = ivAddEvent;
        this.ivBarBack = ivBarBack;
        this.ivMore = ivMore;
        this.llBack = llBack;
        this.llRight = llRight;
        this.rlMore = rlMore;
        this.tvTitle = tvTitle;
        this.rootCopy = rootCopy;
    }

    

    @NonNull
    public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent-derived layout params and is not attached,
        // so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater never attaches. A true flag is handled
        // by the addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_calendar_frag_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarActivityBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a lookup returns null the throw reports
        // exactly that id. For example, if fl_add_event, frg_calendar and iv_add_event resolve but
        // iv_bar_back does not, id is R.id.iv_bar_back and the message names it.
        int id;
        id = R.id.fl_add_event;
        FrameLayout flAddEvent = ViewBindings.findChildViewById(view, id);
        if (flAddEvent != null) {
            id = R.id.frg_calendar;
            FrameLayout frgCalendar = ViewBindings.findChildViewById(view, id);
            if (frgCalendar != null) {
                id = R.id.iv_add_event;
                // The found view is cast to the variable's type. A view with this id but of
                // another type fails with ClassCastException rather than taking the null branch.
                ClickImageView ivAddEvent = ViewBindings.findChildViewById(view, id);
                if (ivAddEvent != null) {
                    id = R.id.iv_bar_back;
                    ClickImageView ivBarBack = ViewBindings.findChildViewById(view, id);
                    if (ivBarBack != null) {
                        id = R.id.iv_more;
                        ClickImageView ivMore = ViewBindings.findChildViewById(view, id);
                        if (ivMore != null) {
                            id = R.id.ll_back;
                            LinearLayout llBack = ViewBindings.findChildViewById(view, id);
                            if (llBack != null) {
                                id = R.id.ll_right;
                                LinearLayout llRight = ViewBindings.findChildViewById(view, id);
                                if (llRight != null) {
                                    id = R.id.rl_more;
                                    RelativeLayout rlMore = ViewBindings.findChildViewById(view, id);
                                    if (rlMore != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                        if (tvTitle != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a wrong root type shows up only in a
                                            // layout that already has every required child.
                                            LinearLayout rootView = (LinearLayout) view;
                                            return new CalendarActivityBinding(rootView, flAddEvent, frgCalendar, ivAddEvent, ivBarBack, ivMore, llBack, llRight, rlMore, tvTitle, rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. Because it throws instead of returning, a caller never
        // receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
