/*
 * Supplies a fixed, full-width header row for the same HomeModel list. It claims any position
 * holding a ComunityHeaderModel and inflates item_community_header so that the row spans every
 * column of a staggered grid. Binding leaves the view as inflated, so what the row shows comes
 * only from its layout.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.note.ComunityHeaderModel;
import com.calmenex.duoji.mvp.model.note.HomeModel;

import java.util.List;

public class CommunityHeaderDelegate extends AdapterDelegate<List<HomeModel>> {

    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // The choice is made by the item's type alone, so the header is drawn wherever such a
        // model appears in the list.
        return items.get(position) instanceof ComunityHeaderModel;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_header, parent, false);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without full span, the header would take up only one column of the staggered grid.
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast relies on isForViewType having matched this position; nothing on the view is
        // changed afterwards.
        ComunityHeaderModel model = (ComunityHeaderModel) items.get(position);
        ViewHolder viewholder = (ViewHolder) holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
