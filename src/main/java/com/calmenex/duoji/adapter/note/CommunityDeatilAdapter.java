/*
 * Builds the detail-screen list by registering seven delegates on one shared List of HomeModel.
 * Each row is drawn by whichever delegate's isForViewType accepts the item at that position. The
 * listeners and context from the constructor are passed on to the delegates that need them.
 */
package com.calmenex.duoji.adapter.note;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.AbsDelegationAdapter;
import com.calmenex.duoji.mvp.model.note.HomeModel;

import java.util.List;

public class CommunityDeatilAdapter extends AbsDelegationAdapter<List<HomeModel>> {
    private List<HomeModel> mDatas;

    public CommunityDeatilAdapter(List<HomeModel> data, CommentDelegate.CommentListener listener, Context context, HeadDelegate.HeadListener headListener, ContentDelegate.ContentListener contentListener, CommunityEmptyDelegate.EmptyListener emptyListener) {
        // setItems and mDatas refer to the same list object, so the delegates and getItemCount see
        // the same contents. Changes to that list appear after the usual notify call.
        setItems(data);
        mDatas = data;

        // The order of addDelegate calls sets each delegate's view-type number and the order in
        // which delegates are asked about a position.
        delegatesManager.addDelegate(new HeadDelegate(headListener));
        delegatesManager.addDelegate(new ContentDelegate(contentListener));
        delegatesManager.addDelegate(new CommentHeaderDelegate(context));
        delegatesManager.addDelegate(new CommunityEmptyDelegate(emptyListener));
        delegatesManager.addDelegate(new CommentFooterDelegate(context));
        delegatesManager.addDelegate(new CommunityHeaderDelegate());
        delegatesManager.addDelegate(new CommentDelegate(listener, context));
    }

    @Override
    public int getItemCount() {
        // The count comes from the list given to the constructor. It must be non-null, or this
        // line throws.
        return mDatas.size();
    }

}
