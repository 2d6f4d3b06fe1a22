/*
 * Shows the user's sale reminders as a vertical list of groups, where each SkipeRemindBean carries
 * a nested list of RushRepertoryBean items. A SkipeRemindController fetches the list as soon as
 * the view is set up, and answers through the SkipeRemindView callbacks implemented here. Taps
 * inside the nested rows come back through ItemSkipeRemindListener: a row tap opens the product
 * detail screen, while a cancel tap records the item and asks the controller to cancel it. When
 * the cancel is confirmed, the matching entries are pruned from the shared data list, and the
 * StateLayout switches between its empty and content views based on what remains.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SkipeRemindAdapter;
import com.calmenex.duoji.adapter.SkipeRemindNestAdapter;
import com.calmenex.duoji.entity.RushRepertoryBean;
import com.calmenex.duoji.entity.SkipeRemindBean;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeRemindController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeRemindView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SkipeRemindActivity extends BaseActivity implements View.OnClickListener ,SkipeRemindView, SkipeRemindNestAdapter.ItemSkipeRemindListener {
    @BindView(R.id.activity_rush_buy_iv_back)
    ImageView activity_rush_buy_iv_back;
    @BindView(R.id.recycler_remind)
    RecyclerView recycler_remind;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    /**
     * The groups shown by the adapter. Every handler only changes this list in place (clear,
     * addAll, remove) and then calls notifyDataSetChanged, so the adapter always redraws from this
     * same object.
     */
    private List<SkipeRemindBean> data = new ArrayList<>();
    private SkipeRemindAdapter adapter;

    private SkipeRemindController remindController;
    /**
     * Remembers which item a cancel request was sent for. The success callback carries no item of
     * its own and matches entries against this bean's id.
     */
    private RushRepertoryBean cancelBean;

    /**
     * Opens the screen with no extras, because everything it shows comes from the controller
     * request.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,SkipeRemindActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_rush_buy_iv_back:
                this.finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skipe_remind);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();

        // The list request goes out here, before the RecyclerView and adapter below are
        // configured. The reply lands in getSkipeListRemindOnSuccess or getSkipeRemindListOnfail.
        remindController = new SkipeRemindController(this);
        remindController.getSkipeRemindList();

        activity_rush_buy_iv_back.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_remind.setLayoutManager(manager);
        recycler_remind.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(this));
        adapter = new SkipeRemindAdapter(data, this);
        recycler_remind.setAdapter(adapter);
    }

    @Override
    public void setSkipeRemindOnFail(String msg) {

    }

    @Override
    public void setSkipeRemindOnSuccess(JSONObject jsondata) {

    }

    @Override
    public void getSkipeRemindListOnfail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void getSkipeListRemindOnSuccess(JSONObject jsondata) {
        // A reply whose result is anything other than "ok" leaves the list untouched and only
        // toasts the server's errorMsg.
        if (jsondata.getString("result").equals("ok")){

            // A missing or empty rsList goes straight to the empty view without clearing data or
            // notifying the adapter, so any rows from an earlier load stay in the list behind the
            // empty state.
            if (jsondata.getJSONObject("object").getJSONArray("rsList") != null && jsondata.getJSONObject("object").getJSONArray("rsList").size()>0){
                data.clear();
                // The array is serialised back to a JSON string and parsed again as a typed list,
                // which turns each raw object into a SkipeRemindBean with its nested item list.
                data.addAll(JSONArray.parseArray(jsondata.getJSONObject("object").getJSONArray("rsList").toJSONString(),SkipeRemindBean.class));
                if(data.size() == 0){
                    state_layout.showEmptyView();
                }else{
                    state_layout.showContentView();
                }
                adapter.notifyDataSetChanged();
            }else{
                state_layout.showEmptyView();
            }


        }else{
            ToastUtil.show(this,jsondata.getString("errorMsg"));
        }
    }

    @Override
    public void itemSkipeRemindClick(RushRepertoryBean bean) {
        ProductDetailNewsActivity.start(this, bean.getProductNumber());
    }

    @Override
    public void itemCancelRemindClick(RushRepertoryBean bean) {
        // Stored before the request is sent so that cancelSkipeRemindOnSuccess knows which id to
        // remove once the reply arrives.
        cancelBean = bean;
        remindController.cancelSkipeRemind(bean.getId());
    }

    @Override
    public void cancelSkipeRemindOnFail(String msg) {
        // The controller's msg is ignored here, and the user always sees the generic net_error
        // string resource.
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void cancelSkipeRemindOnSuccess(JSONObject jsondata) {

        if (jsondata.getString("result").equals("ok")){
            ToastUtil.show(this,"取消提醒成功");
            // drop the cancelled item, then any group left empty
            for (int i=0;i<data.size();i++){
                for (int j=0;j<data.get(i).getList().size();j++){
                    if (data.get(i).getList().get(j).getId() == cancelBean.getId()){
                        data.get(i).getList().remove(j);
                        j--;
                    }
                }

                // The outer loop uses the same step-back trick with i--, so the group that follows
                // a removed empty group is still examined.
                if (data.get(i).getList().size() == 0){
                    data.remove(i);
                    i--;
                }
            }

            // The state view is recomputed from what is left, so cancelling the last remaining
            // item shows the empty view.
            if(data.size() == 0){
                state_layout.showEmptyView();
            }else{
                state_layout.showContentView();
            }
            adapter.notifyDataSetChanged();
        }else{
            ToastUtil.show(this,jsondata.getString("errorMsg"));
        }
    }
}
