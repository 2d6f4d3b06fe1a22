/*
 * Shows a chat web page inside an AgentWeb view that fills linear_root, loading the URL passed in
 * the launching intent and putting each page title in the top bar. Links under the product prefix
 * open ProductDetailNewsActivity; every other link loads in the same view. Page scripts call back
 * through the EchatJsBridge object, which parses a JSON message and, for visitorEvaluate, closes
 * the screen on the main thread. The finish text sends closeChat to the page. Pause, resume,
 * destroy, key and activity-result events are forwarded to mAgentWeb, so it must be built in
 * onCreate before any of them arrive.
 */
package com.calmenex.duoji.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.utils.EchatJavaScriptInterface;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

import org.json.JSONObject;

public class EchatActivity  extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written by the two start methods; the one-argument start
        // leaves PRODUCT_ID and PROPERTY_COLLECTION null.
        url =getIntent().getStringExtra("url");
        productId =getIntent().getStringExtra("PRODUCT_ID");
        propertyCollection =getIntent().getStringExtra("PROPERTY_COLLECTION");
        setContentView(R.layout.activity_echat);
        // Binding has to come after setContentView and before any use of leftImage, linear_root or
        // the text views, because those fields come from the inflated layout.
        ButterKnife.bind(this);
        //标题栏左按钮监听
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        });

        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // linear_root.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linear_root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// default progress bar
                .setIndicatorColor(getResources().getColor(R.color.red_main))
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        tv_topbar_center_text.setText(title);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    //复写shouldOverrideUrlLoading()方法
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A link under this prefix opens the detail page of the product that its
                        // path names: <id>?propertyCollection=<collection>.
                        if(url.startsWith("https://api.shop.example/user/product/") ) {
                            //先将键盘收回再跳转
                            hideSoftKeyboard();
                            String[] address = url.replace("https://api.shop.example/user/product/", "").replace("?propertyCollection=", "/").split("/");
                            ProductDetailNewsActivity.start(EchatActivity.this, address[0], address.length > 1 ? address[1] : "");
                        } else {
                            view.loadUrl(url);
                        }
                        // Returning true after loadUrl keeps other links inside this WebView
                        // rather than leaving the system to handle them.
                        return true;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // The page reaches the bridge as EchatJsBridge.callEchatNative(jsonString).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("EchatJsBridge",
                new EchatActivityEchatJavaScriptInterface());

        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             try {
                 // The page's callEchatJs function receives {"functionName":"closeChat"} as one
                 // single-quoted string; any exception from building the JSON or from the call is
                 // swallowed.
                 JSONObject object = new JSONObject();
                 object.put("functionName", "closeChat");
                 mAgentWeb.getJsEntraceAccess().quickCallJs("callEchatJs('" + object.toString() + "')");

             }catch (Exception e)
             {

             }

            }
        });
    }
    @BindView(R.id.text_finish)
    TextView text_finish;
    //webview父控件
    @BindView(R.id.linear_root)
    LinearLayout linear_root;
    //标题栏标题文字
    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;
    @BindView(R.id.iv_topbar_back)
    ImageView leftImage;
    //加载的url
    private String url;
    //产品Id和属性
    private String productId;
    private String propertyCollection;
    protected AgentWeb mAgentWeb;
    private Handler mHandler = new Handler();
    /**
     * Runs the bare script closeChat when text_finish is the clicked view, unlike the listener set
     * in onCreate, which wraps the message in callEchatJs.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.text_finish){
             String script="closeChat";
            com.calmenex.duoji.utils.Log.e("closeChat",script);
            mAgentWeb.getJsEntraceAccess().quickCallJs(script);

        }   }

    class EchatActivityEchatJavaScriptInterface implements EchatJavaScriptInterface {
        @Override
        @JavascriptInterface
        public void callEchatNative(String callFromJS) {
            // Bridge calls arrive on a WebView background thread, so UI work is posted to
            // mHandler, which was created on the UI thread with the activity.
            try {
                Log.i("Call From Js: ", callFromJS);
                JSONObject json = new JSONObject(callFromJS);//解析json
                String temp;
                String functionName = json.getString("functionName");
                // A missing "value" key yields the empty string and the call still proceeds; a
                // missing functionName throws to the outer catch and is only logged.
                try {
                    temp = json.getString("value");
                } catch (Exception e) {
                    temp = "";
                }
                final String value = temp;

                // visitorEvaluate is the only function name acted on; any other name is ignored.
                if(functionName.equals("visitorEvaluate"))
                {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleVisitorEvaluate(value);
                            Log.i("JS Call", functionName + "." + value);
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
    }
    /**
     * Example: "5-2" splits into ["5","2"], so the keyboard is hidden and the activity closes;
     * "5-1" or "" (one part) leaves it open.
     */
    private void handleVisitorEvaluate(String value) {
        String[] parts = value.split("-");
        if(parts.length > 1 && parts[1].equals("2")) {
            hideSoftKeyboard();
            finish();
        }
    }
    /**
     * This variant passes only the url extra, so productId and propertyCollection stay null in
     * onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, EchatActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    public static void start(Context context, String url,String productId,String propertyCollection) {
        Intent intent = new Intent(context, EchatActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("PRODUCT_ID",productId);
        intent.putExtra("PROPERTY_COLLECTION",propertyCollection);
        context.startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key it returns true and the activity's default handling, such
        // as closing on back, is skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info","result:" + requestCode +" result:"+resultCode);
        // Passes the result on so that a file chooser opened by the page receives the chosen file.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
