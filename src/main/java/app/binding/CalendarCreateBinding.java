/*
 * Holds typed references to the views of the view_calendar_create layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order and, only once all are found,
 * passes them with the root to the constructor. The resulting instance never changes: every field
 * is final and set once. A missing child stops bind with a NullPointerException naming that
 * child's resource, so a layout edit that drops or renames one of these ids fails at the first
 * bind instead of at some later use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

/**
 * Implements ViewBinding so generic code can take any binding and reach its root through getRoot;
 * the covariant override narrows that root from View to RelativeLayout.
 */
public final class CalendarCreateBinding implements ViewBinding {
    /**
     * The top of the inflated tree and the same object bind received as rootView; getRoot returns
     * it, and inflate is what adds it to a parent.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ConstraintLayout clEndRepeat;

    @NonNull
    public final ConstraintLayout clRepeatCustom;

    @NonNull
    public final DatePicker endDatePicker;

    @NonNull
    public final TimePicker endTimePicker;

    @NonNull
    public final EditText etInputContent;

    /**
     * Declared with the custom ClearEditText type, and bind assigns the lookup result to that
     * type, so the layout must put a ClearEditText, or a subclass of it, on et_location or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ClearEditText etLocation;

    @NonNull
    public final EditText etNotes;

    @NonNull
    public final FrameLayout flEtNotes;

    @NonNull
    public final FrameLayout flInputContent;

    @NonNull
    public final ImageView ivEndRepeatArrowRight;

    @NonNull
    public final ImageView ivRepeatStartArrow;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llEnd;

    @NonNull
    public final LinearLayout llEndPicker;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LinearLayout llNotes;

    @NonNull
    public final LinearLayout llRepeatStart;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final LinearLayout llStartPicker;

    @NonNull
    public final DatePicker startDatePicker;

    @NonNull
    public final TimePicker startTimePicker;

    @NonNull
    public final NestedScrollView svContent;

    @NonNull
    public final Switch switchAllDay;

    @NonNull
    public final TextView tvAllDay;

    @NonNull
    public final TextView tvContentCount;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvEndRepeatContent;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNotes;

    @NonNull
    public final TextView tvNotesCount;

    @NonNull
    public final TextView tvRepeatCustom;

    @NonNull
    public final TextView tvRepeatStartContent;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final View viewSpaceEndTime;

    @NonNull
    public final View viewSpaceStartTime;

    public CalendarCreateBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout clEndRepeat,
            @NonNull ConstraintLayout clRepeatCustom, @NonNull DatePicker endDatePicker,
            @NonNull TimePicker endTimePicker, @NonNull EditText etInputContent,
            @NonNull ClearEditText etLocation, @NonNull EditText etNotes,
            @NonNull FrameLayout flEtNotes, @NonNull FrameLayout flInputContent,
            @NonNull ImageView ivEndRepeatArrowRight, @NonNull ImageView ivRepeatStartArrow,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llEnd,
            @NonNull LinearLayout llEndPicker, @NonNull LinearLayout llLocation,
            @NonNull LinearLayout llNotes, @NonNull LinearLayout llRepeatStart,
            @NonNull LinearLayout llStart, @NonNull LinearLayout llStartPicker,
            @NonNull DatePicker startDatePicker, @NonNull TimePicker startTimePicker,
            @NonNull NestedScrollView svContent, @NonNull Switch switchAllDay,
            @NonNull TextView tvAllDay, @NonNull TextView tvContentCount,
            @NonNull TextView tvEndDate, @NonNull TextView tvEndRepeatContent,
            @NonNull TextView tvEndTime, @NonNull TextView tvLocation, @NonNull TextView tvNotes,
            @NonNull TextView tvNotesCount, @NonNull TextView tvRepeatCustom,
            @NonNull TextView tvRepeatStartContent, @NonNull TextView tvSave,
            @NonNull TextView tvStartDate, @NonNull TextView tvStartTime,
            @NonNull View viewSpaceEndTime, @NonNull View viewSpaceStartTime) {
        this.root = root;
        this.clEndRepeat = clEndRepeat;
        this.clRepeatCustom = clRepeatCustom;
        this.endDatePicker = endDatePicker;
        this.endTimePicker = endTimePicker;
        this.etInputContent = etInputContent;
        this.etLocation = etLocation;
        this.etNotes = etNotes;
        this.flEtNotes = flEtNotes;
        this.flInputContent = flInputContent;
        this.ivEndRepeatArrowRight = ivEndRepeatArrowRight;
        this.ivRepeatStartArrow = ivRepeatStartArrow;
        this.llBottom = llBottom;
        this.llEnd = llEnd;
        this.llEndPicker = llEndPicker;
        this.llLocation = llLocation;
        this.llNotes = llNotes;
        this.llRepeatStart = llRepeatStart;
        this.llStart = llStart;
        this.llStartPicker = llStartPicker;
        this.startDatePicker = startDatePicker;
        this.startTimePicker = startTimePicker;
        this.svContent = svContent;
        this.switchAllDay = switchAllDay;
        this.tvAllDay = tvAllDay;
        this.tvContentCount = tvContentCount;
        this.tvEndDate = tvEndDate;
        this.tvEndRepeatContent = tvEndRepeatContent;
        this.tvEndTime = tvEndTime;
        this.tvLocation = tvLocation;
        this.tvNotes = tvNotes;
        this.tvNotesCount = tvNotesCount;
        this.tvRepeatCustom = tvRepeatCustom;
        this.tvRepeatStartContent = tvRepeatStartContent;
        this.tvSave = tvSave;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.viewSpaceEndTime = viewSpaceEndTime;
        this.viewSpaceStartTime = viewSpaceStartTime;
    }

    /**
     * Returns the stored root as a RelativeLayout, so callers of this class need no cast, while
     * ViewBinding users still see a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates view_calendar_create and binds it in one step. parent may be null only when
     * attachToParent is false, because the true branch calls parent.addView.
     */
    @NonNull
    public static CalendarCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
        // the parent's type without attaching anything yet. It also means the returned view is the
        // layout's own root and not the parent, which bind needs because it casts that root to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.view_calendar_create, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the params built during inflation;
            // a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a child view is missing the exception is
        // thrown while the root is already inside parent.
        return bind(root);
    }

    /**
     * Accepts any View, but the root must be a RelativeLayout. That cast happens only in the
     * return, after all lookups have passed, so a root of the wrong type throws ClassCastException
     * instead of the missing-view message.
     */
    @NonNull
    public static CalendarCreateBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw
        // below. id is assigned just before each search, so at the throw it still holds the id
        // whose search came back null.
        missingId: {
            id = R.id.cl_end_repeat;
            // findChildViewById searches inside rootView's children, not rootView itself, and
            // returns null when nothing carries the id. Its generic result is cast to the declared
            // type at this assignment, so an id placed on a different widget class throws
            // ClassCastException here and not the missing-view error.
            ConstraintLayout clEndRepeat = ViewBindings.findChildViewById(rootView, id);
            if (clEndRepeat == null) {
                break missingId;
            }

            id = R.id.cl_repeat_custom;
            ConstraintLayout clRepeatCustom = ViewBindings.findChildViewById(rootView, id);
            if (clRepeatCustom == null) {
                break missingId;
            }

            // The order of the lookups decides only which name the error reports. If both
            // end_date_picker and tv_save were absent, the search stops here, the message names
            // end_date_picker, and the later ids are never checked.
            id = R.id.end_date_picker;
            DatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (endDatePicker == null) {
                break missingId;
            }

            id = R.id.end_time_picker;
            TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (endTimePicker == null) {
                break missingId;
            }

            id = R.id.et_input_content;
            EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
            if (etInputContent == null) {
                break missingId;
            }

            id = R.id.et_location;
            ClearEditText etLocation = ViewBindings.findChildViewById(rootView, id);
            if (etLocation == null) {
                break missingId;
            }

            id = R.id.et_notes;
            EditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.fl_et_notes;
            FrameLayout flEtNotes = ViewBindings.findChildViewById(rootView, id);
            if (flEtNotes == null) {
                break missingId;
            }

            id = R.id.fl_input_content;
            FrameLayout flInputContent = ViewBindings.findChildViewById(rootView, id);
            if (flInputContent == null) {
                break missingId;
            }

            id = R.id.iv_end_repeat_arrow_right;
            ImageView ivEndRepeatArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivEndRepeatArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_repeat_start_arrow;
            ImageView ivRepeatStartArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRepeatStartArrow == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_end;
            LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
            if (llEnd == null) {
                break missingId;
            }

            id = R.id.ll_end_picker;
            LinearLayout llEndPicker = ViewBindings.findChildViewById(rootView, id);
            if (llEndPicker == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_notes;
            LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
            if (llNotes == null) {
                break missingId;
            }

            id = R.id.ll_repeat_start;
            LinearLayout llRepeatStart = ViewBindings.findChildViewById(rootView, id);
            if (llRepeatStart == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.ll_start_picker;
            LinearLayout llStartPicker = ViewBindings.findChildViewById(rootView, id);
            if (llStartPicker == null) {
                break missingId;
            }

            id = R.id.start_date_picker;
            DatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (startDatePicker == null) {
                break missingId;
            }

            id = R.id.start_time_picker;
            TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (startTimePicker == null) {
                break missingId;
            }

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.switch_all_day;
            // The field type is the framework Switch, so the layout's switch_all_day must be that
            // class or a subclass of it for the cast at this assignment to pass.
            Switch switchAllDay = ViewBindings.findChildViewById(rootView, id);
            if (switchAllDay == null) {
                break missingId;
            }

            id = R.id.tv_all_day;
            TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
            if (tvAllDay == null) {
                break missingId;
            }

            id = R.id.tv_content_count;
            TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvContentCount == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_end_repeat_content;
            TextView tvEndRepeatContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEndRepeatContent == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_notes;
            TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvNotes == null) {
                break missingId;
            }

            id = R.id.tv_notes_count;
            TextView tvNotesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNotesCount == null) {
                break missingId;
            }

            id = R.id.tv_repeat_custom;
            TextView tvRepeatCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCustom == null) {
                break missingId;
            }

            id = R.id.tv_repeat_start_content;
            TextView tvRepeatStartContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatStartContent == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.view_space_end_time;
            View viewSpaceEndTime = ViewBindings.findChildViewById(rootView, id);
            if (viewSpaceEndTime == null) {
                break missingId;
            }

            id = R.id.view_space_start_time;
            View viewSpaceStartTime = ViewBindings.findChildViewById(rootView, id);
            if (viewSpaceStartTime == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The arguments follow the
            // constructor's parameter order, which matches the field order, so adding a view means
            // changing its lookup, its field, the constructor and this call together.
            return new CalendarCreateBinding((RelativeLayout) rootView, clEndRepeat, clRepeatCustom,
                    endDatePicker, endTimePicker, etInputContent, etLocation, etNotes, flEtNotes,
                    flInputContent, ivEndRepeatArrowRight, ivRepeatStartArrow, llBottom, llEnd,
                    llEndPicker, llLocation, llNotes, llRepeatStart, llStart, llStartPicker,
                    startDatePicker, startTimePicker, svContent, switchAllDay, tvAllDay,
                    tvContentCount, tvEndDate, tvEndRepeatContent, tvEndTime, tvLocation, tvNotes,
                    tvNotesCount, tvRepeatCustom, tvRepeatStartContent, tvSave, tvStartDate,
                    tvStartTime, viewSpaceEndTime, viewSpaceStartTime);
        }
        // getResourceName turns the numeric id into text of the form package:type/entry, for
        // example a name ending in id/end_date_picker. It throws Resources.NotFoundException if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message ends with the full
        // resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
