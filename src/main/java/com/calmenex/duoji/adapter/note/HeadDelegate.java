/*
 * Renders the header row of a note-detail list. Position 0 is always given to this delegate, and
 * the row's content comes from the CommunityDetailNewBean at index 0. isForViewType stores that
 * bean in mNoteModel as a side effect, and onBindViewHolder reads it from there, so binding
 * depends on that check having run first. Binding fills counts, title, text, date, nickname and
 * avatar, styles the follow button by follow state, and passes follow and author taps to
 * HeadListener.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityDetailNewBean;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.muzhi.camerasdk.library.utils.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 详情的头部
 */
public class HeadDelegate extends AdapterDelegate<List<HomeModel>> {
    /**
     * Set in onCreateViewHolder from ScreenUtils, and turned into a float by adding 0.f.
     */
    float screenWidth;
    private HeadListener listener;

    public HeadDelegate(HeadListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the last bean seen at index 0 during type checks. If index 0 never held a
     * CommunityDetailNewBean, this stays null and binding throws a NullPointerException.
     */
    private CommunityDetailNewBean mNoteModel;

    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // Index 0 is read on every call, whatever the position. For example, a check at position 3
        // still refreshes the cached bean but returns false.
        HomeModel noteModel = items.get(0);
        if (noteModel instanceof CommunityDetailNewBean) {
            mNoteModel = (CommunityDetailNewBean) noteModel;
        }
        // Position 0 is claimed even when its item is not a detail bean.
        return position == 0;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HeadViewHolder viewHolder = new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_head, parent, false));
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        viewHolder.itemView.setLayoutParams(layoutParams);

        // Refreshed each time a holder is created.
        screenWidth = ScreenUtils.getScreenWidth(parent.getContext()) + 0.f;

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        HeadViewHolder viewholder = (HeadViewHolder) holder;
        // The comment-count view gets the collect count in the some_collect_txt format, and the
        // collect-count view gets the like count in the some_zan_txt format.
        viewholder.text_comment_num.setText(String.format(viewholder.text_comment_num.getResources().getString(R.string.some_collect_txt), mNoteModel.getCollectCount()));
        viewholder.text_collect_num.setText(String.format(viewholder.text_collect_num.getResources().getString(R.string.some_zan_txt), mNoteModel.getLikeCount()));


        if (mNoteModel.isFollow()) {
            viewholder.text_attention.setText(R.string.attention_ok_btn);
        } else {
            viewholder.text_attention.setText(R.string.attention_btn);
        }

        // This block sets the text again together with colour and background, so it fixes the
        // button's final look. A followed author gets grey text on order_status_shape; otherwise
        // the text is red on shape_product_history.
        if (mNoteModel.isFollow()) {
            viewholder.text_attention.setText(R.string.attention_ok_btn);
            viewholder.text_attention.setTextColor(viewholder.text_attention.getResources().getColor(R.color.gray_text));
            viewholder.text_attention.setBackgroundResource(R.drawable.order_status_shape);
        } else {
            viewholder.text_attention.setText(R.string.attention_btn);
            viewholder.text_attention.setTextColor(viewholder.text_attention.getResources().getColor(R.color.red_main));
            viewholder.text_attention.setBackgroundResource(R.drawable.shape_product_history);
        }

        // The listener gets the model before its flag flips, so it sees the follow state from
        // before the tap. The button's look changes only on the next bind.
        viewholder.text_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.attentionUser(mNoteModel);
                mNoteModel.setFollow(!mNoteModel.isFollow());
            }
        });
        viewholder.relat_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the author's user id, not the signed-in user's.
                listener.checkUser(mNoteModel.getUserId());
            }
        });

        viewholder.tvDes.setText(mNoteModel.getContent());
        viewholder.text_title.setText(mNoteModel.getTitle());
        viewholder.text_time.setText(mNoteModel.getDisplayDate());
        viewholder.tvUserName.setText(mNoteModel.getUserNickName());

        // The avatar URL is the CDN prefix plus the author's avatar value, with no size suffix.
        // The Glide context comes from the ViewPager, and the image goes into ivHeadPicture.
        Glide.with(viewholder.vpHeadDelegate.getContext()).load("https://cdn.example/photos/" + mNoteModel.getUserAvastar()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(viewholder.vpHeadDelegate.getContext())).placeholder(R.drawable.ic_default_head).into(viewholder.ivHeadPicture);

    }

    /**
     * The fields are filled by ButterKnife.bind through HeadDelegate$HeadViewHolder_ViewBinding.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vpHeadDelegate)
        ViewPager vpHeadDelegate;
        @BindView(R.id.tvDes)
        TextView tvDes;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivHeadPicture)
        ImageView ivHeadPicture;
        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.text_attention)
        TextView text_attention;
        @BindView(R.id.text_comment_num)
        TextView text_comment_num;
        @BindView(R.id.text_collect_num)
        TextView text_collect_num;
        @BindView(R.id.relat_user)
        RelativeLayout relat_user;
        @BindView(R.id.text_time)
        TextView text_time;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the detail screen: attentionUser gets the cached bean when the follow button
     * is tapped, and checkUser gets the author id when the user area is tapped.
     */
    public interface HeadListener {
        void attentionUser(CommunityDetailNewBean model);

        void checkUser(int userId);
    }
}
