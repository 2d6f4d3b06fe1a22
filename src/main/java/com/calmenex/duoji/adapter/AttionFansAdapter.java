/*
 * Lists AttentionFansBean users as item_attention_fans rows, each with an avatar, a nickname and a
 * follow button styled by whether the user is already followed. Each bind loads the avatar, styles
 * the button and attaches two click handlers. Both report to the ItemAttionFansListener given to
 * the constructor: one sends the user id, the other sends the bean with its row position. The
 * Context saved in onCreateViewHolder is passed into every bind for resources and image loading.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AttentionFansBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttionFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AttentionFansBean> data;

    public AttionFansAdapter(List<AttentionFansBean> data, ItemAttionFansListener itemCommentNestListener) {
        this.data = data;
        this.itemCommentNestListener = itemCommentNestListener;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setData needs this for drawables, colours and ImageLoader. It is set here because
        // RecyclerView inflates a holder before it binds one.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_fans, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((Holder) viewHolder).setData(context, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    class Holder extends RecyclerView.ViewHolder {


        private View itemView;
        private CircleImageView imageView;
        private TextView text_desc, text_name, text_guanzhu;
        private ImageView image_tag;
        private LinearLayout item_product_cart_cb_choose, linear_root;
        private LinearLayout item_product_cart_cb_bg;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.item_comment_nest_iv_comment);
            text_desc = itemView.findViewById(R.id.text_desc);
            text_name = itemView.findViewById(R.id.text_name);
            text_guanzhu = itemView.findViewById(R.id.text_guanzhu);
            image_tag = itemView.findViewById(R.id.image_tag);
            item_product_cart_cb_choose = itemView.findViewById(R.id.item_product_cart_cb_choose);
            item_product_cart_cb_bg = itemView.findViewById(R.id.item_product_cart_cb_bg);
            linear_root = itemView.findViewById(R.id.linear_root);
        }

        /**
         * This is replaced on every bind. The click handlers read this field at click time, so a
         * recycled holder reports the user it currently shows.
         */
        private AttentionFansBean bean;

        public void setData(Context context, AttentionFansBean bean, int position) {
            // The avatar path is appended to a fixed photo host prefix to build the URL, and the
            // same URL is written to the error log.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + bean.getAvastar(), imageView);
            Log.e("AttionFans", "https://cdn.shop.example/photos/" + bean.getAvastar());
            this.bean = bean;
            text_name.setText(bean.getNickName());
            // Followed users get the gray shape, a tick icon, gray text and 已关注; the rest get the
            // text shape, a plus icon, red text and 关注. Both branches set all four views, so a
            // recycled row never keeps the other state.
            if (bean.isConcerns()) {
                item_product_cart_cb_bg.setBackground(context.getResources()
                        .getDrawable(R.drawable.design_hall_gray_shape));
                image_tag.setImageResource(R.mipmap.icon_gou);
                text_guanzhu.setTextColor(context.getResources().getColor(R.color.gray_text));
                text_guanzhu.setText("已关注");
            } else {
                item_product_cart_cb_bg.setBackground(context.getResources()
                        .getDrawable(R.drawable.design_hall_text_shape));
                image_tag.setImageResource(R.mipmap.icon_add);
                text_guanzhu.setTextColor(context.getResources().getColor(R.color.red_main));
                text_guanzhu.setText(" 关注");
            }
            setListener(position);
        }

        /**
         * New handlers replace the old ones on every bind. The position argument is the one
         * captured at that bind.
         */
        private void setListener(final int postion) {
            linear_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row reports only the user id.
                    itemCommentNestListener.itemDesignOnClick(bean.getId());
                }
            });
            item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the follow button hands back the whole bean together with the
                    // bind-time position.
                    itemCommentNestListener.itemDesignCollect(bean, postion);
                }
            });
        }
    }

    /**
     * This is set once in the constructor and shared by every holder's handlers.
     */
    private ItemAttionFansListener itemCommentNestListener;

    public interface ItemAttionFansListener {
        void itemDesignCollect(AttentionFansBean bean, int posotion);

        void itemDesignOnClick(int id);
    }
}
