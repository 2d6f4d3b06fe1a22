/*
 * Popup that shows a five-day sign-in strip. The base popup builds its layout from
 * onCreatePopupView, the constructor then binds the close button and the day views, and setData
 * fills in dates and point rewards. Dates are counted from the moment the popup object is created,
 * and the reward row depends on whether the last sign-in was yesterday. Only the Activity-only
 * constructor binds the views, so setData needs a popup built that way.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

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

    private int numOfDay;//现在签到到第几天
    private long lastSignDate;//上一次签到的时间戳
    //时间戳
    long today = System.currentTimeMillis();//当前时间戳
    /**
     * This is 86,400,000 ms, and day offsets are plain multiples of it with no calendar
     * adjustment.
     */
    long dayTime = 24*60*60*1000;//一天的时间戳差

    //增加监听
    private SignPopupListener signPopupListener;

    public void onClickListener(SignPopupListener signPopupListener){
        this.signPopupListener = signPopupListener;
    }

    private Context context;
    private TextView dayCount;//天数
    private TextView time01,time02,time03,time04,time05;
    private TextView center01,center02,center03,center04,center05;
    private ImageView dayImage01;

    public SignPopup(Activity context) {
        super(context);
        this.context = context;


        // These lookups come after super(context) because they need the popup view that the base
        // class has already built.
        findViewById(R.id.menu_sign_close).setOnClickListener(this);
        dayCount = (TextView)findViewById(R.id.menu_sign_day_count);
        dayImage01 = (ImageView)findViewById(R.id.menu_sign_day_image_01);
        time01 = (TextView)findViewById(R.id.menu_sign_day_tiem_01);
        time02 = (TextView)findViewById(R.id.menu_sign_day_tiem_02);
        time03 = (TextView)findViewById(R.id.menu_sign_day_tiem_03);
        time04 = (TextView)findViewById(R.id.menu_sign_day_tiem_04);
        time05 = (TextView)findViewById(R.id.menu_sign_day_tiem_05);
        center01 = (TextView)findViewById(R.id.menu_sign_day_center_01);
        center02 = (TextView)findViewById(R.id.menu_sign_day_center_02);
        center03 = (TextView)findViewById(R.id.menu_sign_day_center_03);
        center04 = (TextView)findViewById(R.id.menu_sign_day_center_04);
        center05 = (TextView)findViewById(R.id.menu_sign_day_center_05);
    }

    public SignPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    //设置日期和状态
    public void setData (int numOfDay , long lastSignDate){
        this.numOfDay = numOfDay;
        this.lastSignDate = lastSignDate;

        // Slots 1 to 5 are yesterday, today and the next three days; for example, slot 4 is today
        // plus 2 x 86,400,000 ms.
        time01.setText(DateUtil.timestampToSign(today-dayTime));
        time02.setText(DateUtil.timestampToSign(today));
        time03.setText(DateUtil.timestampToSign(today+dayTime));
        time04.setText(DateUtil.timestampToSign(today+(dayTime * 2)));
        time05.setText(DateUtil.timestampToSign(today+ (dayTime * 3)));

        //第一天直接赋字
        /**
         * 1.未签到，后一天是签到第一天
         * 2.已签到，后一天是签到第二天
         * 如果最后签到时间是今天的前一天，则第一天显示2
         */
        if(DateUtil.timestampToSign(lastSignDate).equals(DateUtil.timestampToSign(today-dayTime))){
            // When the streak continues, the yesterday slot gets the second-day image and the
            // rewards rise by 2 from +2 up to +10.
            dayImage01.setImageResource(R.mipmap.sign_in__2);
            center01.setText("+2");
            center02.setText("+4");
            center03.setText("+6");
            center04.setText("+8");
            center05.setText("+10");
        }else {
            // When there is no streak, the yesterday slot keeps its layout text, and the rewards
            // start at +2 on today and reach +8.
            center02.setText("+2");
            center03.setText("+4");
            center04.setText("+6");
            center05.setText("+8");
        }



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_sign_close:
                dismiss();
                break;
        }
    }

    @Override
    public View getClickToDismissView() {
        // Passes the whole popup view to the base class as its click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.menu_sign_popup);
    }

    @Override
    public View initAnimaView() {
        // Returning null means no view-level animation, and initShowAnimation below likewise
        // supplies no show animation.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * 签到按钮
     */
    public interface SignPopupListener{
        /**
         * Callback type that onClickListener stores, meant for the sign-in button.
         */
        public void SignPopupOnClikcRightNow();

    }
}
