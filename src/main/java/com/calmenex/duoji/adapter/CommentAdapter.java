/*
 * Binds each CommentEntity to the item_comment layout in a BaseQuickAdapter list. convert fills
 * the avatar, nickname, content, dates, counts, star rating and a horizontal picture strip, and
 * wires the like button. Once LoginUtil.checkLogin passes, a like click updates the entity and the
 * visible count in place, then hands the comment id to ItemCommentListener, so the screen shows
 * the like before any outside work is done. Picture taps go through a per-row CommentNestAdapter
 * to ItemCommentNestListener. The inner Holder, setListener and setImageData hold a plain
 * RecyclerView.ViewHolder form of the same binding and like steps.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity,BaseViewHolder> {
    /**
     * Same list reference that was passed to the constructor; getItemCount and setImageData read
     * it rather than the base adapter's own storage.
     */
    private List<CommentEntity> data;
    /**
     * Receives row taps and like requests; both like paths call it without a null check, so it
     * must be non-null.
     */
    private ItemCommentListener itemCommentListener;
    /**
     * Handed unchanged to every CommentNestAdapter built for a row's pictures.
     */
    private CommentNestAdapter.ItemCommentNestListener itemCommentNestListener;
    public CommentAdapter(@Nullable List<CommentEntity> data
            ,ItemCommentListener itemCommentListener
            , CommentNestAdapter.ItemCommentNestListener itemCommentNestListener) {
        // The base adapter inflates R.layout.item_comment for each row; data may be null, which
        // getItemCount turns into zero rows.
        super(R.layout.item_comment, data);
        this.data=data;
        this.itemCommentListener=itemCommentListener;
        this.itemCommentNestListener=itemCommentNestListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        helper.addOnClickListener(R.id.linear_zan);
        // A new listener is attached on every bind and closes over this bind's helper and item, so
        // a recycled row always likes the comment it currently shows.
        helper.getView(R.id.linear_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like path runs only when LoginUtil.checkLogin returns true. Otherwise the
                // checkbox keeps its current state.
                if (LoginUtil.checkLogin(mContext)) {
                    // An unchecked box means not yet liked. The entity is flagged and its count
                    // raised by one (7 becomes 8), and the label, checkbox and color are updated
                    // before the listener is told, so a later rebind shows the same state from the
                    // entity.
                    if (!((CheckBox)helper.getView(R.id.item_product_cart_cb_choose)).isChecked()) {
                        item.setClickLike(true);
                        item.setGoodCount(item.getGoodCount() + 1);
                        helper.setText(R.id.text_zan_num,String.valueOf(item.getGoodCount()));
                        ((CheckBox)helper.getView(R.id.item_product_cart_cb_choose)).setChecked(true);
                        helper.setTextColor(R.id.text_zan_num,ContextCompat.getColor(mContext,R.color.red_main));

                        // Only the comment id is passed on; by this point the local count has
                        // already changed.
                        itemCommentListener.itemCommentZanOnClick(item.getId());
                    } else {
                        // A tap on a comment that is already liked only shows a toast, and the
                        // count stays as it is.
                        ToastUtil.show(R.string.product_zan_ok_txt);
                    }
                } else {
                    ((CheckBox)helper.getView(R.id.item_product_cart_cb_choose)).setChecked(((CheckBox)helper.getView(R.id.item_product_cart_cb_choose)).isChecked());
                }
            }
        });


        // The avatar URL is the fixed photo host prefix plus the entity's avatar path; string
        // concatenation turns a null path into the text null.
        ImageLoader.loadImageHeader(mContext,
                "https://cdn.photos-host.example/photos/" +item.getAvastar(),
                (CircleImageView)helper.getView(R.id.item_comment_civ_header));
        helper.setText(R.id.item_comment_tv_nick_name,item.getNickName());
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows
        // the fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.item_comment_tv_content,"此用户没有填写评价内容");
        }else {
            helper.setText(R.id.item_comment_tv_content,item.getContent());
        }
        helper.setText(R.id.item_comment_tv_baozhuang,item.getPropertyName());
        helper.setText(R.id.item_comment_tv_speed,String.valueOf(item.getSpeedScore()));
        // Appending "" turns the timestamp into text, which is the form DateUtil.stampToyyMMdd
        // takes.
        helper.setText(R.id.item_comment_tv_time, DateUtil.stampToyyMMdd(item.getCreateTime()+""));
        // The formatted order date is placed into the buy_product_time_txt resource through
        // String.format, so that resource takes one format argument.
        helper.setText(R.id.item_shop_time,String.format(mContext.getString(R.string.buy_product_time_txt),
                DateUtil.stampToyyMMdd(item.getOrderTime()+"")));
        helper.setText(R.id.text_see_num,item.getSeeCount());
        helper.setText(R.id.text_zan_num,String.valueOf(item.getGoodCount()));
        ((CheckBox)helper.getView(R.id.item_product_cart_cb_choose)).setChecked(item.isClickLike());
        if(item.isClickLike()) {
            helper.setTextColor(R.id.text_zan_num,ContextCompat.getColor(mContext,R.color.red_main));
        }else {
            helper.setTextColor(R.id.text_zan_num,ContextCompat.getColor(mContext,R.color.color_666));
        }
        ((RatingBarView)helper.getView(R.id.fragment_order_detail_comment_rb_beg)).setStarCount(item.getScore()/20);
        ((RatingBarView)helper.getView(R.id.fragment_order_detail_comment_rb_beg)).setStar(item.getScore()/20);

        // A fresh horizontal LinearLayoutManager is attached on every bind; a LayoutManager
        // instance can belong to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView view=helper.getView(R.id.item_comment_rv_image);
        view.setLayoutManager(manager);
        // A null or empty picture list sets GONE, so the strip takes no space. Otherwise a new
        // CommentNestAdapter is built for this row's pictures on each bind.
        if (item.getPics()!=null && item.getPics().size()>0) {
            view.setVisibility(View.VISIBLE);
            view.setAdapter(new CommentNestAdapter(item.getPics(), itemCommentNestListener));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the constructor's list and is 0 when that list was null.
        if (data != null) {
            return data.size();
        }
        return 0;
    }


    /**
     * Finds each row view once by id and keeps the reference, so setData and setListener work on
     * fields instead of repeating the lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private RecyclerView rvImage;
        private ImageView headerImageView;
        private TextView nickNameTextView;
        private TextView contentTextView;
        private TextView baozhuangTextView;
        private TextView speedTextView;
        private TextView timeTextview;
        private TextView text_see_num;
        private TextView text_zan_num;
        private TextView item_shop_time;
        private CheckBox item_product_cart_cb_choose;
        private RatingBarView fragment_order_detail_comment_rb_beg;
        private LinearLayout linear_zan;
        public Holder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            rvImage=(RecyclerView)itemView.findViewById(R.id.item_comment_rv_image);
            headerImageView=(ImageView)itemView.findViewById(R.id.item_comment_civ_header);
            nickNameTextView=(TextView)itemView.findViewById(R.id.item_comment_tv_nick_name);
            contentTextView=(TextView)itemView.findViewById(R.id.item_comment_tv_content);
            baozhuangTextView=(TextView)itemView.findViewById(R.id.item_comment_tv_baozhuang);
            speedTextView=(TextView)itemView.findViewById(R.id.item_comment_tv_speed);
            timeTextview=(TextView)itemView.findViewById(R.id.item_comment_tv_time);
            text_see_num=(TextView)itemView.findViewById(R.id.text_see_num);
            text_zan_num=(TextView)itemView.findViewById(R.id.text_zan_num);
            item_shop_time=(TextView)itemView.findViewById(R.id.item_shop_time);
            item_product_cart_cb_choose=(CheckBox)itemView.findViewById(R.id.item_product_cart_cb_choose);
            fragment_order_detail_comment_rb_beg=(RatingBarView)itemView.findViewById(R.id.fragment_order_detail_comment_rb_beg);
            linear_zan=(LinearLayout)itemView.findViewById(R.id.linear_zan);

        }

        /**
         * Fills the same fields as convert, with three differences: content is shown as it is with
         * no placeholder, the unliked count color is black, and only the filled star count is set.
         */
        public void setData(Context context,CommentEntity entity){
            ImageLoader.loadImageHeader(context,
                    "https://cdn.photos-host.example/photos/" +entity.getAvastar(),
                    headerImageView);
            nickNameTextView.setText(entity.getNickName());
            contentTextView.setText(entity.getContent());
            baozhuangTextView.setText(entity.getPropertyName());
            speedTextView.setText(entity.getSpeedScore()+"");
            timeTextview.setText(DateUtil.stampToyyMMdd(entity.getCreateTime()+""));
            item_shop_time.setText(String.format(context.getString(R.string.buy_product_time_txt),
                    DateUtil.stampToyyMMdd(entity.getOrderTime()+"")));
            text_see_num.setText(entity.getSeeCount());
            text_zan_num.setText(entity.getGoodCount()+"");
            item_product_cart_cb_choose.setChecked(entity.isClickLike());
            if(entity.isClickLike()) {
                text_zan_num.setTextColor(context.getResources().getColor(R.color.red_main));
            }else {
                text_zan_num.setTextColor(context.getResources().getColor(R.color.black));
            }
            fragment_order_detail_comment_rb_beg.setStar(entity.getScore()/20);
        }

    }

    /**
     * Attaches a row tap that only calls itemCommentOnClick. It also attaches a like tap with the
     * same login check, one-time increment and listener call as convert. pos is not read.
     */
    private void setListener(final Holder holder, final int pos,final CommentEntity entity){

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCommentListener.itemCommentOnClick();
            }
        });

        holder.linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.checkLogin(mContext)) {
                    if (!holder.item_product_cart_cb_choose.isChecked()) {
                        entity.setClickLike(true);
                        entity.setGoodCount(entity.getGoodCount() + 1);
                        holder.text_zan_num.setText(entity.getGoodCount() + "");
                        holder.item_product_cart_cb_choose.setChecked(true);
                        holder.text_zan_num.setTextColor(mContext.getResources().getColor(R.color.red_main));

                        itemCommentListener.itemCommentZanOnClick(entity.getId());
                    } else {
                        ToastUtil.show(R.string.product_zan_ok_txt);
                    }
                } else {
                    holder.item_product_cart_cb_choose.setChecked(holder.item_product_cart_cb_choose.isChecked());
                }
            }
        });
    }


    /**
     * Gives the holder's picture list a horizontal layout manager, then shows or hides it
     * depending on whether the entity at pos has pictures. pos must be a valid index into data.
     */
    private void setImageData(Holder holder,int pos){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvImage.setLayoutManager(manager);
        CommentEntity entity=data.get(pos);
        if (entity.getPics()!=null && entity.getPics().size()>0) {
            holder.rvImage.setVisibility(View.VISIBLE);
        } else {
            holder.rvImage.setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks for a tap on the whole row and for a like; the like callback receives only the
     * comment id.
     */
    public interface ItemCommentListener{
        public void itemCommentOnClick();
        public void itemCommentZanOnClick(int commentId);
    }

}
