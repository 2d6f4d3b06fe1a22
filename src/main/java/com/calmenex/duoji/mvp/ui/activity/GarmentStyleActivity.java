/*
 * Shows one of two garment-style fragments in a single container, chosen by an integer type in the
 * launching Intent. The static launchers pack the type, style id, banner image and either a title
 * or a description into extras. onCreate copies these extras into fields before initView binds the
 * views and initData picks the fragment, so the fields are filled before showFragment reads them.
 * The top bar title comes from the passed title for the shop type and from a fixed string for the
 * collection type, and onClick handles the bar's back, share and cart icons.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.garmentStyleFragment.GarmentStyleCollectionFragment;
import com.calmenex.duoji.mvp.ui.fragment.garmentStyleFragment.GarmentStyleShopFragment;

public class GarmentStyleActivity extends BaseActivity implements View.OnClickListener{
    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    private Fragment fragment;

    //传递过来的值
    private int fragmentType = -1;
    /**
     * Stays -1 when the launcher did not put a style id, for example through
     * startActivity(Context, int).
     */
    private int styleId = -1;
    private String bannerImage;
    private String title;//拿来做标题
    private String desc;

    private static final String FRAGMENT_GARMENT_STYLE_TYPE = "fragmentType";
    private static final String STYLE_ID = "styleChoiceId";
    private static final String BANNER_IMAGE = "bannerImage";
    private static final String TITLE = "title";
    private static final String DESC = "desc";

    public static final int TYPE_SHOP = 1;
    public static final int TYPE_COLLECTION = 2;

    private TextView tvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garment_style);
        //获取传递过来的值
        Intent intent = getIntent();
        if(intent!= null) {//如果获取的数据不为空
            // A missing type extra yields -1, and initData then shows no fragment, leaving the
            // container empty.
            fragmentType = intent.getIntExtra(FRAGMENT_GARMENT_STYLE_TYPE,-1);
            styleId = intent.getIntExtra(STYLE_ID,-1);
            bannerImage = intent.getStringExtra(BANNER_IMAGE);
            title = intent.getStringExtra(TITLE);
            desc = intent.getStringExtra(DESC);
        }
        initView();
        initData();
    }

    /**
     * Sets only the type, so the fragment created later receives styleId -1 and null banner, title
     * and description.
     */
    public static void startActivity(Context context,int type) {
        Intent intent = new Intent(context, GarmentStyleActivity.class);
        intent.putExtra(FRAGMENT_GARMENT_STYLE_TYPE, type);
        context.startActivity(intent);

    }

    //做shopFragment的intent
    public static void startActivityForShop(Context context,int id,String bannerImage,String title) {
        // DESC is never put here, so desc stays null for the shop type, and the shop fragment does
        // not use it.
        Intent intent = new Intent(context, GarmentStyleActivity.class);
        intent.putExtra(FRAGMENT_GARMENT_STYLE_TYPE, TYPE_SHOP);
        intent.putExtra(STYLE_ID,id);
        intent.putExtra(BANNER_IMAGE,bannerImage);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);

    }

    //做collectionFragment的intent
    public static void startActivityForCollection(Context context,int id,String bannerImage,String desc) {
        Intent intent = new Intent(context, GarmentStyleActivity.class);
        intent.putExtra(FRAGMENT_GARMENT_STYLE_TYPE, TYPE_COLLECTION);
        intent.putExtra(STYLE_ID,id);
        intent.putExtra(BANNER_IMAGE,bannerImage);
        intent.putExtra(DESC, desc);
        context.startActivity(intent);

    }
    @Override
    protected void initView() {
        super.initView();
        flForFragment  = $(R.id.activity_garment_style_fl_for_fragment);
        tvCenterTitle = $(R.id.activity_garment_style_topbar_tv_center_title);//中间标題

        $(R.id.activity_garment_style_topbar_iv_back).setOnClickListener(this);//回退键
        $(R.id.activity_garment_style_topbar_iv_share).setOnClickListener(this);//分享图標
        $(R.id.activity_garment_style_topbar_iv_cart).setOnClickListener(this);//购物车圖標
    }

    @Override
    protected void initData() {
        super.initData();
        if(fragmentType != -1){//如果不等于-1说明有值
            showFragment(fragmentType);//根據值顯示對應的fragment

        }
    }

    private void showFragment(int type) {
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        // Any type other than the two constants matches no case, leaves fragment null on a first
        // call and skips the transaction below.
        switch (type){
            case TYPE_SHOP:
                tvCenterTitle.setText(title);//将标题设置成传递过来的值
                fragment = GarmentStyleShopFragment.newInstance(styleId,bannerImage);
                break;
            case TYPE_COLLECTION:
                tvCenterTitle.setText("商品合集");
                fragment = GarmentStyleCollectionFragment.newInstance(styleId,bannerImage,desc);
                break;

        }
        if(fragment != null){
            // replace rather than add keeps a single fragment in the container, and commit
            // schedules the transaction instead of running it at once.
            fragmentManager.beginTransaction().replace(flForFragment.getId(),fragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_garment_style_topbar_iv_back:
                finish();//关闭该页面
                break;
            case R.id.activity_garment_style_topbar_iv_share:
                // The share and cart icons only show a toast.
                Toast.makeText(this, "这里放置分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_garment_style_topbar_iv_cart:
                Toast.makeText(this, "这里又回到购物车", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
