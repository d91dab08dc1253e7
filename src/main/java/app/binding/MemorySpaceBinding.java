/*
 * Binds the memory space layout, a LinearLayout root holding a tab group, a TabLayout, a title bar
 * and a ViewPager2. inflate creates the view tree and hands its root to bind. bind finds each of
 * the four children by ID and either returns a binding holding all of them or throws
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * 用于 activity_memory_space.xml 布局的视图绑定。
 *
 * <p>这个类持有布局中每个带 ID 的元素的引用，
 * 避免了 {@code findViewById} 的使用。</p>
 */
public final class MemorySpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public MemorySpaceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabGroup,
      @NonNull TabLayout tabLayout, @NonNull CommonActivityBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabGroup = tabGroup;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemorySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the new root, not the parent, is returned. When
    // attachToParent is true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_memory_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorySpaceBinding bind(@NonNull View rootView) {
    // 依次查找每个子视图，任何一个缺失时报告其资源名
    int id;
    // The four lookups run in declaration order, and id is set before each one, so a null result
    // breaks out with that ID still in place. For example, with group_tab present but tab_layout
    // missing, the message names tab_layout.
    missingId: {
      id = R.id.group_tab;
      LinearLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new MemorySpaceBinding((LinearLayout) rootView, tabGroup, tabLayout, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
