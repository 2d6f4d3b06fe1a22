/*
 * Shows one message list, chosen by the MESSAGE_TYPE extra that start places in the intent.
 * onCreate sets the layout, binds views and wires the back button before initView reads the extra.
 * initView titles the screen and adds the matching fragment into frame_content, passing the same
 * type on in its arguments bundle.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;

public class FriendMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 跳转到对应类型的消息页
     * @param context
     * @param messageType
     */
    public static void start(Context context,String messageType){
        // The extra key must match the one initView reads back.
        Intent intent = new Intent(context, FriendMessageActivity.class);
        intent.putExtra("MESSAGE_TYPE",messageType);
        context.startActivity(intent);
    }

    /**
     * These path strings serve both as the extra value passed to start and as the case labels in
     * initView.
     */
    public static final String FENS = "/msg/fans";
    public static final String LIKE = "/msg/like";
    public static final String COLLECT = "/msg/collect";
    public static final String COMMENT = "/msg/comment";

    private String messageType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_collect_fens);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
            messageType = getIntent().getStringExtra("MESSAGE_TYPE");
            Bundle bundle = new Bundle();
            BaseFragment baseFragment = null;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            bundle.putString("MESSAGE_TYPE", messageType);
            // messageType must be one of the four path constants; if the extra is missing,
            // switching on a null String throws NullPointerException.
            switch (messageType) {
                case FENS:
                    setCenterText("关注");
                    baseFragment = MessageFensFragment.newInstance(bundle);
                    break;
                case COMMENT:
                    setCenterText("评论");
                    baseFragment = MessageCommentFragment.newInstance(bundle);
                    break;
                case LIKE:
                    setCenterText("点赞");
                    baseFragment = MessageLikeFragment.newInstance(bundle);
                    break;
                // Collect messages use the same fragment class as likes, and only the MESSAGE_TYPE
                // in the bundle differs.
                case COLLECT:
                    setCenterText("收藏");
                    baseFragment = MessageLikeFragment.newInstance(bundle);
                    break;
            }
            // When the activity is recreated, the fragment manager restores the earlier fragment,
            // and this check stops a second one from being added on top. The transaction is
            // committed only in that case.
            if (getSupportFragmentManager().findFragmentById(R.id.frame_content) == null) {
                fragmentTransaction.add(R.id.frame_content, baseFragment);
                fragmentTransaction.commit();
            }
    }

    @Override
    protected void initData() {
        super.initData();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
