/*
 * Shows one of many personal-info screens inside a single fragment container, chosen by an integer
 * type code passed in the launching Intent. Callers use the static start helpers, which put the
 * type code and any extra values into the Intent. onCreate copies those extras into fields,
 * initView hides and wires the title bar's right-side widgets, and initData passes the type to
 * showFragment, which sets the title and swaps the matching fragment into the container. The
 * extras must be read before showFragment runs, because the DKP, address-edit and movement-join
 * fragments are built from them.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.ui.fragment.infoFragment.CallSaleFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.DkpFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.FavoritesFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageAddressAddFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageAddressFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageSafeFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageSafePasswordFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageSafePhoneFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageUserFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ManageUserNameFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MemberFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MemberRuleFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MessageContentFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MessageFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MovementFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.MovementJoinFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.ProductHistoryFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.PurseFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.PurseRechargeFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.PurseTradeFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.SettingFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.SignFragment;
import com.calmenex.duoji.ui.fragment.infoFragment.SignRuleFragment;

/**
 * 个人信息相关页面,底层Activity
 */
public class InfoActivity extends BaseActivity{
    /**
     * Public keys, so other code can read or build these extras; IS_FOR_CREATE_ORDER is copied
     * into the public isForCreateOrder field on create.
     */
    public static final String IS_FOR_CREATE_ORDER = "isForCreateOrder";//判断地址是否是用来创建订单用的键值
    public static final String DKP_NUM = "dkpNum";
    public static final String MOVEMENT_ID = "movementId";
    public static final String MOVEMENT_BANNER_IMAGE = "movementBannerImage";
    /**
     * Private key, so the type code is only set through the static start helpers below.
     */
    private static final String FRAGMENT_INFO_TYPE = "fragmentType";
    /**
     * Null when no address was passed, which showFragment reads as "new address"; non-null
     * switches the title to the edit wording.
     */
    private String addressJson;
    private static final String ADDRESS_JSON = "addressJson";
    /**
     * -1 means no type was supplied: initData then skips showFragment and the container stays
     * empty.
     */
    private int fragmentType = -1;//扩展Fragment的类别
    /**
     * This and the next three widgets are public and hidden by initView, so each screen starts
     * with an empty right side of the bar.
     */
    public ImageView ivMessage;//右边的消息图标
    public ImageView ivSearch;//右边的搜索图标
    public TextView tvBarRight;//右侧文字
    public TextView tvBarRightAppend;//右侧附加的文字
    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    /**
     * Stays null for a type with no fragment case (TYPE_ABOUT or an unknown code), in which case
     * no transaction is run.
     */
    private Fragment fragment;
    private String dkpNum;
    private String movementId;
    private String movementBannerImage;
    /**
     * False unless the launcher set the extra, which only startActivityForChooseAddress does among
     * the helpers here.
     */
    public boolean isForCreateOrder = false;//判断地址是否是用来创建订单用的

    /**
     * Type codes only need to match the switch cases in showFragment; the gaps in the numbering
     * carry no meaning in this class.
     */
    public static final int TYPE_MOVEMENT = 1;//我的活动
    public static final int TYPE_PURSE = 2;//我的钱包
    public static final int TYPE_DKP = 3;//哆豆
    public static final int TYPE_FAVORITES = 4;//商品收藏
    public static final int TYPE_CALL_SALE = 5;//联系客服
    public static final int TYPE_MEMBER = 6;//我的会员
    public static final int TYPE_MESSAGE = 7;//消息中心
    public static final int TYPE_SETTING = 8;//设置
    public static final int TYPE_ABOUT = 9;//关于哆集
    public static final int TYPE_MESSAGE_CONTENT = 16;//消息内容
    public static final int TYPE_MANAGE = 17;//账户管理
    public static final int TYPE_MANAGE_USER = 18;//个人信息
    public static final int TYPE_MANAGE_USER_NAME = 19;//修改昵称
    public static final int TYPE_MANAGE_ADDRESS = 20;//地址管理
    public static final int TYPE_MANAGE_ADDRESS_ADD = 21;//新增/编辑地址
    public static final int TYPE_MANAGE_SAFE = 22;//账户与安全
    public static final int TYPE_MANAGE_SAFE_PASSWORD = 23;//修改密码
    public static final int TYPE_MANAGE_SAFE_PHONE = 24;//换绑手机号
    public static final int TYPE_MOVEMENT_JOIN = 25;//参与活动
    public static final int TYPE_MEMBER_RULE =32;//会员规则
    public static final int TYPE_PURSE_RECHARGE = 33;//钱包充值中心
    public static final int TYPE_PURSE_TRADE = 34;//钱包交易明细
    public static final int TYPE_BROWSE_HISTORY = 35;//浏览记录

