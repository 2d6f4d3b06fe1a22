/*
 * Screen that lists a user's fans or collection by hosting CollectFensFragment. start packs the
 * list type (FANS or ATTENTION) and a user id into the intent, and onCreate reads them back and
 * picks the title. initView then passes both values to the fragment under the same keys, adding
 * the fragment only while the container is still empty.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.CollectFensFragment;
import com.calmenex.duoji.utils.TokenUtil;

/**
 * 粉丝/收藏列表Activity
 */
public class CollectFensActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 粉丝
     */
    public static final String FANS = "FANS";
    /**
     * 收藏
     */
    public static final String ATTENTION = "ATTENTION";
    //传入的参数类型
    private String type = FANS;
    //传入的用户id
    private int userId = 0;

    public static void start(Context context,String type,int userId) {
        Intent intent = new Intent(context,CollectFensActivity.class);
        intent.putExtra("TYPE",type);
        intent.putExtra("USER_ID",userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_collect_fens);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // This replaces the FANS default with the intent value, so callers must pass a non-null
        // type through start, because type.equals is called on it below.
        type = getIntent().getStringExtra("TYPE");
        userId = getIntent().getIntExtra("USER_ID",0);
        // With an empty token the 'his' strings are used; otherwise the 'my' strings are used only
        // when userId equals the current user's id. For example, a token with a matching id and
        // type FANS gives my_fans_txt, and ATTENTION with another user's id gives
        // his_collection_txt.
        int strId = R.string.his_collection_txt;
        if(TextUtils.isEmpty(TokenUtil.getToken()))
            strId = type.equals(FANS) ? R.string.his_fans_txt : R.string.his_collection_txt;
        else {
            // UserMode must hold a user whenever the token is non-empty, since getUser().getId()
            // is called on it here.
            if(userId == UserMode.getInstance().getUser().getId()){
                strId = type.equals(FANS) ? R.string.my_fans_txt : R.string.my_collection_txt;
            }else {
                strId = type.equals(FANS) ? R.string.his_fans_txt : R.string.his_collection_txt;
            }
        }
        setCenterText(strId);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle args = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.frame_content) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The keys TYPE and USER_ID mirror the intent extras, so the fragment sees the same
        // values.
        args.putString("TYPE",type);
        args.putInt("USER_ID",userId);
        CollectFensFragment collectFensFragment = CollectFensFragment.newInstance(args);
        transaction.add(R.id.frame_content,collectFensFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
