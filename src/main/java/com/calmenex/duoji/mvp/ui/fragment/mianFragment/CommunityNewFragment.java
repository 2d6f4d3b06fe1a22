/*
 * Two-tab community screen that swaps a "find" fragment and a "dynamic" fragment inside
 * frame_content, with search and post buttons above them. showFragment hides every child that
 * exists, then adds the chosen one on first use or shows it after that, moving the tab indicator
 * and recording position. initData opens the find tab before subscribing to RxBus
 * "FRAGMENT_COMMUNITY", so a "refresh" message always has a child to forward to. The message
 * reaches only the child whose tab is current.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.community.ImageChoiceActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.CommunityDynamicFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.CommunityFindFragment;
import com.calmenex.duoji.utils.LoginUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommunityNewFragment extends BaseFragmentV4 implements View.OnClickListener {

    private CommunityFindFragment oneFm;
    private CommunityDynamicFragment twoFm;

    /**
     * Child fragment manager, set in initData; showFragment needs it, so no tab can be switched
     * before initData runs.
     */
    public FragmentManager fragmentManager;
    private LinearLayout linear_find;
    private LinearLayout linear_dynamic;
    private View view_dynamic_tag;
    private View view_find_tag;
    public static final String POSITION = "position";
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    private ImageView image_send;


    private RelativeLayout community_search;
    private Observable<String> observable = null;
    /**
     * Current tab, FRAGMENT_ONE or FRAGMENT_TWO, read by the refresh subscription to pick a child.
     */
    private int position;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_community_new);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        image_send = (ImageView) $(R.id.image_send);
        linear_find = (LinearLayout) $(R.id.linear_find);
        linear_dynamic = (LinearLayout) $(R.id.linear_dynamic);
        view_dynamic_tag = $(R.id.view_dynamic_tag);
        view_find_tag = $(R.id.view_find_tag);
        community_search = (RelativeLayout) $(R.id.community_search);
        image_send.setOnClickListener(this);
        linear_find.setOnClickListener(this);
        linear_dynamic.setOnClickListener(this);
        community_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        fragmentManager = getChildFragmentManager();
        // Runs before the subscription below, so oneFm exists by the time a refresh for tab 0
        // arrives; twoFm exists only once its tab has been opened, which is also the only way
        // position becomes 1.
        showFragment(FRAGMENT_ONE);
        observable = RxBus.get().register("FRAGMENT_COMMUNITY");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "refresh":
                             switch (position) {
                                 case FRAGMENT_ONE:
                                     oneFm.refreshData();
                                     break;
                                 case FRAGMENT_TWO:
                                     twoFm.refreshData();
                                     break;
                                 default:
                                     break;
                             }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observable instance that initData registered.
        RxBus.get().unregister("FRAGMENT_COMMUNITY",observable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_search:
                SearchActivity.startActivity(getContext(),SearchActivity.TYPE_SEARCH_COMMUNITY);
                break;
            case R.id.linear_find:
                showFragment(FRAGMENT_ONE);
                break;

            case R.id.linear_dynamic:
                showFragment(FRAGMENT_TWO);
                break;
            case R.id.image_send:
                if (LoginUtil.checkLogin(getContext())) {
                    // App-wide image data is cleared before the image chooser opens, so each new
                    // post starts with no images chosen.
                    DuoJiApp.getInstance().cleanImageData();
                    ImageChoiceActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Values other than the two constants still hide both children and commit, leaving the frame
     * empty with both indicators unchanged.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        this.position=position;
        switch (position) {
            case FRAGMENT_ONE:
                view_dynamic_tag.setVisibility(View.INVISIBLE);
                view_find_tag.setVisibility(View.VISIBLE);
                if (oneFm == null) {
                    oneFm = CommunityFindFragment.newInstance(new Bundle());
                    // Each child is added once and later only shown or hidden, so it keeps its
                    // state between tab switches.
                    transaction.add(R.id.frame_content, oneFm);
                } else {
                    transaction.show(oneFm);
                }
                break;
            case FRAGMENT_TWO:
                view_dynamic_tag.setVisibility(View.VISIBLE);
                view_find_tag.setVisibility(View.INVISIBLE);
                if (twoFm == null) {
                    twoFm = CommunityDynamicFragment.newInstance();
                    transaction.add(R.id.frame_content, twoFm);
                } else {
                    transaction.show(twoFm);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Hides whichever children exist, so exactly one is visible after showFragment commits a valid
     * position.
     */
    public void hideFragment(FragmentTransaction transation) {
        if (oneFm != null) {
            transation.hide(oneFm);
        }
        if (twoFm != null) {
            transation.hide(twoFm);
        }
    }
}
