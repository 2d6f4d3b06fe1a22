/*
 * Shows a screen for a third-party login that greets the user by the platform's nickname and
 * avatar and offers two ways forward: link an account or register. The open type, the profile JSON
 * and a map of extra data arrive through the Intent. The JSON fills the name and avatar, and the
 * type and both payloads are passed unchanged to AccountBindActivity or RegisterActivity. A
 * subscription on the RxBus "LOGIN_STATE" channel closes this screen when "success" is posted, and
 * onDestroy removes that subscription.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.RegisterActivity;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SerializableHashMap;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_guanlian)
    TextView text_guanlian;

    @Bind(R.id.text_desc)
    TextView text_desc;

    @Bind(R.id.text_name)
    TextView text_name;

    @Bind(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;

    @Bind(R.id.activity_login_tv_register)
    TextView activity_login_tv_register;

    /**
     * Profile JSON text from the sign-in, from which "nickname" and "icon" are read.
     */
    private String db;

    /**
     * Passed along as received and not read on this screen.
     */
    private SerializableHashMap res;

    /**
     * The values "qq", "weibo" and "wechat" each select a greeting. Any other value leaves the
     * greeting and avatar unset, but both buttons still work.
     */
    private String type;

    /**
     * Held so onDestroy can unregister exactly this observable.
     */
    private Observable<String> observable = null;

    /**
     * The extras keys "DB", "TYPE" and "RES" must match the reads in initView.
     */
    public static void start(Context context, String openType, String db, SerializableHashMap res) {
        Intent starter = new Intent(context, ThirdLoginActivity.class);
        starter.putExtra("DB", db);
        starter.putExtra("TYPE", openType);
        starter.putExtra("RES", res);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_third_login);
        setCenterText("第三方登录");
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
        // The map is read back as a Parcelable, matching how start stored it.
        res = (SerializableHashMap) getIntent().getParcelableExtra("RES");
        type = getIntent().getStringExtra("TYPE");
        // Each branch parses db again, and the three cases differ only in the greeting text.
        switch (type) {
            case "qq":
                text_desc.setText("亲爱的qq用户:");
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageByUrl(this, JSON.parseObject(db).getString("icon"), info_topbar_civ_userhead);
                break;
            case "weibo":
                text_desc.setText("亲爱的新浪微博用户:");
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageByUrl(this, JSON.parseObject(db).getString("icon"), info_topbar_civ_userhead);
                break;
            case "wechat":
                text_desc.setText("亲爱的微信用户:");
                text_name.setText(JSON.parseObject(db).getString("nickname"));
                ImageLoader.loadImageByUrl(this, JSON.parseObject(db).getString("icon"), info_topbar_civ_userhead);
                break;
            default:
                break;
        }

        // When "success" is posted on this channel, this screen finishes. Any other value is
        // ignored.
        observable = RxBus.get().register("LOGIN_STATE");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String args) {
                switch (args) {
                    case "success":
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        activity_login_tv_register.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, using the same channel name and observable.
        RxBus.get().unregister("LOGIN_STATE", observable);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // type, db and res go on unchanged to the next screen.
            case R.id.text_guanlian:
                // 跳转到关联账号界面
                AccountBindActivity.start(this, type, db, res);
                break;
            case R.id.activity_login_tv_register:
                RegisterActivity.startActivity(this, type, db, res);
                break;
            default:
                break;
        }
    }
}
