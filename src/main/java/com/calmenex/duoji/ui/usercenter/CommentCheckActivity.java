/*
 * Shows one review for an ordered item. The caller passes an order number and a detail id, and the
 * screen fills the avatar and nickname from the current user in UserMode. A controller fetches the
 * review and reports back through the CommentCheckView callbacks. The success handler parses the
 * reply into a CommentCheckBean and fills in the time, stars, text and photos. initView must set
 * inflater before any photo row is built.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.CommentCheckController;
import com.calmenex.duoji.entity.CommentCheckBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.RatingBarView;
import com.calmenex.duoji.uiView.userInfoView.CommentCheckView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentCheckActivity extends BaseActivity implements View.OnClickListener, CommentCheckView {
    @Bind(R.id.item_comment_civ_header)
    CircleImageView userhader;  //头像
    @Bind(R.id.item_comment_tv_nick_name)
    TextView userName;  //昵称
    @Bind(R.id.item_comment_tv_time)
    TextView mTime;  //时间
    @Bind(R.id.fragment_order_detail_comment_rb_beg)
    RatingBarView barView;  //评星
    @Bind(R.id.item_comment_tv_content)
    TextView mCotent;  //内容
    @Bind(R.id.linear_img_comment)
    LinearLayout pics;

    protected LayoutInflater inflater;

    private String no;
    private String detailId;
    private CommentCheckController checkController;
    private CommentCheckBean checkBean;

    public CommentCheckActivity() {
    }

    /**
     * Carries both ids as the "NO" and "DETAILID" extras that initView reads back; if either is
     * null or empty, no request is made.
     */
    public static void start(Context context, String no, String detailId) {
        Intent starter = new Intent(context, CommentCheckActivity.class);
        starter.putExtra("NO", no);
        starter.putExtra("DETAILID", detailId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_comment_check);
        setCenterText("评价详情");
        // Binding after the content view is set lets the ViewBinder find the views in the inflated
        // layout; initView relies on userhader and userName being bound.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        no = getIntent().getStringExtra("NO");
        detailId = getIntent().getStringExtra("DETAILID");
        // An empty order number is reported first. Only when both ids are present are the header
        // filled and the request sent, so bad input leaves the screen empty.
        if (TextUtils.isEmpty(no)) {
            ToastUtil.show(this, "商品有误");
        } else if (TextUtils.isEmpty(detailId)) {
            ToastUtil.show(this, "产品有误");
        } else {
            // Created here because addConnteView uses it to inflate each photo item.
            inflater = LayoutInflater.from(this);
            ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar(), userhader);
            userName.setText(UserMode.getInstance().getUser().getNickName());
            checkController = new CommentCheckController(this);
            checkController.getComment(no, detailId);
        }

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getCommentOnFail(String msg) {

    }

    @Override
    public void getCommentOnSuccess(JSONObject json) {
        // Any result other than "ok" is ignored and leaves the screen unchanged.
        if (json.getString("result").equals("ok")) {
            checkBean = JSON.parseObject(json.getJSONObject("object").toJSONString(), CommentCheckBean.class);
            mTime.setText(checkBean.getCreateTime());
            // The score is divided by 20 to get the star count, so a score of 100 shows 5 stars
            // and 60 shows 3.
            barView.setStar(checkBean.getComment().getScore()/20);
            mCotent.setText(checkBean.getComment().getContent());
            // A null or empty picture list keeps whatever the photo row already holds. Otherwise
            // the row is cleared first, so a repeated reply does not duplicate photos.
            if (checkBean.getCommentPictureList() != null && checkBean.getCommentPictureList().size() > 0) {
                pics.removeAllViews();
                for (int i = 0; i < checkBean.getCommentPictureList().size(); i++) {
                    pics.addView(addConnteView(pics, checkBean.getCommentPictureList().get(i).getPicture()));
                }
            }
        }
    }

    /**
     * 添加评价照片
     */
    private View addConnteView(LinearLayout linear_comment_detail, String url) {
        // Passing the parent with attachToRoot false gives the item LinearLayout params but leaves
        // the adding to the caller's pics.addView.
        View view = inflater.inflate(R.layout.item_prodect_pic, linear_comment_detail, false);
        ImageView image_item = (ImageView) view.findViewById(R.id.image_item);
        // The picture path from the reply is appended to the same photo host prefix used for the
        // avatar.
        ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + url, image_item);
        return view;
    }
}
