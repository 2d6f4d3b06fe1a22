/*
 * Lists designers in a RecyclerView, each row showing an avatar, name, follower count,
 * comma-joined tags and a follow checkbox. onBindViewHolder first attaches the row and follow-area
 * listeners with the row's position and bean, then fills the views through Holder.setData. A row
 * tap reports the designer id. A tap on the follow area reports the bean and position through
 * ItemCommentListener, but only when LoginUtil confirms a login. The Context captured in
 * onCreateViewHolder is used both for image loading and for the login check.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;

import java.util.List;

public class DesignerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DesginersBean> data;
    private Context context;
    private ItemCommentListener itemCommentListener;

    public DesignerListAdapter(List<DesginersBean> data, ItemCommentListener itemCommentListener) {
        this.data = data;

        this.itemCommentListener = itemCommentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desiger_list, parent, false);
        // Also read by the follow-area click handler for its login check, not only by setData.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder detailCommentHolder = (Holder) holder;
        // Listeners are attached before the views are filled; both steps use the same bean taken
        // from data for this position.
        setListener(detailCommentHolder, position, data.get(position));
        detailCommentHolder.setData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView image_bg;
        private TextView text_see_count;
        private TextView text_zan_num;
        private TextView item_comment_tv_title;
        private LinearLayout linear_shoucang;
        private CheckBox item_product_cart_cb_choose;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image_bg = (ImageView) itemView.findViewById(R.id.image_bg);
            text_see_count = (TextView) itemView.findViewById(R.id.text_see_count);
            text_zan_num = (TextView) itemView.findViewById(R.id.text_zan_num);
            item_comment_tv_title = (TextView) itemView.findViewById(R.id.item_comment_tv_title);
            linear_shoucang = (LinearLayout) itemView.findViewById(R.id.linear_shoucang);
            item_product_cart_cb_choose = (CheckBox) itemView.findViewById(R.id.item_product_cart_cb_choose);

        }

        public void setData(Context context, DesginersBean bean) {
            // The avatar path is appended to the photo host to form the full image URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + bean.getAvastar(), image_bg);
            // text_zan_num shows the follower count and text_see_count the designer's name.
            text_zan_num.setText("" + bean.getFollowCount());
            text_see_count.setText(bean.getName());
            StringBuffer stringBuffer = new StringBuffer();
            // Tags are joined with a comma between entries and none after the last, so
            // ["a","b","c"] becomes "a,b,c", while an empty list leaves the title blank.
            for (int i = 0; i < bean.getTagList().size(); i++) {
                if (i == bean.getTagList().size() - 1) {
                    stringBuffer.append(bean.getTagList().get(i));
                } else {
                    stringBuffer.append(bean.getTagList().get(i) + ",");
                }
            }
            item_comment_tv_title.setText(stringBuffer.toString());
            // The checkbox mirrors the follow flag on every bind, so a recycled row takes on this
            // designer's state.
            item_product_cart_cb_choose.setChecked(bean.isFollow());
        }

    }

    /**
     * The position and bean are captured when the row is bound, so a later tap reports the values
     * from that bind.
     */
    private void setListener(final Holder holder, final int position, final DesginersBean entity) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCommentListener.itemCommentOnClick(entity.getId());
            }
        });
        holder.linear_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login no callback is made, and the checkbox is set to its own current
                // value.
                if (LoginUtil.checkLogin(context)) {
                    itemCommentListener.itemCommentZanOnClick(entity, position);
                } else {
                    holder.item_product_cart_cb_choose.setChecked(holder.item_product_cart_cb_choose.isChecked());
                }
            }
        });
    }

    /**
     * itemCommentOnClick takes the designer's id, while itemCommentZanOnClick takes the bean and
     * its bound position.
     */
    public interface ItemCommentListener {
        void itemCommentOnClick(int designerId);

        void itemCommentZanOnClick(DesginersBean bean, int postion);
    }

}
