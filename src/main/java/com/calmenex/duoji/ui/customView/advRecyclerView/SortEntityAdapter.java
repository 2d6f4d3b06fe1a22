/*
 * Sectioned RecyclerView adapter for a category list. Each SortEntity is a section with a title
 * header, and its child entries are the rows under it, with no footers. setData swaps the list and
 * redraws everything. The section and row counts come from that list, and each row click reports
 * the child's id and picture to the listener.
 */
package com.calmenex.duoji.ui.customView.advRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class SortEntityAdapter
        extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    public List<SortEntity> allTagList;

    /**
     * Created empty here; nothing in this adapter reads or writes it after that.
     */
    private SparseBooleanArray mBooleanMap;

    private ItemSortContentListener itemSortContentListener;

    public interface ItemSortContentListener {
        void itemSortContentClick(int id, String picture);
    }

    public SortEntityAdapter(Context context, ItemSortContentListener itemSortContentListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();

        this.itemSortContentListener = itemSortContentListener;
    }

    public void setData(List<SortEntity> allTagList) {
        // The list is kept by reference, not copied, and every count and bind reads it when
        // called.
        this.allTagList = allTagList;

        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list gives zero sections, so setData need not be called before the first
        // layout.
        return TextUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section with null children shows just its header, with zero rows.
        return allTagList.get(section).getChilds() == null ? 0
                : allTagList.get(section).getChilds().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // With no footers, the footer create and bind methods are never needed.
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sort_content_title, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_sort_content_desc, parent, false);
        return new DescHolder(itemView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        holder.titleView.setText(allTagList.get(section).getName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        // 无需实现
    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, final int section, final int position) {
        // The picture name is appended to the fixed CDN base path, both for the log line and for
        // loading the preview image.
        Log.e("sortList", "https://cdn.shop.example/photos/" + ((SortEntity.ChildsBean) allTagList.get(section).getChilds().get(position)).getPicture());
        ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/" + ((SortEntity.ChildsBean) allTagList.get(section).getChilds().get(position)).getPicture(), holder.descSortPreview);

        holder.descSortText.setText(((SortEntity.ChildsBean) allTagList.get(section).getChilds().get(position)).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured section and position are used at click time to read the child again
                // from allTagList, and its id and picture go to the listener.
                itemSortContentListener.itemSortContentClick(((SortEntity.ChildsBean) allTagList.get(section).getChilds()
                        .get(position)).getId(), ((SortEntity.ChildsBean) allTagList.get(section).getChilds()
                        .get(position)).getPicture());
            }
        });
    }

}
