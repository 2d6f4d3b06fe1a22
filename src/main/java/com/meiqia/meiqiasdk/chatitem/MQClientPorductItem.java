/*
 * Chat-row view that shows a product message sent by the customer, built on
 * MQBaseCustomCompositeView. The overridden hooks supply the product row layout and look up its
 * child views. setMessage then fills the avatar, the cover image and three text fields from a
 * ProductMessage. Tapping the chat box finishes the hosting Activity.
 */
package com.meiqia.meiqiasdk.chatitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.model.ProductMessage;
import com.meiqia.meiqiasdk.widget.MQBaseCustomCompositeView;
import com.meiqia.meiqiasdk.widget.MQImageView;

import org.json.JSONObject;

/**
 * 顾客发送商品消息，自定义view
 */
public class MQClientPorductItem extends MQBaseCustomCompositeView  {


    private View mChatBox;

    private ImageView image_caver;
    private TextView text_title;
    private TextView text_desc;

    private TextView text_price;

    protected MQImageView usAvatar;

    /**
     * 显示消息发送状态的 view
     */
    private ImageView sendState;
    /**
     * 显示上传进度的view
     */
    private ProgressBar sendingProgressBar;
    /**
     * Stored only for the cast in onClick, so the constructor context must be an Activity or a tap
     * on the chat box throws ClassCastException.
     */
    private Context mContext;

    private ProductMessage mRobotMessage;


    public MQClientPorductItem(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mq_item_chat_right_product;
    }

    @Override
    protected void initView() {
        mChatBox = (View) getViewById(R.id.chat_box);
        image_caver = (ImageView) getViewById(R.id.image_caver);
        text_title = (TextView) getViewById(R.id.text_title);
        text_desc = (TextView) getViewById(R.id.text_desc);
        usAvatar = (MQImageView) getViewById(R.id.us_avatar_iv);
        text_price = (TextView) getViewById(R.id.text_price);
    }

    @Override
    protected void setListener() {
        mChatBox.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }



    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.chat_box) {
            ((Activity)mContext).finish();
        }
    }

    /**
     * The fields must already be bound by initView, or this throws NullPointerException. The
     * product name fills the title, the product number the description and the product price the
     * price field.
     */
    public void setMessage(ProductMessage message, Activity activity) {
        // The avatar loads at 100x100 and the product image at 300x300, and both pass the holder
        // drawable for their two placeholder arguments.
        MQImage.displayImage(activity, usAvatar, message.getAvatar(), R.drawable.mq_ic_holder_avatar, R.drawable.mq_ic_holder_avatar, 100, 100, null);
        MQImage.displayImage(activity, image_caver, message.getProductUrl(), R.drawable.mq_ic_holder_avatar, R.drawable.mq_ic_holder_avatar, 300, 300, null);
        text_title.setText(message.getProductName());
        text_desc.setText(message.getProductNumber());
        text_price.setText(message.getProdectPrice());
    }

    public void setRobotMessage(ProductMessage robotMessage) {
        mRobotMessage = robotMessage;
    }



    /**
     * Yields null for both an absent key and a JSON null value; without the isNull check,
     * optString would return the literal text "null" for the latter.
     */
    private String optString(JSONObject json, String name) {
        return !json.isNull(name) ? json.optString(name, null) : null;
    }

}
