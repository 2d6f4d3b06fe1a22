/*
 * Shows a third-party login screen. The screen greets a WeChat, QQ or Weibo user by nickname and
 * avatar, taken from a JSON string passed in the Intent. start packs three extras: the JSON text,
 * the provider type and a map. initView reads them back and fills the header. From here the user
 * can bind an existing account or register a new one, and the same three values are passed on
 * either way. A subscription to the "LOGIN_STATE" bus topic closes the screen on "success", and
 * onDestroy removes it.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.RegisterActivity;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SerializableHashMap;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.text_guanlian)
    TextView text_guanlian;
    @BindView(R.id.text_desc)
    TextView text_desc;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;

    @BindView(R.id.activity_login_tv_register)
    TextView activity_login_tv_register;

    private String db;
    private String type;
    private SerializableHashMap res;

    private Observable<String> observable = null;

    /**
     * The keys "DB", "TYPE" and "RES" must match the reads in initView, or those reads return
     * null.
     */
    public static void start(Context context, String type, String db, SerializableHashMap res) {
        Intent starter = new Intent(context, ThirdLoginActivity.class);
        starter.putExtra("DB", db);
        starter.putExtra("TYPE",type);
        starter.putExtra("RES",res);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_third_login);
        setCenterText("第三方登录");
        // The view fields are bound here, before initView runs, because initView uses them
        // straight away.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        text_guanlian.setOnClickListener(this);
        db = getIntent().getStringExtra("DB");
        // The map is stored with putExtra and read back as a Parcelable, so SerializableHashMap
        // must be Parcelable for this cast to work.
        res = (SerializableHashMap) getIntent().getParcelableExtra("RES");
        type = getIntent().getStringExtra("TYPE");
        // type must not be null, because switching on a null String throws NullPointerException. A
        // value other than the three providers leaves the greeting, name and avatar as the layout
        // sets them.
        switch (type) {
            case "wechat":
                text_desc.setText("亲爱的微信用户:");
                // db must be JSON object text with "nickname" and "icon" keys. It is parsed again
                // for each key.
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageHeader(this,JSON.parseObject(db).getString("icon"),info_topbar_civ_userhead);
                break;
            case "qq":
                text_desc.setText("亲爱的qq用户:");
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageHeader(this,JSON.parseObject(db).getString("icon"),info_topbar_civ_userhead);
                break;
            case "weibo":
                text_desc.setText("亲爱的新浪微博用户:");
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageHeader(this,JSON.parseObject(db).getString("icon"),info_topbar_civ_userhead);
                break;
        }

        // The Observable is kept in a field so onDestroy can unregister the same instance.
        observable = RxBus.get().register("LOGIN_STATE");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String val) {
                // Only the "success" message closes this screen. Any other value on the topic is
                // ignored.
                switch (val) {
                    case "success":
                        finish();
                        break;
                }
            }
        });
        activity_login_tv_register.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The topic name and Observable must match the register call, so the subscription no
        // longer refers to this destroyed activity.
        RxBus.get().unregister("LOGIN_STATE", observable);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_guanlian:
                // Both actions pass the provider type, the JSON text and the map unchanged.
                // Register also passes true.
                AccountBindActivity.start(this,type,db,res);
                break;
            case R.id.activity_login_tv_register:
                RegisterActivity.startActivity(this,type,db,res,true);
                break;
        }
    }
}
