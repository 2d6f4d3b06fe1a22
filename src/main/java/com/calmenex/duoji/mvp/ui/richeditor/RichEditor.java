/*
 * Hosts a contenteditable page inside the WebView and drives it with JavaScript calls. Every
 * command goes through exec, which holds commands until the page has loaded. The page's script
 * reports each edit back through the RichEditorBridge object, which updates the cached HTML on the
 * UI thread and notifies the listener. getHtml returns that cache and does not query the page.
 */
package com.calmenex.duoji.mvp.ui.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor on a WebView: an editable page whose HTML is kept here (getHtml) and reported to
 * the OnTextChangeListener on every change; pictures and product cards are inserted at the caret.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Java calls setHtml and insertHtml by name. Both end with changed(), so edits made from code
     * reach onChange just as typing does. insertHtml appends to the end when execCommand reports
     * failure.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\">"
            + "<style>body{margin:0;}#editor{min-height:100%;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999;}img{max-width:100%;}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('editor');"
            + "function changed(){RichEditorBridge.onChange(e.innerHTML);}"
            + "e.addEventListener('input',changed);"
            + "function setHtml(h){e.innerHTML=h;changed();}"
            + "function insertHtml(h){e.focus();if(!document.execCommand('insertHTML',false,h)){e.innerHTML+=h;}changed();}"
            + "</script></body></html>";

    /**
     * Mirror of the editor's innerHTML: setHtml sets it at once, and every onChange from the page
     * overwrites it.
     */
    private String mContents = "";
    private boolean isReady = false;
    /**
     * Scripts issued before onPageFinished, replayed there in call order and then cleared; isReady
     * decides whether exec runs a script now or queues it here.
     */
    private final List<String> pending = new ArrayList<>();
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        // Flipping isReady and flushing pending lets calls made right after construction, such as
        // setHtml or setPlaceholder, run once the page script exists instead of being lost.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            // JavaScript interface methods are called on a WebView background thread; posting
            // moves the field write and the listener call onto the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    mContents = html;
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(html);
                    }
                }
            });
        }
    }

    private void exec(String js) {
        if (isReady) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public String getHtml() {
        return mContents;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        // JSON.toJSONString turns the HTML into a quoted JavaScript string literal, so quotes and
        // line breaks in the content stay inside the argument of the generated call.
        exec("setHtml(" + JSON.toJSONString(mContents) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("e.style.fontSize='" + px + "px';");
    }

    public void setPlaceholder(String placeholder) {
        exec("e.setAttribute('placeholder'," + JSON.toJSONString(placeholder) + ");");
    }

    public void insertImage(String url, String alt) {
        // Both attribute values go through escape, so a quote in url or alt does not end the
        // attribute early; a line break follows the picture.
        insertHtml("<img src=\"" + escape(url) + "\" alt=\"" + escape(alt) + "\"><br>");
    }

    /**
     * Inserts a card linking product productNumber; url is the address the card links to.
     */
    public void insertProduct(String productNumber, String url) {
        // productNumber is used twice, as the data-product attribute and as the visible link text.
        insertHtml("<p><a class=\"product\" data-product=\"" + escape(productNumber) + "\" href=\""
                + escape(url) + "\">" + escape(productNumber) + "</a></p>");
    }

    private void insertHtml(String html) {
        exec("insertHtml(" + JSON.toJSONString(html) + ");");
    }

    /**
     * & is replaced first; replacing it later would turn the & of the entities made by the other
     * replacements into &amp;. null gives an empty string. Example: a"<b> becomes
     * a&quot;&lt;b&gt;.
     */
    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
