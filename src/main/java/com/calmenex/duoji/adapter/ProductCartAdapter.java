/*
 * Shows cart lines in a swipe-menu RecyclerView and turns taps on each row into calls on an
 * ItemProductCartListener. The adapter holds the CartBean list, an edit-mode flag and a context
 * captured when a row view is created, and the inner Holder reads all three directly. On each
 * bind, onBindViewHolder hands the bean to the holder, which fills text, image and counter buttons
 * and wires listeners; the adapter then sets the checkbox and the edit-mode visuals. Edit mode and
 * normal mode write separate selection flags on the bean, so a tick made in one mode leaves the
 * other mode's flag as it was.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CartBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.span.CenterAlignImageSpan;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * Rows are made in two steps that SwipeMenuAdapter requires: onCreateContentView inflates the row
 * content, and onCompatCreateViewHolder builds the Holder around the view the library passes back.
 */
public class ProductCartAdapter extends SwipeMenuAdapter<ProductCartAdapter.Holder> {
    /**
     * Read on every bind by both the adapter and Holder; in edit mode the checkbox shows the
     * bean's edit flag and stays enabled, otherwise it shows the cart-selection flag.
     */
    private boolean isEditState = false;//是否为编辑状态
    private double totalPrice;
    /**
     * 数据源
     */
    private List<CartBean> data;
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * 商品操作监听器
     */
    private ItemProductCartListener itemProductCartListener;

    /**
     * The list is kept by reference, so changes the caller makes to it appear on the next bind;
     * the adapter itself issues no notify calls.
     */
    public ProductCartAdapter(List<CartBean> data, ItemProductCartListener itemProductCartListener) {
        this.data = data;
        this.itemProductCartListener = itemProductCartListener;
    }


