/*
 * Hosts many account and information screens in one activity, choosing which to show from an
 * integer type passed as an intent extra. Static starters build the intent with the type plus any
 * extra arguments. onCreate copies those extras into fields, sets up the top bar, then hands the
 * type to showFragment. showFragment sets the bar title and places the chosen fragment into a
 * single container. The top bar's extra icons and texts start hidden, and a few fields are public
 * so other code can reach them.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.CallSaleFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.DkpFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.FavoritesFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageAddressAddFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageAddressFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageSafeFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageSafePasswordFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageSafePhoneFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageUserFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ManageUserNameFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MemberFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MemberRuleFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MessageContentFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MessageFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MovementFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.MovementJoinFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.ProductHistoryFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.PurseFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.PurseTradeFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.SettingFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.SignFragment;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.SignRuleFragment;

/**
 * Every screen is a fragment placed in activity_info_fl_for_fragment, so adding a screen takes a
 * new TYPE_ constant and a matching case in showFragment.
 */
public class InfoActivity extends BaseActivity {

    /**
     * Its id is the replace target in showFragment, so initView must run before any fragment is
     * shown.
     */
    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the last fragment chosen by showFragment, and stays null for types whose case creates
     * none.
     */
    private Fragment fragment;

    /**
     * -1 means no type was given; initData then shows nothing and the container stays empty.
     */
    private int fragmentType = -1;
    /**
     * Only used to build DkpFragment; it is null unless the activity was started through
     * startActivityForDKP.
     */
    private String dkpNum;
    private String movementId; // 活动 id
    private String movementBannerImage; // 活动 banner 图

    /**
     * Decides between the add and edit titles for TYPE_MANAGE_ADDRESS_ADD, and is passed unchanged
     * to ManageAddressAddFragment.
     */
    private String addressJson; // 收货地址 json

    /**
     * These public keys match the names read in onCreate, so a caller that builds its own intent
     * must use exactly these strings.
     */
    public static final String MOVEMENT_BANNER_IMAGE = "movementBannerImage";
    public static final String MOVEMENT_ID = "movementId";
    public static final String DKP_NUM = "dkpNum";
    public static final String IS_FOR_CREATE_ORDER = "isForCreateOrder";

    private static final String FRAGMENT_INFO_TYPE = "fragmentType";
    private static final String ADDRESS_JSON = "addressJson";

    /**
     * The values only need to be distinct case labels in showFragment; they are not contiguous (1
     * to 9, 16 to 25, 32 to 37), so no code should rely on ranges or ordering.
     */
    public static final int TYPE_MOVEMENT = 1; //我的活动
    public static final int TYPE_PURSE = 2; //我的钱包
    public static final int TYPE_DKP = 3; //哆豆
    public static final int TYPE_FAVORITES = 4; //收藏
    public static final int TYPE_CALL_SALE = 5; //联系客服
    public static final int TYPE_MEMBER = 6; //我的会员
    public static final int TYPE_MESSAGE = 7; //消息
    public static final int TYPE_SETTING = 8; //设置
    public static final int TYPE_ABOUT = 9;//关于哆集

    public static final int TYPE_MESSAGE_CONTENT = 16; // → 消息中心 → 消息类型

    public static final int TYPE_MANAGE = 17;//账户管理
    public static final int TYPE_MANAGE_USER = 18;//个人信息
    public static final int TYPE_MANAGE_USER_NAME = 19;//修改昵称
    public static final int TYPE_MANAGE_ADDRESS = 20;//我的收货地址管理
    public static final int TYPE_MANAGE_ADDRESS_ADD = 21;//新增收货地址
    public static final int TYPE_MANAGE_SAFE = 22;//账户与安全
    public static final int TYPE_MANAGE_SAFE_PASSWORD = 23;//修改密码
    public static final int TYPE_MANAGE_SAFE_PHONE = 24;//换绑手机号


    // 活动参与
    public static final int TYPE_MOVEMENT_JOIN = 25;


    public static final int TYPE_MEMBER_RULE = 32; //会员规则

    public static final int TYPE_PURSE_RECHARGE = 33; //钱包充值
    public static final int TYPE_PURSE_TRADE = 34; // 交易明细

    public static final int TYPE_BROWSE_HISTORY = 35; // 浏览记录

    public static final int TYPE_SIGN_RULE = 36; //签到规则
    public static final int TYPE_SIGN = 37; //签到

