/*
 * Sectioned list adapter in which each SortEntity is a section: its name becomes a header row, and
 * each of its children becomes an item row with a picture and a name. setData swaps in the list
 * and triggers a full rebind. The base adapter then asks for section and item counts and calls the
 * create and bind methods. Tapping an item passes its id and picture value to the listener given
 * at construction.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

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

public class SortEntityAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private SparseBooleanArray mBooleanMap;
    private ItemSortContentListener itemSortContentListener;

    public SortEntityAdapter(Context mContext, ItemSortContentListener itemSortContentListener) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
        this.itemSortContentListener = itemSortContentListener;
    }

    public List<SortEntity> allTagList;

    public void setData(List<SortEntity> allTagList) {
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // This uses the TextUtils in this package, so a null or empty list gives zero sections and
        // no other method is asked about any section.
        return TextUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose children are null counts as having no items and shows only its header.
        return allTagList.get(section).getChilds() == null ? 0 : allTagList.get(section).getChilds().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind methods below never have to
        // produce real holders.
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
        View view = mInflater.inflate(R.layout.item_sort_content_desc, parent, false);
        return new DescHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        // The first header hides its divider so no line sits at the top of the list; later headers
        // show it to separate sections.
        if (section == 0) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(allTagList.get(section).getName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, final int section, final int position) {
        Log.e("sortList","https://cdn.shop.example/photos/"+allTagList.get(section).getChilds().get(position).getPicture());
        // The image address is the fixed photos path followed by the child's picture value.
        ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/"+allTagList.get(section).getChilds().get(position).getPicture(), holder.descSortPreview);
        holder.descSortText.setText(allTagList.get(section).getChilds().get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because section and position are final and looked up at click time, the listener
                // reads whichever list is held at that moment. It passes the raw picture value,
                // without the path prefix.
                itemSortContentListener.itemSortContentClick(allTagList.get(section).getChilds().get(position).getId(),allTagList.get(section).getChilds().get(position).getPicture());
            }
        });
    }

    public interface ItemSortContentListener{
        public void itemSortContentClick(int id,String imgUrl);
    }

}
