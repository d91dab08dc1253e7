package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Holds the views of R.layout.view_follow_ups_create under the names FollowUpsCreateView uses.
 */
public final class ViewFollowUpsCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The root of the layout, under the name the view uses. */
  @NonNull
  public final LinearLayout llRooot;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivFlagStyle;

  @NonNull
  public final ImageView ivReminderAction;

  @NonNull
  public final LinearLayout llAssignedTo;

  @NonNull
  public final LinearLayout llFlagStyle;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llReminderPicker;

  @NonNull
  public final RecyclerView rvAssignedUsers;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final TimePicker startTimePicker;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAssignedTo;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvReminderDate;

  @NonNull
  public final TextView tvReminderHint;

  @NonNull
  public final TextView tvRemindAt;

  @NonNull
  public final TextView tvReminderTime;

  private ViewFollowUpsCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle, @NonNull ImageView ivFlagStyle, @NonNull ImageView ivReminderAction, @NonNull LinearLayout llAssignedTo, @NonNull LinearLayout llFlagStyle, @NonNull LinearLayout llReminder, @NonNull LinearLayout llReminderPicker, @NonNull RecyclerView rvAssignedUsers, @NonNull DatePicker startDatePicker, @NonNull TimePicker startTimePicker, @NonNull NestedScrollView scrollView, @NonNull TextView tvAssignedTo, @NonNull TextView tvTitleCount, @NonNull TextView tvCreate, @NonNull TextView tvReminderDate, @NonNull TextView tvReminderHint, @NonNull TextView tvRemindAt, @NonNull TextView tvReminderTime) {
    this.rootView = rootView;
    this.llRooot = rootView;
    this.etTitle = etTitle;
    this.ivFlagStyle = ivFlagStyle;
    this.ivReminderAction = ivReminderAction;
    this.llAssignedTo = llAssignedTo;
    this.llFlagStyle = llFlagStyle;
    this.llReminder = llReminder;
    this.llReminderPicker = llReminderPicker;
    this.rvAssignedUsers = rvAssignedUsers;
    this.startDatePicker = startDatePicker;
    this.startTimePicker = startTimePicker;
    this.scrollView = scrollView;
    this.tvAssignedTo = tvAssignedTo;
    this.tvTitleCount = tvTitleCount;
    this.tvCreate = tvCreate;
    this.tvReminderDate = tvReminderDate;
    this.tvReminderHint = tvReminderHint;
    this.tvRemindAt = tvRemindAt;
    this.tvReminderTime = tvReminderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowUpsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowUpsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_follow_ups_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowUpsCreateBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlagStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagStyle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivReminderAction = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderAction == null) {
        break missingId;
      }

      id = R.id.ll_assigned;
      LinearLayout llAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (llAssignedTo == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llFlagStyle = ViewBindings.findChildViewById(rootView, id);
      if (llFlagStyle == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.ll_start_picker;
      LinearLayout llReminderPicker = ViewBindings.findChildViewById(rootView, id);
      if (llReminderPicker == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvAssignedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignedUsers == null) {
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
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_assigned;
      TextView tvAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedTo == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDate == null) {
        break missingId;
      }

      id = R.id.tv_no_reminder;
      TextView tvReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_remind_label;
      TextView tvRemindAt = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindAt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      return new ViewFollowUpsCreateBinding((LinearLayout) rootView, etTitle, ivFlagStyle, ivReminderAction, llAssignedTo, llFlagStyle, llReminder, llReminderPicker, rvAssignedUsers, startDatePicker, startTimePicker, scrollView, tvAssignedTo, tvTitleCount, tvCreate, tvReminderDate, tvReminderHint, tvRemindAt, tvReminderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
