/*
 * Pages through images being edited for a post, one TagImageView per page in edit mode. When Glide
 * delivers the bitmap, its real width and height are stored on the page's EditImageBean. A tap on
 * the image then turns the tap point into fractions of the view and opens a TagEditDialog at that
 * spot, and any tag group created there is added to the image. Tag groups can be clicked, dragged,
 * or long-pressed to confirm removal. Each page view is both added to the container and returned
 * as its key, which isViewFromObject and destroyItem rely on.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.TagGroupModel;
import com.calmenex.duoji.widgets.TagImageView;
import com.calmenex.duoji.widgets.dialog.TagEditDialog;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;

import java.math.BigDecimal;
import java.util.List;

public class SendCommunityAdapter extends PagerAdapter {

  private Context context;
  private List<EditImageBean> images;

  public SendCommunityAdapter(Context context, List<EditImageBean> imageBeans) {
    this.images = imageBeans;
    this.context = context;
  }

  @Override public int getCount() {
    // images must not be null because its size is read directly.
    return images.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // This holds because instantiateItem returns the page view itself as the key.
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.item_send_community_image, null, false);
    final EditImageBean imageBean = images.get(position);
    final TagImageView imageView = (TagImageView) view.findViewById(R.id.image_bg);
    imageView.setEditMode(true);
    final ImageView bgImageView = imageView.getmImageView();
    Glide.with(context).load(imageBean.getImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>(){
      @Override public boolean onException(Exception e, String model, Target<Bitmap> target,
          boolean isFirstResource) {
        return false;
      }

      // Records the decoded bitmap's real size on the bean, which the tap handler needs for the
      // aspect ratio. Returning false lets Glide go on to set the bitmap into the view.
      @Override public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
          boolean isFromMemoryCache, boolean isFirstResource) {
        int widths = resource.getWidth();

        int heights = resource.getHeight();

        imageBean.setImageRealHight(heights);
        imageBean.setImageRealWidht(widths);
        return false;
      }
    }).into(bgImageView);



    bgImageView.setOnTouchListener(new View.OnTouchListener() {
      private float DownX;
      private float DownY;
      private float moveX;
      private float moveY;
      // Time of the last ACTION_DOWN, used to tell a tap from a drag.
      private Long currentMS;

      @Override  public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            System.out.println("---action down-----");
            DownX = event.getX();
            DownY = event.getY();
            moveX = 0;
            moveY = 0;
            currentMS = System.currentTimeMillis();
            break;
          case MotionEvent.ACTION_MOVE:
            float curX = event.getX();
            float curY = event.getY();
            // Adds the absolute step distance on each axis, so back-and-forth motion still counts
            // toward the drag threshold.
            moveX = moveX + Math.abs(curX - DownX);
            moveY = moveY + Math.abs(curY - DownY);
            DownX = curX;
            DownY = curY;
            break;
          case MotionEvent.ACTION_UP:
            // a long drag is not a tap, so no tag dialog is shown
            if (System.currentTimeMillis() - currentMS > 200 && (moveX > 20 || moveY > 20)) {
              return true;
            }
            // The aspect-ratio division below needs a nonzero real height.
            if (imageBean.getImageRealHight() == 0) {
              return true;
            }
            int heights = bgImageView.getLayoutParams().height;
            int widths = bgImageView.getLayoutParams().width;
            TagEditDialog dialog = new TagEditDialog(imageView.getContext(),
                new TagEditDialog.OnTagEditDialogClickListener() {
                  @Override public void onTagGroupCreated(TagGroupModel model) {
                    imageView.addTagGroup(model);
                  }

                  @Override public void onCancel() {
                  }
                });

            // The image is taken to fill the view's height, and its shown width follows from the
            // real aspect ratio. For example, a 1000x500 bitmap (ratio 2.00) in a view 400 high
            // gets a shown width of 800.
            imageBean.setImageShowHight(imageView.getMeasuredHeight());
            double widthToHeight =
                deciMal(imageBean.getImageRealWidht(), imageBean.getImageRealHight());
            double showWidth = widthToHeight * imageView.getMeasuredHeight();
            imageBean.setImageShowWidht((int) showWidth);

            // The horizontal margin (view width minus shown width, halved with integer division)
            // plus the tap x scaled onto the shown width, all over the view width. Example: view
            // 600, shown 400, tap x 300 gives margin 100 plus 300/600*400 = 200, and 300/600 =
            // 0.5.
            float xPercent =
                ((imageView.getMeasuredWidth() - imageBean.getImageShowWidht()) / 2 + (event.getX()
                    / imageView.getMeasuredWidth() * imageBean.getImageShowWidht()))
                    / imageView.getMeasuredWidth();

            // Same mapping on the vertical axis. The shown height was just set to the measured
            // height, so the margin is 0 and this reduces to the tap y divided by the view height.
            float yPercent = ((imageView.getMeasuredHeight() - imageBean.getImageShowHight())
                / 2 + (event.getY() / imageView.getMeasuredHeight()
                * imageBean.getImageShowHight())) / imageView.getMeasuredHeight();

            dialog.setWidthHight(xPercent, yPercent);
            dialog.show();
            break;
          default:
            break;
        }
        // Consuming every event keeps the move and up events coming to this listener after the
        // down.
        return true;
      }
    });



    imageView.setTagGroupClickListener(new TagViewGroup.OnTagGroupClickListener() {
      @Override public void onTagClick(TagViewGroup tagViewGroup, ITagView iTagView, int i) {
        imageView.onTagClicked(tagViewGroup, iTagView, i);
      }

      @Override public void onCircleClick(TagViewGroup tagViewGroup) {

      }

      // A tag group is removed only after the positive button in this confirmation dialog is
      // pressed.
      @Override public void onLongPress(final TagViewGroup tagViewGroup) {

        new AlertDialog.Builder(context).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            imageView.removeTagGroup(tagViewGroup);
            dialog.dismiss();
          }
        }).setTitle("删除标签组").setMessage("你确定要删除该标签组吗？").create().show();
      }
    });

    imageView.setTagGroupScrollListener(new TagViewGroup.OnTagGroupDragListener() {
      @Override public void onDrag(TagViewGroup tagViewGroup, float percentX, float percentY) {
        imageView.onDrag(tagViewGroup, percentX, percentY);
      }
    });
    container.addView(view);
    return view;
  }

  // BigDecimal转型。
  private double deciMal(int dividend, int divisor) {
    // Divides in float, then rounds half up to two decimals, so 1000/750 gives 1.33. A zero
    // divisor makes the float infinite, and the BigDecimal constructor throws
    // NumberFormatException, so callers check the height first.
    BigDecimal bigDecimal = new BigDecimal((float) dividend / divisor);
    return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes the page view that instantiateItem returned as this position's key.
    container.removeView((View) object);
  }
}
