/*
 * Shows a swipeable full-screen preview of the image paths carried by the ImageParam in the
 * "preview" intent extra, and when its mode is 2 lets the user toggle each image into the selected
 * list, capped at selectMax. Page changes write the current index back into that ImageParam, so
 * the check mark and its toggle always act on the visible image. Finishing turns the selected
 * paths into EditImageBean objects, hands them to the app instance, posts "refresh" on the
 * ACTIVITY_CHOICE_IMAGE topic and opens the edit screen. The top-bar back button instead returns
 * the ImageParam as the result. An RxBus subscription on ACTIVITY_PREVIEW_IMAGE lets other screens
 * close this one, and onDestroy unregisters it.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.ImageParam;
import com.calmenex.duoji.utils.ToastUtil;
import com.yyx.beautifylib.utils.BLConfigManager;
import com.yyx.beautifylib.utils.BLSelectedStateListDrawable;
import com.yyx.beautifylib.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.preview_check_mark)
    ImageView mIvCheck;
    @BindView(R.id.preview_viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.text_over)
    TextView text_over;

    /**
     * Shared by every handler: it holds the image list, the selected list, the current position,
     * the mode and the cap, and the check-mark handler adds to and removes from the list that
     * getSelectedImages returns.
     */
    private ImageParam mPreview;
    private BLImagePagerAdapter mPagerAdapter;


    /**
     * Kept so that onDestroy can unregister the same observable it subscribed to.
     */
    private Observable<String> activityObservable = null;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_activity);
        ButterKnife.bind(this);
        // initView sets the adapter and the start page before setListener attaches the page
        // listener, so the listener does not see that first page.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The selected state of this drawable draws the check in the library's primary color, so
        // setSelected alone switches the mark.
        mIvCheck.setImageDrawable(new BLSelectedStateListDrawable(getResources().getDrawable(R.drawable.bl_check_normal), BLConfigManager.getPrimaryColor()));

        mPreview = getIntent().getParcelableExtra("preview");
        // The check mark is shown only when the mode equals 2.
        if (mPreview.getMode() == 2)
        {
            mIvCheck.setVisibility(View.VISIBLE);
        } else
        {
            mIvCheck.setVisibility(View.GONE);
        }
        mPagerAdapter = new BLImagePagerAdapter(this, mPreview.getImages());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mPreview.getPosition());


        activityObservable = RxBus.get().register("ACTIVITY_PREVIEW_IMAGE");
        activityObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>()
                {
                    @Override
                    public void call(String s)
                    {
                        // Only "finish" leads to an action; any other string leaves the screen as
                        // it is.
                        switch (s)
                        {
                            case "refresh":

                                break;
                            case "finish":
                                finish();
                                break;
                        }
                    }
                });

        // The page listener is attached after setCurrentItem, so the first page's check state is
        // set here. For example, with images [a, b, c], position 1 and selected [b], the mark
        // starts selected.
        if (mPreview.getMode() == 2)
        {
            if (mPreview.getSelectedImages().contains(mPreview.getImages().get(mPreview.getPosition())))
            {
                mIvCheck.setSelected(true);
            } else
            {
                mIvCheck.setSelected(false);
            }

           // The counter is only filled in for mode 2.
           setSelectedNum();

        }

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Without this call the bus would keep this observable and deliver "finish" to a destroyed
        // activity.
        RxBus.get().unregister("ACTIVITY_PREVIEW_IMAGE", activityObservable);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_topbar_back:
                // Sends the ImageParam, including any selection changes, back to the caller with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("preview", mPreview);
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case R.id.preview_check_mark:
                // Only block adding a new image once the limit is reached; deselecting stays allowed
                if (mPreview.getSelectedImages().size() == mPreview.getSelectMax()
                        && !mPreview.getSelectedImages().contains(mPreview.getImages().get(mPreview.getPosition())))
                {
                    ToastUtil.show(this, "已经达到最高选择数量");
                    // The mark is reset to unselected, and the early return leaves the list and
                    // the counter unchanged.
                    mIvCheck.setSelected(false);
                    return;
                }

                List<String> selectedImages = mPreview.getSelectedImages();
                List<String> images = mPreview.getImages();
                int position = mPreview.getPosition();
                // The mark toggles the visible image. For example, with selectMax 9 and 3
                // selected, tapping an unselected image adds it and the counter reads 4/9, while
                // tapping a selected one removes it and it reads 2/9.
                if (selectedImages.contains(images.get(position)))
                {
                    mIvCheck.setSelected(false);
                    selectedImages.remove(images.get(position));
                } else
                {
                    mIvCheck.setSelected(true);
                    selectedImages.add(images.get(position));
                }
                setSelectedNum();
                break;
            case R.id.text_over:
                // With nothing selected, the user only gets a prompt and the screen stays open.
                if (mPreview.getSelectedImages().size() == 0)
                {
                    ToastUtil.show(this, "请选择图片");
                } else
                {

                    List<EditImageBean> datas = new ArrayList<>();
                    for (String s : mPreview.getSelectedImages())
                    {
                        EditImageBean imageBean = new EditImageBean();
                        imageBean.setImageUrl(s);
                        datas.add(imageBean);
                    }

                    // The image data is replaced before "refresh" is posted and before the edit
                    // screen is opened.
                    DuoJiApp.getInstance().resetImageData(datas);
                    RxBus.get().post("ACTIVITY_CHOICE_IMAGE", "refresh");

                    EditImagesActivity.start(this);

                    // The edit screen is started first, and then this preview closes.
                    onBackPressed();
                }
                break;
        }

    }

    private void setSelectedNum()
    {
        // The counter shows the selected count over the cap, for example "(3/9) 完成".
        text_over.setText("("+mPreview.getSelectedImages().size()+"/"+mPreview.getSelectMax()+") 完成");
    }

    protected void setListener()
    {
        mIvCheck.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        text_over.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Storing the index keeps getPosition in step with the page, which the check-mark
                // handler relies on.
                mPreview.setPosition(position);
                if (mPreview.getSelectedImages().contains(mPreview.getImages().get(position)))
                {
                    mIvCheck.setSelected(true);
                } else
                {
                    mIvCheck.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }


    /**
     * The adapter inflates one page view per image up front and reuses it, so memory grows with
     * the number of images.
     */
    class BLImagePagerAdapter extends PagerAdapter
    {
        private Context mContext;
        private List<String> imageList;
        private List<View> viewList;

        public BLImagePagerAdapter(Context context, List<String> imageList)
        {
            viewList = new ArrayList<View>();
            mContext = context;
            this.imageList = imageList;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);

            for (int i = 0; i < imageList.size(); i++)
            {
                // A null parent is used because each view is attached to the pager later, in
                // instantiateItem.
                View view = layoutInflater.inflate(R.layout.camerasdk_list_item_preview_image, null);
                viewList.add(view);
            }
        }

        @Override
        public int getCount()
        {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the page view itself as the key, so the identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object)
        {

            return super.getItemPosition(object);
        }

        /**
         * Pages are never removed from the container, so a view that was instantiated before may
         * still be attached when it is asked for again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
        }

        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            View view = viewList.get(position);
            try
            {
                // The parent check keeps an already attached view from being added a second time,
                // which addView would reject.
                if (view.getParent() == null)
                {
                    container.addView(view, 0);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            PhotoView imageView = (PhotoView) view.findViewById(R.id.image);


            String image = imageList.get(position);
            // The path is loaded into the zoomable PhotoView, and dontAnimate turns off Glide's
            // transition animation.
            Glide.with(ImagePreviewActivity.this).load(image).dontAnimate().into(imageView);

            return view;
        }
    }
}
