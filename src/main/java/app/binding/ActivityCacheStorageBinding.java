/*
 * Wraps the layout R.layout.activity_cache_storage in a holder of typed references to its
 * LinearLayout root and nineteen child views. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind resolves every required child by ID in a fixed order. It then either builds the
 * holder or throws, naming the first ID it could not find. All fields are final, so the references
 * set at construction never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.LoadingView;

/**
 * Each public field is set once by the constructor and is declared non-null; bind upholds this by
 * refusing to construct when any lookup fails.
 */
public final class ActivityCacheStorageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout manageThirdAppStorage;

  @NonNull
  public final LinearLayout maxClearSelect;

  @NonNull
  public final LinearLayout timeClearSelect;

  @NonNull
  public final LinearLayout llAutoClearMaximum;

  @NonNull
  public final LinearLayout llAutoClearTime;

  @NonNull
  public final LoadingView loadingCacheChat;

  @NonNull
  public final LoadingView loadingCacheConnectedApp;

  @NonNull
  public final LoadingView loadingCacheOther;

  @NonNull
  public final RecyclerView rvDataCacheSize;

  @NonNull
  public final RecyclerView rvDataMedia;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvChatSize;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConnectedAppSize;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvManageConnectedApps;

  @NonNull
  public final TextView tvMaxClearSelect;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTimeClearSelect;

  /**
   * Stores the arguments as given, with no checks of its own; the non-null fields rely on callers
   * going through bind or passing views they have already verified.
   */
  public ActivityCacheStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manageThirdAppStorage, @NonNull LinearLayout maxClearSelect,
      @NonNull LinearLayout timeClearSelect, @NonNull LinearLayout llAutoClearMaximum,
      @NonNull LinearLayout llAutoClearTime, @NonNull LoadingView loadingCacheChat,
      @NonNull LoadingView loadingCacheConnectedApp, @NonNull LoadingView loadingCacheOther,
      @NonNull RecyclerView rvDataCacheSize, @NonNull RecyclerView rvDataMedia,
      @NonNull CommonActivityBar toolBar, @NonNull TextView tvChatSize, @NonNull TextView tvClear,
      @NonNull TextView tvConnectedAppSize, @NonNull TextView tvManage,
      @NonNull TextView tvManageConnectedApps, @NonNull TextView tvMaxClearSelect,
      @NonNull TextView tvSize, @NonNull TextView tvTimeClearSelect) {
    this.rootView = rootView;
    this.manageThirdAppStorage = manageThirdAppStorage;
    this.maxClearSelect = maxClearSelect;
    this.timeClearSelect = timeClearSelect;
    this.llAutoClearMaximum = llAutoClearMaximum;
    this.llAutoClearTime = llAutoClearTime;
    this.loadingCacheChat = loadingCacheChat;
    this.loadingCacheConnectedApp = loadingCacheConnectedApp;
    this.loadingCacheOther = loadingCacheOther;
    this.rvDataCacheSize = rvDataCacheSize;
    this.rvDataMedia = rvDataMedia;
    this.toolBar = toolBar;
    this.tvChatSize = tvChatSize;
    this.tvClear = tvClear;
    this.tvConnectedAppSize = tvConnectedAppSize;
    this.tvManage = tvManage;
    this.tvManageConnectedApps = tvManageConnectedApps;
    this.tvMaxClearSelect = tvMaxClearSelect;
    this.tvSize = tvSize;
    this.tvTimeClearSelect = tvTimeClearSelect;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as LinearLayout
   * rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCacheStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the inflated root is handed to
   * parent.addView directly.
   */
  @NonNull
  public static ActivityCacheStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment: parent, if present, only supplies layout
    // parameters, and the returned view is the layout's own root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_cache_storage, parent, false);
    // Attaching by hand after inflation keeps the view given to bind the same layout root whatever
    // the flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required child by ID; any single absence aborts with a
   * NullPointerException, so a returned holder has all nineteen child fields filled.
   */
  @NonNull
  public static ActivityCacheStorageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each search so that after a
    // break it still names the view that was missing.
    int id;
    // The labeled block is a single failure exit: every break skips the constructor call and lands
    // at the error reporting below the block.
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if both tv_clear and
      // tv_size were absent, the search would break at tv_clear with id holding R.id.tv_clear, and
      // tv_size would never be checked.
      id = R.id.group_manage_third_app_storage;
      LinearLayout manageThirdAppStorage = ViewBindings.findChildViewById(rootView, id);
      if (manageThirdAppStorage == null) {
        break missingId;
      }

      id = R.id.group_max_clear_select;
      LinearLayout maxClearSelect = ViewBindings.findChildViewById(rootView, id);
      if (maxClearSelect == null) {
        break missingId;
      }

      id = R.id.group_time_clear_select;
      LinearLayout timeClearSelect = ViewBindings.findChildViewById(rootView, id);
      if (timeClearSelect == null) {
        break missingId;
      }

      id = R.id.ll_auto_clear_maximum;
      LinearLayout llAutoClearMaximum = ViewBindings.findChildViewById(rootView, id);
      if (llAutoClearMaximum == null) {
        break missingId;
      }

      id = R.id.ll_auto_clear_time;
      LinearLayout llAutoClearTime = ViewBindings.findChildViewById(rootView, id);
      if (llAutoClearTime == null) {
        break missingId;
      }

      id = R.id.loading_cache_chat;
      LoadingView loadingCacheChat = ViewBindings.findChildViewById(rootView, id);
      if (loadingCacheChat == null) {
        break missingId;
      }

      id = R.id.loading_cache_connected_app;
      LoadingView loadingCacheConnectedApp = ViewBindings.findChildViewById(rootView, id);
      if (loadingCacheConnectedApp == null) {
        break missingId;
      }

      id = R.id.loading_cache_other;
      LoadingView loadingCacheOther = ViewBindings.findChildViewById(rootView, id);
      if (loadingCacheOther == null) {
        break missingId;
      }

      id = R.id.rv_data_cache_size;
      RecyclerView rvDataCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (rvDataCacheSize == null) {
        break missingId;
      }

      id = R.id.rv_data_media;
      RecyclerView rvDataMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvDataMedia == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_chat_size;
      TextView tvChatSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSize == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_connected_app_size;
      TextView tvConnectedAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedAppSize == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_manage_connected_apps;
      TextView tvManageConnectedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvManageConnectedApps == null) {
        break missingId;
      }

      id = R.id.tv_max_clear_select;
      TextView tvMaxClearSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxClearSelect == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time_clear_select;
      TextView tvTimeClearSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClearSelect == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root itself is not searched for but
      // cast, and it must be a LinearLayout.
      return new ActivityCacheStorageBinding((LinearLayout) rootView, manageThirdAppStorage,
          maxClearSelect, timeClearSelect, llAutoClearMaximum, llAutoClearTime, loadingCacheChat,
          loadingCacheConnectedApp, loadingCacheOther, rvDataCacheSize, rvDataMedia, toolBar,
          tvChatSize, tvClear, tvConnectedAppSize, tvManage, tvManageConnectedApps, tvMaxClearSelect,
          tvSize, tvTimeClearSelect);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced, so
    // callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
