/*
 * Shows one community post (title, author, time, text, pictures, up to two comments and a row of
 * liker avatars) and lets the user like or unlike it, write a comment, open a picture, or open the
 * full comment or like lists. onCreate binds the views, wires click listeners, reads the post id
 * from the intent and asks ShequDetailController for the details. The reply arrives in
 * getDetailOnSuccess, which parses it into detailBean and fills the screen through setNetData.
 * detailBean is the shared state: liking edits it in place and redraws the counts and avatars
 * before ShequZanController sends the request. A scroll listener fades the top bar from
 * transparent to white as the content scrolls.
 */
package com.calmenex.duoji.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.shequ.ShequDetailController;
import com.calmenex.duoji.controller.shequ.ShequZanController;
import com.calmenex.duoji.entity.ShequDetailBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views and as the callback target for both controllers and
 * for the comment popup, whose success callback reloads the detail.
 */
public class ShequDetailActivity extends BaseActivity implements View.OnClickListener ,ShequDetailView ,ShequZanView ,SignPopupWindow.CommentListener {
    @Bind(R.id.listview_pic)
    LinearLayout listview_pic;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;
    @Bind(R.id.text_renqi)
    TextView text_renqi;
    @Bind(R.id.text_time)
    TextView text_time;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.linear_comment)
    LinearLayout linear_comment;
    @Bind(R.id.linear_detail)
    FrameLayout linear_detail;
    @Bind(R.id.text_allcomment)
    TextView text_allcomment;
    @Bind(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @Bind(R.id.text_zan_num)
    TextView text_zan_num;
    @Bind(R.id.linear_comment_user)
    LinearLayout linear_comment_user;
    @Bind(R.id.listview_headers)
    LinearLayout listview_headers;
    @Bind(R.id.text_comment_shu)
    TextView text_comment_shu;
    @Bind(R.id.relative_header)
    RelativeLayout relative_header;
    @Bind(R.id.scroll_content)
    ObservableScrollView scroll_content;
    @Bind(R.id.shequ_title)
    TextView shequ_title;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.linea_shoucang)
    LinearLayout linea_shoucang;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingView loadingView;
    private ShequDetailController controller;
    private ShequZanController zanController;
    /**
     * Stays -1 when the intent has no COMMUNITYID extra; then no controller is created and nothing
     * loads.
     */
    private int communityId;
    /**
     * Null until the first successful detail load; the like handler returns early while it is
     * null.
     */
    private ShequDetailBean detailBean;
    private SpBaseAdapter<String> adapter;
    protected LayoutInflater inflater;
    private SignPopupWindow popupWindow;
    /**
     * Debounce window for the like button, in milliseconds.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last like request sent; starting at 0 means the first tap always passes the
     * window check.
     */
    private long lastClickTime = 0;
    /**
     * Full picture URLs in the same order as the picture views, so a view's index doubles as the
     * position handed to the photo viewer.
     */
    private List<String> imgs=new ArrayList<>();
    /**
     * The current user's like entry, built on the first like and reused afterwards, so liking
     * again adds the same object back to the list.
     */
    private ShequDetailBean.CommunityLikeReponsesBean benren;
    /**
     * start
     * @param context
     * @param communityId
     */
    public static void start(Context context, int communityId) {
        // The id travels under the COMMUNITYID extra, which initData reads back.
        Intent intent = new Intent(context, ShequDetailActivity.class);
        intent.putExtra("COMMUNITYID", communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_detail);
        // Binding must follow setContentView so the ids exist, and must precede initView, which
        // sets listeners on the bound fields.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because the detail callback builds views with the inflater
        // set up there.
        initData();
        initNavigation();
    }

    /**
     * Showing the loading view
     */
    private void showLoading() {
        // Lazy creation keeps a single LoadingView for the life of the activity.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    /**
     * hideLoading
     */
    private void hideLoading() {
        // Does nothing if showLoading never ran, which happens when the post id was missing.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in initView lands here and is told apart by its id.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.linear_comment:
                // The comment popup only opens when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(this)) {
                    //显示提交评论对话框
                    popupWindow = new SignPopupWindow(this,communityId,this);
                    //设置Popupwindow显示位置（从底部中间弹出）
                    popupWindow.showAtLocation(linear_detail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.linea_shoucang:

                if (LoginUtil.checkLogin(this)){
                    // 详情尚未加载成功时无法点赞
                    if (detailBean == null){
                        // Leaves without touching lastClickTime, so this tap does not start the
                        // debounce window.
                        break;
                    }
                   long currentTime= System.currentTimeMillis();
                    Log.d("currentTime",currentTime+"");
                    // A tap within MIN_CLICK_DELAY_TIME (1000 ms) of the last sent request changes
                    // nothing, so the screen and the server keep the same like state.
                    if (currentTime-lastClickTime<=MIN_CLICK_DELAY_TIME){
                        break;
                    }
                    // The stamp is taken only after the login and detail checks pass; e.g. a
                    // request at 5000 ms blocks taps up to 6000 ms and accepts one at 6001.
                    lastClickTime= System.currentTimeMillis();
                    Log.d("lastClickTime",lastClickTime+"");
                    //是否有点赞  有取消,没有点赞
                    if (benren == null){
                        // Filled from the logged-in user held by UserMode, so the avatar can
                        // appear in the like row before the server replies.
                        benren=new ShequDetailBean.CommunityLikeReponsesBean();
                        benren.setAvastar(UserMode.getInstance().getUser().getAvastar());
                        benren.setNickName(UserMode.getInstance().getUser().getNickName());
                        benren.setUserId(UserMode.getInstance().getUser().getId());
                    }
                    // The like state, count and avatar row update locally first, so the screen
                    // changes at once. The server is told afterwards.
                    if (detailBean.isLikeCommunity()){ //取消
                        // Unliking lowers the count by one, e.g. 5 becomes 4, and both count
                        // labels show the new value.
                        detailBean.setLikeCommunity(false);
                        detailBean.setLikeCount(detailBean.getLikeCount() - 1);
                        text_zan_num.setText(""+detailBean.getLikeCount());

                        // Removes entries whose user id equals the current user's id, so the
                        // user's avatar leaves the like row.
                        for (int i=0;i<detailBean.getCommunityLikeReponses().size();i++){
                            if (detailBean.getCommunityLikeReponses().get(i).getUserId() == UserMode.getInstance().getUser().getId()){
                                detailBean.getCommunityLikeReponses().remove(i);
                            }
                        }
                    }else {
                        // The entry is appended at the end, so once there are more than three
                        // likes the user's own avatar is not among the three shown.
                        detailBean.getCommunityLikeReponses().add(benren);
                        detailBean.setLikeCommunity(true);
                        detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                        text_zan_num.setText(""+detailBean.getLikeCount());
                    }
                    // The checkbox, both count labels and the avatar row are redrawn from
                    // detailBean, so they match the state just changed.
                    item_product_cart_cb_choose.setChecked(detailBean.isLikeCommunity());
                    text_comment_shu.setText(""+detailBean.getLikeCount());
                    setCommentHdera(detailBean.getCommunityLikeReponses());

                    // The request carries the checkbox state as it is at that moment.
                    //点赞接口
                    zanController.setZan(communityId, item_product_cart_cb_choose.isChecked());
                }else {
                    item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
                }
                break;
            case R.id.listview_headers: //点赞列表
                // Opens the full liker list for the same post id.
                ShequUserActivity.start(this, communityId);
                break;
            case R.id.text_allcomment: //全部评论
                // Opens the full comment list for the same post id.
                ShequCommentActivity.start(this, communityId);
                break;

        }
    }

    /**
     * Resets the scroll to the top and installs the listener that drives the top bar's look from
     * the vertical offset.
     */
    private void initNavigation() {
        //把滚动条移到最上面
        scroll_content.scrollTo(0, 0);

        // 获取ScrollView滑动监听以及对应的顶部导航栏的渐变显示
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // Up to 400 px the bar keeps the white arrow and hides the title; past 400 it
                // turns opaque white at once with the black arrow and visible title, so alpha
                // jumps from 100 to 255.
                if (y <= 400) {
                    image_back.setImageResource(R.mipmap.icon_back_withe);
                    shequ_title.setVisibility(View.GONE);
                    if (y < 90) {
                        // Below 90 px the background is fully transparent, leaving the content
                        // visible behind the bar.
                        relative_header.setBackgroundColor(Color.argb(0, 255, 255,
                                255));
                    } else {
                        // Integer division gives alpha y/4, e.g. y=90 gives 22, y=200 gives 50 and
                        // y=400 gives 100 out of 255.
                        relative_header.setBackgroundColor(Color.argb(
                                (int) (y/4), 255, 255, 255));
                    }

                }else{

                    image_back.setImageResource(R.mipmap.icon_back_black); //图片变黑色返回箭头
                    shequ_title.setVisibility(View.VISIBLE);
                    relative_header.setBackgroundColor(Color.argb(
                            255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    protected void initView() {
        adapter=new SpBaseAdapter<String>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return convertView == null ?
                        inflater.inflate(R.layout.item_prodect_pic,parent,false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, String itemData) {
                ImageView image_item= (ImageView) convertView.findViewById(R.id.image_item);
                ImageLoader.loadImageByUrl(ShequDetailActivity.this,"https://cdn.community.example/photos/"+ itemData,image_item);
            }
        };
        // inflater must be set before any detail reply arrives, since setNetData and its item
        // builders inflate with it.
        inflater=LayoutInflater.from(this);
        // Each listener is this activity, so all taps go through onClick.
        linear_comment.setOnClickListener(this);
        text_allcomment.setOnClickListener(this);
        listview_headers.setOnClickListener(this);
        image_back.setOnClickListener(this);
        linea_shoucang.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        communityId = getIntent().getIntExtra("COMMUNITYID", -1);
        if (communityId != -1) {
            // Both controllers report back to this activity through the ShequDetailView and
            // ShequZanView callbacks.
            controller = new ShequDetailController(this);
            zanController =new ShequZanController(this);
            // The loading view stays up until one of the detail callbacks hides it.
            showLoading();
            controller.getShequDetail(communityId);
        }
    }

    @Override
    public void getDetailOnFail(String message) {
        hideLoading();
        // The server's message is not shown; the user always sees the fixed network error text.
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void getDetailOnSuccess(JSONObject object) {
        hideLoading();
        // Only a result of "ok" replaces detailBean; any other value leaves the screen as it was,
        // with the loading view already hidden.
        if (object.getString("result").equals("ok")) {//请求成功
            // The nested "object" JSON is turned back into text and parsed with fastjson into
            // ShequDetailBean.
            detailBean=  JSON.parseObject(object.getJSONObject("object").toJSONString(),ShequDetailBean.class);
            setNetData(detailBean);
        }
    }

    @Override
    public void setCommentClickSuccess() {
        // Fetches the whole detail again, which redraws comments, likes and pictures; no loading
        // view is shown for this reload.
        controller.getShequDetail(communityId);
    }

    private void setNetData(ShequDetailBean detailBean){
        shequ_title.setText(detailBean.getTitle());
        text_title.setText(detailBean.getTitle());
        text_renqi.setText(detailBean.getNickName());
        text_content.setText(detailBean.getContent());
        // The timestamp is passed to DateUtil.stampToDate as a string.
        text_time.setText(DateUtil.stampToDate(detailBean.getCreateTime() + ""));
        text_zan_num.setText(""+detailBean.getLikeCount());
        ImageLoader.loadImageHeader(this,"https://cdn.community.example/photos/"+detailBean.getAvastar(),info_topbar_civ_userhead);
        text_comment_shu.setText(""+detailBean.getLikeCount());
        if (detailBean.getPics() != null && detailBean.getPics().size() >0){
            // The picture row and imgs are cleared and rebuilt together, so view index x and imgs
            // position x name the same picture.
            listview_pic.removeAllViews();
            imgs.clear();
            for (String url:detailBean.getPics()){
                imgs.add("https://cdn.community.example/photos/"+url);
            }
            for (int x = 0; x < detailBean.getPics().size(); x++){
              View view=  addConnteView(listview_pic,detailBean.getPics().get(x),x);
                listview_pic.addView(view);
            }
        }
        //评论的内容
        if (detailBean.getCommunityCommentResponses() != null && detailBean.getCommunityCommentResponses().size() > 0){
            linear_comment_user.removeAllViews();
            // More than two comments: only the first two are shown, e.g. 5 comments give 2 rows.
            if (detailBean.getCommunityCommentResponses().size() > 2){
              for (int y = 0; y < 2; y++){
                  View view= setCommentItem(linear_comment_user, detailBean.getCommunityCommentResponses().get(y));
                  linear_comment_user.addView(view);
              }
            }else if (detailBean.getCommunityCommentResponses().size()>0){
                // One or two comments: all are shown and the all-comments link is made visible.
                text_allcomment.setVisibility(View.VISIBLE);
              for (int x= 0; x < detailBean.getCommunityCommentResponses().size(); x++){
                  View view= setCommentItem(linear_comment_user, detailBean.getCommunityCommentResponses().get(x));
                  linear_comment_user.addView(view);
              }
            }else {
                text_allcomment.setVisibility(View.GONE);
            }
        }
        //设置自己是否被赞
        item_product_cart_cb_choose.setChecked(detailBean.isLikeCommunity());
        //设置点赞用户头像列表
      setCommentHdera(detailBean.getCommunityLikeReponses());
    }

    /**
     * Rebuilds the liker avatar row: the first three avatars at most, then one more-icon tile.
     * E.g. 5 likes show avatars 0, 1, 2 plus the icon; 2 likes show avatars 0, 1 plus the icon; a
     * null or empty list leaves the row empty.
     */
    private void setCommentHdera(List<ShequDetailBean.CommunityLikeReponsesBean>list) {
        listview_headers.removeAllViews();
        if (list != null && list.size() >0
                ){
            if (list.size() > 3){
                for (int z=0;z<3;z++){
                    View viewHeader=   addZanView(listview_headers, list.get(z).getAvastar(),false);
                    listview_headers.addView(viewHeader);
                }
               // With isLocal true the url argument is ignored, so list.get(0) only fills the
               // parameter and the tile shows the local more_header image.
               View viewHeader1= addZanView(listview_headers, list.get(0).getAvastar(), true);
                listview_headers.addView(viewHeader1);
            }else {
                for (int z=0;z<list.size();z++){
                    View viewHeader=  addZanView(listview_headers, list.get(z).getAvastar(),false);
                    listview_headers.addView(viewHeader);
                }
                View viewHeader2= addZanView(listview_headers, list.get(0).getAvastar(), true);
                listview_headers.addView(viewHeader2);
            }
        }
    }

    @Override
    public void setZanOnFail(String message) {
        item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
        // The like change already drawn in onClick stays on screen; only the network error toast
        // is shown.
        ToastUtil.show(this, getString(R.string.net_error));
    }

    @Override
    public void setZanOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {

        }
    }

    //添加评论的子条目布局
    private View setCommentItem(LinearLayout linear_comment_detail, ShequDetailBean.CommunityCommentResponsesBean entity){
        // Inflated without attaching, so the parent's layout params apply while the caller adds
        // the view.
        View view = inflater.inflate(R.layout.item_shequ_comment, linear_comment_detail, false);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        TextView item_comment_tv_nick_name = (TextView) view.findViewById(R.id.item_comment_tv_nick_name);
        // The variable item_comment_tv_time holds the view with id item_comment_tv_content and
        // receives the comment text.
        TextView item_comment_tv_time = (TextView) view.findViewById(R.id.item_comment_tv_content);
        ImageLoader.loadImageHeader(this,"https://cdn.community.example/photos/"+entity.getAvastar(),imageView);
        item_comment_tv_nick_name.setText(entity.getNickName());
        item_comment_tv_time.setText(entity.getContent());
        return view;
    }
    //添加文章图片
    private View addConnteView(LinearLayout linear_comment_detail, String url, final int postion) {
        View view = inflater.inflate(R.layout.item_prodect_pic, linear_comment_detail, false);
        ImageView image_item = (ImageView) view.findViewById(R.id.image_item);
        // The listener captures postion, so tapping a picture opens the photo viewer on imgs at
        // that same index.
        image_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看图片,传参
                ShowPhotoActivity.startActivity(ShequDetailActivity.this, imgs, postion);
            }
        });
        ImageLoader.loadImageByUrl(this, "https://cdn.community.example/photos/" + url, image_item);
        return view;
    }
    //添加点赞的子条目布局
    private View addZanView(LinearLayout linear_comment_detail, String url,boolean isLocal){
        View view = inflater.inflate(R.layout.item_comment_header, linear_comment_detail, false);
        CircleImageView image_item = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        // Liker avatars load from the server path; the more tile uses a bundled image instead.
        if (!isLocal){
            ImageLoader.loadImageHeader(this,"https://cdn.community.example/photos/"+url,image_item);
        }else {
            image_item.setImageResource(R.mipmap.more_header);
        }
        return view;
    }
}
