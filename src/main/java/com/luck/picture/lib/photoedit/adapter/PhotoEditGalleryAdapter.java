/*
 * Backs a horizontal thumbnail strip in the photo editor. Each row shows a downscaled edited
 * bitmap cached by media id, or else loads the item's original path through GlideHelper with a
 * placeholder. Selection lives on the items themselves as the edit-current flag, which a click
 * sets before calling the listener. setEditBitmap, removeEditBitmap and removeId change the cache
 * or the list and then notify only the row whose id matches, while setNewData replaces the whole
 * list.
 */
package com.luck.picture.lib.photoedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaEditKt;
import com.luck.picture.lib.photoedit.utils.PictureEditUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoEditGalleryAdapter extends RecyclerView.Adapter<PhotoEditGalleryAdapter.ViewHolder> {
    /**
     * Keyed by LocalMedia id. While a key is present, onBindViewHolder tries the cached bitmap
     * before falling back to the path.
     */
    private final Map<Long, Bitmap> editBitmapMap = new HashMap<>();
    private List<LocalMedia> mList = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * @param position position
         * @param localMedia data source
         * @param view view
         */
        void onItemClick(int position, LocalMedia localMedia, View view);
    }

    public boolean containsEditBitmap(long key) {
        return editBitmapMap.containsKey(key);
    }

    public List<LocalMedia> getData() {
        return mList;
    }

    /**
     * Out-of-range positions such as -1 or size() return null instead of throwing.
     */
    public LocalMedia getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Linear scan that returns the first item with a matching id, or null when none matches.
     */
    public LocalMedia getLocalMedia(long id) {
        LocalMedia localMedia = null;
        for (LocalMedia item : mList) {
            if (item.getId() == id) {
                localMedia = item;
                break;
            }
        }
        return localMedia;
    }

    /**
     * Once the cache entry is gone, the first row with this id is rebound, so it loads from its
     * path again. If no row matches, nothing is notified.
     */
    public void removeEditBitmap(long key) {
        editBitmapMap.remove(key);
        int size = mList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                LocalMedia temp = mList.get(i);
                if (key == temp.getId()) {
                    // 刷新数据
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 删除对应的
     *
     * @param id id
     */
    public int removeId(long id) {
        // Returns the removed position, or -1 when the id is absent. Returning right after the
        // removal keeps the loop from going on with the now stale size. notifyItemRemoved(i) lets
        // RecyclerView shift the later rows instead of rebinding everything.
        int size = mList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                LocalMedia temp = mList.get(i);
                if (id == temp.getId()) {
                    // 删除对应数据
                    mList.remove(temp);
                    // 删除Bitmap
                    editBitmapMap.remove(temp.getId());
                    notifyItemRemoved(i);
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Matches by reference, so data must be the same instance held in mList. Every other item is
     * unflagged and all rows rebind to update their borders. An empty list notifies nothing.
     */
    public void setChecked(LocalMedia data) {
        if (!mList.isEmpty()) {
            for (LocalMedia item : mList) {
                LocalMediaEditKt.setIsEditCurrentImage(item, item == data);
            }
            notifyDataSetChanged();
        }
    }

    public void setEditBitmap(Context context, long key, Bitmap bitmap) {
        // A null or recycled bitmap leaves the cache untouched.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        try {
            // 压缩Bitmap
            Bitmap scaleBitmap = PictureEditUtils.scaleBitmap(context, bitmap, 0.2F);
            editBitmapMap.remove(key);
            editBitmapMap.put(key, scaleBitmap);
            int size = mList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    LocalMedia temp = mList.get(i);
                    if (key == temp.getId()) {
                        // 刷新数据
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Only the first item with the id is changed, and no notify is sent, so visible rows show the
     * new count only after some later rebind.
     */
    public void setMediaOperatorNum(long mediaId, int editCount) {
        if (!mList.isEmpty()) {
            for (LocalMedia item : mList) {
                if (mediaId == item.getId()) {
                    LocalMediaEditKt.setEditCount(item, editCount);
                    break;
                }
            }
        }
    }

    /**
     * Elements are copied into the adapter's own list, so later adds or removals on result do not
     * affect it. A null result leaves the list empty.
     */
    public void setNewData(List<LocalMedia> result) {
        List<LocalMedia> source = result != null ? new ArrayList<>(result) : null;
        mList.clear();
        if (source != null) {
            mList.addAll(source);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalMedia data = mList.get(position);
        if (LocalMediaEditKt.isIsEditCurrentImage(data)) {
            holder.viewBorder.setVisibility(View.VISIBLE);
        } else {
            holder.viewBorder.setVisibility(View.GONE);
        }
        if (editBitmapMap.containsKey(data.getId())) {
            try {
                Bitmap bitmap = editBitmapMap.get(data.getId());
                // A cached entry that is null or already recycled falls back to loading the
                // original path.
                if (bitmap == null || bitmap.isRecycled()) {
                    GlideHelper.INSTANCE.load(
                            holder.itemView.getContext(),
                            data.getPath(),
                            holder.contentIv,
                            R.drawable.img_defult_img, null);
                } else {
                    holder.contentIv.setImageBitmap(bitmap);
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                GlideHelper.INSTANCE.load(
                        holder.itemView.getContext(),
                        data.getPath(),
                        holder.contentIv,
                        R.drawable.img_defult_img, null);
            }
        } else {
            GlideHelper.INSTANCE.load(
                    holder.itemView.getContext(),
                    data.getPath(),
                    holder.contentIv,
                    R.drawable.img_defult_img, null);
        }
        // The position is read at click time because removeId can shift rows after binding. A
        // negative value means the holder no longer has an adapter position. Selection changes
        // only when a listener is set, but the click-tracking call always runs.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                setChecked(data);
                listener.onItemClick(holder.getAbsoluteAdapterPosition(), data, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_ucrop_item_photo_edit, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the image and border views once, when the row is inflated, and reuses them on every
     * rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView contentIv;
        View viewBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            contentIv = itemView.findViewById(R.id.iv_content);
            viewBorder = itemView.findViewById(R.id.view_border);
        }
    }
}
