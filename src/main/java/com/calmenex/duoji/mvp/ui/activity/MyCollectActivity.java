/*
 * Runs the favorites screen, which has two tabs that swap fragments inside frame_content. Position
 * 0 uses VPFragment1 under the product tab, and position 1 uses CommunityCollectFragment under the
 * find tab. showFragment hides both fragments, then adds the chosen one on first use or shows it
 * later, and recolors the tab labels and indicators. A shared isEdit flag is pushed to the
 * fragments. editStatus changes the edit button's label, and the delete actions call delete on a
 * fragment.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.usercenter.favorites.CommunityCollectFragment;
import com.calmenex.duoji.mvp.ui.usercenter.favorites.VPFragment1;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_find)
    LinearLayout linear_find;
    @BindView(R.id.linear_product)
    LinearLayout linear_product;
    @BindView(R.id.view_find_tag)
    View view_find_tag;
    @BindView(R.id.view_product_tag)
    View view_product_tag;
    @BindView(R.id.text_find)
    TextView text_find;
    @BindView(R.id.text_product)
    TextView text_product;
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.text_edit)
    TextView text_edit;
    @BindView(R.id.linear_edit)
    LinearLayout linear_edit;
    @BindView(R.id.text_delete)
    TextView text_delete;

    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    /**
     * This is the visible tab, 0 or 1, and it decides which fragment the edit and delete taps
     * reach.
     */
    private int position;

    /**
     * Both fragments are created lazily by showFragment and kept for the life of the activity.
     * twoFm always exists after initData, because initData calls showFragment(0).
     */
    private CommunityCollectFragment oneFm;
    private VPFragment1 twoFm;
    public FragmentManager fragmentManager;
    public static final String POSITION = "position";

    /**
     * context must be non-null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        super.initView();
        iv_topbar_back.setOnClickListener(this);
        text_edit.setOnClickListener(this);
        text_delete.setOnClickListener(this);
        linear_find.setOnClickListener(this);
        linear_product.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // fragmentManager must be set before showFragment runs.
        fragmentManager = getSupportFragmentManager();
        showFragment(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                onBackPressed();
                break;
            case R.id.linear_find:
                showFragment(1);
                break;
            case R.id.linear_product:
                showFragment(0);
                break;
            case R.id.text_delete:
                // Position 1 is reachable only after showFragment(1) has created oneFm, so both
                // branches have a fragment to call.
                switch (position){
                    case 0:
                        twoFm.delete();
                        break;
                    case 1:
                        oneFm.delete();
                        break;
                }
                break;
            case R.id.text_edit:
                // When editStatus(true) has put the same literal on the button, a tap deletes in
                // twoFm and sets the label to quit_btn, leaving isEdit unchanged.
                if ("删除".equals( text_edit.getText().toString())) {
                    text_edit.setText(R.string.quit_btn);
                    twoFm.delete();
                }else {
                    // Otherwise the tap flips isEdit, so false becomes true and the label shows
                    // quit_btn, and the new mode goes to the visible fragment.
                    isEdit = !isEdit;
                    if (isEdit) {
                        text_edit.setText(R.string.quit_btn);
                    } else {
                        text_edit.setText(R.string.edit_btn);
                    }
                    switch (position) {
                        case 0:
                            twoFm.setEdit(isEdit);
                            break;
                        case 1:
                            oneFm.setEdit(isEdit);
                            break;
                    }
                }
                break;
        }
    }
    /**
     * There is one flag for both tabs, and showFragment reapplies it to the fragment it shows.
     */
    private boolean isEdit = false;

    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both existing fragments first leaves only the chosen one visible after the
        // commit.
        hideFragment(transaction);
        this.position = position;
        switch (position) {
            case 0:
                view_product_tag.setVisibility(View.VISIBLE);
                view_find_tag.setVisibility(View.INVISIBLE);
                text_find.setTextColor( getResources().getColor(R.color.gray_text));
                text_product.setTextColor(getResources().getColor(R.color.black));
                // The fragment is added on the first visit. Later visits show it and resync its
                // edit mode.
                if (twoFm == null) {
                    twoFm = VPFragment1.newInstance();
                    transaction.add(R.id.frame_content, twoFm);
                } else {
                    transaction.show(twoFm);
                    twoFm.setEdit(isEdit);
                }

                break;
            case 1:
                view_product_tag.setVisibility(View.INVISIBLE);
                view_find_tag.setVisibility(View.VISIBLE);
                text_find.setTextColor(getResources().getColor(R.color.black));
                text_product.setTextColor(getResources().getColor(R.color.gray_text));
                if (oneFm == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_ME", true);

                    oneFm = CommunityCollectFragment.newInstance(bundle);
                    transaction.add(R.id.frame_content, oneFm);
                } else {
                    transaction.show(oneFm);
                    twoFm.setEdit(isEdit);
                }
                oneFm.setEdit(isEdit);
                break;
        }
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * true puts the delete literal on the button. false restores the label from isEdit, showing
     * quit_btn in edit mode and edit_btn otherwise.
     */
    public void editStatus(boolean edit) {
        if (edit)
            text_edit.setText("删除");
        else {
            if (isEdit) {
                text_edit.setText(R.string.quit_btn);
            } else {
                text_edit.setText(R.string.edit_btn);
            }
        }
    }

    public void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because either fragment may not have been created yet.
        if (oneFm != null) {
            transaction.hide(oneFm);
        }
        if (twoFm != null) {
            transaction.hide(twoFm);
        }

    }

}
