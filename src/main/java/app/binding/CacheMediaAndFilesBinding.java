/*
 * Binds the cache settings screen for media and files: three RecyclerViews, photo and video
 * switches, and a toolbar under a LinearLayout root. inflate builds the layout and hands it to
 * bind. bind looks up the six children by id in declaration order and stops at the first one
 * missing, throwing with its resource name. The root is cast only after every lookup succeeds, and
 * getRoot returns that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class CacheMediaAndFilesBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  @NonNull
  public final RecyclerView rvData;
  
  @NonNull
  public final RecyclerView rvDataUseCellular;
  
  @NonNull
  public final RecyclerView rvDataUserWifi;
  
  @NonNull
  public final Switch switchPhotos;
  
  @NonNull
  public final Switch switchVideos;
  
  @NonNull
  public final CommonActivityBar toolBar;
  
  public CacheMediaAndFilesBinding(@NonNull LinearLayout paramRoot, @NonNull RecyclerView paramRvData, @NonNull RecyclerView paramRvDataUseCellular, @NonNull RecyclerView paramRvDataUserWifi, @NonNull Switch paramSwitchPhotos, @NonNull Switch paramSwitchVideos, @NonNull CommonActivityBar paramToolBar)
  {
    this.root = paramRoot;
    this.rvData = paramRvData;
    this.rvDataUseCellular = paramRvDataUseCellular;
    this.rvDataUserWifi = paramRvDataUserWifi;
    this.switchPhotos = paramSwitchPhotos;
    this.switchVideos = paramSwitchVideos;
    this.toolBar = paramToolBar;
  }
  
  @NonNull
  public static CacheMediaAndFilesBinding bind(@NonNull View paramView)
  {
    // Lookups run in a fixed order and each one reuses i, so the error after the nested checks
    // reports the id of the first child that came back null.
    int i = R.id.rv_data;
    RecyclerView localRecyclerView1 = (RecyclerView)ViewBindings.findChildViewById(paramView, i);
    if (localRecyclerView1 != null)
    {
      i = R.id.rv_data_use_cellular;
      RecyclerView localRecyclerView2 = (RecyclerView)ViewBindings.findChildViewById(paramView, i);
      if (localRecyclerView2 != null)
      {
        i = R.id.rv_data_user_wifi;
        RecyclerView localRecyclerView3 = (RecyclerView)ViewBindings.findChildViewById(paramView, i);
        if (localRecyclerView3 != null)
        {
          i = R.id.switch_photos;
          Switch localSwitch1 = (Switch)ViewBindings.findChildViewById(paramView, i);
          if (localSwitch1 != null)
          {
            i = R.id.switch_videos;
            Switch localSwitch2 = (Switch)ViewBindings.findChildViewById(paramView, i);
            if (localSwitch2 != null)
            {
              i = R.id.tool_bar;
              CommonActivityBar localCommonActivityBar = (CommonActivityBar)ViewBindings.findChildViewById(paramView, i);
              if (localCommonActivityBar != null) {
                // The root cast happens here, after all six children are found, so a wrong root
                // type only surfaces when the layout is otherwise complete.
                return new CacheMediaAndFilesBinding((LinearLayout)paramView, localRecyclerView1, localRecyclerView2, localRecyclerView3, localSwitch1, localSwitch2, localCommonActivityBar);
              }
            }
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static CacheMediaAndFilesBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Shortcut with no parent and no attachment; with a null parent the root's layout attributes
    // are not turned into LayoutParams.
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static CacheMediaAndFilesBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is always false, even when paramBoolean is true. This lets the parent supply
    // layout params from the XML while attachment is done by hand below; paramViewGroup must be
    // non-null whenever paramBoolean is true, since addView is called on it.
    View localView = paramLayoutInflater.inflate(R.layout.activity_cache_media_and_files, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    // Binding runs after any attachment, so a missing child throws with the view already added to
    // the parent.
    return bind(localView);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
