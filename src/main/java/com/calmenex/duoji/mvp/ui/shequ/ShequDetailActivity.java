/*
 * Shows one community post: it reads the post id from the launching Intent and asks
 * ShequDetailController for the details. On an ok reply it parses the object into a
 * ShequDetailBean, keeps it in detailBean, and fills the header, pictures, first comments and
 * liker avatars from it. Liking is optimistic: a tap flips detailBean and the views through
 * toggleZan, then sends the new state through ShequZanController, and a failed or non-ok reply
 * calls toggleZan again to flip it back. A posted comment calls setCommentClickSuccess, which
 * fetches the details again. The header bar fades from transparent to white as the page scrolls.
 */
package com.calmenex.duoji.mvp.ui.shequ;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.ShequDetailBean;
import com.calmenex.duoji.mvp.controller.shequ.ShequDetailController;
import com.calmenex.duoji.mvp.controller.shequ.ShequZanController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.uiView.shequView.ShequDetailView;
import com.calmenex.duoji.mvp.uiView.shequView.ShequZanView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区详情
 */
public class ShequDetailActivity extends BaseActivity implements View.OnClickListener,ShequDetailView,ShequZanView, SignPopupWindow.CommentListener{
    @BindView(R.id.listview_pic)
    LinearLayout listview_pic;//信息插图
    @BindView(R.id.text_title)
    TextView text_title;//标题
    @BindView(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;//作者头像
    @BindView(R.id.text_renqi)
    TextView text_renqi;//作者昵称
    @BindView(R.id.text_time)
    TextView text_time;//发布时间
    @BindView(R.id.text_content)
    TextView text_content;//信息内容
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;//评论按钮
    @BindView(R.id.linear_detail)
    FrameLayout linear_detail;
    @BindView(R.id.text_allcomment)
    TextView text_allcomment;//全部评论
    @BindView(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;//点赞
    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    @BindView(R.id.linear_comment_user)
    LinearLayout linear_comment_user;//评论布局
    @BindView(R.id.listview_headers)
    LinearLayout listview_headers;//点赞头像
    @BindView(R.id.text_comment_shu)
    TextView text_comment_shu;//点赞数量
    @BindView(R.id.relative_header)
    RelativeLayout relative_header;//头部布局
    @BindView(R.id.scroll_content)
    ObservableScrollView scroll_content;
    @BindView(R.id.shequ_title)
    TextView shequ_title;//标题
    @BindView(R.id.image_back)
    ImageView image_back;//返回上一界
    @BindView(R.id.linea_shoucang)
    LinearLayout linea_shoucang;
    /**
     * Post id taken from the COMMUNITYID extra. -1 means the extra was absent, and then no
     * controller is created and nothing is fetched.
     */
    private int communityId;
    private ShequDetailController controller;
    /**
     * Last parsed details. It stays null until the first ok reply, and toggleZan edits it in place
     * so it matches what the screen shows.
     */
    private ShequDetailBean detailBean;
    /**
     * Assigned in initView; every picture, comment and avatar view on this screen is inflated
     * through it.
     */
    protected LayoutInflater inflater;
    /*评价用*/
    private SignPopupWindow popupWindow;
     /*点赞用*/
    private ShequDetailBean.CommunityLikeReponsesBean benren;
    private ShequZanController zanController;
    /**
     * Minimum gap in milliseconds between two like requests.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last sent like request. Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private SpBaseAdapter<String> adapter;
    /**
     * Full picture URLs in display order, passed to the photo viewer so that a tapped index
     * matches its picture.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Opens the screen for one post id, which initData reads back under the same COMMUNITYID key.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShequDetailActivity.class);
        intent.putExtra("COMMUNITYID", id);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_detail);
        // Binding must come first because initView sets listeners on the bound views. initView in
        // turn assigns inflater before initData starts the request whose reply builds rows with
        // it.
        ButterKnife.bind(this);
        initView();
        initData();
        initNavigation();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.linear_comment:
                if (LoginUtil.checkLogin(this)) {
                    // Passing this as the CommentListener means a posted comment calls
                    // setCommentClickSuccess and reloads the details.
                    popupWindow = new SignPopupWindow(this, communityId,this);
                    popupWindow.showAtLocation(linear_detail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.text_allcomment://评论列表
                ShequCommentActivity.start(this,communityId);
                break;
            case R.id.listview_headers:
                ShequUserActivity.start(this,communityId);
                break;
            case R.id.linea_shoucang:
                if (LoginUtil.checkLogin(this)) {
                    // 详情尚未加载成功时无法点赞
                    if (detailBean == null) {
                        break;
                    }
                    // A tap within 1000 ms of the last sent request changes nothing.
                    long currentTime = System.currentTimeMillis();
                    Log.d("currentTime", "" + currentTime);
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        // Only a tap that actually sends a request restarts the window, so rapid
                        // tapping sends at most one request per second.
                        lastClickTime = System.currentTimeMillis();
                        Log.d("lastClickTime", "" + lastClickTime);
                        // Order matters: toggleZan updates the checkbox first, so the request
                        // carries the new state, e.g. tapping an unliked post sends true.
                        toggleZan();
                        zanController.setZan(communityId,item_product_cart_cb_choose.isChecked());
                    }
                }else {
                    item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
                }
                break;
        }
    }
    private void initNavigation() {
        // Resets the scroll to the top before the fade listener is attached.
        scroll_content.scrollTo(0, 0);
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
                                        int oldy) {
                // Up to 400 px of scroll keeps the white back icon and hides the small title.
                // Under 90 the bar is fully transparent; from 90 on its alpha is y/4, e.g. y=200
                // gives 50 of 255 and y=400 gives 100.
                if (y<=400) {
                    image_back.setImageResource(R.mipmap.icon_back_withe);
                    shequ_title.setVisibility(View.GONE);
                    if (y<90){
                        relative_header.setBackgroundColor(Color.argb(0, 255,255,255));
                    }else {
                        relative_header.setBackgroundColor(Color.argb(y/4, 255,255,255));
                    }
                } else {
                    image_back.setImageResource(R.mipmap.icon_back_black);
                    shequ_title.setVisibility(View.VISIBLE);
                    relative_header.setBackgroundColor(Color.argb(255, 255,255,255));
                }
            }
        });
    }
    @Override
    protected void initView() {
        adapter = new SpBaseAdapter<String>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_prodect_pic, parent, false);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, String s) {
                ImageView img = (ImageView) convertView.findViewById(R.id.image_item);
                // Picture names are appended to the fixed photo base URL, as everywhere else on
                // this screen.
                ImageLoader.loadImageByUrl(ShequDetailActivity.this, "https://cdn.shop.example/photos/" +s, img);
            }
        };
        inflater = LayoutInflater.from(this);
        linear_comment.setOnClickListener(this);
        text_allcomment.setOnClickListener(this);
        listview_headers.setOnClickListener(this);
        image_back.setOnClickListener(this);
        linea_shoucang.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // -1 is the default when the extra is missing, and it stops setup before any controller
        // exists.
        communityId=getIntent().getIntExtra("COMMUNITYID",-1);
        if (communityId==-1){
            return;
        }
        controller=new ShequDetailController(this);
        zanController=new ShequZanController(this);
        // The loading indicator stays until getDetailOnSuccess or getDetailOnFail hides it.
        showLoading();
        controller.getShequDetail(communityId);

    }

    @Override
    public void getDetailOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this,getString(R.string.net_error));
    }

    @Override
    public void getDetailOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // Any result other than ok is dropped without a message: the loading view is hidden, but
        // detailBean keeps its old value, which is null on the first load.
        if (jsonObject.getString("result").equals("ok")){
            // Re-serialises the object node and parses it into a new bean, replacing the previous
            // one on a reload.
            detailBean=JSON.parseObject(jsonObject.getJSONObject("object").toJSONString(),ShequDetailBean.class);
            setNetData(detailBean);
        }
    }

    @Override
    public void setCommentClickSuccess() {
        // Reload after a comment is posted. It shows no loading view, though the reply still calls
        // hideLoading.
        controller.getShequDetail(communityId);
    }

    private void setNetData(ShequDetailBean detailBean) {
        shequ_title.setText(detailBean.getTitle());
        text_title.setText(detailBean.getTitle());
        text_renqi.setText(detailBean.getNickName());
        text_content.setText(detailBean.getContent());
        // createTime is turned into text and formatted by DateUtil.stampToDate.
        text_time.setText(DateUtil.stampToDate(detailBean.getCreateTime() + ""));
        // The like count fills both text_zan_num and text_comment_shu, and toggleZan keeps both in
        // step.
        text_zan_num.setText(""+detailBean.getLikeCount());
        ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/"+detailBean.getAvastar(), info_topbar_civ_userhead);
        text_comment_shu.setText(""+detailBean.getLikeCount());
        if (detailBean.getPics()!= null&&detailBean.getPics().size()>0) {
            // Pictures are rebuilt from scratch on each load. imgs is refilled in the same order,
            // so a tap on index i opens URL i.
            listview_pic.removeAllViews();
            imgs.clear();
            for (String s:detailBean.getPics()){
                imgs.add("https://cdn.shop.example/photos/"+s);
            }
            for (int i=0;i<detailBean.getPics().size();i++) {
                listview_pic.addView(addConnteView(listview_pic,detailBean.getPics().get(i),i));
            }
        }
        if (detailBean.getCommunityCommentResponses()!=null&&detailBean.getCommunityCommentResponses().size()>0){
            linear_comment_user.removeAllViews();
            // At most two comments are shown inline. With three or more, the first two are shown.
            // With one or two, all are shown and the all-comments link is made visible.
            if (detailBean.getCommunityCommentResponses().size()>2){
                for (int i=0;i<2;i++){
                    linear_comment_user.addView(setCommentItem(linear_comment_user, detailBean.getCommunityCommentResponses().get(i)));
                }
            }else {
                if (detailBean.getCommunityCommentResponses().size()>0){
                    text_allcomment.setVisibility(View.VISIBLE);
                    for (int i=0;i<detailBean.getCommunityCommentResponses().size();i++){
                        linear_comment_user.addView(setCommentItem(linear_comment_user, detailBean.getCommunityCommentResponses().get(i)));
                    }
                }else {
                    text_allcomment.setVisibility(View.GONE);
                }

            }
        }
        /*显示点赞*/
        item_product_cart_cb_choose.setChecked(detailBean.isLikeCommunity());
        // The checkbox follows the server flag, then the liker row is rebuilt from the fresh list.
        setCommentHdera(detailBean.getCommunityLikeReponses());
    }

    /*显示点赞前三的头像*/
    private void setCommentHdera(List<ShequDetailBean.CommunityLikeReponsesBean> commentUsers) {
        // The row is cleared first so repeated calls from toggleZan don't stack avatars. A null or
        // empty list leaves it empty.
        listview_headers.removeAllViews();
        if (commentUsers!=null&&commentUsers.size()>0){
            // Shows up to three avatars plus a trailing more icon: five likers give four views and
            // two likers give three. The avatar passed with isMore is ignored.
            if (commentUsers.size()>3){
                for (int i=0;i<3;i++){
                    listview_headers.addView(addZanView(listview_headers,commentUsers.get(i).getAvastar(),false));
                }
                listview_headers.addView(addZanView(listview_headers,commentUsers.get(0).getAvastar(),true));

            }else {
                for (int i=0;i<commentUsers.size();i++){
                    listview_headers.addView(addZanView(listview_headers,commentUsers.get(i).getAvastar(),false));
                }
                listview_headers.addView(addZanView(listview_headers,commentUsers.get(0).getAvastar(),true));

            }
        }

    }

    /**
     * Flips the like locally: flag, count, avatar row and checkbox. A refused or failed request
     * flips it back.
     */
    private void toggleZan() {
        // Requires detailBean and its liker list to be non-null; onClick checks the first before
        // calling.
        if (benren==null){
            benren=new ShequDetailBean.CommunityLikeReponsesBean();
            benren.setAvastar(UserMode.getInstance().getUser().getAvastar());
            benren.setNickName(UserMode.getInstance().getUser().getNickName());
            benren.setUserId(UserMode.getInstance().getUser().getId());
        }
        // Unlike path: the count goes down by one and entries whose userId matches the current
        // user are removed from the list.
        if (detailBean.isLikeCommunity()){
            detailBean.setLikeCommunity(false);
            detailBean.setLikeCount(detailBean.getLikeCount()-1);
            text_zan_num.setText(detailBean.getLikeCount()+"");
            for(int i=0;i<detailBean.getCommunityLikeReponses().size();i++){
                if (detailBean.getCommunityLikeReponses().get(i).getUserId()== UserMode.getInstance().getUser().getId()){
                    detailBean.getCommunityLikeReponses().remove(i);
                }
            }
        }else {
            // Like path: the reused self entry is appended at the end, so with more than three
            // likers it falls outside the shown avatars.
            detailBean.getCommunityLikeReponses().add(benren);
            detailBean.setLikeCommunity(true);
            detailBean.setLikeCount(detailBean.getLikeCount()+1);
            text_zan_num.setText(detailBean.getLikeCount()+"");
        }
        // Each branch undoes the other, so calling this twice restores the flag and count; the
        // reply handlers roll back this way.
        item_product_cart_cb_choose.setChecked(detailBean.isLikeCommunity());
        text_comment_shu.setText(detailBean.getLikeCount()+"");
        setCommentHdera(detailBean.getCommunityLikeReponses());
    }

    @Override
    public void setZanOnFail(String errorMsg) {
        // On a network failure, flips back the optimistic change made on tap, then reports the
        // error.
        toggleZan();
        ToastUtil.show(this,getString(R.string.net_error));
    }

    @Override
    public void setZanOnSuccess(JSONObject jsonObject) {

        // A non-ok reply flips back the state set on tap.
        if (!jsonObject.getString("result").equals("ok")){
            toggleZan();
        }
    }

    /*显示评论单项*/
    private View setCommentItem( LinearLayout liear,ShequDetailBean.CommunityCommentResponsesBean communityCommentResponses) {
        // Inflated without attaching, since the caller adds it to the container.
        View view = inflater.inflate(R.layout.item_shequ_comment, liear, false);
        CircleImageView head = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        TextView nickname = (TextView) view.findViewById(R.id.item_comment_tv_nick_name);
        TextView content = (TextView) view.findViewById(R.id.item_comment_tv_content);
        ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/"+ communityCommentResponses.getAvastar(), head);
        nickname.setText(communityCommentResponses.getNickName());
        content.setText(communityCommentResponses.getContent());
        return view;
    }
    private View addConnteView(LinearLayout liear,String photo,int postion) {
        View view = inflater.inflate(R.layout.item_prodect_pic, liear, false);
        ImageView img = (ImageView) view.findViewById(R.id.image_item);
        // The listener keeps postion, the picture's index, so the viewer opens at that picture
        // within imgs.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhotoActivity.startActivity(ShequDetailActivity.this, imgs, postion);
            }
        });
        ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/"+photo, img);
        return view;
    }
    /*点赞人显示*/
    private View addZanView(LinearLayout liear,String head,boolean isMore) {
        View view = inflater.inflate(R.layout.item_comment_header, liear, false);
        CircleImageView img = (CircleImageView) view.findViewById(R.id.item_comment_civ_header);
        // A regular entry loads the avatar from the photo base URL; the more marker uses a fixed
        // icon and ignores head.
        if (!isMore) {
            ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/"+head, img);
        }else {
            img.setImageResource(R.mipmap.more_header);
        }
        return view;
    }
}
