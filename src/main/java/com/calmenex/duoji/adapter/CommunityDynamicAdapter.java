/*
 * Binds community posts into feed cards that show the first picture at screen width, a pile of
 * liker avatars, the author, title, text, counts, and like and collect toggles. The image view
 * gets its size from the picture's own dimensions before Glide loads into it, so the card has its
 * final height before the image arrives. Like, comment and collect taps are only registered as
 * BaseQuickAdapter child-click ids. The adapter changes no state on a tap, so new flags show only
 * when a row is bound again.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.PictureSize;
import com.calmenex.duoji.widgets.plieview.PileAvertView;
import com.muzhi.camerasdk.library.utils.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityDynamicAdapter extends BaseQuickAdapter<CommunityNewBean, BaseViewHolder> {

    private Context context;

    /**
     * Holds the full screen width in pixels, read once at construction and not re-read. Every
     * picture is laid out at this width.
     */
    private float halfWidth;

    public CommunityDynamicAdapter(Context context, List<CommunityNewBean> entity) {
        super(R.layout.item_dynamic_community, entity);
        this.context = context;
        int widthPixel = ScreenUtils.getScreenWidth(context);
        halfWidth = widthPixel;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewBean entity) {
        ImageView ivContent = (ImageView) helper.getView(R.id.ivContentImage);
        // 设置图片宽高
        CommunityNewBean.PicsBean picsBean = entity.getPics().get(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivContent.getLayoutParams();
        params.width = (int) halfWidth;
        // The scaled height comes from PictureSize, which takes the picture's height first, then
        // its width, then the target width.
        PictureSize pictureSize = PictureSize.caculatePictureSize(picsBean.getHeight(), picsBean.getWidth(), (int) halfWidth);
        params.height = pictureSize.getScaleHeight();
        // Setting the params before loading lets centerCrop fill a view already sized to the
        // picture's proportions.
        ivContent.setLayoutParams(params);

        Glide.with(context).load("https://cdn.photos.example/photos/" + picsBean.getUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivContent);

        // With no likers the count line is hidden; the pile view is not touched in that branch.
        if (entity.getLikeUserAvastar().size() > 0) {
            PileAvertView pileAvertView = (PileAvertView) helper.getView(R.id.pile_head);
            pileAvertView.setAvertImages(entity.getLikeUserAvastar());
            helper.getView(R.id.text_zan_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_zan_num, String.format(context.getString(R.string.somebody_zan_txt), entity.getLikeCount()));
        } else {
            helper.getView(R.id.text_zan_num).setVisibility(View.GONE);
        }
        ImageLoader.loadImageHeader(context, "https://cdn.photos.example/photos/" + entity.getUserAvastar(), (CircleImageView) helper.getView(R.id.image_user));
        helper.setText(R.id.text_dynamic_title, entity.getTitle());
        helper.setText(R.id.text_dynamic_desc, entity.getContent());

        // Comment and collect counts are each formatted into a string resource that takes a single
        // argument, as the like count is above.
        helper.setText(R.id.text_comment_num, String.format(context.getString(R.string.somebody_evaluation_txt), entity.getCommentCount()));
        helper.setText(R.id.text_collect_num, String.format(context.getString(R.string.somebody_collect_txt), entity.getCollectCount()));

        helper.setText(R.id.item_username, entity.getUserNickName());
        helper.setText(R.id.item_essay_user_time, entity.getDisplayDate());
        helper.addOnClickListener(R.id.linear_zan);
        helper.addOnClickListener(R.id.linear_comment);
        helper.addOnClickListener(R.id.linear_shoucang);
        ImageView imageShouCang = (ImageView) helper.getView(R.id.image_shoucang);
        ImageView imageZan = (ImageView) helper.getView(R.id.image_zan);
        // Each boolean picks both an icon and a label resource, so the icon and its text always
        // change together.
        if (entity.isIsCollect()) {
            imageShouCang.setImageResource(R.mipmap.icon_community_collect_huang);
            helper.setText(R.id.text_shoucang, R.string.collected_txt);
        } else {
            imageShouCang.setImageResource(R.mipmap.icon_dyanmic_shoucang_gray);
            helper.setText(R.id.text_shoucang, R.string.collect_label);
        }
        if (entity.isIsLike()) {
            imageZan.setImageResource(R.mipmap.icon_dynamic_zan_red);
            helper.setText(R.id.text_zan, R.string.zan_ok_txt);
        } else {
            imageZan.setImageResource(R.mipmap.icon_dynamic_zan_gray);
            helper.setText(R.id.text_zan, R.string.praise_label);
        }
    }

}
