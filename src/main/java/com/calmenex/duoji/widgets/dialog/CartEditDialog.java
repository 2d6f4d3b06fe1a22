/*
 * A dialog for editing the quantity of one cart item: the caller creates it with a listener, calls
 * setUi with the item and its list position, then shows it, which focuses the number field and
 * raises the keyboard. Typed input and the minus and plus buttons both pass through one text
 * watcher, which clamps the value to the item's stock and to 200 and turns the buttons on or off.
 * Confirming a non-zero value reports the cart id, new count and position to the listener, then
 * closes the dialog.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CartBean;
import com.calmenex.duoji.utils.ToastUtil;

/**
 *         购物车修改数量对话框
 */
public class CartEditDialog extends Dialog implements View.OnClickListener {
    private TextView text_cancel;
    private TextView text_ok;
    private CartEditListener listener;
    private EditText mEditNumber;
    private Button mReduce;
    private Button mAdd;
    private CartBean bean;
    /**
     * The list position given to setUi, handed back unchanged to the listener on confirm.
     */
    private int postion;

    public CartEditDialog(Activity activity, CartEditListener listener) {
        super(activity, R.style.cart_edit_dialog);
        setContentView(R.layout.layout_edit_dialog);
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        mEditNumber = (EditText) findViewById(R.id.goods_number_frame_layout_tv_number);
        mReduce = (Button) findViewById(R.id.goods_number_frame_layout_tv_d);
        mAdd = (Button) findViewById(R.id.goods_number_frame_layout_tv_a);
        setOnClick();
        // The keyboard is raised on show, not in the constructor, so that focus and the input
        // request happen once the dialog window is visible, and again on every later show.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //每次弹出键盘
                showKeyboard(mEditNumber);
            }
        });

    }

    public void showKeyboard(EditText mEditText) {
        if (mEditText != null) {
            //设置可获得焦点
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            //请求获得焦点
            mEditText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mEditText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);

        }
    }


    /**
     * The minus, plus, OK and cancel views all share this dialog's onClick, which tells them apart
     * by view id.
     */
    private void setOnClick() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        mReduce.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        // 设置监听器
        mEditNumber.addTextChangedListener(new TextWatcher() {

            /*
             * 内容改变前
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 没有需要实现的功能
            }

            /*
             * 内容改变
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 没有需要实现的功能
            }

            /*
             * 内容改变后
             */
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher's own setText calls below fire afterTextChanged again, and this flag
                // makes those nested calls return at once.
                if (isChanged) {
                    return;
                }
                // An empty field is left as it is, so the user can clear it and type a new number;
                // only minus is disabled.
                if (s.toString().isEmpty()) {
                    mReduce.setEnabled(false);
                    return;
                }

                mReduce.setEnabled(true);
                int number;
                // Digits too large for an int fail to parse and are treated as MAX_VALUE, so the
                // code below clamps them down to the cap.
                try {
                    number = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    number = Integer.MAX_VALUE;
                }
                // Values of 0 or 1 are kept as typed and only disable minus; the stock and 200
                // limits below apply only above 1, and those paths read bean.
                if (number <= 1) {
                    mReduce.setEnabled(false); // 禁用减操作按钮
                    mEditNumber.setSelection(mEditNumber.getText().length());

                } else {
                    mAdd.setEnabled(true);
                    // The cap is the stock when stock is below 200, otherwise 200: with stock 50,
                    // typing 80 becomes 50 and disables plus; with stock 500, typing 350 becomes
                    // 200.
                    if (bean.getRepertoryCount()<200) {
                        //商品库存小于200
                        if (number < bean.getRepertoryCount()) {
                            isChanged = true;
                            // Rewriting the parsed value normalises the text, so "007" becomes
                            // "7", and the cursor is put back at the end.
                            mEditNumber.setText(String.valueOf(number));
                            isChanged = false;
                            mEditNumber.invalidate();
                            mEditNumber.setSelection(mEditNumber.getText().length()); // 移动光标
                            mAdd.setEnabled(true); // 启用加操作按钮
                        } else {
                            isChanged = true;
                            mEditNumber.setText(String.valueOf(bean.getRepertoryCount()));
                            isChanged = false;
                            mEditNumber.invalidate();
                            mEditNumber.setSelection(mEditNumber.getText().length()); // 移动光标
                            mAdd.setEnabled(false); // 禁用加操作按钮
                        }
                    }else {
                        //商品库存不小于200
                        if (number < 200) {
                            isChanged = true;
                            mEditNumber.setText(String.valueOf(number));
                            isChanged = false;
                            mEditNumber.invalidate();
                            mEditNumber.setSelection(mEditNumber.getText().length()); // 移动光标
                            mAdd.setEnabled(true); // 启用加操作按钮
                        } else {
                            mAdd.setEnabled(false); // 禁用加操作按钮
                            isChanged = true;
                            mEditNumber.setText(String.valueOf(200));
                            isChanged = false;
                            mEditNumber.invalidate();
                            mEditNumber.setSelection(mEditNumber.getText().length()); // 移动光标
                        }
                    }
                }
            }
        });

    }


    /**
     * Guard for the text watcher, set true only around the watcher's own setText calls.
     */
    private boolean isChanged = false;


    /**
     * bean must be assigned before setText, because setText runs the text watcher, which reads
     * bean to clamp the initial count and set the button states.
     */
    public void setUi(CartBean bean, int postion) {
        this.bean = bean;
        this.postion = postion;
        mEditNumber.setText(bean.getCount() + "");
        mEditNumber.setSelection(mEditNumber.getText().length()); // 移动光标
    }

    //隐藏软键盘
    private void hideSoftkey() {
        mEditNumber.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditNumber.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Minus lowers the value by one and does nothing below 2; setText runs the watcher,
            // which disables minus again when the value reaches 1.
            case R.id.goods_number_frame_layout_tv_d:
                //在数量中点击了-
                if (Integer.valueOf(mEditNumber.getText().toString().trim()) > 1) {
                    mReduce.setEnabled(true);
                    int reduceNumber = Integer.valueOf(mEditNumber.getText().toString().trim()) - 1;
                    mEditNumber.setText(reduceNumber + "");
                    if (Integer.valueOf(mEditNumber.getText().toString().trim()) == 1) {
                        //如果减到1，就禁用减
                        mReduce.setEnabled(false);
                    }
                } else {
                    mReduce.setEnabled(false);
                }
                break;
            // An empty field counts as 0, so the first tap on plus gives 1. Plus adds one only
            // while the value is below the stock, and the watcher then clamps the result: with
            // stock 500 and value 200, plus writes 201, which the watcher cuts back to 200 while
            // disabling plus.
            case R.id.goods_number_frame_layout_tv_a:
                //在数量中点击了+
                if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
                    mEditNumber.setText("0");
                }
                if (Integer.valueOf(mEditNumber.getText().toString().trim()) <= 200) {
                    if (Integer.valueOf(mEditNumber.getText().toString().trim()) < bean.getRepertoryCount()) {
                        mAdd.setEnabled(true);
                        int addNumber = Integer.valueOf(mEditNumber.getText().toString().trim()) + 1;
                        mEditNumber.setText(addNumber + "");
                        if (Integer.valueOf(mEditNumber.getText().toString().trim()) == bean.getRepertoryCount()) {
                            //如果达到该商品库存，就禁用加号
                            mAdd.setEnabled(false);
                        }
                    } else {
                        //如果不小于该商品库存，就禁用加号
                        mAdd.setEnabled(false);
                    }
                } else {
                    mAdd.setEnabled(false);
                }
                break;
            // The keyboard is hidden through the edit field's window token before dismiss, while
            // that window is still showing.
            case R.id.text_cancel:
                hideSoftkey();
                dismiss();
                break;
            case R.id.text_ok:
                // An empty field or 0 is refused with a toast and the dialog stays open.
                if (TextUtils.isEmpty(mEditNumber.getText().toString().trim()) || Integer.valueOf(mEditNumber.getText().toString().trim()) == 0) {
                    ToastUtil.show(getContext(), "请输入购买数量");
                    return;
                }

                hideSoftkey();
                // The number sent is read from the field after the watcher has clamped it to the
                // stock or 200.
                listener.setOkOnClick(bean.getCartId(), Integer.valueOf(mEditNumber.getText().toString().trim()), postion);
                dismiss();
                break;
        }
    }



    /**
     * Implemented by the caller to apply the confirmed quantity for the cart entry at the given
     * position.
     */
    public interface CartEditListener {
        void setOkOnClick(int cartId, int number, int position);
    }

}
