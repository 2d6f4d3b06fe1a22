/*
 * Popup that shows a five-day sign-in strip from yesterday to three days ahead, with the reward
 * each day would give. The Activity constructor looks up the views, and setData then fills the
 * dates and rewards. The rewards depend on whether the last sign-in fell on yesterday's date. The
 * close button dismisses the popup.
 */
package com.calmenex.duoji.ui.customView.advRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.DateUtil;

import razerdp.basepopup.BasePopupWindow;

public class SignPopup extends BasePopupWindow implements View.OnClickListener {

    private SignPopupListener signPopupListener;

    /**
     * Stores the listener that SignPopupListener callers register.
     */
    public void onClickListener(SignPopupListener signPopupListener) {
        this.signPopupListener = signPopupListener;
    }

    private Context context;

    private TextView dayCount;
    private ImageView dayImage01;
    private TextView time01, time02, time03, time04, time05;
    private TextView center01, center02, center03, center04, center05;

    private int numOfDay;
    private long lastSignDate;

    /**
     * Taken once when the popup is built, so every date in setData is relative to that moment.
     */
    long today = System.currentTimeMillis();
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    long dayTime = 1000 * 60 * 60 * 24;

    public SignPopup(Activity context) {
        super(context);

        this.context = context;

        findViewById(R.id.menu_sign_close).setOnClickListener(this);

        dayCount = (TextView) findViewById(R.id.menu_sign_day_count);
        dayImage01 = (ImageView) findViewById(R.id.menu_sign_day_image_01);

        time01 = (TextView) findViewById(R.id.menu_sign_day_tiem_01);
        time02 = (TextView) findViewById(R.id.menu_sign_day_tiem_02);
        time03 = (TextView) findViewById(R.id.menu_sign_day_tiem_03);
        time04 = (TextView) findViewById(R.id.menu_sign_day_tiem_04);
        time05 = (TextView) findViewById(R.id.menu_sign_day_tiem_05);

        center01 = (TextView) findViewById(R.id.menu_sign_day_center_01);
        center02 = (TextView) findViewById(R.id.menu_sign_day_center_02);
        center03 = (TextView) findViewById(R.id.menu_sign_day_center_03);
        center04 = (TextView) findViewById(R.id.menu_sign_day_center_04);
        center05 = (TextView) findViewById(R.id.menu_sign_day_center_05);
    }

    /**
     * This constructor only sizes the popup and looks up no views.
     */
    public SignPopup(Activity context, int w, int h) {
        super(context, w, h);
    }

    public void setData(int numOfDay, long lastSignDate) {
        this.numOfDay = numOfDay;
        this.lastSignDate = lastSignDate;

        // Slot 01 is yesterday, slot 02 is today and slots 03 to 05 are the next three days, each
        // one day (dayTime) apart.
        time01.setText(DateUtil.timestampToSign(today - dayTime));
        time02.setText(DateUtil.timestampToSign(today));
        time03.setText(DateUtil.timestampToSign(today + dayTime));
        time04.setText(DateUtil.timestampToSign(today + dayTime * 2));
        time05.setText(DateUtil.timestampToSign(today + dayTime * 3));

        // Both timestamps are compared only in the form DateUtil.timestampToSign gives them, so
        // any time on the same formatted day counts as yesterday.
        if (DateUtil.timestampToSign(lastSignDate).equals(
                DateUtil.timestampToSign(today - dayTime))) {  // 昨天签过
            // A streak case: slot 01 gets the signed image and the rewards run +2 to +10. Without
            // a streak, slots 02 to 05 get +2 to +8 and slot 01 keeps its layout content.
            dayImage01.setImageResource(R.mipmap.sign_in__2);

            center01.setText("+2");
            center02.setText("+4");
            center03.setText("+6");
            center04.setText("+8");
            center05.setText("+10");
        } else {  // 昨天未签过
            center02.setText("+2");
            center03.setText("+4");
            center04.setText("+6");
            center05.setText("+8");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_sign_close:
                dismiss();
                break;
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null gives the popup no show animation.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Handed to the base popup as the view whose click dismisses it, here the whole popup
        // view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {

        // Inflates the popup layout that the constructor's findViewById calls search.
        return createPopupById(R.layout.menu_sign_popup);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    public interface SignPopupListener {
        void SignPopupOnClikcRightNow();
    }
}
