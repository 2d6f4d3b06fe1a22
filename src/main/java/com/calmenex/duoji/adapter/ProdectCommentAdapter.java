/*
 * Binds product comments as a list with two row types, where the type of each entry comes from the
 * CommentEntity itself through the multi-item base adapter. Type 1 rows show the avatar, nickname,
 * text, the first picture and a picture count. Type 2 is a footer with fixed text whose root view
 * clicks go to the adapter's child-click listener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class ProdectCommentAdapter extends BaseMultiItemQuickAdapter<CommentEntity, BaseViewHolder> {

    private Context context;
    private List<CommentEntity> dataList;

    public ProdectCommentAdapter(Context context, List<CommentEntity> data) {
        super(data);
        this.context = context;
        this.dataList = data;
        // These type numbers must match what each CommentEntity reports, or convert reaches
        // neither case and the row stays unfilled.
        addItemType(1, R.layout.item_product_comment);
        addItemType(2, R.layout.product_comment_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + item.getAvastar(), (ImageView) helper.getView(R.id.item_comment_civ_header));
                // Only the first picture is loaded, while the count label below reflects every
                // picture; for example, three pictures give the text "3张".
                if (item.getPics().size() > 0) {
                    ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + item.getPics().get(0), (ImageView) helper.getView(R.id.image_comment));
                }

                helper.setText(R.id.item_comment_tv_nick_name, item.getNickName());
                helper.setText(R.id.item_comment_tv_content, item.getContent());
                helper.setText(R.id.text_num_pics, item.getPics().size() + "张");
                break;
            case 2:
                helper.setText(R.id.text_more, "更多评论");
                helper.addOnClickListener(R.id.footer_root);
                break;
        }

    }
}
