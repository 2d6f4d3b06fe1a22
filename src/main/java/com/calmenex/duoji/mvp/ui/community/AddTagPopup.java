/*
 * Shows a popup where the user attaches one tag group to a point, taken from an ordered product, a
 * collected product or a custom tag with a name, a price and a location. The product lists are
 * opened through ChoiceProductActivity, and the chosen product comes back through setData.
 * setTagGroupModel refills the inputs when an existing group is edited. On confirm, createTagGroup
 * reads the displayed texts and edit fields, builds a TagGroupModel with a position and tag
 * directions, and hands it to the listener. The isChoice flag allows only one source at a time,
 * and isDiy switches between the source list and the custom form.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderProductBean;
import com.calmenex.duoji.entity.TagGroupModel;
import com.calmenex.duoji.utils.AnimationUtil;
import com.calmenex.duoji.utils.TagUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.EditTagEditText;
import com.licrafter.tagview.DIRECTION;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddTagPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Receives the finished group from the confirm button, or a cancel when the user backs out of
     * the source list.
     */
    private OnAddTagClickListener listener;
    private TextView text_cancel, text_diy, text_ok;
    private TextView text_order_name, text_collect_product;
    /**
     * Product last passed to setData; the two product branches of createTagGroup read its name,
     * number, price and country.
     */
    private OrderProductBean data;
    private LinearLayout linear_diy_tag, linear_diy, linar_root_tag;
    private LinearLayout linear_order, linear_collect;
    private EditTagEditText edit_tag_name, edit_money_type, edit_money_price, edit_contory;
    private EditTagEditText text_address;
    private ImageView image_order, image_collect, image_other;
    public static final String DIY_TAG = "DIY_TAG";
    /**
     * True while the custom form is visible; the cancel and confirm buttons then act on the form
     * instead of the whole popup.
     */
    private boolean isDiy = false;
    private String url;
    /**
     * Fractions of the tagged area given by setWidthHight; a value of zero or less means unset and
     * falls back to the centre, 0.5.
     */
    private float widthx, highty;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Model position: 0 = order product, 1 = collected product, 2 = custom tag
    public TagGroupModel createTagGroup() {
        TagGroupModel model = new TagGroupModel();
        List<TagGroupModel.Tag> list = new ArrayList<>();
        // For example, setWidthHight(0.3f, 0) gives a group at (0.3, 0.5).
        if (widthx > 0) {
            model.setPercentX(widthx);
        } else {
            model.setPercentX(0.5F);
        }
        if (highty > 0) {
            model.setPercentY(highty);
        } else {
            model.setPercentY(0.5F);
        }
        // When a group is being edited, its stored position overrides the one from setWidthHight.
        if (eidtModel != null) {
            model.setPercentX(eidtModel.getPercentX());
            model.setPercentY(eidtModel.getPercentY());
        }
        // The branch follows the first non-empty source text, checked in order: ordered product,
        // then collected product. Only one is normally filled, because isChoice blocks a second
        // pick.
        if (!TextUtils.isEmpty(text_order_name.getText().toString())) {
            TagGroupModel.Tag tag = new TagGroupModel.Tag();
            String name = "";
            // The tag name keeps at most the first 15 characters, so a 20-character product name
            // loses its last five; the tag value still holds the full text shown in the popup.
            if (data.getProductName().length() > 15) {
                name = data.getProductName().substring(0, 15);
            } else {
                name = data.getProductName();
            }
            tag.setName(name);
            tag.setNumber(data.getProductNumber());
            tag.setType(0);
            tag.setValue(text_order_name.getText().toString());
            list.add(tag);

            TagGroupModel.Tag tag1 = new TagGroupModel.Tag();

            // Type 1 is the price tag; its key is a fixed currency label and its name is that
            // label joined to the price.
            tag1.setType(1);
            tag1.setKey("人民币");
            tag1.setName("人民币:" + data.getPrice());
            tag1.setNumber(data.getProductNumber());
            tag1.setValue(data.getPrice() + "");
            list.add(tag1);

            // The country tag is added only when the product has one, so product groups carry two
            // or three tags.
            if (!TextUtils.isEmpty(data.getCountry())) {
                TagGroupModel.Tag tag2 = new TagGroupModel.Tag();
                tag2.setType(2);
                tag2.setName(data.getCountry());
                tag2.setNumber(data.getProductNumber());
                tag2.setValue(data.getCountry());
                list.add(tag2);
            }
            model.setModelPostion(0);
        } else if (!TextUtils.isEmpty(text_collect_product.getText().toString())) {
            TagGroupModel.Tag tag = new TagGroupModel.Tag();
            String name = "";
            if (data.getProductName().length() > 15) {
                name = data.getProductName().substring(0, 15);
            } else {
                name = data.getProductName();
            }
            tag.setName(name);
            tag.setNumber(data.getProductNumber());
            tag.setType(0);
            tag.setValue(text_collect_product.getText().toString());
            list.add(tag);

            TagGroupModel.Tag tag1 = new TagGroupModel.Tag();

            tag1.setType(1);
            tag1.setKey("人民币");
            tag1.setName("人民币:" + data.getPrice());
            tag1.setNumber(data.getProductNumber());
            tag1.setValue(data.getPrice() + "");
            list.add(tag1);

            if (!TextUtils.isEmpty(data.getCountry())) {
                TagGroupModel.Tag tag2 = new TagGroupModel.Tag();
                tag2.setType(2);
                tag2.setName(data.getCountry());
                tag2.setNumber(data.getProductNumber());
                tag2.setValue(data.getCountry());
                list.add(tag2);
            }
            model.setModelPostion(1);
        } else {
            // Custom branch: the name, location and price tags are each optional and are appended
            // in that order, so a tag's index depends on which fields were filled.
            String text_country = text_address.getText().toString();
            String tag_name = edit_tag_name.getText().toString();
            String money_type = edit_money_type.getText().toString();
            String money_price = edit_money_price.getText().toString();
            String contry = edit_contory.getText().toString();
            if (!TextUtils.isEmpty(tag_name)) {
                TagGroupModel.Tag tag = new TagGroupModel.Tag();
                tag.setName(tag_name);
                tag.setType(0);
                tag.setValue(tag_name);
                list.add(tag);
            }
            // A location tag needs the country or the address; its name joins them with no
            // separator, its key is the country and its value is the address.
            if (!TextUtils.isEmpty(text_country) || !TextUtils.isEmpty(contry)) {
                TagGroupModel.Tag tag = new TagGroupModel.Tag();
                tag.setName(contry + text_country);
                tag.setType(2);
                tag.setKey(contry);
                tag.setValue(text_country);
                list.add(tag);
            }
            // A price tag needs only the price; an empty currency type leaves the key and the name
            // prefix empty.
            if (!TextUtils.isEmpty(money_price)) {
                TagGroupModel.Tag tag = new TagGroupModel.Tag();
                tag.setName(money_type + money_price);
                tag.setType(1);
                tag.setKey(money_type);
                tag.setValue(money_price);
                list.add(tag);
            }
            model.setModelPostion(2);
        }
        // Directions are set before the tags are copied into the model; a list size other than 1
        // to 3 leaves them unset.
        setTagDirection(list);
        model.getTags().addAll(list);
        return model;
    }

    /**
     * One tag gets the first value from TagUtils.randomArray(1, 9, 1). Two tags point left-top and
     * right-bottom, and three put the middle one right-top.
     */
    private void setTagDirection(List<TagGroupModel.Tag> list) {
        switch (list.size()) {
            case 1:
                list.get(0).setDirection(TagUtils.randomArray(1, 9, 1)[0]);
                break;
            case 2:
                list.get(0).setDirection(DIRECTION.LEFT_TOP_TILT.getValue());
                list.get(1).setDirection(DIRECTION.RIGHT_BOTTOM_TILT.getValue());
                break;
            case 3:
                list.get(0).setDirection(DIRECTION.LEFT_TOP_TILT.getValue());
                list.get(1).setDirection(DIRECTION.RIGHT_TOP_TILT.getValue());
                list.get(2).setDirection(DIRECTION.RIGHT_BOTTOM_TILT.getValue());
                break;
        }
    }

    /**
     * Group under edit, set only by setTagGroupModel. cleanUI does not reset it, so later
     * createTagGroup calls keep its position.
     */
    private TagGroupModel eidtModel = null;

    /**
     * Refills the inputs from an existing group and keeps it so createTagGroup reuses its
     * position. Positions 0 and 1 need at least one tag, and the first tag's value is shown. With
     * two tags the custom branch reads index 1 as price; with three, index 1 as country and index 2
     * as price. text_diy shows the first non-empty value among them.
     */
    public void setTagGroupModel(TagGroupModel model) {
        eidtModel = model;
        if (model.getModelPostion() == 0) {
            text_order_name.setText(eidtModel.getTags().get(0).getValue());
        } else if (model.getModelPostion() == 1) {
            text_collect_product.setText(eidtModel.getTags().get(0).getValue());
        } else {
            if (model.getTags().size() == 1) {
                if (!TextUtils.isEmpty(model.getTags().get(0).getValue())) {
                    edit_tag_name.setText(model.getTags().get(0).getValue());
                    text_diy.setText(model.getTags().get(0).getValue());
                }
            } else if (model.getTags().size() == 2) {
                if (!TextUtils.isEmpty(model.getTags().get(0).getValue())) {
                    edit_tag_name.setText(model.getTags().get(0).getValue());
                    text_diy.setText(model.getTags().get(0).getValue());
                }
                if (!TextUtils.isEmpty(model.getTags().get(1).getValue())) {
                    edit_money_price.setText(model.getTags().get(1).getValue());
                    edit_money_type.setText(model.getTags().get(1).getKey());
                    if (TextUtils.isEmpty(text_diy.getText().toString()))
                        text_diy.setText(model.getTags().get(1).getValue());
                }
            } else {
                if (!TextUtils.isEmpty(model.getTags().get(0).getValue())) {
                    edit_tag_name.setText(model.getTags().get(0).getValue());
                    text_diy.setText(model.getTags().get(0).getValue());
                }
                if (!TextUtils.isEmpty(model.getTags().get(1).getValue())) {
                    edit_contory.setText(model.getTags().get(1).getKey());
                    text_address.setText(model.getTags().get(1).getValue());
                    if (TextUtils.isEmpty(text_diy.getText().toString()))
                        text_diy.setText(model.getTags().get(1).getValue());
                }
                if (model.getTags().size() == 3) {
                    if (!TextUtils.isEmpty(model.getTags().get(2).getValue())) {
                        edit_money_price.setText(model.getTags().get(2).getValue());
                        edit_money_type.setText(model.getTags().get(2).getKey());
                        if (TextUtils.isEmpty(text_diy.getText().toString()))
                            text_diy.setText(model.getTags().get(2).getValue());
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen product and shows its name in the matching row. Only the exact order type
     * string picks the order row; any other type fills the collected row. Setting isChoice blocks
     * further picks until the clear icon is pressed.
     */
    public void setData(OrderProductBean data) {
        this.data = data;
        if (data.getType().equals("community/v2/orderProduct")) {
            isChoice = true;
            text_order_name.setText(data.getProductName());
            image_order.setImageResource(R.mipmap.icon_tag_clear);
        } else {
            isChoice = true;
            text_collect_product.setText(data.getProductName());
            image_collect.setImageResource(R.mipmap.icon_tag_clear);
        }
    }

    /**
     * Looks up every view in the layout from onCreatePopupView and routes all clicks to onClick.
     */
    public AddTagPopup(Activity c, OnAddTagClickListener listener) {
        super(c);
        this.listener = listener;
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_diy = (TextView) findViewById(R.id.text_diy);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_order_name = (TextView) findViewById(R.id.text_order_name);
        text_collect_product = (TextView) findViewById(R.id.text_collect_product);
        linear_diy_tag = (LinearLayout) findViewById(R.id.linear_diy_tag);
        linar_root_tag = (LinearLayout) findViewById(R.id.linar_root_tag);
        linear_diy = (LinearLayout) findViewById(R.id.linear_diy);
        linear_collect = (LinearLayout) findViewById(R.id.linear_collect);
        linear_order = (LinearLayout) findViewById(R.id.linear_order);
        text_address = (EditTagEditText) findViewById(R.id.text_address);
        edit_tag_name = (EditTagEditText) findViewById(R.id.edit_tag_name);
        edit_money_type = (EditTagEditText) findViewById(R.id.edit_money_type);
        edit_money_price = (EditTagEditText) findViewById(R.id.edit_money_price);
        edit_contory = (EditTagEditText) findViewById(R.id.edit_contory);
        image_order = (ImageView) findViewById(R.id.image_order);
        image_collect = (ImageView) findViewById(R.id.image_collect);
        image_other = (ImageView) findViewById(R.id.image_other);
        setOnclik();
    }

    /**
     * True once any source holds a value. Opening another source then only shows a toast. The
     * clear icons and cleanDiy reset it, while setTagGroupModel does not set it.
     */
    private boolean isChoice = false;

    private void setOnclik() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        linear_diy_tag.setOnClickListener(this);
        linear_order.setOnClickListener(this);
        linear_collect.setOnClickListener(this);
        image_order.setOnClickListener(this);
        image_collect.setOnClickListener(this);
        image_other.setOnClickListener(this);
    }


    /**
     * Callback to the popup's owner; onCancel fires only when cancel is pressed on the source
     * list, not in the custom form.
     */
    public interface OnAddTagClickListener {
        void onTagGroupCreated(TagGroupModel tagGroupModel);
        void onCancel();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.add_tag_popup);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public void onDismiss() {
        cleanUI();
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                // In the custom form, cancel returns to the source list with the animations but
                // keeps what was typed.
                if (isDiy) {
                    isDiy = false;
                    text_ok.setText("完 成");
                    linear_diy.setVisibility(View.GONE);
                    linar_root_tag.setVisibility(View.VISIBLE);
                    linar_root_tag.setAnimation(AnimationUtil.moveToViewLocationTop());
                    linear_diy.setAnimation(AnimationUtil.moveToViewBottom());
                } else {
                    listener.onCancel();
                }
                break;
            case R.id.text_ok:
                // Confirm in the form returns to the list and sums up one field in text_diy, by
                // priority: name, then price, then address.
                if (isDiy) {
                    isDiy = false;
                    text_ok.setText("完 成");
                    linear_diy.setVisibility(View.GONE);
                    linar_root_tag.setVisibility(View.VISIBLE);
                    linar_root_tag.setAnimation(AnimationUtil.moveToViewLocationTop());
                    linear_diy.setAnimation(AnimationUtil.moveToViewBottom());

                    if (!TextUtils.isEmpty(edit_tag_name.getText().toString().trim())) {

                        text_diy.setText(edit_tag_name.getText().toString().trim());
                        isChoice = true;
                        if (!TextUtils.isEmpty(text_diy.getText().toString().trim())) {
                            image_other.setImageResource(R.mipmap.icon_tag_clear);
                        }
                        // Returning here shows only the name in the summary; any price or location
                        // typed still goes into the group that createTagGroup builds.
                        return;
                    }
                    if (!TextUtils.isEmpty(edit_money_price.getText().toString().trim())) {
                        isChoice = true;
                        if (TextUtils.isEmpty(edit_money_type.getText().toString().trim())) {
                            // An empty currency type falls back to the fixed label, so price 20
                            // shows the label and 20. Type USD with price 5 shows "USD:5".
                            text_diy.setText("人民币：" + edit_money_price.getText().toString().trim());
                        } else {
                            text_diy.setText(edit_money_type.getText().toString().trim() + ":" + edit_money_price.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(text_diy.getText().toString().trim())) {
                            image_other.setImageResource(R.mipmap.icon_tag_clear);
                        }
                        return;
                    }
                    // isChoice is set only when the address is filled; with every field empty, the
                    // flag and the summary stay as they were.
                    if (!TextUtils.isEmpty(text_address.getText().toString().trim())) {
                        isChoice = true;
                        if (TextUtils.isEmpty(edit_contory.getText().toString().trim())) {
                            text_diy.setText(text_address.getText().toString().trim());
                        } else {
                            text_diy.setText(edit_contory.getText().toString().trim() + "：" + text_address.getText().toString().trim());
                        }
                    }
                    if (!TextUtils.isEmpty(text_diy.getText().toString().trim())) {
                        image_other.setImageResource(R.mipmap.icon_tag_clear);
                    }
                } else {


                    // text_diy only gates submission; createTagGroup's custom branch reads the
                    // edit fields directly.
                    if (TextUtils.isEmpty(text_order_name.getText().toString()) &&
                            TextUtils.isEmpty(text_collect_product.getText().toString()) && TextUtils.isEmpty(text_diy.getText().toString())) {
                        Toast.makeText(getContext(), "请定义一个标签", Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onTagGroupCreated(createTagGroup());
                        cleanUI();
                    }
                }
                break;
            case R.id.linear_diy_tag:
                // Only one source may hold a value, so a filled source blocks the custom form.
                if (isChoice) {

                    ToastUtil.show(getContext(), "最多能添加1个");
                    break;
                }
                isDiy = true;
                text_ok.setText("确 定");
                linear_diy.setVisibility(View.VISIBLE);
                linar_root_tag.setVisibility(View.GONE);
                linar_root_tag.setAnimation(AnimationUtil.moveToViewTop());
                linear_diy.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            case R.id.linear_order:
                if (isChoice) {
                    ToastUtil.show(getContext(), "最多能添加1个");
                    break;
                }
                // Product pickers open only from the source list; their result is expected back
                // through setData with the same type string.
                if (!isDiy) {
                    ChoiceProductActivity.start(getContext(), "community/v2/orderProduct", getUrl());
                }
                break;
            case R.id.linear_collect:
                if (isChoice) {
                    ToastUtil.show(getContext(), "最多能添加1个");
                    break;
                }
                if (!isDiy) {
                    ChoiceProductActivity.start(getContext(), "community/v2/myCollectProduct", getUrl());
                }
                break;

            // Each clear icon empties its own row and resets isChoice so another source can be
            // chosen.
            case R.id.image_order:
                isChoice = false;
                text_order_name.setText("");
                image_order.setImageResource(R.mipmap.icon_more_white);
                break;

            case R.id.image_collect:
                isChoice = false;
                text_collect_product.setText("");
                image_collect.setImageResource(R.mipmap.icon_more_white);
                break;
            case R.id.image_other:
                cleanDiy();
                break;
        }

    }

    /**
     * Resets all three sources and their icons; isDiy, eidtModel and the position fractions stay
     * as they are.
     */
    public void cleanUI() {
        cleanDiy();
        text_collect_product.setText("");
        image_collect.setImageResource(R.mipmap.icon_more_white);
        text_order_name.setText("");
        image_order.setImageResource(R.mipmap.icon_more_white);
    }

    /**
     * Empties the custom form and its summary and unlocks source selection.
     */
    public void cleanDiy() {
        isChoice = false;
        text_diy.setText("");
        edit_tag_name.setText("");
        edit_money_type.setText("");
        edit_money_price.setText("");
        edit_contory.setText("");
        text_address.setText("");
        image_other.setImageResource(R.mipmap.icon_more_white);
    }

    /**
     * Stores the group position that createTagGroup uses when no group is being edited; it lasts
     * until the next call.
     */
    public void setWidthHight(float widthx, float highty) {
        this.widthx = widthx;
        this.highty = highty;
    }
}
