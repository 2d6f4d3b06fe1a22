/*
 * Binds like notifications to rows showing the liker's round avatar, the liked item's cover image,
 * the notification text and its display time. Both images come from paths appended to a fixed
 * photo base URL. The avatar is cropped to a circle and fully cached on disk, while the cover goes
 * through the app's image loader. No clicks are handled here.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MessageLikeAdapter extends BaseQuickAdapter<MessageTypeBean, BaseViewHolder> {

    private Context context;

    public MessageLikeAdapter(Context context, List<MessageTypeBean> data) {
        super(R.layout.item_message_like, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageTypeBean item) {
        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + item.getAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));
        ImageLoader.loadImage(context, "https://cdn.shop.example/photos/" + item.getCover(), (ImageView) helper.getView(R.id.image_home));
        helper.setText(R.id.text_title,item.getContent());
        // The display date goes into the view with the description id.
        helper.setText(R.id.text_desc,item.getDisplayDate());
    }


}
