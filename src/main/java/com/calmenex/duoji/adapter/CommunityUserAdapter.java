/*
 * Binds a user's community posts into the same card layout as the community feed, through
 * BaseQuickAdapter, which calls convert for each item it shows. Each bind sets every view it
 * touches: the first picture, author, text, like count and like state, plus the delete marker and
 * the status strip. Taps on the like area are not handled here. addOnClickListener routes them to
 * the child click listener the owner sets on the adapter.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityUserAdapter extends BaseQuickAdapter<CommunityNewBean, BaseViewHolder> {
    /**
     * Supplied by the caller and used for image loading and colour lookups.
     */
    private Context context;

    public CommunityUserAdapter(Context context, List<CommunityNewBean> data) {
        super(R.layout.item_community_new, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewBean item) {
        ScaleImageView scaleImageView = helper.getView(R.id.image_big);
        // Only the first picture is shown, and an empty list hides the picture.
        // getPics() must not return null.
        if (item.getPics().size() > 0) {
            scaleImageView.setVisibility(View.VISIBLE);
            scaleImageView.setInitSize(item.getPics().get(0).getWidth(), item.getPics().get(0).getHeight());
            ImageLoader.load(context, "https://cdn.shop.example/photos/" + item.getPics().get(0).getUrl(), scaleImageView);
        } else {
            scaleImageView.setImageDrawable(null);
            scaleImageView.setVisibility(View.GONE);
        }

        // The avatar path is appended to a fixed base address. The view is cast to
        // CircleImageView, so item_essay_user_image in the layout must be one.
        ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + item.getUserAvastar(), (CircleImageView) helper.getView(R.id.item_essay_user_image));
        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_content, item.getContent());
        helper.setText(R.id.item_username, item.getUserNickName());
        helper.setText(R.id.text_zan_num, item.getLikeCount() + "");

        // Both branches set visibility explicitly, so a recycled card does not keep the delete
        // marker or status strip of the previous item.
        if (item.isSelect()) {
            helper.getView(R.id.dynamic_delte_image).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.dynamic_delte_image).setVisibility(View.GONE);
        }
        // Only status 0 shows the status strip, and every other value hides it.
        if (item.getStatus() != 0) {
            helper.getView(R.id.linear_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.linear_status).setVisibility(View.VISIBLE);
        }
        // The icon and the count's text colour change together: red for a liked post, gray
        // otherwise.
        if (item.isIsLike()) {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_list_community_red);
            ((TextView) helper.getView(R.id.text_zan_num)).setTextColor(context.getResources().getColor(R.color.red_main));
        } else {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_list_community_gray);
            ((TextView) helper.getView(R.id.text_zan_num)).setTextColor(context.getResources().getColor(R.color.gray_text));
        }
        helper.addOnClickListener(R.id.linear_zan);
    }
}
