/*
 * Shows a list of community posts in a RecyclerView, with an optional header view placed at
 * position 0 ahead of the posts. onCreateViewHolder picks a HeaderHolder or a post Holder from the
 * view type, and onBindViewHolder turns the adapter position into an index in the post list before
 * binding. Each post Holder fills in author, text, counts, time, pictures and a strip of liker
 * avatars. Its click handlers forward events to ItemEssayListener or open other screens. A like
 * tap changes the bound ShequBean in place and redraws the row without notifying the adapter.
 */
package com.calmenex.duoji.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.entity.ShequBean;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.shequ.ShequUserActivity;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EssayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Posts are held by reference and not copied, so addData changes the caller's list and like
     * taps change its elements.
     */
    private List<ShequBean> data;
    private ItemEssayListener itemEssayListener;
    private EssayNestAdapter.ItemEssayNestListener itemEssayNestListener;
    private boolean isShowTime = true;

    /**
     * Appends to the end of the shared list, then redraws every row because no range is given to
     * the adapter.
     */
    public void addData(List<ShequBean> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    private Activity activity;

    /**
     * Built from the activity in the constructor and used by addZanView to inflate the avatar
     * cells.
     */
    protected LayoutInflater inflater;

    private View mHeaderView;

    public EssayAdapter(List<ShequBean> data,
                        ItemEssayListener itemEssayListener,
                        EssayNestAdapter.ItemEssayNestListener itemEssayNestListener,
                        Activity activity) {
        this.data = data;
        this.itemEssayListener = itemEssayListener;
        this.itemEssayNestListener = itemEssayNestListener;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Once a header is set, every post moves down one position, and getRealPosition and
     * getItemCount allow for that shift.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }
    public View getHeaderView() {
        return mHeaderView;
    }

    public final static int TYPE_HEADER = 0; // 表示头部View的Tag
    public final static int TYPE_NORMAL = 1; // 表示普通列表的Tag

    // 重写方法,根据Tag判断加载布局,返回ViewHolder对象
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is the one passed to setHeaderView, so only one HeaderHolder wraps it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay, parent, false);
        // Kept so that holders can load images and start activities, so no post can be bound
        // before a post holder has been created.
        context = parent.getContext();
        return new Holder(view);
    }

    //返回真实的列表位置,有了头部以后,所有的列表都向下移动了一个位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With 5 posts and a header, the count is 6.
        return mHeaderView == null ? data.size() : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has nothing to bind, and skipping it keeps pos from becoming -1.
        if (getItemViewType(position) == TYPE_HEADER) return;
        final int pos = getRealPosition(holder);
        if (holder instanceof Holder) {
            Holder holder2 = (Holder) holder;
            holder2.loadData(data.get(pos), pos);
            holder2.setData();
            holder2.setListener();
        }
    }

    /**
     * Wraps the header view and looks up an image_head child in it.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView image_head;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
        }


    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private CircleImageView item_essay_user_image;
        private TextView item_essay_user_name, item_essay_title, item_essay_content, text_zan_num, text_see_num,item_essay_user_time;
        private CheckBox item_product_cart_cb_choose;
        private ImageView image_big, image_small_one, image_small_two;
        private LinearLayout linear_two_pic, linaer_headers, lienar_zan;

        /**
         * These three fields hold the row's current state and change on every bind, so click
         * handlers read the post that is bound at the time of the tap.
         */
        private ShequBean data;
        private int position;
        private List<String> imas;
        /**
         * The minimum gap in milliseconds between two like requests from this holder.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Belongs to the holder and not to a post, so the timing carries over when a recycled
         * holder is bound to another post.
         */
        private long lastClickTime = 0;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_essay_user_image = (CircleImageView) itemView.findViewById(R.id.item_essay_user_image);
            item_essay_user_name = (TextView) itemView.findViewById(R.id.item_essay_user_name);
            item_essay_title = (TextView) itemView.findViewById(R.id.item_essay_title);
            item_essay_content = (TextView) itemView.findViewById(R.id.item_essay_content);
            text_zan_num = (TextView) itemView.findViewById(R.id.text_zan_num);
            text_see_num = (TextView) itemView.findViewById(R.id.text_see_num);
            item_essay_user_time = (TextView) itemView.findViewById(R.id.item_essay_user_time);
            image_big = (ImageView) itemView.findViewById(R.id.image_big);
            image_small_one = (ImageView) itemView.findViewById(R.id.image_small_one);
            image_small_two = (ImageView) itemView.findViewById(R.id.image_small_two);
            linear_two_pic = (LinearLayout) itemView.findViewById(R.id.linear_two_pic);
            linaer_headers = (LinearLayout) itemView.findViewById(R.id.linaer_headers);
            lienar_zan = (LinearLayout) itemView.findViewById(R.id.lienar_zan);
            item_product_cart_cb_choose = (CheckBox) itemView.findViewById(R.id.item_product_cart_cb_choose);
            imas = new ArrayList<>();
        }

        void loadData(ShequBean data, int position) {
            this.data = data;
            this.position = position;
        }

        void setData() {
            ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + data.getAvastar(), item_essay_user_image);
            item_essay_user_name.setText(data.getNickName());
            item_essay_title.setText(data.getTitle());
            item_essay_content.setText(data.getContent());
            text_zan_num.setText(data.getLikeCount() + "");
            text_see_num.setText(data.getCommentCount() + "");
            item_product_cart_cb_choose.setChecked(data.isLikeCommunity());

            // Pinned posts show an empty time, and all other posts show their creation timestamp
            // formatted by DateUtil.
            if (data.isTop()) {
                item_essay_user_time.setText("");
            } else {
                item_essay_user_time.setText(DateUtil.timestampToDate(data.getCreateTime() + ""));
            }
            // 复用的ViewHolder需要清掉上一条的图片地址
            imas.clear();
            // Exactly three pictures show the big image plus the two small ones. Any other count
            // hides the small-picture row and shows only the first picture, so the post needs at
            // least one picture. imas stays in the same order as the views, so its indices 0, 1
            // and 2 match the indices passed to ShowPhotoActivity.
            if (data.getPics().size() == 3) {
                linear_two_pic.setVisibility(View.VISIBLE);
                imas.add("https://cdn.shop.example/photos/" + data.getPics().get(0));
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getPics().get(0), image_big);
                imas.add("https://cdn.shop.example/photos/" + data.getPics().get(1));
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getPics().get(1), image_small_one);
                imas.add("https://cdn.shop.example/photos/" + data.getPics().get(2));
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getPics().get(2), image_small_two);
            } else {
                linear_two_pic.setVisibility(View.GONE);
                imas.add("https://cdn.shop.example/photos/" + data.getPics().get(0));
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getPics().get(0), image_big);
            }

            // Rebuilds the liker avatars from the post's like list on every bind.
            setCommentHdera(data.getCommunityLikeReponses());

        }

        /**
         * Runs on every bind and replaces the previous listeners, so no listeners pile up on a
         * reused holder.
         */
        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemEssayListener.itemEssayClick(data.getId());
                }
            });
            item_essay_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemEssayListener.itemEssayUserInfoClick();
                }
            });
            image_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemEssayListener.itemEssayProductClick(data.getId());
                }
            });

            lienar_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like tap updates the post, the count and the avatar strip locally at once.
                    // A tap within MIN_CLICK_DELAY_TIME of the last sent request changes nothing.
                    if (LoginUtil.checkLogin(context)) {
                        // A tap that comes 1000 ms or less after the last accepted tap returns
                        // before any state changes.
                        if ((System.currentTimeMillis() - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
                            return;
                        }
                        Log.d("lastClickTime", lastClickTime + "");
                        lastClickTime = System.currentTimeMillis();

                        // Filled from the logged-in user when one is present. It is only added to
                        // the list in the like branch.
                        ShequBean.CommunityLikeReponsesBean communityLikeReponses = new ShequBean.CommunityLikeReponsesBean();
                        if (UserMode.getInstance().getUser() != null) {
                            communityLikeReponses.setAvastar(UserMode.getInstance().getUser().getAvastar());
                            communityLikeReponses.setNickName(UserMode.getInstance().getUser().getNickName());
                            communityLikeReponses.setUserId(UserMode.getInstance().getUser().getId());
                        }

                        // Unliking lowers the count by one and removes the like entries whose
                        // userId matches the current user. Liking appends the new entry and raises
                        // the count by one. Example: 5 likes with isLikeCommunity true becomes 4
                        // and false.
                        if (data.isLikeCommunity()) {
                            data.setLikeCommunity(false);
                            data.setLikeCount(data.getLikeCount() - 1);
                            text_zan_num.setText(data.getLikeCount() + "");
                            for (int i = 0; i < data.getCommunityLikeReponses().size(); i++) {
                                if (UserMode.getInstance().getUser() == null) {

                                } else {
                                    if (data.getCommunityLikeReponses().get(i).getUserId() == UserMode.getInstance().getUser().getId()) {
                                        data.getCommunityLikeReponses().remove(i);
                                    }
                                }
                            }
                        } else {
                            data.getCommunityLikeReponses().add(communityLikeReponses);
                            data.setLikeCommunity(true);
                            data.setLikeCount(data.getLikeCount() + 1);
                            text_zan_num.setText(data.getLikeCount() + "");
                        }

                        // The checkbox is set from the post's new state, and the value sent to the
                        // listener is read back from it, so the request carries the state after
                        // the toggle.
                        item_product_cart_cb_choose.setChecked(data.isLikeCommunity());
                        setCommentHdera(data.getCommunityLikeReponses());
                        itemEssayListener.itemEssayLikeClick(data.getId(), item_product_cart_cb_choose.isChecked());
                    } else {
                        item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
                    }
                }
            });
            // Tapping the avatar strip opens the list of likers for this post by its id.
            linaer_headers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShequUserActivity.start(context, data.getId());


                }
            });


            // A view keeps only one click listener, so this one replaces the product-click
            // listener set on image_big above. A tap on the big image opens the photo viewer at
            // index 0.
            image_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPhotoActivity.startActivity(context, imas, 0);
                }
            });
            image_small_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPhotoActivity.startActivity(context, imas, 1);
                }
            });
            image_small_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPhotoActivity.startActivity(context, imas, 2);
                }
            });

        }

        /*
* 点赞列表头像
* */
        private void setCommentHdera(List<ShequBean.CommunityLikeReponsesBean> list) {
            // Old avatar views are removed first, so a rebind or a like toggle never adds onto the
            // cells of the previous post.
            linaer_headers.removeAllViews();
            if (list != null && list.size() > 0) {
                // More than 8 likes shows only the first 8 avatars. For example, 10 likes gives 8
                // avatars plus the more cell, which makes 9 views, and 3 likes gives 3 avatars
                // plus the more cell. An empty or null list leaves the strip empty.
                if (list.size() > 8) {
                    for (int i = 0; i < 8; i++) {
                        linaer_headers.addView(addZanView(linaer_headers, list.get(i).getAvastar(), false));
                    }
                    // The avatar passed here is ignored because isMore is true. It only fills the
                    // parameter.
                    linaer_headers.addView(addZanView(linaer_headers, list.get(0).getAvastar(), true));
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        linaer_headers.addView(addZanView(linaer_headers, list.get(i).getAvastar(), false));
                    }
                    linaer_headers.addView(addZanView(linaer_headers, list.get(0).getAvastar(), true));
                }

            }
        }

        /**
         * Inflates one avatar cell. When isMore is true it shows the fixed "more" icon and ignores
         * header.
         */
        private View addZanView(LinearLayout layout, String header, boolean isMore) {
            // Inflated against the strip for its layout params but not attached, because the
            // caller adds the returned view itself.
            View itemView = inflater.inflate(R.layout.item_shequ_list_header, layout, false);
            CircleImageView civ_header = (CircleImageView) itemView.findViewById(R.id.item_comment_civ_header);

            if (!isMore) {
                ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + header, civ_header);
            } else {
                civ_header.setImageResource(R.mipmap.more_header);
            }
            return itemView;
        }

    }

    /**
     * Callbacks the hosting screen implements to handle clicks on post rows. Post ids come from
     * ShequBean.getId().
     */
    public interface ItemEssayListener {
        void itemEssayClick(int essayId);

        void itemEssayUserInfoClick();

        void itemEssayProductClick(int shareId);

        void itemEssayLikeClick(int essayId, boolean lick);

        void itemEssayUnlikeClick(int essayId, ShareEntity.ProductSharesBean data, int position);
    }
}