    /**
     * Only stores the flag; rows keep their old look and listeners until the caller triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    public void setEditState(boolean isEdit) {
        this.isEditState = isEdit;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_cart, parent, false);
        // Captured here because onBindViewHolder and the Holder methods use it for resources and
        // Glide; a bind always follows a create, so it is set before it is used.
        context = parent.getContext();
        return view;
    }

    @Override
    public Holder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new Holder(realContentView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        Log.i("onBindViewHolder", "onBindViewHolder: " + position);
        //拿到数据设置数据
        holder.loadData(data.get(position), position);
        // setData must follow loadData because it reads the bean stored there; setListener then
        // replaces the listeners left from the view's previous row.
        holder.setData();
        //设置监听
        holder.setListener(position);
        // Edit mode: an off-shelf item (status 1) hides the arrow and count area on a white
        // background; any other item shows the arrow, shows the count area unless stock is 0, and
        // uses the selection background.
        if (isEditState) {
            if (data.get(position).getStatus() == 1) {

                holder.image_up.setVisibility(View.INVISIBLE);

                // The background is set in every branch because a recycled row may still carry the
                // selection drawable.
                holder.linear_choice.setBackground(context.getResources().getDrawable(R.color.white));
                holder.linear_nunber.setVisibility(View.INVISIBLE);

            } else {
                holder.image_up.setVisibility(View.VISIBLE);

                if (data.get(position).getRepertoryCount() == 0) {
                    holder.linear_nunber.setVisibility(View.INVISIBLE);
                } else {
                    holder.linear_nunber.setVisibility(View.VISIBLE);
                }
                holder.linear_choice.setBackground(context.getResources().getDrawable(R.drawable.shape_cart_chioce));


            }


            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.cbChoose.setChecked(data.get(position).isEditState());
            holder.cbChoose.setEnabled(true);

        } else {
            // Normal mode: the checkbox is enabled only for an item that is on shelf, selectable
            // and in stock, and only then is the saved cart selection restored.
            holder.linear_choice.setBackground(context.getResources().getDrawable(R.color.white));
            holder.image_up.setVisibility(View.INVISIBLE);
            holder.linear_nunber.setVisibility(View.INVISIBLE);

            // Unchecking first keeps a recycled row from showing the previous item's tick when
            // this item cannot be selected.
            holder.cbChoose.setChecked(false);
            if (data.get(position).getStatus() == 1)/*商品失效时*/ {
                holder.cbChoose.setEnabled(false);
            } else {

                if (!data.get(position).isCanSelect()) {

                    holder.cbChoose.setEnabled(false);

                } else if (data.get(position).getRepertoryCount() == 0/*商品售罄*/) {
                    holder.cbChoose.setEnabled(false);
                } else {
                    holder.cbChoose.setEnabled(true);
                    holder.cbChoose.setChecked(data.get(position).isCartSelect());
                }
            }
        }


        // The rebate text gets two coloured ranges. For num 3 and ratio "9.5" the text is
        // 共有3件商品享受9.5折优惠, 14 characters: the first span runs from index 2 to 3, covering the
        // count; the second ends at 14 - 3 = 11, leaving out 折优惠, and starts at 11 - 3 = 8,
        // covering 9.5.
        if (data.get(position).getRebate() != null && data.get(position).getRebate().isRebate()) {
            holder.view_line.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("共有").append(String.valueOf(data.get(position).getRebate().getNum())).append("件商品享受").append(data.get(position).getRebate().getRebateRatio()).append("折优惠");
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                    2,
                    2 + String.valueOf(data.get(position).getRebate().getNum()).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.red_smaller)),
                    spannableString.length() - 3 - data.get(position).getRebate().getRebateRatio().length(),
                    spannableString.length() - 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // GONE rather than INVISIBLE, so a row without a rebate takes no space for the
            // divider.
            holder.view_line.setVisibility(View.GONE);

        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binds run until data is present.
        return data != null ? data.size() : 0;
    }

    /**
     * Only logs the list size; unlike getItemCount it expects data to be non-null.
     */
    public void getData() {

        Log.i("getData", "getData: " + data.size());

    }


    /**
     * 数据载体
     */
    class Holder extends RecyclerView.ViewHolder {

        private View itemView;
        /**
         * Set by loadData on each bind; the click listeners read this field when tapped, so they
         * act on the bean bound most recently.
         */
        private CartBean data;
        /**
         * Stored here, while the listeners use the position passed to setListener, which is
         * captured at bind time.
         */
        private int position;
        private CheckBox cbChoose;
         private ImageView ivPreview;
        private TextView tvName;
        private TextView tvStandard;
        private TextView mNumber;
        private MoneyView tvPrice;

        private TextView tv_num;
        private TextView tv_tag_price;
        private Button mReduce;
        private Button mAdd;
        private LinearLayout linear_gouxuan;
        private ImageView image_up;
        private View linear_yixiajia;
        private TextView text_desc;
        private LinearLayout linear_desc;
        private LinearLayout linear_choice;
        private LinearLayout linear_nunber;
        private View view_line;
        private LinearLayout linear_root;

        /**
         * Each child view is looked up once so every bind reuses the references; findViewById
         * returns null for an id the layout lacks.
         */
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = itemView.findViewById(R.id.item_product_cart_cb_choose);
             ivPreview = itemView.findViewById(R.id.item_product_cart_iv_product_preview);
            tvName = itemView.findViewById(R.id.item_product_cart_tv_product_name);
            tvStandard = itemView.findViewById(R.id.item_product_cart_tv_product_standard);
            mNumber = itemView.findViewById(R.id.goods_number_frame_layout_tv_number);
            text_desc = itemView.findViewById(R.id.text_desc);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_tag_price = itemView.findViewById(R.id.tv_tag_price);
            mReduce = itemView.findViewById(R.id.goods_number_frame_layout_tv_d);
            mAdd = itemView.findViewById(R.id.goods_number_frame_layout_tv_a);
            tvPrice = itemView.findViewById(R.id.item_product_cart_tv_product_price);
            linear_gouxuan = itemView.findViewById(R.id.linear_gouxuan);
            image_up = itemView.findViewById(R.id.image_up);
            linear_yixiajia =  itemView.findViewById(R.id.linear_yixiajia);
            linear_desc =  itemView.findViewById(R.id.linear_desc);
            linear_choice = itemView.findViewById(R.id.linear_choice);
            linear_nunber = itemView.findViewById(R.id.linear_nunber);
            linear_root = itemView.findViewById(R.id.linear_root);

            view_line = itemView.findViewById(R.id.view_line);
        }

        /**
         * 拿到数据
         *
         * @param data 数据{ CartBean}
         */
        void loadData(CartBean data, int position) {
            this.data = data;
            this.position = position;
        }

        /**
         * 设置数据
         */
        void setData() {
            // The URL is the prefix, then the cover name, then a fixed "!320x320" suffix. For
            // example, cover "a.jpg" gives ".../photos/a.jpg!320x320". The drawable is loaded
            // directly into ivPreview.
            Glide.with(context)
                    .load("https://cdn.shop.example/photos/" + data.getCover() + "!320x320")
                    .placeholder(R.mipmap.icon_cart_place)
                    .into(ivPreview);
            tvStandard.setText(data.getPropertyName());
            tvPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
            // Hidden by default; only tag type 2 with a price below the tag value, and tag type 4,
            // show the tag price.
            tv_tag_price.setVisibility(View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Types 2, 3 and 4 put a placeholder character and a space before the name, and cover
            // that character with a centred icon span so the icon sits in front of the name.
            // getTagType must not be null, and for types 2 and 4 getTagDisCount must parse as a
            // number or parseDouble throws.
            switch (data.getTagType()) {
                case "1"://默认
                    break;
                case "2":
                    // Example: price 8.0 and tag value "10" give 8.0 < 10.0, so the discount icon
                    // and the ¥ tag price appear; at price 10.0 neither is shown.
                    if (data.getPrice() < Double.parseDouble(data.getTagDisCount())) {
                        spannableStringBuilder.append("空");
                        spannableStringBuilder.append(" ");
                        Drawable drawable = ContextCompat.getDrawable(context,
                                R.mipmap.icon_discount_index);
                        // A drawable needs bounds before a span can draw it; here they match its
                        // own minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        spannableStringBuilder.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                        tv_tag_price.setText("¥"+ DoubleUtils.setPrice(Double.parseDouble(data.getTagDisCount())));
                        tv_tag_price.setVisibility(View.VISIBLE);
                    }
                    break;
                case "3"://全球精选
                    spannableStringBuilder.append("空");
                    spannableStringBuilder.append(" ");
                    Drawable drawable1 = ContextCompat.getDrawable(context,
                            R.mipmap.icon_global);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    spannableStringBuilder.setSpan(new CenterAlignImageSpan(drawable1), 0, 1, 1);

                    break;
                case "4"://秒杀
                    spannableStringBuilder.append("空");
                    spannableStringBuilder.append(" ");
                    Drawable drawable2 = ContextCompat.getDrawable(context,
                            R.mipmap.icon_seckill_icon);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    spannableStringBuilder.setSpan(new CenterAlignImageSpan(drawable2), 0, 1, 1);
                    tv_tag_price.setText("¥"+ DoubleUtils.setPrice(Double.parseDouble(data.getTagDisCount())));
                    tv_tag_price.setVisibility(View.VISIBLE);
                    break;
            }
            // The name goes after any icon prefix; for type 1 or a type not listed the builder
            // holds only the name.
            spannableStringBuilder.append(data.getProductName());
            tvName.setText(spannableStringBuilder);


            // Counter buttons are checked in order: count 1 disables minus, count 200 disables
            // plus, and a count at or above stock disables plus. Example: count 5 with stock 5
            // fails the first two tests and meets the third, leaving only minus enabled.
            if (data.getCount() == 1) {
                mReduce.setEnabled(false);
                mAdd.setEnabled(true);
            } else if (data.getCount() == 200) {
                mReduce.setEnabled(true);
                mAdd.setEnabled(false);
            } else if (data.getCount() >= data.getRepertoryCount()) {
                mAdd.setEnabled(false);
                mReduce.setEnabled(true);
            } else {
                mReduce.setEnabled(true);
                mAdd.setEnabled(true);
            }


            mNumber.setText(String.valueOf(data.getCount()));
            // The same count appears twice, in the editable counter and with an x prefix, so count
            // 3 shows "x3".
            tv_num.setText("x"+data.getCount());

            // Reset first because the sold-out branch below greys this text; otherwise a recycled
            // row would keep that colour.
            tvStandard.setTextColor(context.getResources().getColor(R.color.text_color_999999));

            // Status 1 greys the row and shows the off-shelf label; status 0 restores normal
            // colours and may show a stock note; any other status changes none of these views.
            if (data.getStatus() == 1) {  /*商品失效时*/

                tvName.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                tvPrice.setmMoneyColor(context.getResources().getColor(R.color.color_CCCCCC));
                tvPrice.setmPrefixColor(context.getResources().getColor(R.color.color_CCCCCC));
                linear_yixiajia.setVisibility(View.VISIBLE);
                text_desc.setText("已下架");
                linear_desc.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 0) {
                tvPrice.setmMoneyColor(context.getResources().getColor(R.color.color_FF5A5A));
                tvPrice.setmPrefixColor(context.getResources().getColor(R.color.color_FF5A5A));
                tvName.setTextColor(context.getResources().getColor(R.color.text_color_333333));
                linear_yixiajia.setVisibility(View.GONE);

                // Stock below 6 shows a remaining-count note, so stock 3 formats only_product_txt
                // with 3; stock 0 then overwrites the note with the sold-out text and greys the
                // name, spec and price.
                if (data.getRepertoryCount() < 6)/*剩余数量不足*/{
                    linear_desc.setVisibility(View.VISIBLE);
                    text_desc.setText(String.format(context.getString(R.string.only_product_txt), data.getRepertoryCount()));
                    if (data.getRepertoryCount() == 0)/*商品售罄*/ {
                        tvName.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                        tvStandard.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                        tvPrice.setmMoneyColor(context.getResources().getColor(R.color.color_CCCCCC));
                        tvPrice.setmPrefixColor(context.getResources().getColor(R.color.color_CCCCCC));
                        text_desc.setText(R.string.product_soldout_txt);

                    }
                } else {
                    linear_desc.setVisibility(View.GONE);

                }
            }


            if (isEditState) {
                tvStandard.setTextColor(context.getResources().getColor(R.color.text_color_999999));

            }

        }

        /**
         * 设置监听器
         *
         * @param position 位置
         */
        void setListener(int position) {
            // The anonymous listeners read the holder's data field when clicked, not a copy taken
            // at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductCartListener.itemProductCartClick(data.getProductNumber(),data.getPropertyCollection());
                }
            });
            // The checkbox is toggled by hand, the new state goes to the flag for the current
            // mode, and Add or Remove is reported with the layout position at the moment of the
            // tap; a disabled checkbox ignores the tap.
            linear_gouxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cbChoose.isEnabled()) {
                        return;
                    }
                    if (cbChoose.isChecked()) {
                        cbChoose.setChecked(false);
                        if (isEditState) {
                            data.setEditState(cbChoose.isChecked());
                        } else {
                            data.setCartSelect(cbChoose.isChecked());
                        }
                        itemProductCartListener.itemProductCartRemove(Holder.this.getLayoutPosition(), data);
                    } else {
                        cbChoose.setChecked(true);
                        if (isEditState) {
                            data.setEditState(cbChoose.isChecked());
                        } else {
                            data.setCartSelect(cbChoose.isChecked());
                        }
                        itemProductCartListener.itemProductCartAdd(Holder.this.getLayoutPosition(), data);
                    }
                }
            });

            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductCartListener.itemProductCartPreview(data.getProductId());
                }
            });
            // Plus and minus work from the number shown in mNumber: setAddRedunce sets the buttons
            // for the stepped value, but the text is left as it is, so the listener gets the count
            // still shown plus the direction flag and applies the step itself.
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddRedunce(Integer.valueOf(mNumber.getText().toString()) + 1);
                    itemProductCartListener.itemProductCartAmountChange(data, Integer.valueOf(mNumber.getText().toString()), position, true);
                }
            });
            mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddRedunce(Integer.valueOf(mNumber.getText().toString()) - 1);
                    itemProductCartListener.itemProductCartAmountChange(data, Integer.valueOf(mNumber.getText().toString()), position, false);
                }
            });
            // The choice area takes taps only in edit mode. setOnClickListener marks a view
            // clickable even when given null, so setClickable(false) is needed as well.
            if(isEditState){
            linear_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductCartListener.itemProductChoice(position,data);

                }
            });
            } else {
                linear_choice.setOnClickListener(null);
                linear_choice.setClickable(false);
            }
            // Tapping the number hands direct editing to the listener, with the position captured
            // at bind time.
            mNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductCartListener.itemProductCartAmountEdit(data,position);

                }
            });

        }

        /**
         * Sets the buttons for a new count: 1 disables minus, and a count equal to stock disables
         * plus. Example: stock 5, count 4, plus tapped: amount 5 equals stock, so plus is disabled
         * and minus enabled.
         */
        private void setAddRedunce(int amount) {
            if (amount == 1) {
                mReduce.setEnabled(false);
                mAdd.setEnabled(true);
            } else if (amount == data.getRepertoryCount()) {
                mReduce.setEnabled(true);
                mAdd.setEnabled(false);
            } else {
                mReduce.setEnabled(true);
                mAdd.setEnabled(true);
            }
        }
    }

    /**
     * 商品类 item 操作接口
     */
    public interface ItemProductCartListener {
        /**
         * 商品选择勾选
         */
        void itemProductCartChoose();

        /**
         * 选中商品
         *
         * @param position 位置
         * @param data     数据源
         */
        void itemProductCartAdd(int position, CartBean data);

        /**
         * 取消选中商品
         *
         * @param position 位置
         * @param data     数据源
         */
        void itemProductCartRemove(int position, CartBean data);

        /**
         * 单个商品数量操作
         *
         * @param data        数据
         * @param number      数量
         * @param position    位置
         * @param stateAction true 增加 false 减少
         */
        void itemProductCartAmountChange(CartBean data, int number, int position, boolean stateAction);

        /**
         * 直接输入商品数量操作
         *
         * @param data     数据
         * @param number   数量
         * @param position 位置
         */
        void itemProductCartAmountInput(CartBean data, int number, int position);

        /**
         * 商品购物车点击
         */
        void itemProductCartClick(String productId,String propertyCollection);

        /**
         * 商品预览事件
         */
        void itemProductCartPreview(int productId);

        //点击编辑
        void itemProductCartAmountEdit(CartBean data,int position);

        /**
         * Called only from the choice area, which is wired only in edit mode, with the position
         * captured at bind time.
         */
        void itemProductChoice(int position, CartBean data);

        //长按
        void itemProductCartOnLongClick(CartBean data,int position);

    }
}
