/*
 * A coupon-claim dialog stretched to the full display width. The constructor inflates the layout
 * and binds the views, setData fills in the amount, the remaining-chances text and a confirmation
 * prompt, and the confirm button hands the claim to the owning DuojiActivity through takeCoupons.
 * Confirm disables itself on tap, so the caller re-enables it with setClickAble when another tap
 * should be allowed.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.DuojiActivity;

public class ReceiveCouponsDialog extends Dialog {

    /**
     * Typed as DuojiActivity rather than a plain Context because the confirm click calls its
     * takeCoupons.
     */
    private DuojiActivity context;
    TextView tv_confirm;
    TextView tv_get_coupon_price;
    TextView tv_one_hundred;
    TextView tv_have_times;

    public ReceiveCouponsDialog(@NonNull DuojiActivity context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_receive_coupons);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width comes from the activity's default display, so the dialog spans the screen; the
        // modified params only apply once written back with setAttributes below.
        attributes.width = this.context.getWindowManager().getDefaultDisplay().getWidth();

        getWindow().setAttributes(attributes);
        initView();

    }

    public void initView() {
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_get_coupon_price = (TextView) findViewById(R.id.tv_get_coupon_price);
        tv_one_hundred = (TextView) findViewById(R.id.tv_one_hundred);
        tv_have_times = (TextView) findViewById(R.id.tv_have_times);

        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses cancel() rather than dismiss(), so any cancel listener registered on the
                // dialog also fires.
                cancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止多次拿
                tv_confirm.setClickable(false);
                context.takeCoupons();
            }
        });
    }

    /**
     * The coupon text is shown as-is and also spliced into the prompt; for example "100" produces
     * a question asking to spend one chance on a 100-yuan cash coupon.
     */
    public void setData(String coupon, String times) {
        tv_one_hundred.setText(coupon);
        tv_have_times.setText(times);
        tv_get_coupon_price.setText("您确定使用一次机会领取" + coupon + "元现金券吗？");
    }

    /**
     * This is the only way to re-enable confirm after a tap has disabled it.
     */
    public void setClickAble(boolean clickAble) {
        tv_confirm.setClickable(clickAble);
    }
}
