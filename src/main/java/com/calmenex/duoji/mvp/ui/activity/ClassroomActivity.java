/*
 * Hosts one of two styling fragments in a single frame, picked by an int type extra. The static
 * starters write the type and, where needed, a theme or outfit id into the intent. onCreate copies
 * these extras into fields and then calls initView and initData. initData replaces the frame's
 * content with StyleFragment for a theme id or ProductStyleDetailFragment for an outfit id. Any
 * extra that is absent defaults to -1.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.classroomFragment.ProductStyleDetailFragment;
import com.calmenex.duoji.mvp.ui.fragment.classroomFragment.StyleFragment;

public class ClassroomActivity extends BaseActivity {
    /**
     * These extra keys are private, so intents normally come from the static starters below.
     */
    private static final String FRAGMENT_CLASSROOM_TYPE = "fragmentType";
    private static final String THEME_ID_FOR_STYLE = "themeIdForStyle";
    private static final String OUTFIT_ID_FOR_STYLE_DETAIL = "outfitIdForStyleDetail";
    public static final int TYPE_CLASSROOM = 1;
    public static final int TYPE_CLASSROOM_DETAIL = 2;
    /**
     * -1 means no type was passed, and then no fragment is shown.
     */
    private int fragmentType = -1;

    private FrameLayout flForFragment;

    private FragmentManager fragmentManager;
    private Fragment fragment;

    //搭配部分Fragment所使用的参数(主题/款式)
    private int themeId = -1;
    private int outfitId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        Intent intent = getIntent();
        if (null != intent) {
            fragmentType = intent.getIntExtra(FRAGMENT_CLASSROOM_TYPE, -1);
            //搭配部分Fragment所使用的参数(主题/款式)
            themeId = intent.getIntExtra(THEME_ID_FOR_STYLE, -1);
            outfitId = intent.getIntExtra(OUTFIT_ID_FOR_STYLE_DETAIL, -1);
        }
        // initView must run before initData because showFagment needs flForFragment for the
        // container id.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        flForFragment = $(R.id.activity_classroom_fl_fro_fragment);
    }

    @Override
    protected void initData() {
        super.initData();
        if (fragmentType != -1) {
            showFagment(fragmentType);
        }
    }

    /**
     * 搭配相关
     *
     * @param fragmentType 标志搭配部分fragment种类
     */
    private void showFagment(int fragmentType) {
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        // An unknown type leaves fragment null on first use, so no transaction is committed and
        // the frame stays empty.
        switch (fragmentType) {
            case TYPE_CLASSROOM:    //搭配风格
                fragment = StyleFragment.newInstance(themeId);
                break;
            case TYPE_CLASSROOM_DETAIL: //搭配示例
                fragment = ProductStyleDetailFragment.newInstance(outfitId);
                break;
        }
        if (null != fragment) {
            // replace removes whatever fragment is already in the frame, including one restored
            // after the activity is recreated. commit only schedules the change, and it runs later
            // on the main thread.
            fragmentManager.beginTransaction().replace(flForFragment.getId(), fragment).commit();
        }
    }

    /**
     * 跳转到搭配页面
     *
     * @param context      上下文
     * @param fragmentType Fragment种类
     */
    public static void startActivity(Context context, int fragmentType) {
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra(FRAGMENT_CLASSROOM_TYPE, fragmentType);
        context.startActivity(intent);
    }

    /**
     * 进入搭配风格页面,传入themeId
     *
     * @param context 上下文
     * @param themeId 主题id
     */
    public static void startActivityToStyleFragment(Context context, int themeId) {
        // For example, themeId 7 gives type TYPE_CLASSROOM and StyleFragment.newInstance(7) in
        // showFagment.
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra(FRAGMENT_CLASSROOM_TYPE, TYPE_CLASSROOM);
        intent.putExtra(THEME_ID_FOR_STYLE, themeId);
        context.startActivity(intent);
    }

    /**
     * 进入搭配示例页面
     *
     * @param context   上下文
     * @param outfitId  搭配Id
     */
    public static void startActivityToStyleDetailFragment(Context context, int outfitId) {
        // For example, outfitId 12 gives type TYPE_CLASSROOM_DETAIL and
        // ProductStyleDetailFragment.newInstance(12).
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra(FRAGMENT_CLASSROOM_TYPE, TYPE_CLASSROOM_DETAIL);
        intent.putExtra(OUTFIT_ID_FOR_STYLE_DETAIL, outfitId);
        context.startActivity(intent);
    }
}
