/*
 * Shows a web-based customer chat page in a WebView and connects it to native screens. onCreate
 * reads the launch extras, binds the views and loads the given URL into the layout's WebView. The
 * page drives the activity through a JavaScript bridge whose messages are posted to the main
 * thread; they update the shared chatStatus, staffNickName and chatWebView fields. The WebView
 * client turns product and order-detail links into native activity launches, and the chrome client
 * sends file uploads through a single-image picker whose result comes back in onActivityResult.
 * When the status reports an ended chat, the page hides itself, or an evaluation finishes, the
 * WebView is destroyed and the activity finishes.
 */
package com.calmenex.duoji.mvp.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderDetailNewActivity;
import com.calmenex.duoji.utils.EchatJavaScriptInterface;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.Download;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

public class EchatNewActivity extends BaseActivity {

    private static  final String TAG = "EchatNewActivity";

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate from activity_echat_new.
     * They are null before that call.
     */
    @BindView(R.id.iv_topbar_back)
    ImageView leftImage;

    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;

    @BindView(R.id.text_finish)
    TextView text_finish;

    @BindView(R.id.linear_root)
    LinearLayout linear_root;

    @BindView(R.id.chatWebView)
    WebView chatWebView;

    @BindView(R.id.bar)
    ProgressBar bar;

    /**
     * Avatar bitmap assigned from the background thread started in downloadStaffHead.
     */
    private Bitmap staffHead;

    /**
     * Created on the main thread when the activity is constructed. Bridge callbacks arrive on a
     * WebView thread and post their UI work through this handler.
     */
    private Handler mHandler = new Handler();

    /**
     * Last status string reported by the page, and "unKnown" is the reset value. Other values
     * checked here are waiting, chatting, leaveToService, leaveToUrl and leaveDisabled, plus
     * strings containing "end" whose third dash-separated part is read as an auto-close flag.
     */
    private String chatStatus = "unKnown";
    /**
     * URL of the WebView created by changeToChatView. It is compared there to decide whether an
     * idle chat view must be replaced.
     */
    private String chatUrl = null;
    /**
     * Agent name shown as the title while the status is chatting. It is cleared each time the
     * WebView is torn down.
     */
    private String staffNickName = null;

    /**
     * Reset to zero on every resume.
     */
    private int count = 0;
    private long firstTime = 0;
    /**
     * Read from the launch intent, and false when the extra is absent.
     */
    private boolean isOrder = false;

    /**
     * Extras read in onCreate. Which ones are set depends on the start overload used, and the rest
     * stay null.
     */
    private String url,productId,propertyCollection, orderId;


    /**
     * Appended directly to the files directory path with no separator, so a files dir of
     * /data/x/files yields /data/x/filesEchatLocalStorage for the WebView database and app cache.
     */
    public static String  APP_CACHE_DIRNAME = "EchatLocalStorage";

