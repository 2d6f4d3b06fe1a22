/*
 * Shows the user-center screen. On each lazy resume it checks Constants.TOKEN_VALUE and either
 * asks the presenter for user info and user-center data, or resets the header and order badges to
 * a logged-out state. The presenter answers through the UserInfoView callbacks at the end of the
 * class, which fill in nickname, invite code, avatar, VIP tier and per-status order counts. Two
 * RxBus subscriptions made in initData take input from elsewhere: a "refresh" string reloads user
 * info, and an integer toggles the message red dot. Both are unregistered in onDestroy. Clicks
 * open other screens, most of them only after LoginUtil.checkLogin passes.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.base.BaseLazyFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.UserCenterController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.MyCollectActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PersonalInfoActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CouPonManageNewActivity;
import com.calmenex.duoji.mvp.ui.usercenter.MyActivtiesActivity;
import com.calmenex.duoji.mvp.ui.usercenter.MyVipActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderManageActivity;
import com.calmenex.duoji.mvp.ui.usercenter.ProductHistoryActivity;
import com.calmenex.duoji.mvp.ui.usercenter.SettingActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.UserInfoView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MaterialBadgeTextView;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InfoFragment extends BaseLazyFragment<UserInfoView, UserCenterController> implements View.OnClickListener, UserInfoView {
    private RelativeLayout rl_islogin;
    private LinearLayout info_topbar_ll_vip;
    private ObservableScrollView scroll_content;
    private CircleImageView ivUserImage;
    private TextView tvUserName, text_wait_send_num;
    TextView tv_invite_code, text_center;
    private ImageView iamge_vip_tag, recommend_title, image_red;
    ImageView fragment_info_topbar_rb_message, fragment_info_topbar_rb_setting;
    private TextView tvUserLevel;
    private MaterialBadgeTextView text_wait_num, text_wait_take, text_wait_service, text_wait_comment;
    private String price;
    /**
     * Kept as fields so onDestroy can unregister the same Observable instances under the same tags
     * that initData registered them with.
     */
    private Observable<String> observable = null;
    private Observable<Integer> messageObservable = null;
    /**
     * Set in onAttach by casting the host activity, so attaching this fragment to any other
     * activity type throws ClassCastException; onResumeLazy reads the unread message count through
     * it.
     */
    private MainActivity activity;
    /**
     * Natural height of the settings row, measured once in initView and compared against the
     * vertical scroll offset in initNavigation.
     */
    private int height;
    private LinearLayout relative_shezhi;
    SpringView mRefresh;
    private LinearLayout ll_community, ll_invite_code;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is needed because getMessageCount, used in onResumeLazy, is called on
        // MainActivity rather than on a plain Activity.
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, because every $(id) lookup searches it. initData
        // then uses views found there (scroll_content, mRefresh, image_red), and setListener
        // attaches the click handlers last.
        setContentView(R.layout.fragment_info);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Login is judged only by whether the global token string is null or empty. It is checked
        // on every resume, so coming back from the login or logout screens updates the header.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {//登录
            rl_islogin.setVisibility(View.VISIBLE);
            // These are two separate requests: getUserInfo fills name, avatar and invite code
            // through getPersonInfoOnSuccess, and getUserCenter fills the VIP tier and badges
            // through getPersonCenterOnSuccess. Either may answer first.
            presenter.getUserInfo();
            presenter.getUserCenter();
        } else {//未登录
            // Logged-out state: default avatar and login prompt, invite code and VIP rows hidden,
            // and all order badges cleared so counts from an earlier session do not linger.
            ivUserImage.setImageResource(R.mipmap.icon_header_new);
            tvUserName.setText(R.string.login_register_label);
            ll_invite_code.setVisibility(View.GONE);
            info_topbar_ll_vip.setVisibility(View.GONE);
            cleanUI();
        }

        // The red dot reflects MainActivity's unread count at resume time. Between resumes the
        // MESSAGE_NOTIFA subscription updates it. A count of zero or below hides it.
        if (activity.getMessageCount() > 0) {
            image_red.setVisibility(View.VISIBLE);
        } else {
            image_red.setVisibility(View.GONE);
        }

    }

    /**
     * INVISIBLE rather than GONE keeps each badge's space, so the order row does not shift.
     * getPersonCenterOnSuccess uses the same visibility when a count is missing or not positive.
     */
    private void cleanUI() {
        text_wait_num.setVisibility(View.INVISIBLE);
        text_wait_take.setVisibility(View.INVISIBLE);
        text_wait_comment.setVisibility(View.INVISIBLE);
        text_wait_service.setVisibility(View.INVISIBLE);
        text_wait_send_num.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same tag and Observable pairs that initData registered.
        RxBus.get().unregister("USER_CENTER", observable);
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    @Override
    protected void initView() {
        super.initView();
        ivUserImage = $(R.id.info_topbar_civ_userhead);
        tvUserName = $(R.id.info_topbat_tv_username);
        tv_invite_code = $(R.id.tv_invite_code);
        info_topbar_ll_vip = $(R.id.info_topbar_ll_vip);
        iamge_vip_tag = $(R.id.iamge_vip_tag);
        text_center = $(R.id.text_center);
        fragment_info_topbar_rb_message = $(R.id.fragment_info_topbar_rb_message);
        fragment_info_topbar_rb_setting = $(R.id.fragment_info_topbar_rb_setting);
        tvUserLevel = $(R.id.info_topbar_tv_vip_text);
        mRefresh = $(R.id.refresh_public_view);
        relative_shezhi = $(R.id.relative_shezhi);
        image_red = $(R.id.image_red);
        scroll_content = $(R.id.scroll_content);
        rl_islogin = $(R.id.rl_islogin);
        recommend_title = $(R.id.recommend_title);
        text_wait_num = $(R.id.text_wait_num);
        text_wait_send_num = $(R.id.text_wait_send_num);
        text_wait_take = $(R.id.text_wait_take);
        text_wait_service = $(R.id.text_wait_service);
        text_wait_comment = $(R.id.text_wait_comment);
        ll_invite_code = $(R.id.ll_invite_code);
        // measure(0, 0) passes a MeasureSpec of 0, which is UNSPECIFIED, for both axes, so the row
        // reports its natural height before any layout pass. getHeight would still return 0 at
        // this point.
        relative_shezhi.measure(0, 0);
        height = relative_shezhi.getMeasuredHeight();
    }

    @Override
    protected void initData() {
        super.initData();
        // The subject is tied to the USER_CENTER tag. Only the string "refresh" triggers work, and
        // any other value is ignored. It reloads user info only, not the VIP tier or order counts.
        observable = RxBus.get().register("USER_CENTER");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "refresh":
                        presenter.getUserInfo();
                        break;
                }
            }
        });
        initNavigation();
        initPtr();
        // The integer posted on MESSAGE_NOTIFA is treated as an unread count. For example, 3 shows
        // the red dot, and 0 hides it.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e("chqu", "infoFragment");
                if (integer > 0) {
                    image_red.setVisibility(View.VISIBLE);
                } else {
                    image_red.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPtr() {
        // Pull-to-refresh reloads only the user-center data (VIP tier and badges), not the
        // nickname, avatar or invite code.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // When logged out, no request is made whose callback would end the refresh, so the
                // spinner is stopped right away. When logged in, getPersonCenterOnSuccess or
                // getPersonCenterOnFail stops it.
                if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
                    rl_islogin.setVisibility(View.VISIBLE);
                    presenter.getUserCenter();
                } else {
                    mRefresh.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
    }

    private void initNavigation() {
        // Resets the scroll position to the top when the listener is installed.
        scroll_content.scrollTo(0, 0);
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= height && y >= 0) {
                    int offset = height;
                } else {
                    int offset = height;
                }
            }
        });
    }

    private void setListener() {
        // Every target shares this fragment's onClick. info_topbar_ll_vip uses its field; the rest
        // are looked up by id here.
        $(R.id.ll_all_activities).setOnClickListener(this);
        $(R.id.ll_help).setOnClickListener(this);
        $(R.id.ll_community).setOnClickListener(this);
        $(R.id.fragment_info_topbar_rb_message).setOnClickListener(this);
        $(R.id.fragment_info_topbar_rb_setting).setOnClickListener(this);
        $(R.id.info_topbar_ll_user_manage).setOnClickListener(this);
        $(R.id.ll_browse_log).setOnClickListener(this);
        $(R.id.fragment_info_ll_order_all).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_pay).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_send).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_take).setOnClickListener(this);
        $(R.id.fragment_info_rb_wait_comment).setOnClickListener(this);
        $(R.id.fragment_info_rb_order_service).setOnClickListener(this);
        $(R.id.ll_input_invite_code).setOnClickListener(this);
        $(R.id.ll_my_coupon).setOnClickListener(this);
        $(R.id.ll_my_collect).setOnClickListener(this);
        $(R.id.ll_my_address).setOnClickListener(this);
        $(R.id.tv_copy).setOnClickListener(this);
        info_topbar_ll_vip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_help://帮助中心
                // getUrl's result supports append, as the after-sale case shows. Its toString
                // gives the page address that LoadUrlActivity opens.
                LoadUrlActivity.start(getContext(), Html5Api.getUrl("help").toString());
                break;
            case R.id.fragment_info_topbar_rb_setting://设置
                SettingActivity.start(getActivity());
                break;
            default:
                // The flow goes on only when LoginUtil.checkLogin returns true; otherwise the
                // click is dropped here. Help and Settings are handled above, so they always open.
                if (!LoginUtil.checkLogin(getContext())) {
                    return;
                }
                // This second switch on the same id is reached only after the login check passes.
                // Ids not listed here do nothing.
                switch (v.getId()) {
                    case R.id.fragment_info_topbar_rb_message://消息中心
                        MessageCentorActivity.start(getContext());
                        break;
                    case R.id.info_topbar_ll_user_manage://个人信息
                        PersonalInfoActivity.start(getActivity());
                        break;
                    case R.id.ll_browse_log://浏览记录
                        ProductHistoryActivity.start(getContext());
                        break;
                    case R.id.fragment_info_ll_order_all://订单管理
                        OrderManageActivity.startActivity(getActivity(), OrderManageActivity.TYPR_ORDER_ALL);
                        break;
                    case R.id.fragment_info_rb_wait_pay://待支付
                        OrderManageActivity.startActivity(getActivity(), OrderManageActivity.TYPE_ORDER_WAIT_PAY);
                        break;
                    case R.id.fragment_info_rb_wait_send://待发货
                        OrderManageActivity.startActivity(getActivity(), 0);
                        break;
                    case R.id.fragment_info_rb_wait_take://待收货
                        OrderManageActivity.startActivity(getActivity(), OrderManageActivity.TYPE_ORDER_WAIT_TAKE);
                        break;
                    case R.id.fragment_info_rb_wait_comment://待评论
                        LoadUrlActivity.start(getContext(), Html5Api.getUrl("user/comment").toString());
                        break;
                    case R.id.fragment_info_rb_order_service://售后
                        // Appends the current user's id as a query parameter. For example, id 42
                        // gives the after-sale page address followed by ?userId=42.
                        LoadUrlActivity.start(getContext(), Html5Api.getUrl("aftersale")
                                .append("?userId=")
                                .append(UserMode.getInstance().getUser().getId())
                                .toString());
                        break;
                    case R.id.ll_input_invite_code://输入邀请码
                        // Opens a fixed absolute address rather than one built through Html5Api.
                        LoadUrlActivity.start(getActivity(), "https://m.shop.example/activity/invite/input");
                        break;
                    case R.id.ll_my_coupon://优惠券
                        CouPonManageNewActivity.start(getActivity());
                        break;
                    case R.id.ll_my_collect://收藏
                        MyCollectActivity.start(getContext());
                        break;
                    case R.id.ll_my_address://我的地址
                        AddressManagmentActivity.start(getContext(), false);
                        break;
                    case R.id.ll_all_activities://我的活动
                        MyActivtiesActivity.start(getActivity());
                        break;
                    case R.id.tv_copy://复制
                        // Copies whatever the invite code view currently shows, which
                        // getPersonInfoOnSuccess sets. The toast reports the boolean result of
                        // copy2Clipboard.
                        if (Utils.copy2Clipboard(getContext(), tv_invite_code.getText().toString())) {
                            ToastUtil.show(getActivity(), "已复制邀请码到剪贴板");
                        } else {
                            ToastUtil.show(getActivity(), "复制失败");
                        }
                        break;
                    case R.id.info_topbar_ll_vip://vip
                        MyVipActivity.start(getContext());
                        break;
                    case R.id.ll_community:
                        // Passes the current user's id from UserMode to the community screen.
                        UserCommunityActivity.start(getContext(),UserMode.getInstance().getUser().getId());
                        break;
                }
                break;
        }
    }

    /**
     * Converts a count to its decimal string for badge text, e.g. 7 becomes "7".
     */
    private String setShopcount(int count) {
        return count + "";
    }

    //用户信息
    @Override
    public void getPersonInfoOnSuccess(JSONObject result) {
        // Only a response whose result field is exactly "ok" updates the views. Any other value
        // leaves the header as it was and shows no message.
        if (result.getString("result").equals("ok")) {
            JSONObject data = result.getJSONObject("object");
            tvUserName.setText(data.getString("nickName"));
            tv_invite_code.setText(data.getString("inviteCode"));
            ll_invite_code.setVisibility(View.VISIBLE);
            // The avatar address is the photo prefix, then the avastar value, then the "!80x80"
            // suffix. So a value of abc.jpg loads the prefix followed by abc.jpg!80x80.
            ImageLoader.loadImageHeader(getContext(),
                    "https://cdn.shop.example/photos/" + data.getString("avastar") + "!80x80", ivUserImage);
        }
    }

    @Override
    public void getPersonInfoOnFail(String result) {
        // The failure text from the presenter is shown as is, and the header views keep their
        // current contents.
        ToastUtil.show(getContext(), result);
    }

    //用户中心
    @Override
    public void getPersonCenterOnSuccess(JSONObject result) {
        // Ends the pull-to-refresh animation before parsing, so it also stops when the result is
        // not "ok". It runs whether the request came from a pull or from onResumeLazy.
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        if (result.getString("result").equals("ok")) {
            JSONObject data = result.getJSONObject("object");
            // vipLevel 1 to 5 maps to member_label indexes 0 to 4 and a matching badge icon; for
            // example, level 3 shows vipTag[2]. Any other level leaves the previous icon and text
            // in place.
            String vipTag[] = getResources().getStringArray(R.array.member_label);
            switch (data.getInteger("vipLevel")) {
                case 1:
                    iamge_vip_tag.setImageResource(R.mipmap.icon_tongpai);
                    tvUserLevel.setText(vipTag[0]);
                    break;
                case 2:
                    iamge_vip_tag.setImageResource(R.mipmap.icon_yinpai);
                    tvUserLevel.setText(vipTag[1]);
                    break;
                case 3:
                    iamge_vip_tag.setImageResource(R.mipmap.icon_jinpai);
                    tvUserLevel.setText(vipTag[2]);
                    break;
                case 4:
                    iamge_vip_tag.setImageResource(R.mipmap.icon_zhuanshi);
                    tvUserLevel.setText(vipTag[3]);
                    break;
                case 5:
                    iamge_vip_tag.setImageResource(R.mipmap.icon_huangguan);
                    tvUserLevel.setText(vipTag[4]);
                    break;
            }
            price = data.getString("balance");
            // Each badge reads one key of orderCount and is shown only when that key is present
            // and above 0; otherwise it goes INVISIBLE. For example, {"0":2} shows 2 on
            // text_wait_num and hides the other four. If orderCount itself is absent, every badge
            // keeps its previous state.
            if (data.getJSONObject("orderCount") != null) {
                if (data.getJSONObject("orderCount").getInteger("0") != null && data.getJSONObject("orderCount").getInteger("0") > 0) {
                    text_wait_num.setVisibility(View.VISIBLE);
                    text_wait_num.setBadgeCount(setShopcount(data.getJSONObject("orderCount").getInteger("0")));
                } else
                    text_wait_num.setVisibility(View.INVISIBLE);
                if (data.getJSONObject("orderCount").getInteger("-3") != null && data.getJSONObject("orderCount").getInteger("-3") > 0) {
                    // text_wait_send_num is a plain TextView, not a MaterialBadgeTextView, so it
                    // takes setText instead of setBadgeCount.
                    text_wait_send_num.setVisibility(View.VISIBLE);
                    text_wait_send_num.setText(setShopcount(data.getJSONObject("orderCount").getInteger("-3")));
                } else {
                    text_wait_send_num.setVisibility(View.INVISIBLE);
                }
                if (data.getJSONObject("orderCount").getInteger("20") != null && data.getJSONObject("orderCount").getInteger("20") > 0) {
                    text_wait_take.setVisibility(View.VISIBLE);
                    text_wait_take.setBadgeCount(setShopcount(data.getJSONObject("orderCount").getInteger("20")));
                } else
                    text_wait_take.setVisibility(View.INVISIBLE);
                if (data.getJSONObject("orderCount").getInteger("-2") != null && data.getJSONObject("orderCount").getInteger("-2") > 0) {
                    text_wait_comment.setVisibility(View.VISIBLE);
                    text_wait_comment.setBadgeCount(setShopcount(data.getJSONObject("orderCount").getInteger("-2")));
                } else
                    text_wait_comment.setVisibility(View.INVISIBLE);
                if (data.getJSONObject("orderCount").getInteger("-1") != null && data.getJSONObject("orderCount").getInteger("-1") > 0) {
                    text_wait_service.setVisibility(View.VISIBLE);
                    text_wait_service.setBadgeCount(setShopcount(data.getJSONObject("orderCount").getInteger("-1")));
                } else
                    text_wait_service.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void getPersonCenterOnFail(String result) {
        // Stops the refresh before showing the error, so a failed pull does not keep spinning.
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        ToastUtil.show(getContext(), result);
    }
}
