/*
 * Binds designer beans into rows showing an avatar, a name, a category label, a rank badge for the
 * first three positions and a follow button styled by the follow flag. Each bind installs fresh
 * click listeners. A row tap reports the designer id, and a tap on the follow button reports the
 * bean and position once LoginUtil.checkLogin passes. The adapter never changes the follow flag
 * itself, so the button's look changes only when the row is bound again.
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
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 设计馆多吉设计师
 */
public class DesginerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor; a null list makes getItemCount return 0.
     */
    private List<DesginersBean> data;
    private Context context;
    private ItemDesignListener itemCommentNestListener;

    public DesginerAdapter(List<DesginersBean> data, ItemDesignListener itemCommentNestListener) {
        this.data = data;
        this.itemCommentNestListener = itemCommentNestListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Used by the holder for image loading and resources; every new holder refreshes it from
        // its parent.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).setData(context, data.get(position), position);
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
        private CircleImageView imageView;//头像
        private ImageView item_design_num;//排行序列
        private ImageView image_tag;//关注加
        private TextView text_desc;//设计师类型
        private TextView text_name;//名称
        private TextView text_guanzhu;//关注
        private LinearLayout item_product_cart_cb_choose;//关注按钮
        /**
         * The bean of the current binding, read by the listeners at click time.
         */
        private DesginersBean bean;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.item_comment_nest_iv_comment);
            item_design_num = itemView.findViewById(R.id.item_design_num);

            image_tag = itemView.findViewById(R.id.image_tag);
            text_desc = itemView.findViewById(R.id.text_desc);

            text_name = itemView.findViewById(R.id.text_name);
            text_guanzhu = itemView.findViewById(R.id.text_guanzhu);
            item_product_cart_cb_choose = itemView.findViewById(R.id.item_product_cart_cb_choose);

        }

        //0、多吉乐设计师 ；1、多吉特色设计师；2、品牌设计师

        public void setData(Context context, DesginersBean bean, int position) {
            this.bean = bean;
            // The avatar URL is a fixed image-host prefix followed by the bean's avatar path
            // exactly as given.
            ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + bean.getAvastar(), imageView);
            text_name.setText(bean.getName());
            // Types 0, 1 and 2 choose one of three labels; any other type leaves the text from the
            // row's previous binding.
            switch (bean.getType()) {
                case 0:
                    text_desc.setText(R.string.duoji_designer_label);
                    break;
                case 1:
                    text_desc.setText(R.string.features_designer_label);
                    break;
                case 2:
                    text_desc.setText(R.string.brands_designer_label);
                    break;
            }

            // Position, not any bean field, picks the badge. Positions 0, 1 and 2 get the first,
            // second and third images, and every other row hides it with GONE so that a recycled
            // row drops its old badge.
            switch (position) {
                case 0:
                    item_design_num.setVisibility(View.VISIBLE);
                    item_design_num.setImageResource(R.mipmap.icon_frist_no);
                    break;
                case 1:
                    item_design_num.setVisibility(View.VISIBLE);
                    item_design_num.setImageResource(R.mipmap.icon_two_no);
                    break;
                case 2:
                    item_design_num.setVisibility(View.VISIBLE);
                    item_design_num.setImageResource(R.mipmap.icon_three_no);
                    break;
                default:
                    item_design_num.setVisibility(View.GONE);
                    break;
            }

            // Both branches set the background, icon, text color and label, so a recycled row
            // never mixes followed and unfollowed styling.
            if (bean.isFollow()) {
                item_product_cart_cb_choose.setBackground(context.getResources().getDrawable(R.drawable.design_hall_gray_shape));
                image_tag.setImageResource(R.mipmap.icon_gou);
                text_guanzhu.setTextColor(context.getResources().getColor(R.color.gray_text));
                text_guanzhu.setText(R.string.attention_ok_btn);
            } else {
                item_product_cart_cb_choose.setBackground(context.getResources().getDrawable(R.drawable.design_hall_text_shape));
                image_tag.setImageResource(R.mipmap.icon_add);
                text_guanzhu.setTextColor(context.getResources().getColor(R.color.red_main));
                text_guanzhu.setText(R.string.attention_btn);
            }


            // Listeners are replaced on every bind so that the captured position matches the
            // current binding.
            setListener(position);

        }

        private void setListener(int postion) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads bean from the holder field, so it reports the designer bound most
                    // recently.
                    itemCommentNestListener.itemDesignOnClick(bean.getId());
                }
            });
            item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The collect callback fires only when LoginUtil.checkLogin(context) returns
                    // true.
                    if (LoginUtil.checkLogin(context)) {
                        // Passes the bean with the position captured at bind time.
                        itemCommentNestListener.itemDesignCollect(bean, postion);
                    }
                }
            });
        }

    }

    public interface ItemDesignListener {

        void itemDesignOnClick(int designerId);

        void itemDesignCollect(DesginersBean designersBean, int postion);
    }
}
