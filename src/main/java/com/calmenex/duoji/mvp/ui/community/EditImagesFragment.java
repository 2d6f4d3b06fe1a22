/*
 * Shows one image for editing: Glide loads it into a GPU filter view, a stored filter is applied,
 * and taps place tag groups through a popup. A tap on the root layout is turned into fractions of
 * the layout's size, using the image's real size measured at load time. Clicks, long presses and
 * drags on tag groups go to the TagImageView. The host must be an EditImagesActivity, which also
 * shows and hides the loading indicator. getImageBean calls complete(), which renders a filtered
 * composite only when effectNum is nonzero, then returns the bean with the new image URL and tags.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.OrderProductBean;
import com.calmenex.duoji.entity.TagGroupModel;
import com.calmenex.duoji.utils.EffectUtils;
import com.calmenex.duoji.widgets.TagImageView;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.muzhi.camerasdk.library.filter.GPUImage;
import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;
import com.yyx.beautifylib.utils.BLBitmapUtils;
import com.yyx.beautifylib.utils.FilterUtils;

import java.math.BigDecimal;

public class EditImagesFragment extends Fragment {

    /**
     * Read from the arguments under "path". The touch handler and the Glide callback change it in
     * place, filling in the real and shown sizes.
     */
    private EditImageBean imageBean;//当前图片标记信息

    private TagImageView imageView;

    private AddTagPopup tagPopup;

    /**
     * Index into EffectUtils.getEffectList(). Zero makes complete() return the source URL without
     * rendering.
     */
    private int effectNum = 0;

    private GPUImageView mGpuImageView;
    private FrameLayout root_layout;
    /**
     * Set by a cast in onAttach, so a host of any other type throws ClassCastException there.
     */
    private EditImagesActivity activity;


    public static EditImagesFragment newInstance(EditImageBean imagePath) {
        EditImagesFragment fragment = new EditImagesFragment();
        Bundle data = new Bundle();
        // The key "path" must match the one onCreate reads back.
        data.putParcelable("path", imagePath);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (EditImagesActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageBean = getArguments().getParcelable("path");
        // With no bean in the arguments, an empty bean is used so later getter calls have an
        // object.
        if (imageBean == null) {
            imageBean = new EditImageBean();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_image_fragments,container,false);
        imageView = (TagImageView) view.findViewById(R.id.image_bg);
        root_layout = (FrameLayout) view.findViewById(R.id.root_layout);
        mGpuImageView = (GPUImageView) view.findViewById(R.id.bl_gpu_image_view);
        // The tap mapping in ACTION_UP assumes the image sits centred in the root layout, as this
        // scale type draws it.
        mGpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);


        imageView.setEditMode(true);
        root_layout.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: the last touch position, the movement summed since the press, and
            // the press time.
            private  Long currentMS;
            private  float  DownX = 0;
            private  float  DownY = 0;
            private  float  moveX = 0;
            private  float  moveY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        System.out.println("---action down-----");
                        DownX = event.getX();
                        DownY = event.getY();
                        moveX = 0;
                        moveY = 0;
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP://抬起
                        // A touch is ignored as a drag only if it lasted over 200 ms and moved
                        // over 20 px on either axis. A 300 ms press that moved 25 px does nothing,
                        // but a 150 ms press that moved 50 px still opens the popup.
                        if ((System.currentTimeMillis() - currentMS) > 200 && (moveX > 20 || moveY > 20)) {
                            return true;
                        }

                        // The popup is created lazily on first use, so setTagPopup does
                        // nothing before then.
                        ensureTagPopup();
                        //此处根据实际图片大小和显示的图片大小，计算出方法接收到的是整体图片宽高比例
                        int rootLayoutWidht = root_layout.getMeasuredWidth();
                        int rootLayoutHight = root_layout.getMeasuredHeight();
                        // Portrait images are fitted by height and landscape images by width.
                        // Example: a 1000x2000 image in a 720x1280 layout gets a shown height of
                        // 1280 and a shown width of 0.5 * 1280 = 640. An image smaller than the
                        // layout keeps its real size.
                        if (imageBean.getImageRealHight() >= imageBean.getImageRealWidht()) {
                            //长图取高度做参考
                            if (imageBean.getImageRealHight() >= rootLayoutHight) {
                                imageBean.setImageShowHight(rootLayoutHight);
                                imageBean.setImageShowWidht((int) (deciMal(imageBean.getImageRealWidht(),imageBean.getImageRealHight()) * rootLayoutHight));
                            } else {
                                imageBean.setImageShowHight((imageBean.getImageRealHight()));
                                imageBean.setImageShowWidht((imageBean.getImageRealWidht()));
                            }
                        } else {
                            //宽图取宽度做参考
                            if (imageBean.getImageRealWidht() >= rootLayoutWidht) {
                                imageBean.setImageShowWidht(rootLayoutWidht);
                                imageBean.setImageShowHight((int) (deciMal(imageBean.getImageRealHight(),imageBean.getImageRealWidht()) * rootLayoutWidht));
                            } else {
                                imageBean.setImageShowHight((imageBean.getImageRealHight()));
                                imageBean.setImageShowWidht((imageBean.getImageRealWidht()));
                            }
                        }

                        // Scales the tap into the shown image, adds the centring margin, and
                        // divides by the layout size. Example: tap x = 360, layout width 720,
                        // shown width 640: 360/720*640 = 320, plus (720-640)/2 = 40, then 360/720
                        // = 0.5. The margin uses integer division.
                        float x1 = (event.getX() / rootLayoutWidht * imageBean.getImageShowWidht() + (rootLayoutWidht -imageBean.getImageShowWidht())/2) / rootLayoutWidht;
                        float y1 = (event.getY() / rootLayoutHight * imageBean.getImageShowHight()+ (rootLayoutHight -imageBean.getImageShowHight())/2) / rootLayoutHight;
                        // The popup receives the fractions and the URL before it is shown, so it
                        // can attach a new tag group to that point.
                        tagPopup.setWidthHight(x1, y1);
                        tagPopup.setUrl(imageBean.getImageUrl());
                        tagPopup.showPopupWindow();
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        // Each move adds only its own step, because the last position is updated
                        // below. Back-and-forth motion therefore still counts toward the 20 px
                        // limit.
                        moveX = moveX + Math.abs(event.getX() - DownX);
                        moveY = moveY + Math.abs(event.getY() - DownY);
                        DownX = event.getX();
                        DownY = event.getY();
                        break;
                }
                // Every event is consumed, so the layout keeps receiving the rest of the gesture
                // through ACTION_UP.
                return true;
            }

        });
        // Tags saved on the bean are restored only when the list is non-empty.
        if (imageBean.getTagGroup() != null && imageBean.getTagGroup().size() > 0){
            imageView.setTagList(imageBean.getTagGroup());
        }
        imageView.setTagGroupClickListener(new TagViewGroup.OnTagGroupClickListener() {
            @Override
            public void onCircleClick(TagViewGroup tagViewGroup) {
                imageView.onCirleClickd(tagViewGroup);
            }

            @Override
            public void onLongPress(final TagViewGroup tagViewGroup) {
                // Long press asks for confirmation. Only the positive button removes the group
                // from the view.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imageView.removeTagGroup(tagViewGroup);
                        dialog.dismiss();
                    }
                }).setTitle("删除标签组").setMessage("你确定要删除该标签组吗？").create().show();

            }

            @Override
            public void onTagClick(TagViewGroup tagViewGroup, ITagView iTagView, int i) {
                // Tapping a tag opens the same popup, filled with that group's model from the
                // view.
                ensureTagPopup();
                tagPopup.setTagGroupModel(imageView.onTaCliced(tagViewGroup));
                tagPopup.showPopupWindow();
            }

        });
        imageView.setTagGroupScrollListener(new TagViewGroup.OnTagGroupDragListener() {
            @Override
            public void onDrag(TagViewGroup tagViewGroup, float x, float y) {
                // The view moves the group to the dragged position.
                imageView.onDrag(tagViewGroup, x, y);

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hideLoading is called from onResourceReady and onLoadFailed. The real width and height
        // are known only after a successful load.
        activity.showLoading();
        Glide.with(getContext())
                .load(imageBean.getImageUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mGpuImageView.setImage(resource);
                        imageBean.setImageRealHight(resource.getHeight());
                        imageBean.setImageRealWidht(resource.getWidth());
                        activity.hideLoading();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        activity.hideLoading();
                    }
                });
        // The bean's filter is applied right away, while the image may still be loading. The
        // bean's index must exist in the effect list, or get throws.
        FilterUtils.addFilter(getContext(), EffectUtils.getEffectList().get(imageBean.getEffectNum()).getFilterType(), mGpuImageView);
        effectNum = imageBean.getEffectNum();
    }

    /**
     * 设置标记详情的‘购买’按钮所带的商品信息
     *
     * @param product
     */
    public void setTagPopup(OrderProductBean product) {
        // Before the first tap or tag click creates the popup, the product is dropped.
        if (tagPopup == null) {
            return;
        }
        tagPopup.setData(product);
    }

    public int getEffectNum() {
        return effectNum;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    /**
     * Same as refreshData, but without that method's null check on the bean.
     */
    public void addFilter(ImageFilterTools.FilterType filterType, int effectNum) {
        FilterUtils.addFilter(getContext(), filterType, mGpuImageView);
        this.effectNum = effectNum;
        // Keeps the field and the bean in step. complete() reads the field.
        imageBean.setEffectNum(effectNum);
    }

    /**
     * Returns a / b rounded half-up to two decimals, for example 1000 / 3000 gives 0.33. The
     * rounding shifts the shown size: 0.33 * 1280 = 422. b must be nonzero, because a zero gives a
     * non-finite float that BigDecimal rejects with NumberFormatException.
     */
    private double deciMal(int a,int b){
        float result = 0;
        result = (float) a / b;
        BigDecimal bigDecimal = new BigDecimal(result);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds the popup once and reuses it afterwards. A created group is added to the view before
     * the popup closes.
     */
    private void ensureTagPopup() {
        if (tagPopup == null) {
            tagPopup = new AddTagPopup(getActivity(), new AddTagPopup.OnAddTagClickListener() {
                @Override
                public void onTagGroupCreated(TagGroupModel groupModel) {
                    imageView.addTagGroup(groupModel);
                    tagPopup.dismiss();
                }

                @Override
                public void onCancel() {
                    tagPopup.dismiss();
                }
            });
        }
    }

    /**
     * Returns the source URL when the view was never created or no filter is set. Otherwise it
     * returns the name of a saved, rendered image.
     */
    public String complete() {
        if (mGpuImageView != null) {
            if (effectNum==0){
                return imageBean.getImageUrl();
            }
            return getFilterImage();
        }
        return imageBean.getImageUrl();
    }

    public void refreshData(ImageFilterTools.FilterType filterType, int effectNum) {
        if (imageBean == null) {
            return;
        }
        // Changes both the view and the stored index, so a later complete() renders with this
        // filter.
        FilterUtils.addFilter(getContext(), filterType, mGpuImageView);
        this.effectNum = effectNum;
        imageBean.setEffectNum(effectNum);
    }

    /**
     * Returns null only if there is no bean. Otherwise it renders first, which may write an image
     * file, and then returns the same bean object with its fields updated.
     */
    public EditImageBean getImageBean() {
        if (imageBean == null) {
            return null;
        }
        // The rendered name, or the source URL on failure, becomes the new image URL. Tag groups are
        // copied from the view only when it returns a list.
        String imgName = complete();
        if (imageBean == null) {
            imageBean = new EditImageBean();
        } else {
            imageBean.setNewImageUrl(imgName);
            if (imageView != null && imageView.getTagGroupModels() != null) {
                imageBean.setTagGroup(imageView.getTagGroupModels());
            }
        }
        return imageBean;
    }


    //选择了滤镜，拼接成最终图片。
    public String getFilterImage() {
        // The view's drawing cache is copied before the capture below. It is drawn over the
        // capture when the two are combined.
        mGpuImageView.setDrawingCacheEnabled(true);
        Bitmap bitmapTag = Bitmap.createBitmap(mGpuImageView.getDrawingCache());

        try {
            //将gpuImageView的内容以位图的形式保存
            Bitmap capture = mGpuImageView.capture();
            //图层合并处理
            Bitmap mBackgroundBitmap = Bitmap.createBitmap(
                    capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
            // The composite takes the capture's size. Both layers are drawn from the top-left
            // corner without scaling.
            Canvas mCanvas = new Canvas(mBackgroundBitmap);
            mCanvas.drawBitmap(capture, 0, 0, null);
            mCanvas.drawBitmap(bitmapTag, 0, 0, null);
            //将拼接好图片保存到本地，并返回图片名字
            String imgName = BLBitmapUtils.saveAsBitmap(getContext(),mBackgroundBitmap);
            //回收位图
            mBackgroundBitmap.recycle();
            return imgName;
        } catch (Exception e) {
            // Any failure in capturing or saving yields the source URL rather than throwing.
            e.printStackTrace();
            return imageBean.getImageUrl();
        }
    }


}
