/*
 * Shows a web page in a WebView above a two-column grid of recommended products, with
 * pull-to-refresh and load-more paging. onCreate reads the URL, an area id and an optional
 * ShareBean from the intent, then configures and loads the WebView. It shows the share button only
 * when a ShareBean came in, and initView then builds the grid and requests the first page through
 * RecommendController. Results come back through getRecommendOnSuccess and getRecommendOnFail,
 * which share the page and isLoadMore fields with the refresh listener. Product links tapped in
 * the page open the native product detail screen and do not load in the WebView.
 */
package com.calmenex.duoji.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class AreaTypeActivity extends BaseActivity implements RecommendView, ProductTuijianAdapter.ItemProductPreviewListener {

    @BindView(R.id.load_url_wb)
    WebView mWebview;

    @BindView(R.id.bar)
    ProgressBar bar;

    @BindView(R.id.iv_topbar_back)
    ImageView leftImage;

    @BindView(R.id.image_share)
    ImageView right;

    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;

    private String url, titles;

    /**
     * Defaults to 0 when the activity is started with the ShareBean overload, which puts no areaId
     * extra.
     */
    private int areaId;

    private ShareBean shareBean;

    /**
     * Created only where a share entry point exists, either a ShareBean extra or the invite link.
     * It must exist before showShare runs, because showShare takes its popup from it.
     */
    private PublicShare publicShare = null;

    /**
     * Built on the first showShare call and reused afterwards, so its dismiss listener is attached
     * only once.
     */
    private PopupWindow sharePop = null;

    /**
     * No SHARE extra is set, so the share icon stays invisible.
     */
    public static void start(Context context, String url, int areaId) {
        Intent starter = new Intent(context, AreaTypeActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("areaId", areaId);
        context.startActivity(starter);
    }

    /**
     * Sets no areaId, so recommendations are requested with area 0.
     */
    public static void start(Context context, String url, ShareBean shareBean) {
        Intent starter = new Intent(context, AreaTypeActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("SHARE", shareBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_type);
        ButterKnife.bind(this);

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaTypeActivity.this.finish();
            }
        });

        url = getIntent().getStringExtra("url");
        areaId = getIntent().getIntExtra("areaId", 0);
        shareBean = getIntent().getParcelableExtra("SHARE");
        // setWb must run after the url extra is read, because it loads that URL right away.
        setWb();


        if (shareBean != null) {
            right.setVisibility(View.VISIBLE);
            right.setImageResource(R.mipmap.share);

            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(right
                            , shareBean.getImageUrl()
                            , shareBean.getTitle()
                            , shareBean.getContent()
                            , shareBean.getTargetUrl()
                            , shareBean.getShareId()
                    );
                }
            });

            //分享的实例化
            if (publicShare == null) {
                publicShare = new PublicShare(AreaTypeActivity.this);
            }
        } else {
            // INVISIBLE, not GONE, keeps the icon's space in the top bar.
            right.setVisibility(View.INVISIBLE);
        }

        // initView runs after areaId is read, because its first request uses it.
        initView();
    }

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.fragment_home_rv_recommend)
    RecyclerView rvRecommend;

    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();
    private ProductTuijianAdapter productTuijianAdapter;

    private RecommendController recommendController;

    private int limit = 10;
    /**
     * Tells the result callbacks whether the last request appended a page or replaced the list.
     */
    private boolean isLoadMore = false;
    private int page = 0;

    @Override
    protected void initView() {
        super.initView();
        rvRecommend.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(manager);
        RecyclerView.ItemDecoration offsetDecoration = ItemDecorationUtils.createOffsetsItemDecoration(this);
        rvRecommend.addItemDecoration(offsetDecoration);


        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);

        recommendController = new RecommendController(this);

        // Starts at page 0 in replace mode, so the first successful response fills an empty list.
        page = 0;
        isLoadMore = false;
        recommendController.getRecommend(60, limit, page, areaId);

        mRefresh.setType(SpringView.Type.FOLLOW);

        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 0 in replace mode, so a non-empty response clears the
                // old items first.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(60, limit, page, areaId);
            }

            @Override
            public void onLoadmore() {
                // page moves forward before the request, and getRecommendOnFail steps it back.
                // After page 2 has loaded, a failed request for page 3 leaves page at 2, and the
                // next load-more asks for 3 again.
                isLoadMore = true;
                page = page + 1;
                recommendController.getRecommend(60, limit, page, areaId);
            }
        });

        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    /**
     * 分享
     */
    private void showShare(View v, String imgShareUrl, String title, String content, String shareUrl, int shareId) {

        // The dismiss listener restores full window brightness, undoing the 0.5 dimming applied
        // when the popup is shown.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(AreaTypeActivity.this, 1f);
                }
            });
        }

        // Share data is updated on every call, even when the call ends up closing the popup.
        publicShare.shareData(imgShareUrl, title, content, shareUrl, shareId);

        // Works as a toggle: a second tap while the popup is open closes it.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(AreaTypeActivity.this, 0.5f);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWb() {

        @SuppressLint("JavascriptInterface")
        WebChromeClient webChromes = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the top-bar text.
                super.onReceivedTitle(view, title);
                titles = title;
                tv_topbar_center_text.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar goes GONE. Below 100, a hidden bar is made visible again, so
                // later loads show their progress too.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        };
        // 设置setWebChromeClient对象
        mWebview.setWebChromeClient(webChromes);

        WebSettings settings = mWebview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode lays pages out at their declared width, then
        // scales them to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load come from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //加入自定义头部
        String userAgentString = settings.getUserAgentString();
        // A fixed suffix is added to the default user agent, so every request from this WebView
        // carries it.
        String newUserAgentString = userAgentString + "/DUOJI-MALL";
        settings.setUserAgentString(newUserAgentString);
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Product links from either host open natively. Removing the prefix leaves the id,
                // so a link ending in product/123 starts the detail screen with 123.
                if (url.startsWith("https://app.mall.example/product/")) {
                    String productId = url.replace("https://app.mall.example/product/", "");
                    ProductDetailNewsActivity.start(AreaTypeActivity.this, productId);
                } else if (url.startsWith("https://www.mall.example/product/")) {
                    String productId = url.replace("https://www.mall.example/product/", "");
                    ProductDetailNewsActivity.start(AreaTypeActivity.this, productId);
                } else if (url.startsWith("https://app.mall.example/activity/new-user-invite")) {
                    // This branch runs only when LoginUtil.checkLogin returns true.
                    if (LoginUtil.checkLogin(AreaTypeActivity.this)) {
                        //分享的实例化
                        if (publicShare == null) {
                            publicShare = new PublicShare(AreaTypeActivity.this);
                        }

                        // A new ShareBean replaces any that came from the intent. Its target link
                        // carries the logged-in user's id, and the share goes out with shareId 1.
                        shareBean = new ShareBean();
                        shareBean.setTargetUrl("https://api.mall.example/user/reg?inviteUserId=" + UserMode.getInstance().getUser().getId());
                        shareBean.setTitle("Hi,朋友，送你5元现金券");
                        shareBean.setContent("我在哆集买到了许多时尚好看的衣服，你也来逛逛呗");
                        showShare(right
                                , shareBean.getImageUrl()
                                , shareBean.getTitle()
                                , shareBean.getContent()
                                , shareBean.getTargetUrl()
                                , 1
                        );
                    }
                } else {
                    // Returning false lets the WebView load any other URL itself. Every matched
                    // prefix returns true below, so the WebView does not navigate there, even when
                    // the user is not logged in.
                    return false;
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("loadUrl", "onPageFinished");
                // hideLoading runs for every finished page, while showLoading is issued once at
                // the end of setWb.
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("loadUrl", "onPageStarted");
            }
        });
        showLoading();
    }

    @BindView(R.id.linear_parent)
    LinearLayout linear_parent;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy(), so it is no longer
        // in the view tree when destroyed.
        linear_parent.removeView(mWebview);
        mWebview.removeAllViews();
        mWebview.destroy();
    }


    @Override
    public void itemProductPreviewClick(String productId) {
        // 商品预览点击跳转
        ProductDetailNewsActivity.start(AreaTypeActivity.this, productId);
    }

    @Override
    public void getRecommendOnFail(String failMsg) {
        // The refresh or load-more animation is ended on failure too, so the spring view does not
        // stay in its loading state.
        mRefresh.onFinishFreshAndLoad();
        // Only load-more moves page forward, so only then is it stepped back; a failed refresh
        // leaves page at 0.
        if (isLoadMore) {
            page = page - 1;
        }

        ToastUtil.show(AreaTypeActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject response) {
        mRefresh.onFinishFreshAndLoad();

        // An absent or empty productResponses array leaves the list untouched, so a refresh that
        // returns nothing keeps the items already shown.
        if (
                response.getJSONObject("object").getJSONArray("productResponses") != null
                        && response.getJSONObject("object").getJSONArray("productResponses").size() > 0
                ) {
            // Replace mode clears the list only once new data is known to be present; load-more
            // appends the new page at the end.
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }

            // fastjson turns the array back into text and parses it into RecommendProductBean
            // objects before they are added.
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(response.getJSONObject("object").getJSONArray("productResponses").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
        }
    }
}
