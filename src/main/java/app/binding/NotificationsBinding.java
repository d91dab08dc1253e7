/*
 * Wraps the notification-settings layout in typed fields: grouping layouts, on/off switches, the
 * toolbar and label texts. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up each of seventeen children by ID and stops at the first one it cannot find,
 * throwing an exception that names it. Otherwise it passes every view to the constructor, so a
 * returned binding never holds a null field. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * View binding for R.layout.activity_notifications.
 */
public final class NotificationsBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. Callers attach it as the screen's content.
     */
    @NonNull
    public final LinearLayout rootView;
    
    // View references
    @NonNull
    public final LinearLayout ignoreBatteryOptGroup;
    /**
     * Container found under group_keep_alive_settings. Only the reference is kept here; what it
     * shows is set by the code that uses this binding.
     */
    @NonNull
    public final LinearLayout keepAliveGroup;
    @NonNull
    public final LinearLayout notifyOptimizationGroup;
    @NonNull
    public final LinearLayout notifyQuickReplyLayout;
    /**
     * Row found under ll_sound, held next to soundSwitch and soundNameText.
     */
    @NonNull
    public final LinearLayout soundLayout;
    /**
     * The following switches all share the type Switch, so their order in the constructor is what
     * keeps each field tied to the right ID.
     */
    @NonNull
    public final Switch emojiReactionSwitch;
    @NonNull
    public final Switch foregroundServiceSwitch;
    @NonNull
    public final Switch mobileSilenceSwitch;
    @NonNull
    public final Switch notifyQuickReplySwitch;
    @NonNull
    public final Switch receiveInactiveSwitch;
    @NonNull
    public final Switch soundSwitch;
    @NonNull
    public final Switch vibrateSwitch;
    /**
     * Filled from the view found under switch_work_notification. The constructor parameter for it
     * has a different name from this field.
     */
    @NonNull
    public final Switch workNotificationSwitch;
    @NonNull
    public final CommonActivityBar toolbar;
    /**
     * ignoreBatteryOptText and ignoreBatteryOptHintText come from two separate IDs,
     * tv_ignore_battery_opt and tv_ignore_battery_opt_hint.
     */
    @NonNull
    public final TextView ignoreBatteryOptText;
    @NonNull
    public final TextView ignoreBatteryOptHintText;
    @NonNull
    public final TextView soundNameText;

    /**
     * Eight parameters share the type Switch, so swapping two of them still compiles but wires the
     * wrong view to a field. bind passes the switches in declared order: emoji reaction,
     * foreground service, mobile silence, quick reply, receive inactive, sound, vibrate and then
     * work notification.
     */
    public NotificationsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ignoreBatteryOptGroup, @NonNull LinearLayout keepAliveGroup,
            @NonNull LinearLayout notifyOptimizationGroup,
            @NonNull LinearLayout notifyQuickReplyLayout, @NonNull LinearLayout soundLayout,
            @NonNull Switch emojiReactionSwitch, @NonNull Switch foregroundServiceSwitch,
            @NonNull Switch mobileSilenceSwitch, @NonNull Switch notifyQuickReplySwitch,
            @NonNull Switch receiveInactiveSwitch, @NonNull Switch soundSwitch,
            @NonNull Switch vibrateSwitch, @NonNull Switch slackNotification,
            @NonNull CommonActivityBar toolbar, @NonNull TextView ignoreBatteryOptText,
            @NonNull TextView ignoreBatteryOptHintText, @NonNull TextView soundNameText) {
        this.rootView = rootView;
        this.ignoreBatteryOptGroup = ignoreBatteryOptGroup;
        this.keepAliveGroup = keepAliveGroup;
        this.notifyOptimizationGroup = notifyOptimizationGroup;
        this.notifyQuickReplyLayout = notifyQuickReplyLayout;
        this.soundLayout = soundLayout;
        this.emojiReactionSwitch = emojiReactionSwitch;
        this.foregroundServiceSwitch = foregroundServiceSwitch;
        this.mobileSilenceSwitch = mobileSilenceSwitch;
        this.notifyQuickReplySwitch = notifyQuickReplySwitch;
        this.receiveInactiveSwitch = receiveInactiveSwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        // The field name differs from its source parameter here. Keep this pairing if either one
        // is renamed.
        this.workNotificationSwitch = slackNotification;
        this.toolbar = toolbar;
        this.ignoreBatteryOptText = ignoreBatteryOptText;
        this.ignoreBatteryOptHintText = ignoreBatteryOptHintText;
        this.soundNameText = soundNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the view is added to it after
        // inflation.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so a break leaves id holding the ID that was missing.
        missingId: {
            id = R.id.group_ignore_battery_opt;
            LinearLayout ignoreBatteryOptGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ignoreBatteryOptGroup == null) {
                break missingId;
            }

            id = R.id.group_keep_alive_settings;
            LinearLayout keepAliveGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (keepAliveGroup == null) {
                break missingId;
            }

            id = R.id.group_notify_optimization;
            LinearLayout notifyOptimizationGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notifyOptimizationGroup == null) {
                break missingId;
            }

            id = R.id.ll_notify_quick_reply;
            LinearLayout notifyQuickReplyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notifyQuickReplyLayout == null) {
                break missingId;
            }

            id = R.id.ll_sound;
            LinearLayout soundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (soundLayout == null) {
                break missingId;
            }

            id = R.id.switch_emoji_reaction;
            Switch emojiReactionSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (emojiReactionSwitch == null) {
                break missingId;
            }

            id = R.id.switch_foreground_service;
            Switch foregroundServiceSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (foregroundServiceSwitch == null) {
                break missingId;
            }

            id = R.id.switch_mobile_silence;
            Switch mobileSilenceSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (mobileSilenceSwitch == null) {
                break missingId;
            }

            id = R.id.switch_notify_quick_reply;
            Switch notifyQuickReplySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (notifyQuickReplySwitch == null) {
                break missingId;
            }

            // The ID is used exactly as the layout spells it.
            id = R.id.switch_receive_notificationsfrom_inactive;
            Switch receiveInactiveSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (receiveInactiveSwitch == null) {
                break missingId;
            }

            id = R.id.switch_sound;
            Switch soundSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = R.id.switch_vibrate;
            Switch vibrateSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }

            // The local variable name differs from the field it feeds, workNotificationSwitch.
            id = R.id.switch_work_notification;
            Switch slackNotification = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (slackNotification == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolbar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_ignore_battery_opt;
            TextView ignoreBatteryOptText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ignoreBatteryOptText == null) {
                break missingId;
            }

            id = R.id.tv_ignore_battery_opt_hint;
            TextView ignoreBatteryOptHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ignoreBatteryOptHintText == null) {
                break missingId;
            }

            id = R.id.tv_sound_name;
            TextView soundNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soundNameText == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameter list position by position.
            // This matters most for the run of Switch arguments.
            return new NotificationsBinding((LinearLayout) rootView, ignoreBatteryOptGroup, keepAliveGroup, notifyOptimizationGroup, notifyQuickReplyLayout, soundLayout, emojiReactionSwitch, foregroundServiceSwitch, mobileSilenceSwitch, notifyQuickReplySwitch, receiveInactiveSwitch, soundSwitch, vibrateSwitch, slackNotification, toolbar, ignoreBatteryOptText, ignoreBatteryOptHintText, soundNameText);
        }
        // Reached only by a break. The resource name makes the exception identify the view that is
        // absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
