/*
 * Shows the user's bean balance and a paged history of bean changes, with pull to refresh and load
 * more. initView reads the extras, shows a loading view, asks the presenter for page 0, and builds
 * a list whose header holds the balance and a description. Refresh and load-more set page and
 * isLoadMore before each request. The success and failure callbacks read both values to decide
 * whether to replace or append rows, and to step page back after a failed load-more. The top-bar
 * right text opens an instructions web page.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.DuodouBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.DuoBeansController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.DuoBeansView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

public class DuoBeansActivity extends BaseNew2Activity<DuoBeansView, DuoBeansController> implements View.OnClickListener, DuoBeansView {

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    private LoadingView loadingView;
    @BindView(R.id.list_duodou)
    ListView list_duodou;
    TextView fragment_dkp_tv_dkp;
    /**
     * Zero-based page number of the latest request; a failed load-more steps it back, so the next
     * load-more asks for the same page again.
     */
    private int page = 0;
    /**
     * True when the latest request came from load-more; it decides whether new rows are appended
     * or replace the list, and whether a failure undoes the page step.
     */
    private boolean isLoadMore = false;
    private SpBaseAdapter<DuodouBean> adapter;
    private TextView right, text_desc;
    private static final String DUO_BEANS = "DUO_BEANS";
    private static final String DUO_NAME = "DUO_NAME";

    private String duobeans;

    public static void start(Context context, String duoBeans, String duoName) {
        Intent intent = new Intent(context, DuoBeansActivity.class);
        intent.putExtra(DUO_BEANS, duoBeans);
        intent.putExtra(DUO_NAME, duoName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_dkp);
        setCenterText(R.string.my_duo_beans_label);
        right = getRightTextView();
        right.setText(R.string.instructions_txt);
        right.setTextColor(getResources().getColor(R.color.black));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bean instructions web page in LoadUrlActivity.
                LoadUrlActivity.start(DuoBeansActivity.this,"https://cdn.shop.example/static/point-explain/index.html");
            }
        });
        setLeftImageToBack(this);
        // Binding comes after the content layout is set and must come before initView, which uses
        // list_duodou and, through initPtr, mRefresh.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initView() {
        super.initView();
        duobeans = getIntent().getStringExtra(DUO_BEANS);
        loadingView = new LoadingView(this);
        loadingView.show();
        // First request: page 0 with isLoadMore false, so a successful result replaces the rows.
        presenter.getDuoBeans(page);

        adapter = new SpBaseAdapter<DuodouBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view when the ListView offers one, and inflates item_dkp
                // only otherwise.
                return convertView == null ? inflater.inflate(R.layout.item_dkp, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, DuodouBean data) {
                TextView text_reason = SPViewHodler.get(convertView, R.id.item_dkp_content);
                TextView text_date = SPViewHodler.get(convertView, R.id.item_dkp_date);
                TextView text_dkp_num = SPViewHodler.get(convertView, R.id.text_dkp_num);
                text_reason.setText(data.getReason());
                text_date.setText(DateUtil.timestampToDate("" + data.getTime()));
                // Zero and gains get an explicit plus sign and red_main; losses already carry a
                // minus, so 5 shows "+5" in red and -3 shows "-3" in text_dkp_color.
                if (data.getCount() >= 0) {
                    text_dkp_num.setText("+" + data.getCount());
                    text_dkp_num.setTextColor(getResources().getColor(R.color.red_main));
                } else {
                    text_dkp_num.setText("" + data.getCount());
                    text_dkp_num.setTextColor(getResources().getColor(R.color.text_dkp_color));
                }
            }
        };
        list_duodou.setDivider(null);
        // Header holding the balance text and the description; it is added before setAdapter,
        // which older ListView versions require.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_dkp_header, null);
        fragment_dkp_tv_dkp = view.findViewById(R.id.fragment_dkp_tv_dkp);
        text_desc = view.findViewById(R.id.text_desc);
        // The description string resource is formatted with the DUO_NAME extra.
        text_desc.setText(String.format(getString(R.string.duo_beans_instructions_txt),getIntent().getStringExtra(DUO_NAME)));
        list_duodou.addHeaderView(view);
        list_duodou.setAdapter(adapter);
        initPtr();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0 and clears isLoadMore, so the result
                // replaces the rows.
                page = 0;
                isLoadMore = false;
                presenter.getDuoBeans(page);
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request; the callbacks step it back if this load
                // fails.
                page++;
                isLoadMore = true;
                presenter.getDuoBeans(page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDuoBeansOnFail(String msg) {
        if (loadingView != null) {
            loadingView.dimiss();
        }
        // Stops the header or footer animation, whichever action ran.
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(this, msg);
    }

    @Override
    public void getDuoBeanOnSueecss(JSONObject json) {
        if (loadingView != null) {
            loadingView.dimiss();
        }
        mRefresh.onFinishFreshAndLoad();
        if (json.getString("result").equals("ok")) {
            // The balance header is updated on every ok response, even when pointLogs is empty.
            fragment_dkp_tv_dkp.setText(json.getJSONObject("object").getString("pointCount"));
            // A missing or empty pointLogs array leaves the rows and page untouched, so a refresh
            // keeps the old rows and a load-more past the end keeps its advanced page.
            if (json.getJSONObject("object").getJSONArray("pointLogs") != null && json.getJSONObject("object").getJSONArray("pointLogs").size() > 0) {
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                // Re-serializes the array and parses it into DuodouBean objects; for example, a
                // refresh with 10 logs gives 10 rows, and a following load-more with 10 more gives
                // 20.
                adapter.getItems().addAll(JSON.parseArray(json
                        .getJSONObject("object").getJSONArray("pointLogs").toJSONString(), DuodouBean.class));

                adapter.notifyDataSetChanged();
            }
        } else {
            // A non-ok answer undoes a load-more's page step, as the failure callback does.
            if (isLoadMore) {
                page--;
            }
            ToastUtil.show(this, json.getString("errorMsg"));
        }
    }
}
