/*
 * Draws the footer row of a comment section. It claims positions holding a CommentFooterModel and
 * inflates a full-width footer. On bind it stores the model's community id in the static
 * CommunityDetailNewActivity.commentId and makes the "all comments" text open
 * CommunityCommentActivity for that id. The stored value is the one CommentHeaderDelegate's click
 * later reads, which links the two delegates through shared static state.
 */
package com.calmenex.duoji.adapter.note;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.note.CommentFooterModel;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.calmenex.duoji.mvp.ui.community.CommunityCommentActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;

import java.util.List;

public class CommentFooterDelegate extends AdapterDelegate<List<HomeModel>> {
    private Context context;

    public CommentFooterDelegate(Context context) {
        this.context = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // Matches on the item's class, so any CommentFooterModel in the list gets this footer.
        return items.get(position) instanceof CommentFooterModel;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_comment_footer, parent, false);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the footer fill the width in a staggered grid instead of taking one
        // column.
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final CommentFooterModel model = (CommentFooterModel) items.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);
        // This write happens on every bind, not on click. The header's "all comments" click
        // therefore opens whatever id the most recently bound footer stored, and before any footer
        // is bound it uses the field's earlier value.
        CommunityDetailNewActivity.commentId = model.getCommunityId();
        viewHolder.text_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This click uses the model's own id directly, so it does not depend on the static
                // field.
                CommunityCommentActivity.start(context, model.getCommunityId());
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_all_comment)
        TextView text_all_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
