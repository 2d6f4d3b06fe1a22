/*
 * Hosts two message fragments in one container and switches between them with two tabs, each of
 * which has an indicator view. Tapping a tab calls showFragment. showFragment hides whichever
 * fragments exist, then shows or first adds the chosen one, all in one committed transaction.
 * Fragments are added with tags, and initView looks those tags up first. After the activity is
 * recreated, the fragments kept by the FragmentManager are therefore reused rather than added a
 * second time.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;

public class MessageCentorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_message)
    LinearLayout linear_message;

    @BindView(R.id.linear_hudong)
    LinearLayout linear_hudong;


    @BindView(R.id.view_hudong_tag)
    View view_hudong_tag;

    @BindView(R.id.view_message_tag)
    View view_message_tag;

    /**
     * Stays null until the tab is first shown or the fragment is found under the tag "oneFm";
     * twoFm works the same way with "twoFm".
     */
    private SystemMessageFragment oneFm;

    private FriendMessageFragment twoFm;

    public FragmentManager fragmentManager;

    public static final int FRAGMENT_ONE=0;
    public static final int FRAGMENT_TWO=1;

    private int position=0;

    public static void start(Context context){
        Intent intent=new Intent(context,MessageCentorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.actvitiy_message_center);
        // Views must be bound before initView registers click listeners on them.
        ButterKnife.bind(this);
        setCenterText(R.string.warning_title);
        initView();
        setLeftImageToBack(this);
    }

    @Override
    protected void initView() {
        super.initView();
        linear_message.setOnClickListener(this);
        linear_hudong.setOnClickListener(this);
        fragmentManager=getSupportFragmentManager();
        oneFm=(SystemMessageFragment) fragmentManager.findFragmentByTag("oneFm");
        twoFm=(FriendMessageFragment) fragmentManager.findFragmentByTag("twoFm");
        // The screen opens on the first tab.
        showFragment(FRAGMENT_ONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_message:
                showFragment(FRAGMENT_ONE);
                break;
            case R.id.linear_hudong:
                showFragment(FRAGMENT_TWO);
                break;
        }
    }


    public void showFragment(int sub){
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // Both fragments are hidden first, so only the chosen one is visible after the commit.
        hideFragment(transaction);
        position=sub;
        // A value other than the two constants only hides both fragments and commits.
        switch (position){
            case FRAGMENT_ONE:
                view_hudong_tag.setVisibility(View.INVISIBLE);
                view_message_tag.setVisibility(View.VISIBLE);
                // Each fragment is created and added only once; later visits just show it.
                if(oneFm==null) {
                    oneFm = SystemMessageFragment.newInstance(new Bundle());
                    transaction.add(R.id.frame_content, oneFm, "oneFm");
                }else{
                    transaction.show(oneFm);
                }
                break;
            case FRAGMENT_TWO:
                view_hudong_tag.setVisibility(View.VISIBLE);
                view_message_tag.setVisibility(View.INVISIBLE);
                if(twoFm==null){
                    twoFm=FriendMessageFragment.newInstance(new Bundle());
                    transaction.add(R.id.frame_content,twoFm,"twoFm");
                }else{
                    transaction.show(twoFm);
                }
                break;


        }
        transaction.commit();
    }

    public void hideFragment(FragmentTransaction transaction){
        if(oneFm!=null){
            transaction.hide(oneFm);
        }
        if(twoFm!=null){
            transaction.hide(twoFm);
        }


    }
}
