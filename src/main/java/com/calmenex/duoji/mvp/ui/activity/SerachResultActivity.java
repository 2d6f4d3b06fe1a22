/*
 * Shows search results for one keyword across three tabs: a community/find list, a product list
 * and a user list, each hosted as a Fragment in one container. The keyword arrives as a
 * KeyWordBean extra through start(). onCreate binds the views, reads the keyword in initView and
 * then opens the first tab in initData. showFragment hides every added fragment and then shows or
 * creates the chosen one, recording its index in position. New searches from the edit box and the
 * back key are routed to the fragment at that position.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.mvp.ui.fragment.infoFragment.SerachUserFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.CommunityFindFragment;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.ProductListFragment;
import com.calmenex.duoji.utils.ToastUtil;

public class SerachResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the launch keyword; the same key is reused inside the Bundle given to
     * the first and third tab fragments.
     */
    public static final String KEYWORD = "KEYWORD";
    /**
     * Tab indices, also used as the values of position: 0 is find, 1 is products, 2 is users.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public FragmentManager fragmentManager;
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.text_serach)
    TextView text_serach;
    @BindView(R.id.linear_find)
    LinearLayout linear_find;
    @BindView(R.id.linear_product)
    LinearLayout linear_product;
    @BindView(R.id.linear_user)
    LinearLayout linear_user;
    @BindView(R.id.view_find_tag)
    View view_find_tag;
    @BindView(R.id.view_product_tag)
    View view_product_tag;
    @BindView(R.id.view_user_tag)
    View view_user_tag;
    @BindView(R.id.text_find)
    TextView text_find;
    @BindView(R.id.text_product)
    TextView text_product;
    @BindView(R.id.text_user)
    TextView text_user;

    @BindView(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;//显示搜索的关键字

    private CommunityFindFragment oneFm;
    private ProductListFragment twoFm;
    private SerachUserFragment thredFm;
    /**
     * Keyword bean from the launch intent; its name fills the edit box and the shared bundle, and
     * its id, level and name create the product tab.
     */
    private KeyWordBean serachWord;
    /**
     * Created once on the first showFragment call from the launch keyword's name, then reused by
     * the find and user tabs.
     */
    private Bundle bundle;
    /**
     * Index of the visible tab, written only by showFragment; SearchWord and onBackPressed read it
     * to pick a fragment.
     */
    private int position;

    /**
     * Preferred way to open this screen, because initView requires the KEYWORD extra to be
     * present.
     */
    public static void start(Context context, KeyWordBean word) {
        Intent starter = new Intent(context, SerachResultActivity.class);
        starter.putExtra(SerachResultActivity.KEYWORD, word);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_result);
        // Views must be bound before initView touches them. initView must run before initData,
        // because showFragment reads serachWord.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        linear_find.setOnClickListener(this);
        linear_product.setOnClickListener(this);
        linear_user.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        text_serach.setOnClickListener(this);
        serachWord = getIntent().getParcelableExtra(KEYWORD);
        serch_cont_ed.setText(serachWord.getName());
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions return
                // false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchWord(serch_cont_ed.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may still hold fragments under
        // these tags. Picking them up here makes showFragment show them instead of adding
        // duplicates.
        oneFm = (CommunityFindFragment) fragmentManager.findFragmentByTag("oneFm");
        twoFm = (ProductListFragment) fragmentManager.findFragmentByTag("twoFm");
        thredFm = (SerachUserFragment) fragmentManager.findFragmentByTag("thredFm");
        showFragment(FRAGMENT_ONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                onBackPressed();
                break;
            case R.id.linear_find:
                showFragment(FRAGMENT_ONE);
                break;
            case R.id.linear_product:
                showFragment(FRAGMENT_TWO);
                break;
            case R.id.linear_user:
                showFragment(FRAGMENT_THREE);
                break;
            case R.id.text_serach:
                SearchWord(serch_cont_ed.getText().toString().trim());
                break;
        }
    }

    /**
     * The trimmed text goes to whichever tab is current. For example, "  shoes " becomes "shoes"
     * and calls setSerachWord on the product fragment when position is 1. Blank input only shows a
     * toast. The fragment for position is non-null, because showFragment creates it in the same
     * call that sets position.
     */
    private void SearchWord(String word) {
        if (TextUtils.isEmpty(word)) {
            ToastUtil.show(this, "请输入搜索词");
            return;
        }
        switch (position) {
            case FRAGMENT_ONE:
                oneFm.setSerachWord(word);
                break;
            case FRAGMENT_TWO:
                twoFm.setSerachWord(word);
                break;
            case FRAGMENT_THREE:
                thredFm.setSerachWord(word);
                break;
            default:
                break;
        }
    }

    /**
     * 每个标签页是一个Fragment，
     * 切换时只需隐藏和显示对应的Fragment。
     * 用Bundle来传递关键字参数
     */
    public void showFragment(int position) {
        // All hide, show and add operations below go into this one transaction and take effect
        // together at commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideSoftKeyboard();
        hideFragment(transaction);
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString(KEYWORD, serachWord.getName());
        }
        this.position = position;
        switch (position) {
            case FRAGMENT_ONE:
                // For the selected tab, its underline is visible and its label is black; the other
                // two underlines are invisible and their labels gray.
                view_product_tag.setVisibility(View.INVISIBLE);
                view_user_tag.setVisibility(View.INVISIBLE);
                view_find_tag.setVisibility(View.VISIBLE);
                text_find.setTextColor(getResources().getColor(R.color.black));
                text_product.setTextColor(getResources().getColor(R.color.gray_text));
                text_user.setTextColor(getResources().getColor(R.color.gray_text));
                if (oneFm == null) {
                    oneFm = CommunityFindFragment.newInstance(bundle);
                    // The tag must match the one looked up in initData, or a recreated activity
                    // would add a second copy.
                    transaction.add(R.id.frame_content, oneFm, "oneFm");
                } else {
                    transaction.show(oneFm);
                }
                break;
            case FRAGMENT_TWO:
                view_product_tag.setVisibility(View.VISIBLE);
                view_find_tag.setVisibility(View.INVISIBLE);
                view_user_tag.setVisibility(View.INVISIBLE);
                text_find.setTextColor(getResources().getColor(R.color.gray_text));
                text_product.setTextColor(getResources().getColor(R.color.black));
                text_user.setTextColor(getResources().getColor(R.color.gray_text));
                if (twoFm == null) {
                    // Unlike the other tabs, the product fragment is built from the bean's id,
                    // level and name rather than the shared bundle.
                    twoFm = ProductListFragment.newInstance(serachWord.getId(), serachWord.getLevel(), serachWord.getName());
                    transaction.add(R.id.frame_content, twoFm, "twoFm");
                } else {
                    transaction.show(twoFm);
                }
                break;
            case FRAGMENT_THREE:
                view_product_tag.setVisibility(View.INVISIBLE);
                view_find_tag.setVisibility(View.INVISIBLE);
                view_user_tag.setVisibility(View.VISIBLE);
                text_find.setTextColor(getResources().getColor(R.color.gray_text));
                text_product.setTextColor(getResources().getColor(R.color.gray_text));
                text_user.setTextColor(getResources().getColor(R.color.black));
                if (thredFm == null) {
                    thredFm = SerachUserFragment.newInstance(bundle);
                    transaction.add(R.id.frame_content, thredFm, "thredFm");
                } else {
                    transaction.show(thredFm);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // On the product tab, twoFm.onBack() gets the key first; a true result keeps the activity
        // open. Every other tab closes at once.
        if (position == FRAGMENT_TWO) {
            if (!twoFm.onBack()) {
                hideSoftKeyboard();
                finish();
            }
        } else {
            hideSoftKeyboard();
            finish();
        }
    }


    /**
     * 隐藏所有已添加的Fragment
     */
    public void hideFragment(FragmentTransaction transaction) {
        // Only fragments already created or found by tag are hidden; null fields mean that tab was
        // never opened.
        if (oneFm != null) {
            transaction.hide(oneFm);
        }
        if (twoFm != null) {
            transaction.hide(twoFm);
        }
        if (thredFm != null) {
            transaction.hide(thredFm);
        }
    }
}