    /**
     * Launches the chat with only a URL, so the product, property and order extras read in
     * onCreate stay null and isOrder stays false.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, EchatNewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Launches from a product. The ID and property collection travel under the PRODUCT_ID and
     * PROPERTY_COLLECTION keys.
     */
    public static void start(Context context, String url, String productId, String propertyCollection ){
        Intent intent = new Intent(context, EchatNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("PROPERTY_COLLECTION", propertyCollection);
        context.startActivity(intent);
    }

    /**
     * Launches from an order, passing the order flag and the order ID.
     */
    public static void start(Context context, String url, boolean isOrder, String orderId){
        Intent intent = new Intent(context, EchatNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isOrder", isOrder);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Extras are read first, then the layout is set and ButterKnife binds the views. Only after
     * that are the listeners attached and the layout's WebView configured, because each of these
     * steps uses the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        productId = getIntent().getStringExtra("PRODUCT_ID");
        propertyCollection = getIntent().getStringExtra("PROPERTY_COLLECTION");
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        orderId = getIntent().getStringExtra("orderId");

        setContentView(R.layout.activity_echat_new);
        ButterKnife.bind(this);

        // The back arrow hides the keyboard before finishing so it does not linger over the
        // previous screen.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        });

        // If the status contains "end", the chat view is torn down and the activity finishes. In
        // every case the page is then asked to run closeChat through callJs, which swallows any
        // exception.
        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chatStatus.contains("end")) {
                    chatWebView.setVisibility(View.GONE);
                    chatWebView.destroy();
                    chatWebView = null;
                    staffNickName = null;
                    chatStatus = "unKnown";
                    tv_topbar_center_text.setText("...");
                    changeToHomeView();
                }
                callJs(chatWebView, "closeChat", null);
            }
        });

        Log.e("chqu", url);
        Log.e("chqu","https://api.shop.example/user/product/");
        // Configures the WebView and loads the launch URL, with the bridge already attached.
        initChatWebView(chatWebView, url);
    }

    /**
     * If the chat view is hidden when the activity resumes, the page is asked to start the chat
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        chatWebView.onResume();
        count = 0;
        if (chatWebView != null && chatWebView.getVisibility() == View.GONE) {
            callJs(chatWebView, "startChat", null);
        }


    }
    /**
     * Request code shared by every picker launch in the chrome client and matched in
     * onActivityResult.
     */
    public static int FILECHOOSER_RESULTCODE = 100;
    /**
     * Single-Uri callback stored by the openFileChooser overloads and answered on releases below
     * Lollipop.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri[] callback stored by onShowFileChooser. Each stored callback receives a value, possibly
     * null, before it is replaced or cleared.
     */
    private ValueCallback<Uri[]> mUploadMessageA;

    private String mCM;
    /**
     * Passes the picked image back to whichever WebView callback matches the platform level, then
     * clears that callback so the next chooser starts fresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On Lollipop and later the Uri[] callback is used. Results stay null unless the picker
        // returned OK for this request code with a path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FILECHOOSER_RESULTCODE) {
                    // Returns early when no chooser is waiting.
                    if (null == mUploadMessageA) {
                        return;
                    }
                    // With no data the user sees a toast, and null is delivered below, which the
                    // WebView treats as cancelled.
                    if (intent == null){
                        ToastUtil.show(R.string.cancel_select_pic_txt);
                    }else{
                        String path = null;
                        List<String> select = intent.getStringArrayListExtra("select_result");
                        // An empty selection returns without answering the callback. It stays
                        // pending until the next onShowFileChooser replaces it with null.
                        if (select == null || select.isEmpty()) {
                            return;
                        }
                        path = select.get(0);
                        Uri result = Uri.fromFile(new File(path));
                        results= new Uri[]{result};
                    }
                }
            }
            // Null tells the WebView the choice was cancelled, and clearing the field marks no
            // chooser as pending.
            mUploadMessageA.onReceiveValue(results);
            mUploadMessageA = null;
        } else {
            // Releases below Lollipop handle only this request code, using the same steps with the
            // single-Uri callback.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                Uri results = null;
                if (null == mUploadMessage) {
                    return;
                }
                if (intent == null){
                    ToastUtil.show(R.string.cancel_select_pic_txt);
                }else{
                    String path = null;
                    List<String> select = intent.getStringArrayListExtra("select_result");
                    if (select == null || select.isEmpty()) {
                        return;
                    }
                    path = select.get(0);
                    Uri result = Uri.fromFile(new File(path));
                    results = result;
                }
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Applies the settings, installs both clients and the bridge, then loads the URL. It is used
     * for the layout's WebView and for any WebView created in changeToChatView, so everything the
     * page needs is in place before loadUrl runs.
     */
    private void initChatWebView(final WebView webView, String chatUrl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE always fetches from the network. DOM storage and the database stay enabled
        // so the page can keep local state.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // CacheMode
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage
        webSettings.setDomStorageEnabled(true);
        // configure database
        webSettings.setDatabaseEnabled(true);
        //缓存数据存储路径
        String cachePath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        android.util.Log.i("cachePath", cachePath);
        webSettings.setDatabasePath(cachePath);
        //配置“应用缓存”存储路径
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The three openFileChooser overloads carry no @Override. They match hidden
        // WebChromeClient methods of older platform releases, and each one stores the single-Uri
        // callback and opens a one-image picker with a camera option.
        webView.setWebChromeClient(new WebChromeClient() {


            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                MultiImageSelector selector = MultiImageSelector.create()
                        .showCamera(true) // 是否显示拍摄图片
                        .count(1) // 最大选择图片数量
                        .single(); // 单选
                selector.start(EchatNewActivity.this, FILECHOOSER_RESULTCODE);


            }

            // The page title becomes the top-bar text. updateTitleBar may later replace it with
            // the agent name.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_topbar_center_text.setText(title);
            }

            public void openFileChooser(ValueCallback uploadMsg,String acceptType) {
                mUploadMessage = uploadMsg;
                MultiImageSelector selector = MultiImageSelector.create()
                        .showCamera(true) // 是否显示拍摄图片
                        .count(1) // 最大选择图片数量
                        .single(); // 单选
                selector.start(EchatNewActivity.this, FILECHOOSER_RESULTCODE);

            }
            // At 100 the bar hides. Any other value shows it and sets its progress, so 40 shows a
            // 40 percent bar.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    bar.setVisibility(View.GONE);
                }else{
                    if(View.VISIBLE != bar.getVisibility()){
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                MultiImageSelector selector = MultiImageSelector.create()
                        .showCamera(true) // 是否显示拍摄图片
                        .count(1) // 最大选择图片数量
                        .single(); // 单选
                selector.start(EchatNewActivity.this, FILECHOOSER_RESULTCODE);
            }

            // Any callback still pending is answered with null first, because the WebView expects
            // every callback to be invoked. Returning true claims the request, so no default
            // chooser opens.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if(mUploadMessageA != null){
                    mUploadMessageA.onReceiveValue(null);
                }
                mUploadMessageA = filePathCallback;


                    MultiImageSelector selector = MultiImageSelector.create()
                            .showCamera(true) // 是否显示拍摄图片
                            .count(1) // 最大选择图片数量
                            .single(); // 单选

                    selector.start(EchatNewActivity.this, FILECHOOSER_RESULTCODE);

                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {



            // Strips the newtab: marker added in onPageFinished, then routes the URL. tel: links
            // go to an ACTION_VIEW intent, product links to ProductDetailNewsActivity and
            // order-detail links to OrderDetailNewActivity. Everything else loads in this same
            // WebView. Every branch returns true, so the WebView never navigates on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                if (url.startsWith("newtab:")) {
                    url = url.substring("newtab:".length());
                }
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if(url.startsWith("http://www.shop.example/product/")) {
                    hideSoftKeyboard();
                    // A product link ending in 123?propertyCollection=45 becomes 123/45, which
                    // splits into product ID 123 and property 45. Without the query, the property
                    // is passed as an empty string.
                    String addressUrl = url.replace("http://www.shop.example/product/", "");
                    addressUrl = addressUrl.replace("?propertyCollection=", "/");
                    String [] address = addressUrl.split("/");
                    ProductDetailNewsActivity.start(EchatNewActivity.this, address[0], address.length > 1 ? address[1] : "");
                } else if(url.startsWith("http://www.shop.example/user/order/details/")) {
                    // Everything after the prefix, including any query string, is passed on as the
                    // order ID.
                    String addressUrl = url.replace("http://www.shop.example/user/order/details/", "");
                    OrderDetailNewActivity.startActivity(EchatNewActivity.this, addressUrl);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            // The injected script finds every anchor with target _top, sets it to _blank and
            // prefixes its href with newtab:. Those clicks then reach shouldOverrideUrlLoading
            // carrying a marker that is stripped there.
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_top') {link.setAttribute('target','_blank');link.href = 'newtab:'+link.href;}}}");

            }
        });
        // Exposes the bridge to page script as EchatJsBridge. It is added before loadUrl so the
        // first loaded page can already see it.
        webView.addJavascriptInterface(new ChatDetailActivityEchatJavaScriptInterface(), "EchatJsBridge");

            webView.loadUrl(chatUrl);


    }

    /**
     * Creates an empty .jpg in the public Pictures directory, named img_ plus a yyyyMMdd_HHmmss
     * timestamp and a random suffix from createTempFile. It throws IOException if the file cannot
     * be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }
    /**
     * Receives JSON messages of the form {functionName, value} from page script. It runs on a
     * WebView thread, so all view work is posted to mHandler.
     */
    class ChatDetailActivityEchatJavaScriptInterface implements EchatJavaScriptInterface {
        /**
         * A missing value becomes an empty string. The name checks are separate ifs, so a message
         * matches at most one name. The else belongs only to the visitorHide check, so every other
         * message, openChat included, also posts a log line. Parse errors and a missing
         * functionName are logged and the message is dropped.
         */
        @Override
        @JavascriptInterface
        public void callEchatNative(final String jsonString) {
            try {

                android.util.Log.i("Call From Js: ", jsonString);
                JSONObject root = new JSONObject(jsonString);
                final String functionName = root.getString("functionName");


                    String tmp = "";
                    try {
                        tmp = root.getString("value");
                    } catch (Exception exception) {
                    }
                    final String value = tmp;

                    if (functionName.equals("openChat")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                changeToChatView(value);
                            }
                        });
                    }

                    // chatStatus is written here on the bridge thread, before the posted title
                    // update reads it on the main thread.
                    if (functionName.equals("chatStatus")) {
                        chatStatus = value;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(tv_topbar_center_text != null)
                                    updateTitleBar();
                                android.util.Log.i("JS Call", functionName + "." + value);
                            }
                        });
                    }

                    if (functionName.equals("visitorEvaluate")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleVisitorEvaluate(value);
                                android.util.Log.i("JS Call", functionName + "." + value);
                            }
                        });
                    }

                    // The value is itself a JSON string holding staffNickName and staffHead, and
                    // both handlers parse it separately.
                    if (functionName.equals("chatStaffInfo")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleStaffName(value);
                                downloadStaffHead(value);
                                android.util.Log.i("JS Call", functionName + "." + value);
                            }
                        });
                    }


                    if (functionName.equals("visitorHide")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                changeToHomeView();
                                android.util.Log.i("JS Call", functionName + "." + value);
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                android.util.Log.i("JS Call", functionName + "." + value);
                            }
                        });
                    }



            } catch (Exception exception) {
                android.util.Log.e("Exception", exception.toString());
            }
        }
    }

    /**
     * A different URL replaces the current WebView only while no chat is active, meaning the
     * status is not leaveToService, waiting or chatting. For example, if the status is chatting
     * and a new URL arrives, the old view stays and the new URL is not loaded. A new WebView is
     * appended to linear_root and loaded only when none exists, and chatUrl records its URL.
     */
    private void changeToChatView(String chatUrl) {
        if (this.chatUrl == null || !chatUrl.equals(this.chatUrl)) {
            if (!chatStatus.equals("leaveToService") &&
                    !chatStatus.equals("waiting") &&
                    !chatStatus.equals("chatting")) {
                if (chatWebView != null) {
                    chatWebView.destroy();
                    chatWebView = null;
                    staffNickName = null;
                    tv_topbar_center_text.setText("...");
                }
            }
        }
        if (chatWebView == null) {
            chatWebView = new WebView(this);
            linear_root.addView(chatWebView);
            initChatWebView(chatWebView, chatUrl);
            this.chatUrl = chatUrl;
        }
        chatWebView.setVisibility(View.VISIBLE);
        updateTitleBar();
    }

    /**
     * Hides the chat view if there is one, dismisses the keyboard and finishes the activity.
     */
    private void changeToHomeView() {
        boolean isTransfer = chatStatus.equals("leaveToService");


        if (chatWebView != null)
            chatWebView.setVisibility(View.GONE);

        hideSoftKeyboard();
        finish();
    }

    /**
     * Builds {"functionName":...,"value":...}, leaving out value when it is null, and runs
     * callEchatJs with it as a single-quoted literal. For example, startChat with no value loads
     * javascript:callEchatJs('{"functionName":"startChat"}'). Any exception is swallowed.
     */
    private void callJs(WebView webView, String functionName, String value) {
        try {
            JSONObject root = new JSONObject();
            root.put("functionName", functionName);
            if (value != null) {
                root.put("value", value);
            }

            webView.loadUrl("javascript:callEchatJs('" + root.toString() + "')");
        } catch (Exception exception) {

        }
    }

    /**
     * The title is left alone for unKnown and waiting. For chatting it shows the agent name, or
     * "..." if no name is known yet. The leaveDisabled, leaveToService and leaveToUrl statuses
     * change nothing. A status containing "end" is split on dashes, and if its third part is "0"
     * the chat is torn down and the activity finishes: end-1-0 closes, while end-1-1 keeps the
     * view.
     */
    private void updateTitleBar() {
        if (!chatStatus.equals("unKnown") && !chatStatus.equals("waiting")) {
            if (chatStatus.equals("chatting")) {
                String title;
                if (staffNickName == null) {
                    title = "...";
                } else {
                    title = staffNickName;
                }
                tv_topbar_center_text.setText(title);


            } else if (!chatStatus.equals("leaveDisabled") &&
                    !chatStatus.equals("leaveToService") &&
                    !chatStatus.equals("leaveToUrl")) {
                if (chatStatus.contains("end")) {
                    String autoClose = chatStatus.split("-")[2];
                    if (autoClose.equals("0")) {

                        EchatNewActivity.this.chatWebView.setVisibility(View.GONE);
                        chatWebView.destroy();
                        chatWebView = null;
                        staffNickName = null;
                        chatStatus = "unKnown";

                        tv_topbar_center_text.setText("...");
                        changeToHomeView();
                    }
                }
            }
        }
    }

    /**
     * The value is split on dashes and its second part compared with "2". For example, 5-2 tears
     * down the chat and finishes, while 5-1 leaves it open.
     */
    private void handleVisitorEvaluate(String score) {
        String isEvaluated = score.split("-")[1];
        if (isEvaluated.equals("2")) {
            chatWebView.setVisibility(View.GONE);
            chatWebView.destroy();
            chatWebView = null;
            staffNickName = null;
            tv_topbar_center_text.setText("...");
            chatStatus = "unKnown";
            changeToHomeView();
        }
    }

    /**
     * Stores the agent name from the JSON value, and updateTitleBar shows it while the status is
     * chatting. If parsing fails, the title shows an error text instead.
     */
    private void handleStaffName(String staffInfo) {
        try {
            JSONObject root = new JSONObject(staffInfo);
            staffNickName = root.getString("staffNickName");
        } catch (Exception exception) {
            tv_topbar_center_text.setText("解析错误");
        }
    }

    /**
     * Parses the avatar URL, stores the name again, and downloads the image on a new thread. The
     * bitmap is assigned to staffHead from that thread.
     */
    private void downloadStaffHead(String staffInfo) {
        try {
            JSONObject root = new JSONObject(staffInfo);
            final String staffHeadUrl = root.getString("staffHead");
            staffNickName = root.getString("staffNickName");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Download download = new Download(staffHeadUrl);
                    staffHead = download.down2sd();
                }
            }).start();
        } catch (Exception exception) {
            tv_topbar_center_text.setText("解析错误");
        }
    }

    /**
     * Acts only while the chat view is visible. Back goes through WebView history first. When
     * there is no history left, back tears the view down if the status ended, leaves to a URL or
     * is disabled, and then finishes in every case. Other keys return false without calling super.
     * When the view is missing or hidden, the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (chatWebView != null && chatWebView.getVisibility() == View.VISIBLE) {
            if (chatWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                chatWebView.goBack();
                return true;
            } else if (!chatWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                if (chatStatus.contains("end") ||
                        chatStatus.contains("leaveToUrl") ||
                        chatStatus.contains("leaveDisabled")) {
                    chatWebView.setVisibility(View.GONE);
                    chatWebView.destroy();
                    chatStatus = "unKnown";
                    chatWebView = null;
                    staffNickName = null;

                    tv_topbar_center_text.setText("...");
                }
                changeToHomeView();
                return false;
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //判断指定的Activity是否处于前台
    private boolean isForeground(Context context, String className) {
        // Returns false for a null context or an empty class name before querying the system
        // service.
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, and its top activity's class name is compared with
        // the requested one.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }

    /**
     * First tries the ActionBar's setShowHideAnimationEnabled(false) by reflection. If that fails,
     * it reads the superclass field mActionBar, sets its mShowHideAnimationEnabled to false and
     * its mCurrentShowAnim to null. Reflection errors are ignored, so where these members do not
     * exist nothing changes.
     */
    public static void disableABCShowHideAnimation(ActionBar actionBar) {

        boolean successfullyDisabled = false;

        try {

            Class<?> clazz = actionBar.getClass();

            Method method = clazz.getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);

            method.invoke(actionBar, false);

            successfullyDisabled = true;

        } catch (Exception ignored) {
        }

        if (!successfullyDisabled) {

            try {

                Field actionBarField = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");

                actionBarField.setAccessible(true);

                Object icsActionBar = actionBarField.get(actionBar);

                Field mShowHideAnimationEnabledField = icsActionBar.getClass().getDeclaredField("mShowHideAnimationEnabled");

                mShowHideAnimationEnabledField.setAccessible(true);

                mShowHideAnimationEnabledField.set(icsActionBar, false);

                Field currentShowAnimField = icsActionBar.getClass().getDeclaredField("mCurrentShowAnim");

                currentShowAnimField.setAccessible(true);

                currentShowAnimField.set(icsActionBar, null);

            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Destroys the WebView before the superclass teardown and nulls the field so later checks see
     * no view.
     */
    @Override
    protected void onDestroy() {
        if (chatWebView != null) {
            chatWebView.destroy();
            chatWebView = null;
        }
        super.onDestroy();

    }

    /**
     * Removes all cookies app-wide through the application context and detaches both clients. It
     * then turns off JavaScript and clears the cache, including disk files. chatWebView must be
     * non-null when this is called.
     */
    public void clearWebViewCache(){

        //清理Webview缓存数据
        CookieSyncManager.createInstance(DuoJiApp.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        chatWebView.setWebChromeClient(null);
        chatWebView.setWebViewClient(null);
        chatWebView.getSettings().setJavaScriptEnabled(false);

        chatWebView.clearCache(true);
    }

    /**
     * Same teardown as the close paths above: destroys the view if one exists, then resets the
     * status, the agent name and the title.
     */
    private void clearAll() {
        if (chatWebView != null) {
            chatWebView.setVisibility(View.GONE);
            chatWebView.destroy();
            chatWebView = null;
        }
        chatStatus = "unKnown";
        staffNickName = null;
        tv_topbar_center_text.setText("...");
    }


}