    /**
     * Public so code outside the activity can reach the top bar views; initView hides all four on
     * creation.
     */
    public ImageView ivMessage,ivSearch;
    public TextView tvBarRight,tvBarRightAppend;

    /**
     * Forwarded to ManageAddressFragment under the bundle key IS_CHOICE; it defaults to false when
     * the extra is absent.
     */
    public boolean isForCreateOrder = false; //是否为创建新订单时使用的收货地址


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because the views looked up there belong to this layout and
        // the base top bar.
        setBaseContentView(R.layout.activity_info);
        Intent intent =getIntent();
        // With no intent the fields keep their defaults, so fragmentType stays -1 and no screen is
        // shown.
        if (intent != null){
            fragmentType=intent.getIntExtra(FRAGMENT_INFO_TYPE,-1);
            addressJson = intent.getStringExtra(ADDRESS_JSON);
            dkpNum = intent.getStringExtra(DKP_NUM);

            movementId = intent.getStringExtra(MOVEMENT_ID);
            movementBannerImage = intent.getStringExtra(MOVEMENT_BANNER_IMAGE);
            // The false default makes the address screen open in plain management mode unless a
            // caller asks otherwise.
            isForCreateOrder = intent.getBooleanExtra(IS_FOR_CREATE_ORDER, false);
        }
        setLeftImageToBack(this);
        // initView runs before initData because showFragment needs flForFragment to be set.
        initView();
        initData();
    }

    @Override protected void initView() {
        super.initView();
        flForFragment = (FrameLayout) $(R.id.activity_info_fl_for_fragment);
        ivMessage=getMessageImageView();
        // All four top bar extras are hidden by default; the click listeners attached below have
        // an effect only once something makes these views visible again.
        ivMessage.setVisibility(View.GONE);
        ivSearch=getSearchImageView();
        ivSearch.setVisibility(View.GONE);
        tvBarRight=getRightTextView();
        tvBarRight.setVisibility(View.GONE);
        tvBarRightAppend=getRightAppendTextView();
        tvBarRightAppend.setVisibility(View.GONE);
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Starts a new InfoActivity on top of this one, showing message content rather
                // than reusing this screen.
                InfoActivity.startActivity(InfoActivity.this,TYPE_MESSAGE_CONTENT);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SearchActivity.startActivity(InfoActivity.this,SearchActivity.TYPE_SEARCH_PRODUCT);
            }
        });
    }

    @Override protected void initData() {
        super.initData();
        // Skips the switch entirely for the -1 default, so a missing type leaves a blank page with
        // only the back button.
        if (fragmentType != -1) {
            showFragment(fragmentType);
        }
    }

    /** 按类型打开对应的信息页面
     * @param context
     * @param type 页面类型，TYPE_ 常量之一
     */
    public static void startActivity(Context context,int type) {
        // Puts only the type, so screens that need more arguments (DKP, movement join, address
        // choice) get null or false values when opened this way.
        Intent intent=new Intent(context, InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,type);
        context.startActivity(intent);
    }

    /** →哆豆*/
    public static void startActivityForDKP(Context context, String dkpNum) {
        // Same as startActivity with TYPE_DKP, plus the amount that DkpFragment.newInstance
        // receives.
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE, TYPE_DKP);
        intent.putExtra(DKP_NUM, dkpNum);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param movementId
     * @param movementBannerImage 活动 banner 图
     */
    public static void startActivityForMovementJoin(Context context, String movementId, String movementBannerImage) {
        Intent intent = new Intent(context, InfoActivity.class);
        // Both values reach MovementJoinFragment.newInstance; either may be null if the caller
        // passes null.
        intent.putExtra(FRAGMENT_INFO_TYPE, TYPE_MOVEMENT_JOIN);
        intent.putExtra(MOVEMENT_ID, movementId);
        intent.putExtra(MOVEMENT_BANNER_IMAGE, movementBannerImage);
        context.startActivity(intent);
    }

    /**
     * → 收货地址管理
     * @param isForCreateOrder 是否是为了创建订单，而选择收货地址
     */
    public static void startActivityForChooseAddress(Context context, boolean isForCreateOrder) {
        // Opens the address list; with isForCreateOrder true, ManageAddressFragment gets IS_CHOICE
        // true.
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE, TYPE_MANAGE_ADDRESS);
        intent.putExtra(IS_FOR_CREATE_ORDER, isForCreateOrder);
        context.startActivity(intent);
    }

    /**
     * A type with no case here leaves the title unchanged and adds nothing. Types whose case sets
     * no fragment (TYPE_ABOUT) only change the title.
     */
    private void showFragment(int type) {

        // The manager is fetched lazily on the first call and kept in the field afterwards.
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        switch (type) {
            case TYPE_MOVEMENT:
                setCenterText("我的活动");
                fragment = new MovementFragment();
                break;
            case TYPE_PURSE:
                setCenterText("我的钱包");
                fragment = new PurseFragment();
                break;
            case TYPE_DKP:
                setCenterText("哆豆");
                // dkpNum may be null when this type was opened through the generic startActivity.
                fragment = DkpFragment.newInstance(dkpNum);
                break;
            case TYPE_FAVORITES:
                setCenterText("商品收藏");
                fragment = new FavoritesFragment();
                break;
            case TYPE_CALL_SALE:
                setCenterText("联系客服");
                fragment = new CallSaleFragment();
                break;
            case TYPE_MEMBER:
                setCenterText("我的会员");
                fragment = new MemberFragment();
                break;
            case TYPE_MESSAGE:
                setCenterText("消息中心");
                fragment = new MessageFragment();
                break;
            case TYPE_SETTING:
                setCenterText("设置");
                fragment = new SettingFragment();
                break;
            case TYPE_ABOUT:
                setCenterText("关于哆集");
                break;

            case TYPE_MESSAGE_CONTENT:
                setCenterText("系统通知");
                fragment = new MessageContentFragment();
                break;
            case TYPE_MANAGE:
                setCenterText("账户管理");
                fragment = new ManageFragment();
                break;
            case TYPE_MANAGE_USER:
                setCenterText("个人信息");
                fragment = new ManageUserFragment();
                break;
            case TYPE_MANAGE_USER_NAME:
                setCenterText("修改昵称");
                fragment = new ManageUserNameFragment();
                break;
            case TYPE_MANAGE_ADDRESS:
                setCenterText("收货地址管理");
                Bundle bundle = new Bundle();
                // The fragment sees the flag under IS_CHOICE, not under IS_FOR_CREATE_ORDER, so
                // both names must stay in step with ManageAddressFragment.
                bundle.putBoolean("IS_CHOICE", isForCreateOrder);
                fragment = ManageAddressFragment.newInstance(bundle);
                break;
            case TYPE_MANAGE_ADDRESS_ADD:
                // A null addressJson gives the add title; any non-null value, even an empty
                // string, gives the edit title, and the same value is passed to the fragment in
                // both cases.
                if (addressJson == null) {
                    setCenterText("新增收货地址");
                } else {
                    setCenterText("修改收货地址");
                }
                fragment = ManageAddressAddFragment.newInstance(addressJson);
                break;
            case TYPE_MANAGE_SAFE:
                setCenterText("账户与安全");
                fragment = new ManageSafeFragment();
                break;
            case TYPE_MANAGE_SAFE_PASSWORD:
                setCenterText("修改密码");
                fragment = new ManageSafePasswordFragment();
                break;
            case TYPE_MANAGE_SAFE_PHONE:
                setCenterText("换绑手机");
                fragment = new ManageSafePhoneFragment();
                break;

            case TYPE_MOVEMENT_JOIN:
                setCenterText("参与活动");
                fragment = MovementJoinFragment.newInstance(movementId, movementBannerImage);
                break;

            case TYPE_MEMBER_RULE:
                setCenterText("会员规则");
                fragment = new MemberRuleFragment();
                break;

            case TYPE_PURSE_RECHARGE:
                break;
            case TYPE_PURSE_TRADE:
                setCenterText("交易明细");
                fragment = new PurseTradeFragment();
                break;
            case TYPE_BROWSE_HISTORY:
                setCenterText("浏览记录");
                fragment = new ProductHistoryFragment();
                break;
            case TYPE_SIGN_RULE:
                setCenterText("签到规则");
                fragment = new SignRuleFragment();
                break;
            case TYPE_SIGN:
                // The sign-in screen hides the whole base top bar instead of setting a title, so
                // the back button goes with it.
                hideBaseTopbarRootLayout();
                fragment = new SignFragment();
                break;
        }
        // Null for TYPE_ABOUT and TYPE_PURSE_RECHARGE on the first call, since the field starts
        // null and those cases assign nothing.
        if (fragment != null) {
            // replace removes whatever fragment the container already holds; commit runs the
            // transaction later on the main thread, not at once.
            fragmentManager.beginTransaction().replace(flForFragment.getId(), fragment).commit();
        }
    }
}
