/*
 * Popup that lists reasons (ResonBean) for cancelling an order or requesting a refund, and hands
 * the chosen reason to a CancelOrderListener. The findViewById calls in the constructor rely on
 * the popup view already existing after super(context); this class supplies that view through
 * onCreatePopupView. The constructor then fills a vertical RecyclerView with CancelOrderAdapter
 * and registers the click handlers. The adapter reports each tapped reason through
 * itemCanceltClick, which stores it in choiceText, and the confirm text forwards that reason only
 * once one has been chosen.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CancelOrderAdapter;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CancelOrderPopup extends BasePopupWindow implements View.OnClickListener, CancelOrderAdapter.ItemCancelListener {

    private ImageView image_close;
    private RecyclerView recycl_coupon;
    private CancelOrderAdapter adapter;
    private TextView text_ok;
    private CancelOrderListener cancelOrderListener;
    private TextView text_title;
    private String choiceText;
    private TextView text_desc;
    private TextView text_choice;
    //1.取消订单 2.申请退款
    private int tepe = 1;
    private View view_bg;

    public CancelOrderPopup(Activity context,List<ResonBean> strings,CancelOrderListener cancelOrderListener) {
        super(context);
        this.cancelOrderListener = cancelOrderListener;


        //创建列表管理者
        LinearLayoutManager linManager = new LinearLayoutManager(getContext());
        linManager.setOrientation(LinearLayoutManager.VERTICAL);

        image_close = (ImageView) findViewById(R.id.image_close);
        recycl_coupon = (RecyclerView) findViewById(R.id.recycl_coupon);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        text_desc = (TextView) findViewById(R.id.text_desc);
        text_choice = (TextView) findViewById(R.id.text_choice);
        view_bg = findViewById(R.id.view_bg);
        recycl_coupon.setLayoutManager(linManager);

        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getContext()));
        adapter = new CancelOrderAdapter(strings,this);
        recycl_coupon.setAdapter(adapter);

        image_close.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }


    public int getTepe() {
        return tepe;
    }

    /**
     * The titles and button texts change only when this is called; until then the views keep
     * whatever the layout defines.
     */
    public void setTepe(int tepe) {
        this.tepe = tepe;
        setText();
    }

    private void setText(){
        if(tepe == 1){
            text_ok.setText("提交");
            text_title.setText("取消订单");
            text_desc.setText("取消订单后，本单所享用的优惠可能会一并取消，是否继续？");
            text_choice.setText("请选择取消订单的原因（必选）：");
        }else {
            text_ok.setText("知道了");
            text_title.setText("申请退款");
            text_desc.setText("申请退款后，本单所享用的优惠可能会一并取消，是否继续？");
            text_choice.setText("请选择申请退款的原因（必选）：");
        }

    }




    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.cancel_order_popup);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.image_close:
            // Both the close icon and the background view dismiss the popup without notifying the
            // listener.
            case R.id.view_bg:
                dismiss();
                break;
            case R.id.text_ok:
                // choiceText stays null until the adapter reports a selection, so pressing confirm
                // before choosing only shows a toast and returns.
                if(TextUtils.isEmpty(choiceText)){
                    ToastUtil.show(getContext(),"请选择取消订单原因");
                    return;
                }
                // The popup does not dismiss itself here; what happens after submitting is left to
                // the listener.
                cancelOrderListener.cancelClick(choiceText);

                break;
        }

    }

    @Override
    public void itemCanceltClick(String string) {
        // Each selection overwrites the previous one, so only the last tapped reason is submitted.
        choiceText = string;
    }

    public  interface CancelOrderListener{
        void cancelClick( String reason);
    }


}