    public static final int TYPE_SIGN_RULE = 36;//签到规则
    public static final int TYPE_SIGN = 37;//签到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout first so the container and bar widgets exist when initView looks them
        // up.
        setBaseContentView(R.layout.activity_info);
        Intent intent = getIntent();
        if (intent != null){
            // Missing extras give -1, null or false, so a plain launch leaves every optional field
            // unset.
            fragmentType = intent.getIntExtra(FRAGMENT_INFO_TYPE,-1);
            addressJson = intent.getStringExtra(ADDRESS_JSON);
            dkpNum = intent.getStringExtra(DKP_NUM);
            movementId = intent.getStringExtra(MOVEMENT_ID);
            movementBannerImage = intent.getStringExtra(MOVEMENT_BANNER_IMAGE);
            isForCreateOrder = intent.getBooleanExtra(IS_FOR_CREATE_ORDER,false);
        }
        // initView must run before initData, since showFragment uses flForFragment's id for the
        // transaction.
        setLeftImageToBack(this);
        initView();
        initData();
    }

    /**
     * 初始化Fragment容器和标题栏右侧的控件
     */
    @Override
    protected void initView() {
        super.initView();
        // Kept in a field because showFragment needs the container's id to place the fragment.
        flForFragment = (FrameLayout) $(R.id.activity_info_fl_for_fragment);
        //右侧标签
        ivMessage = getMessageImageView();
        // Hidden even though click listeners are set below; a widget only reacts once something
        // makes it visible.
        ivMessage.setVisibility(View.GONE);
        ivSearch = getSearchImageView();
        ivSearch.setVisibility(View.GONE);
        tvBarRight = getRightTextView();
        tvBarRight.setVisibility(View.GONE);
        tvBarRightAppend = getRightAppendTextView();
        tvBarRightAppend.setVisibility(View.GONE);
        //Listener
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new InfoActivity for the message-content screen rather than swapping the
                // fragment in this one, so Back returns here.
                InfoActivity.startActivity(InfoActivity.this,InfoActivity.TYPE_MESSAGE_CONTENT);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 is passed through to SearchActivity as given.
                SearchActivity.startActivity(InfoActivity.this,1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only a real type code builds a fragment; a launch without the extra shows just the bar
        // and back button.
        if (fragmentType != -1){
           showFragment(fragmentType);
        }
    }

    /**
     * Puts only the type code, so dkpNum, addressJson and the movement fields stay null on the
     * other side.
     */
    public static void startActivity(Context context,int fragmentType){
        Intent intent = new Intent(context,InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,fragmentType);
        context.startActivity(intent);
    }
    /**
     * Serializes the request with fastjson so it travels as a String extra; the fragment gets that
     * JSON through newInstance.
     */
    public static void startActivityForEditAddress(Context context, EditAddressRequestEntity data){
        Intent intent = new Intent(context,InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,TYPE_MANAGE_ADDRESS_ADD);
        intent.putExtra(ADDRESS_JSON,JSON.toJSONString(data));
        context.startActivity(intent);
    }
    /**
     * Opens the DKP screen; dkpNum is handed to DkpFragment.newInstance.
     */
    public static void startActivityForDKP(Context context,String dkpNum){
        Intent intent = new Intent(context,InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,TYPE_DKP);
        intent.putExtra(DKP_NUM,dkpNum);
        context.startActivity(intent);
    }
    /**
     * Both values are passed on unchanged to MovementJoinFragment.newInstance.
     */
    public static void startActivityForMovementJoin(Context context,String movementId,String movementBannerImage){
        Intent intent = new Intent(context,InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,TYPE_MOVEMENT_JOIN);
        intent.putExtra(MOVEMENT_ID,movementId);
        intent.putExtra(MOVEMENT_BANNER_IMAGE,movementBannerImage);
        context.startActivity(intent);
    }
    /**
     * Opens address management; passing true sets isForCreateOrder, which hosted code can read
     * from this activity.
     */
    public static void startActivityForChooseAddress(Context context,boolean isForCreateOrder){
        Intent intent = new Intent(context,InfoActivity.class);
        intent.putExtra(FRAGMENT_INFO_TYPE,TYPE_MANAGE_ADDRESS);
        intent.putExtra(IS_FOR_CREATE_ORDER,isForCreateOrder);
        context.startActivity(intent);
    }

    /**
     * 根据传输过来的指令创建一个Fragment并显示
     * @param fragmentType
     */
    private void showFragment(int fragmentType) {
        // Fetched once and reused; showFragment is called once per create here, so this mainly
        // guards a null field.
        if (fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        //创建Fragment
        switch (fragmentType){
            case TYPE_MOVEMENT:
                setCenterText("我的活动");
                fragment = new MovementFragment();//我的活动
                break;
            case TYPE_PURSE:
                setCenterText("我的钱包");
                fragment = new PurseFragment();//我的钱包
                break;
            case TYPE_DKP:
                setCenterText("哆豆");
                fragment = DkpFragment.newInstance(dkpNum);//哆豆
                break;
            case TYPE_FAVORITES:
                setCenterText("商品收藏");
                fragment = new FavoritesFragment();//商品收藏
                break;
            case TYPE_CALL_SALE:
                setCenterText("联系客服");
                fragment = new CallSaleFragment();//联系客服
                break;
            case TYPE_MEMBER:
                setCenterText("我的会员");
                fragment = new MemberFragment();//我的会员
                break;
            case TYPE_MESSAGE:
                setCenterText("消息中心");
                fragment = new MessageFragment();//消息中心
                break;
            case TYPE_SETTING:
                setCenterText("设置");
                fragment = new SettingFragment();//设置
                break;
            // Only the title is set; with no fragment assigned the container stays empty.
            case TYPE_ABOUT:
                setCenterText("关于哆集");
                break;
            case TYPE_MESSAGE_CONTENT:
                setCenterText("系统通知");
                fragment = new MessageContentFragment();//消息内容
                break;
            case TYPE_MANAGE:
                setCenterText("账户管理");
                fragment = new ManageFragment();//账户管理
                break;
            case TYPE_MANAGE_USER:
                setCenterText("个人信息");
                fragment = new ManageUserFragment();//个人信息
                break;
            case TYPE_MANAGE_USER_NAME:
                setCenterText("修改昵称");
                fragment = new ManageUserNameFragment();//修改昵称
                break;
            case TYPE_MANAGE_ADDRESS:
                setCenterText("收货地址管理");
                fragment = new ManageAddressFragment();//地址管理
                break;
            case TYPE_MANAGE_ADDRESS_ADD:
                // Example: a launch through startActivityForEditAddress puts a non-null string in
                // addressJson, so the title reads 编辑收货地址 while a plain startActivity with
                // TYPE_MANAGE_ADDRESS_ADD leaves it null and shows 新增收货地址; either way the same
                // value goes to the fragment.
                if (addressJson == null){
                    setCenterText("新增收货地址");
                }else{
                    setCenterText("编辑收货地址");
                }
                fragment = ManageAddressAddFragment.newInstance(addressJson);//新增/编辑地址
                break;
            case TYPE_MANAGE_SAFE:
                setCenterText("账户与安全");
                fragment = new ManageSafeFragment();//账户与安全
                break;
            case TYPE_MANAGE_SAFE_PASSWORD:
                setCenterText("修改密码");
                fragment = new ManageSafePasswordFragment();//修改密码
                break;
            case TYPE_MANAGE_SAFE_PHONE:
                setCenterText("换绑手机");
                fragment = new ManageSafePhoneFragment();//换绑手机
                break;
            case TYPE_MOVEMENT_JOIN:
                setCenterText("参与活动");
                fragment = MovementJoinFragment.newInstance(movementId,movementBannerImage);//参与活动
                break;
            case TYPE_MEMBER_RULE://会员规则
                setCenterText("会员规则");
                fragment = new MemberRuleFragment();//会员规则
                break;
            case TYPE_PURSE_RECHARGE:
                setCenterText("充值中心");
                fragment = new PurseRechargeFragment();//充值中心
                break;
            case TYPE_PURSE_TRADE:
                setCenterText("交易明细");
            fragment = new PurseTradeFragment();//交易明细
            break;
            case TYPE_BROWSE_HISTORY:
                setCenterText("浏览记录");
            fragment = new ProductHistoryFragment();//浏览记录
            break;
            case TYPE_SIGN_RULE:
                setCenterText("签到规则");
                fragment = new SignRuleFragment();//签到规则
                break;
            case TYPE_SIGN:
                // The sign screen hides the whole top bar instead of setting a title, so the back
                // button and right widgets are hidden with it.
                hideBaseTopbarRootLayout();
                fragment = new SignFragment();//签到
                break;
        }
        // Guards against a type with no fragment, such as TYPE_ABOUT or an unlisted code, which
        // would otherwise pass null to replace.
        if (fragment != null){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container; since onCreate does not check
            // savedInstanceState, a recreated activity puts a fresh fragment over the restored
            // one. commit schedules the change rather than running it at once.
            transaction.replace(flForFragment.getId(),fragment).commit();
        }
    }


}
