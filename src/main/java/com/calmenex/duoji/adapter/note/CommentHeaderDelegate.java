/*
 * Draws the header row of a comment section. It claims positions holding a CommentHeaderModel,
 * shows a formatted count from the model and makes the "all comments" area open
 * CommunityCommentActivity. The id for that screen is not taken from the header model. It is read
 * at click time from the static CommunityDetailNewActivity.commentId, which CommentFooterDelegate
 * sets when it binds a footer.
 */
package com.calmenex.duoji.adapter.note;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.note.CommentHeaderModel;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.calmenex.duoji.mvp.ui.community.CommunityCommentActivity;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;

import java.util.List;

public class CommentHeaderDelegate extends AdapterDelegate<List<HomeModel>> {

    private Context context;

    public CommentHeaderDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // Selection is by the item's class alone, so every CommentHeaderModel in the list gets
        // this row.
        return items.get(position) instanceof CommentHeaderModel;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_comment_header, parent, false);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span stretches the header across all columns of a staggered grid.
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final CommentHeaderModel mdule = (CommentHeaderModel) items.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);

        // The count shown is the model's like_count field, placed into the evaluation_some_txt
        // format string. The resources come from the TextView itself, so the delegate's context is
        // not needed here. For example, a like_count of 12 fills that format with 12.
        viewHolder.tvCommmentNum.setText(String.format(viewHolder.tvCommmentNum.getResources().getString(R.string.evaluation_some_txt), mdule.like_count));

        viewHolder.ll_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static field is read when the tap happens, not when the row is bound, so it
                // reflects the latest footer bind up to that moment.
                CommunityCommentActivity.start(context, CommunityDetailNewActivity.commentId);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCommmentNum)
        TextView tvCommmentNum;
        @BindView(R.id.ll_all_comment)
        LinearLayout ll_all_comment;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
