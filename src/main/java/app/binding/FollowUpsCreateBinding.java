/*
 * Inflates or binds the follow-up creation form. The form holds a content input, flag and arrow
 * icons, assigned/level/remind rows, a user RecyclerView, date and time pickers inside a scroll
 * view, and several labels. inflate creates the tree unattached, optionally adds it to the parent,
 * and passes it to bind. bind fetches nineteen child views in a fixed order and builds the binding
 * only if every one is found. One field, startLayout, is the root view itself rather than a
 * looked-up child, so the root object is stored twice.
 */
package app.binding;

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

public final class FollowUpsCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout assignedLayout;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LinearLayout remindLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout startPickerLayout;

  @NonNull
  public final RecyclerView usersList;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final TimePicker startTimePicker;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView assignedText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noReminderText;

  @NonNull
  public final TextView remindLabelText;

  @NonNull
  public final TextView timeText;

  /**
   * Many arguments share a type, seven TextViews and five LinearLayouts among them. Swapping two
   * of them still compiles but leaves fields pointing at the wrong views, so keep the argument
   * order in step with bind's call.
   */
  public FollowUpsCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
      @NonNull ImageView flagIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout assignedLayout, @NonNull LinearLayout levelLayout,
      @NonNull LinearLayout remindLayout, @NonNull LinearLayout startLayout,
      @NonNull LinearLayout startPickerLayout, @NonNull RecyclerView usersList,
      @NonNull DatePicker startDatePicker, @NonNull TimePicker startTimePicker,
      @NonNull NestedScrollView scrollContent, @NonNull TextView assignedText,
      @NonNull TextView countText, @NonNull TextView createText, @NonNull TextView dateText,
      @NonNull TextView noReminderText, @NonNull TextView remindLabelText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.flagIcon = flagIcon;
    this.rightIcon = rightIcon;
    this.assignedLayout = assignedLayout;
    this.levelLayout = levelLayout;
    this.remindLayout = remindLayout;
    this.startLayout = startLayout;
    this.startPickerLayout = startPickerLayout;
    this.usersList = usersList;
    this.startDatePicker = startDatePicker;
    this.startTimePicker = startTimePicker;
    this.scrollContent = scrollContent;
    this.assignedText = assignedText;
    this.countText = countText;
    this.createText = createText;
    this.dateText = dateText;
    this.noReminderText = noReminderText;
    this.remindLabelText = remindLabelText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always pass a parent, possibly null, and
   * the attach flag explicitly.
   */
  @NonNull
  public static FollowUpsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's LayoutParams apply without attaching.
    // Attachment, if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_follow_ups_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUpsCreateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Lookups run top to bottom, and the first null stops the rest. For example, if et_content,
    // iv_flag and iv_right exist but ll_assigned does not, id still holds R.id.ll_assigned at the
    // break, and that name ends up in the exception.
    missingId: {
      id = R.id.et_content;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.ll_assigned;
      LinearLayout assignedLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignedLayout == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      // No lookup here: startLayout is the root itself, so it can never trigger the missing-view
      // exception. The cast throws ClassCastException before any later child is searched if the
      // root is not a LinearLayout.
      LinearLayout startLayout = (LinearLayout) rootView;

      id = R.id.ll_start_picker;
      LinearLayout startPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPickerLayout == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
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
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_assigned;
      TextView assignedText = ViewBindings.findChildViewById(rootView, id);
      if (assignedText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_no_reminder;
      TextView noReminderText = ViewBindings.findChildViewById(rootView, id);
      if (noReminderText == null) {
        break missingId;
      }

      id = R.id.tv_remind_label;
      TextView remindLabelText = ViewBindings.findChildViewById(rootView, id);
      if (remindLabelText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView and startLayout receive the same object, so binding.startLayout ==
      // binding.getRoot().
      return new FollowUpsCreateBinding((LinearLayout) rootView, contentInput, flagIcon, rightIcon,
          assignedLayout, levelLayout, remindLayout, startLayout, startPickerLayout, usersList,
          startDatePicker, startTimePicker, scrollContent, assignedText, countText, createText,
          dateText, noReminderText, remindLabelText, timeText);
    }
    // getResourceName returns the package:type/entry form of the id. If the id has no resource
    // name, Resources.NotFoundException is thrown instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
