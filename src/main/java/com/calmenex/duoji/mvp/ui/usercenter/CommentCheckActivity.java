/*
 * Shows the details of one product review and lets the user like it once. start passes an order
 * number and a detail id; initView reads them and stops with a toast if the detail id is empty.
 * Otherwise it asks CommentCheckController for the review and creates ZanController for likes. The
 * review arrives in getCommentOnSuccess, which parses it into checkBean and fills the bound views,
 * or in getCommentOnFail. A like goes from onClick through ZanController, and its result arrives
 * in zanSuccess or zanOnFail. checkBean is null until the review loads, and the like handler does
 * nothing before then.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommentCheckBean;
import com.calmenex.duoji.mvp.controller.userInfoController.CommentCheckController;
import com.calmenex.duoji.mvp.controller.wingmanController.ZanController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.uiView.userInfoView.CommentCheckView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 评价详情
 */
public class CommentCheckActivity extends BaseActivity implements View.OnClickListener ,CommentCheckView,ZanView {

    @BindView(R.id.item_comment_civ_header)
    CircleImageView userhader;
    @BindView(R.id.item_comment_tv_nick_name)
    TextView userName;
    @BindView(R.id.item_comment_tv_time)
    TextView mTime;
    @BindView(R.id.fragment_order_detail_comment_rb_beg)
    RatingBarView barView;
    @BindView(R.id.item_comment_tv_content)
    TextView mCotent;
    @BindView(R.id.linear_img_comment)
    LinearLayout pics;
    @BindView(R.id.item_comment_tv_baozhuang)
    TextView item_comment_tv_baozhuang;
    @BindView(R.id.text_see_num)
    TextView text_see_num;
    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    @BindView(R.id.item_shop_time)
    TextView item_shop_time;
    @BindView(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @BindView(R.id.linear_zan)
    LinearLayout linear_zan;

    private String no;
    private String detailId;

    /**
     * Created in initView and used by addConnteView to inflate picture items; it stays null if
     * initView stops early.
     */
    protected LayoutInflater inflater;

    private ZanController zanController;

    private CommentCheckController checkController;

    private CommentCheckBean checkBean;

    public static void start(Context context,String no,String detailId) {

        Intent intent = new Intent(context, CommentCheckActivity.class);
        intent.putExtra("NO",no);
        intent.putExtra("DETAILID",detailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_comment_check);
        setCenterText("评价详情");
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
        // Without a detail id no review is requested and no like listener is registered, so the
        // screen stays empty.
        if(TextUtils.isEmpty(detailId)){
            ToastUtil.show(this,"产品有误");
            return;
        }
        inflater = LayoutInflater.from(this);
        checkController = new CommentCheckController(this);
        checkController.getComment(no,detailId);
        zanController = new ZanController(this);
        linear_zan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_zan://点赞
                // 评价尚未加载时无法点赞
                if(checkBean == null){
                    break;
                }
                // The checkbox records whether the user has already liked the review, both from
                // the loaded data and after a successful like, so it is what prevents a second
                // like request.
                if(!item_product_cart_cb_choose.isChecked()){
                    zanController.zan(checkBean.getId());
                }else {
                    ToastUtil.show(this,"亲，您已经点过赞了哦！");
                }
                break;
        }
    }

    @Override
    public void getCommentOnSuccess(JSONObject jsonObject) {
        // Any result other than ok leaves the views unchanged, and checkBean stays as it was.
        if(jsonObject.getString("result").equals("ok")){
            JSONObject object = jsonObject.getJSONObject("object");
            checkBean = JSON.parseObject(object.getJSONObject("comment").toJSONString(),CommentCheckBean.class);
            // The timestamp is turned into text, converted by DateUtil, then reformatted; the
            // review time keeps yyyy-MM-dd HH:mm, while the order time below keeps only
            // yyyy-MM-dd.
            mTime.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(checkBean.getCreateTime() + ""), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
            text_see_num.setText(checkBean.getSeeCount() + "");
            text_zan_num.setText(checkBean.getGoodCount() + "");
            item_comment_tv_baozhuang.setText(checkBean.getPropertyName());
            item_shop_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(checkBean.getOrderTime() + ""), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
            // The score is divided by 20 to get the star count, so a score of 100 gives 5 and a
            // score of 60 gives 3.
            barView.setStar(checkBean.getScore()/20);
            userName.setText(checkBean.getNickName());
            mCotent.setText(checkBean.getContent());
            ImageLoader.loadImageHeader(CommentCheckActivity.this,"https://cdn.shop.example/photos/" + checkBean.getAvastar(), userhader);

            // Existing picture views are cleared before the new ones are added; when the review
            // has no pictures the container is left as it is.
            if (checkBean.getPics() != null && checkBean.getPics().size() > 0) {
                pics.removeAllViews();
                for (int k = 0; k < checkBean.getPics().size(); k++) {
                    pics.addView(addConnteView(pics,checkBean.getPics().get(k)));
                }
            }
            // The like state also colours the count: red when already liked, black otherwise.
            item_product_cart_cb_choose.setChecked(checkBean.isClickLike());
            if(checkBean.isClickLike()){
                text_zan_num.setTextColor(getResources().getColor(R.color.red_main));
            }else {
                text_zan_num.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private View addConnteView(LinearLayout pics, String url) {

        // Inflated with attachToRoot false, so the view is returned unattached and the caller's
        // addView attaches it exactly once.
        View inflate = inflater.inflate(R.layout.item_prodect_pic, pics, false);
        ImageView imag = (ImageView) inflate.findViewById(R.id.image_item);
        ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + url, imag);
        return inflate;
    }

    @Override
    public void getCommentOnFail(String string) {
        ToastUtil.show(this,getString(R.string.net_error));
    }

    @Override
    public void zanOnFail(String string) {
        ToastUtil.show(this,getString(R.string.net_error));
    }

    @Override
    public void zanSuccess(JSONObject jsonObject) {
        if(jsonObject.getString("result").equals("ok")){
            // Displays the loaded like count plus one; the count stored in checkBean is not
            // changed.
            text_zan_num.setText((checkBean.getGoodCount() + 1) + "");
            item_product_cart_cb_choose.setChecked(true);
            text_zan_num.setTextColor(getResources().getColor(R.color.red_main));
        } else {
            // On a non-ok result the server's errorMsg is shown and the like state stays as it
            // was.
            ToastUtil.show(this,jsonObject.getString("errorMsg"));
        }
    }
}
