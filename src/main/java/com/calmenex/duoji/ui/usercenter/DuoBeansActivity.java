/*
 * Shows the user's bean balance and a paged history of bean changes, with pull-down refresh and
 * pull-up load-more. onCreate sets up the title bar, binds the views with ButterKnife and calls
 * initView. initView requests page 0 from DuoBeansController and sets up the list adapter and the
 * pull handler. The controller reports back through getDuoBeanOnSueecss or getDuoBeansOnFail; both
 * close the loading dialog and the pull indicator, and a failed load-more steps page back so the
 * next pull asks for the same page again. page and isLoadMore are shared state, set by the pull
 * handler and read by the callbacks.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.DuoBeansController;
import com.calmenex.duoji.entity.DuodouBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.DuoBeansView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的哆豆
 */
public class DuoBeansActivity extends BaseActivity implements View.OnClickListener,DuoBeansView{
    /**
     * Intent extra key under which start passes the balance; initView reads it back with 0 as the
     * default.
     */
    private static final String DUO_BEANS = "DUO_BEANS";
    @Bind(R.id.fragment_dkp_tv_dkp)
    TextView fragment_dkp_tv_dkp;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.list_duodou)
    MyListView list_duodou;

    private LoadingView loadingView;
    private DuoBeansController controller;
    private SpBaseAdapter<DuodouBean> adapter;
    private TextView right;
    /**
     * Index of the last page requested. It starts at 0, grows by one per load-more and resets to 0
     * on refresh.
     */
    private int page = 0;
    /**
     * Tells the result callbacks whether to append to the list (true) or replace it (false), and
     * whether to undo the page increment on failure.
     */
    private boolean isLoadMore = false;
    private int duobeans=0;

    public static void start(Context context, int duoBeans) {
        Intent starter = new Intent(context, DuoBeansActivity.class);
        starter.putExtra(DUO_BEANS,duoBeans);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.fragment_dkp);
        setCenterText("我的哆豆");
        right = getRightTextView();
        right.setText("哆豆说明");
        right.setTextColor(getResources().getColor(R.color.black));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开哆豆说明页面
                LoadUrlActivity.start(DuoBeansActivity.this,"https://cdn.shop.example/static/point-explain/index.html");
            }
        });
        setLeftImageToBack(this);
        // Binding must come before initView, which uses list_duodou and mRefresh.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        duobeans = getIntent().getIntExtra(DUO_BEANS,0);
        loadingView = new LoadingView(this);
        loadingView.show();
        controller = new DuoBeansController(this);
        controller.getDuoBeans(page);
        adapter = new SpBaseAdapter<DuodouBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given and inflates item_dkp only otherwise.
                return convertView == null?inflater.inflate(R.layout.item_dkp,parent,false):convertView;
            }

            @Override
            public void bindData(int position, View convertView, DuodouBean itemData) {
                TextView item_dkp_content = SPViewHodler.get(convertView, R.id.item_dkp_content);
                TextView item_dkp_date = SPViewHodler.get(convertView, R.id.item_dkp_date);
                TextView text_dkp_num = SPViewHodler.get(convertView, R.id.text_dkp_num);
                item_dkp_content.setText(itemData.getReason());
                item_dkp_date.setText(DateUtil.timestampToDate(itemData.getTime()+""));
                // Positive counts get a plus sign, so 5 shows as +5. Other counts get a minus sign
                // with the absolute value, so -3 shows as -3 and 0 as -0.
                if (itemData.getCount()>0) {
                    text_dkp_num.setText("+"+itemData.getCount());
                }else {
                    text_dkp_num.setText("-"+Math.abs(itemData.getCount()));
                }
            }
        };
        list_duodou.setDivider(null);
        list_duodou.setAdapter(adapter);
        initPtr();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }

    private void initPtr(){
        mRefresh.setLastUpdateTimeRelateObject(this);// 刷新的时间显示
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout in) {
                // Advance first so the request asks for the next page; a failure or a non-ok
                // result undoes this.
                page++;
                isLoadMore =true;
                controller.getDuoBeans(page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                // A refresh starts again from page 0, and with isLoadMore false the success
                // callback clears the old rows before adding new ones.
                page = 0;
                isLoadMore=false;
                controller.getDuoBeans(page);
            }
        });
        mRefresh.setResistance(1.7f);// 阻力
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);

        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * 获取哆豆失败
     */
    @Override
    public void getDuoBeansOnFail(String message) {
        if(loadingView!=null){
            loadingView.dimiss();
        }
        mRefresh.refreshComplete();
        // Only a load-more moved page forward, so only then is it stepped back; for example, a
        // failed request for page 3 leaves page at 2.
        if(isLoadMore){
            page--;
        }
        ToastUtil.show(this,message);
    }

    @Override
    public void getDuoBeanOnSueecss(JSONObject object) {
        if(loadingView!=null){
            loadingView.dimiss();
        }
        mRefresh.refreshComplete();
        // The balance is updated whenever result is ok, even if pointLogs is empty or absent, and
        // an empty page leaves the list as it is.
        if(object.getString("result").equals("ok")){
            fragment_dkp_tv_dkp.setText(object.getJSONObject("object").getString("pointCount"));
            if (object.getJSONObject("object").getJSONArray("pointLogs")!=null&&
                    object.getJSONObject("object").getJSONArray("pointLogs").size()>0){
                if(!isLoadMore){
                    // Clearing only when rows arrived means a refresh that returns no logs keeps
                    // the rows already shown.
                    adapter.getItems().clear();
                }
                // Re-serialises the pointLogs array and parses it into DuodouBean objects before
                // adding them to the adapter's items.
                adapter.getItems().addAll(JSON.parseArray(object.getJSONObject("object").getJSONArray("pointLogs").toJSONString(), DuodouBean.class));
                adapter.notifyDataSetChanged();
            }

        }else{
            // A response whose result is not ok counts as a failure for paging too. The load-more
            // step is undone and errorMsg is shown.
            if(isLoadMore){
                page--;
            }
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

}
