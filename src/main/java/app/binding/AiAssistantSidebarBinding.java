/*
 * Binds the assistant sidebar layout's views to typed final fields so callers reach them without
 * repeated lookups. inflate creates the layout from view_ai_assistant_sidebar and hands its root
 * to bind, which finds each required child by id in field order, stops at the first one missing
 * and throws a NullPointerException naming it. A successful bind returns a holder in which
 * rootView and rootContainer are the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchingView;
import androidx.viewbinding.ViewBindings;

public final class AiAssistantSidebarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAiAssistant;

  @NonNull
  public final LinearLayout llAiAssistantBottom;

  @NonNull
  public final SearchingView loadingView;

  /**
   * Same object as rootView; bind takes it from casting the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView rvAgents;

  @NonNull
  public final TextView tvAiAssistantName;

  public AiAssistantSidebarBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAiAssistant, @NonNull LinearLayout llAiAssistantBottom,
      @NonNull SearchingView loadingView, @NonNull RelativeLayout rootContainer,
      @NonNull RecyclerView rvAgents, @NonNull TextView tvAiAssistantName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivAvatar = ivAvatar;
    this.llAiAssistant = llAiAssistant;
    this.llAiAssistantBottom = llAiAssistantBottom;
    this.loadingView = loadingView;
    this.rootContainer = rootContainer;
    this.rvAgents = rvAgents;
    this.tvAiAssistantName = tvAiAssistantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAssistantSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, so bind receives the right view; the branch below attaches it. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ai_assistant_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAssistantSidebarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so leaving this block by break keeps the
    // id of the first required view not found for the error code after the block.
    missingId: {
      id = R.id.empty_view;
      // The cast runs before the null check, so a view of another class under empty_view throws
      // ClassCastException instead of the missing-view error.
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_ai_assistant;
      LinearLayout llAiAssistant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistant == null) {
        break missingId;
      }

      id = R.id.ll_ai_assistant_bottom;
      LinearLayout llAiAssistantBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistantBottom == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SearchingView loadingView = (SearchingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, not the root itself, so this field comes from
      // a cast and needs no null check.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rv_agents;
      RecyclerView rvAgents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAgents == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant_name;
      TextView tvAiAssistantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistantName == null) {
        break missingId;
      }

      return new AiAssistantSidebarBinding((RelativeLayout) rootView, emptyView, ivAvatar,
          llAiAssistant, llAiAssistantBottom, loadingView, rootContainer, rvAgents,
          tvAiAssistantName);
    }
    // Example: if iv_avatar is absent, the empty_view search succeeds, id then holds
    // R.id.iv_avatar, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
