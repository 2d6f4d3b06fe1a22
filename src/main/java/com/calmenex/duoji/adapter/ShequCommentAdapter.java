/*
 * Lists community comments in a RecyclerView, each row showing the commenter's avatar, nickname
 * and comment text. The Context saved in onCreateViewHolder is passed to Holder.setData to load
 * the avatar. Every row click calls the same no-argument callback on ItemCommentListener, so the
 * listener is not told which comment was tapped.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ShequCommentBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ShequCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShequCommentBean> data;

    public interface ItemCommentListener {
        void itemCommentOnClick();
    }

    private ItemCommentListener itemCommentListener;

    public ShequCommentAdapter(List<ShequCommentBean> data, ItemCommentListener itemCommentListener) {
        this.data = data;
        this.itemCommentListener = itemCommentListener;
    }

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind of that holder, so
     * it is set when setData reads it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shequ_comment, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // The listener is attached before the data is bound, and each rebind replaces the click
        // listener left on the recycled row.
        setListener(holder1, position, data.get(position));
        holder1.setData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return data != null ? data.size() : 0;
    }


    private void setListener(final Holder holder, final int position, ShequCommentBean data) {
        // The click covers the whole row view stored in the Holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCommentListener.itemCommentOnClick();
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {


        /**
         * The same view that is passed to super, kept in a field of its own.
         */
        private View itemView;

        private ImageView headerImageView;
        private TextView nickNameTextView;
        private TextView contentTextView;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            headerImageView = (ImageView) itemView.findViewById(R.id.item_comment_civ_header);
            nickNameTextView = (TextView) itemView.findViewById(R.id.item_comment_tv_nick_name);
            contentTextView = (TextView) itemView.findViewById(R.id.item_comment_tv_content);
        }


        public void setData(Context context, ShequCommentBean data) {
            // The avatar path from the bean is appended to a fixed image base address and loaded
            // with the Context passed in.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getAvastar(), headerImageView);

            nickNameTextView.setText(data.getNickName());
            contentTextView.setText(data.getContent());


        }
    }
}
