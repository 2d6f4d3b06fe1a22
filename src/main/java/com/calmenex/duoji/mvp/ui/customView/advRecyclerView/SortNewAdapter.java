/*
 * Multi-type adapter that turns one flat list into a banner header, title rows and picture rows.
 * The constructor maps each item type to a layout, and convert casts each item to the class its
 * type implies before binding it. Tapping the banner or a picture row opens SortLastActivity with
 * that entity's id.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class SortNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
  private Context mContext;

  public static final int TYPE_LEVEL_ONE = 1;
  public static final int TYPE_LEVEL_TWO = 2;
  public static final int TYPE_LEVEL_HEADER = 3;


  public SortNewAdapter(Context mContext, List<MultiItemEntity> data) {
    super(data);
    // These type codes must match the item type each entity reports. Items of type 3 and type 1
    // must be SortFatherNewEntity and type 2 must be SortNewEntity, or the casts in convert fail.
    addItemType(TYPE_LEVEL_HEADER, R.layout.header_sort_content);
    addItemType(TYPE_LEVEL_ONE, R.layout.item_sort_content_title);
    addItemType(TYPE_LEVEL_TWO, R.layout.item_sort_content_desc);
    this.mContext = mContext;
  }


  @Override
  protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
    // Switching on the holder's view type keeps each branch paired with the layout that was
    // created for that holder.
    switch (helper.getItemViewType()) {
      case TYPE_LEVEL_HEADER:
        final SortFatherNewEntity fatherNewEntity = (SortFatherNewEntity) item;
        ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/"+fatherNewEntity.getPicture(), ((ImageView) helper.getView(R.id.fragment_sort_banner_image)));
        helper.getView(R.id.fragment_sort_banner_image).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The header entity's own id is used as the destination.
            SortLastActivity.startActivityForMainSortNavigetion(mContext, fatherNewEntity.getId());
          }
        });
        break;
      case TYPE_LEVEL_ONE:
        helper.setText(R.id.item_sort_content_title_tv, ((SortFatherNewEntity) item).getName());
        break;
      case TYPE_LEVEL_TWO:
        final SortNewEntity two = (SortNewEntity) item;
        ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/" + two.getPicture(), (ImageView) helper.getView(R.id.item_sort_content_desc_iv_sort_preview));
        helper.setText(R.id.item_sort_content_desc_tv_sort_text, two.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getParentPosition(two);
            SortLastActivity.startActivityForMainSortNavigetion(mContext, two.getId());
          }
        });
        break;
    }
  }


}
