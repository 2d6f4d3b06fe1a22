/*
 * Shows a list of users as rows with an avatar and a nickname, and reports a tap on any row to one
 * listener. RecyclerView first calls onCreateViewHolder, which inflates the row and keeps the
 * parent's context. It then calls onBindViewHolder, which attaches the click handler and fills the
 * row through Holder.setData using that kept context. The tap callback carries no row data, so
 * every row reports the same event.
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
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ShequUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created;
     * binding always follows creation, so setData receives a set value.
     */
    private Context context;
    private List<ShequUserBean> data;
    private ItemCommentListener itemCommentListener;

    public interface ItemCommentListener {
        void itemCommentOnClick();
    }

    public ShequUserAdapter(List<ShequUserBean> data, ItemCommentListener itemCommentListener) {
        this.data = data;
        this.itemCommentListener = itemCommentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shequ_user, parent, false);
        context=parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        setListener(holder2, position, data.get(position));
        holder2.setData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    private void setListener(Holder holder, final int position, ShequUserBean shequUserBean) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCommentListener.itemCommentOnClick();
            }
        });
    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView headerImageView;
        private TextView nickNameTextView;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headerImageView = (ImageView) itemView.findViewById(R.id.item_comment_civ_header);
            nickNameTextView = (TextView) itemView.findViewById(R.id.item_comment_tv_nick_name);


        }

        public void setData(Context context, ShequUserBean shequUserBean) {
            // The avatar URL is the fixed photo base prefix followed by the bean's avatar path,
            // loaded through ImageLoader's header method.
            ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + shequUserBean.getAvastar(), headerImageView);
            nickNameTextView.setText(shequUserBean.getNickName());
        }
    }

}
