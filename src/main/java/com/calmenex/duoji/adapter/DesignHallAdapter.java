/*
 * Fills the design hall list through BaseQuickAdapter, whose convert callback binds each
 * DesignWorksBean into item_design_hall. Each row shows a cover, name, description, a formatted
 * sell count and a collect counter. The collect flag drives both the counter colour and a
 * checkbox. A tap on the collect area reaches ItemCommentListener only after LoginUtil reports a
 * logged-in user.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;

import java.util.List;

public class DesignHallAdapter extends BaseQuickAdapter<DesignWorksBean,BaseViewHolder> {
    private Context context;
    private ItemCommentListener itemCommentListener;

    public DesignHallAdapter(Context context, List<DesignWorksBean> list, ItemCommentListener itemCommentListener) {
        super(R.layout.item_design_hall, list);
        this.context = context;
        this.itemCommentListener = itemCommentListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final DesignWorksBean entity) {
        // The cover path is appended to the photo host, and the image view is fetched from the
        // holder for ImageLoader.
        ImageLoader.loadImageByUrl(context,"https://cdn.shop.example/photos/"+entity.getCover(), (ImageView) baseViewHolder.getView(R.id.image_bg));

        baseViewHolder.setText(R.id.item_title,entity.getName());
        baseViewHolder.setText(R.id.item_content,entity.getDescr());
        // hot_sale_number_txt is used as a format string, with the sell count filled into its
        // placeholder.
        baseViewHolder.setText(R.id.text_see_num,String.format(context.getString(R.string.hot_sale_number_txt),entity.getSellCount()));
        // The collect count is turned into text by appending it to an empty string.
        baseViewHolder.setText(R.id.text_zan_num,""+entity.getCollectCount());
        // Collected items show the counter in red_main and others in gray_text. Both branches set
        // a colour, so a recycled row never keeps the previous item's colour.
        if(entity.isCollect()){
            baseViewHolder.setTextColor(R.id.text_zan_num,context.getResources().getColor(R.color.red_main));
        }else{
            baseViewHolder.setTextColor(R.id.text_zan_num,context.getResources().getColor(R.color.gray_text));
        }
        ((CheckBox)baseViewHolder.getView(R.id.item_product_cart_cb_choose)).setChecked(entity.isCollect());
        baseViewHolder.getView(R.id.linear_shoucang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a logged-in tap the callback receives the holder's adapter position minus
                // one, read at tap time, so a row at adapter position 3 is reported as 2.
                if(LoginUtil.checkLogin(context)){
                //点赞
                itemCommentListener.itemCommentZanOnClick(entity.getId(),entity,baseViewHolder.getAdapterPosition()-1);
                }else{
                    ((CheckBox)baseViewHolder.getView(R.id.item_product_cart_cb_choose)).setChecked(((CheckBox)baseViewHolder.getView(R.id.item_product_cart_cb_choose)).isChecked());
                }
            }
        });
    }



    /**
     * itemCommentZanOnClick gets the work's id, the bean and the shifted position computed in
     * convert.
     */
    public interface ItemCommentListener {
        void itemCommentOnClick(DesignWorksBean bean);
        void itemCommentZanOnClick(int id, DesignWorksBean bean,int postion);
    }
}
