/*
 * Runs the product search screen. On start it asks SerachController for hot words, which fill a
 * tag layout and the input hint, and it loads saved search history from the SQLite records table.
 * Typing then swaps the history panel for a list of keyword suggestions from the server. Each
 * records row holds one KeyWordBean serialized as JSON, and hasData is checked before insertData
 * so an identical JSON string is not stored twice. Choosing a term by hot tag, suggestion, history
 * row or search button opens SortLastActivity with an id, level and name, then closes this screen.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.HotAdapter;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.homeController.SerachController;
import com.calmenex.duoji.entity.HotBean;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.homeView.SerachView;
import com.calmenex.duoji.utils.RecordSQLiteOpenHelper;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagClickListener;

import java.util.List;

/**
 * 描述: 搜索页
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SerachView {

    private SerachController serachController;
    private LoadingView loadingView;
    /**
     * Hot words from the last successful response; hotAdapter is filled from the same list.
     */
    private List<HotBean> hotBeen;
    private HotAdapter<HotBean> hotAdapter;
    private SpBaseAdapter<KeyWordBean> histroyAdapter;
    private SpBaseAdapter<KeyWordBean> netAdapter;
    /**
     * Default term from the server; it is shown as the input hint and used by the search button
     * when the box is empty.
     */
    private String hotWord;
    private String key_word;

    /**
     * Bound fields are package-visible rather than private because the ButterKnife binder in this
     * package assigns them directly.
     */
    @Bind(R.id.list_histroy)
    MyListView list_histroy;
    @Bind(R.id.list_net)
    MyListView list_net;
    @Bind(R.id.linear_history)
    LinearLayout linear_history;
    @Bind(R.id.linear_net)
    LinearLayout linear_net;
    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @Bind(R.id.mobile_flow_layout)
    FlowTagLayout mobile_flow_layout;
    @Bind(R.id.text_serach)
    TextView text_serach;
    @Bind(R.id.iv_topbar_back)
    ImageView iv_topbar_back;

    /**
     * Intent extra key under which startActivity stores the search type.
     */
    private static final String FRAGMENT_SEARCH_TYPE = "fragmentType";
    public static final int TYPE_SEARCH_PRODUCT = 1;


    private int currentPage = 1;
    private int total = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initView, which calls methods on the bound views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        super.initView();
        text_serach.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        // The controller reports back through the SerachView callbacks implemented below.
        serachController = new SerachController(this);

        hotAdapter = new HotAdapter<>(this);
        mobile_flow_layout.setAdapter(hotAdapter);
        mobile_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // A hot tag is saved to history by name only, then searched with the default
                // category arguments 1 and -1.
                HotBean hotBean = (HotBean) parent.getAdapter().getItem(position);
                KeyWordBean bean = new KeyWordBean();
                bean.setName(hotBean.getWord());
                boolean has = hasData(JSON.toJSONString(bean));
                if (!has) {
                    insertData(JSON.toJSONString(bean));
                }
                SortLastActivity.startActivityLevel(SearchActivity.this, "", 1, -1, hotBean.getWord());
                finish();
            }
        });
        histroyAdapter = new SpBaseAdapter<KeyWordBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {

                // Inflates a row only when the list has no view to recycle.
                return convertView == null ? inflater.inflate(R.layout.item_serach, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, final KeyWordBean itemData) {
                TextView text_content = SPViewHodler.get(convertView, R.id.text_content);
                text_content.setText(itemData.getName());

            }
        };

        netAdapter = new SpBaseAdapter<KeyWordBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {

                return convertView == null ? inflater.inflate(R.layout.item_serach, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, final KeyWordBean itemData) {
                TextView text_content = SPViewHodler.get(convertView, R.id.text_content);
                text_content.setText(itemData.getName());
            }
        };

        list_net.setAdapter(netAdapter);
        list_net.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion is stored with its full JSON, including id and level, so a later
                // history tap can reopen the same category.
                boolean has = hasData(JSON.toJSONString(netAdapter.getItems().get(position)));
                if (!has) {
                    insertData(JSON.toJSONString(netAdapter.getItems().get(position)));
                }

                SortLastActivity.startActivityLevel(SearchActivity.this, "", netAdapter.getItems().get(position).getId(), netAdapter.getItems().get(position).getLevel(), netAdapter.getItems().get(position).getName());
                finish();
            }
        });

        list_histroy.setAdapter(histroyAdapter);

        list_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // History entries with a real id reuse their stored id and level; an id of -1
                // falls back to a plain name search with 1 and -1, the same arguments used for
                // typed terms.
                if (histroyAdapter.getItems().get(position).getId() != -1) {
                    SortLastActivity.startActivityLevel(SearchActivity.this, "", histroyAdapter.getItems().get(position).getId(), histroyAdapter.getItems().get(position).getLevel(), histroyAdapter.getItems().get(position).getName());
                } else {
                    SortLastActivity.startActivityLevel(SearchActivity.this, "", 1, -1, histroyAdapter.getItems().get(position).getName());
                }

                finish();
            }
        });

        serachController.getHotWord();
        // An empty filter becomes the pattern %%, which matches every row with a non-null name.
        queryData("");

    }

    @Override
    protected void initData() {
        super.initData();
        initEditListner();
    }


    /**
     * Callers pass a type such as TYPE_SEARCH_PRODUCT, which travels as an int extra.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(FRAGMENT_SEARCH_TYPE, type);
        context.startActivity(intent);
    }

    private void showFragment(int type) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_topbar_back:

                finish();

                break;

            case R.id.text_serach:

                // The trimmed box text is used first; if it is blank the server hot word is
                // searched instead, and if both are empty the tap does nothing.
                if (!TextUtils.isEmpty(serch_cont_ed.getText().toString().trim())) {

                    KeyWordBean keyWordBean = new KeyWordBean();
                    keyWordBean.setName(serch_cont_ed.getText().toString().trim());
                    boolean has = hasData(JSON.toJSONString(keyWordBean));
                    if (!has) {
                        insertData(JSON.toJSONString(keyWordBean));
                    }

                    SortLastActivity.startActivityLevel(SearchActivity.this, "", 1, -1, serch_cont_ed.getText().toString().trim());
                    finish();
                } else if (!TextUtils.isEmpty(hotWord)) {
                    KeyWordBean keyWordBean = new KeyWordBean();
                    keyWordBean.setName(hotWord);
                    boolean has = hasData(JSON.toJSONString(keyWordBean));
                    if (!has) {
                        insertData(JSON.toJSONString(keyWordBean));
                    }
                    SortLastActivity.startActivityLevel(SearchActivity.this, "", 1, -1, hotWord);
                    finish();
                }

                break;
        }
    }

    /**
     * The loading view is created on first use and reused afterwards.
     */
    private void showLoading() {
        if (null == loadingView) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (null != loadingView) {
            loadingView.dimiss();
        }
    }

    private void initEditListner() {

        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false so
                // the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search button, this path reads the text untrimmed.
                    key_word = serch_cont_ed.getText().toString();
                    if (TextUtils.isEmpty(key_word)) {
                        ToastUtil.show(SearchActivity.this, "请输入关键字");
                        linear_net.setVisibility(View.GONE);
                        linear_history.setVisibility(View.VISIBLE);
                        queryData("");
                    } else {
                        serachController.getKeyWord(key_word);
                        linear_net.setVisibility(View.VISIBLE);
                        linear_history.setVisibility(View.GONE);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        serch_cont_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit sends a suggestion request for the full current text; clearing the
                // box reloads history and switches back to the history panel.
                String s = serch_cont_ed.getText().toString();

                if (DvStrUtil.isEmpty(s)) {
                    queryData("");
                    linear_net.setVisibility(View.GONE);
                    linear_history.setVisibility(View.VISIBLE);
                } else {
                    serachController.getKeyWord(s);
                    linear_net.setVisibility(View.VISIBLE);
                    linear_history.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void getHotWordOnFail(String e) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getHotWordOnSuccess(JSONObject response) {


        // Only a result of ok is read; any other result shows the server's errorMsg.
        if (response.getString("result").equals("ok")) {
            // The hint, hotWord and tag list are all set inside this check, so a response without
            // a hot object leaves all three unchanged.
            if (response.getJSONObject("object").getJSONObject("hot") != null) {
                serch_cont_ed.setHint(response.getJSONObject("object").getJSONObject("hot").getString("word"));
                hotWord = response.getJSONObject("object").getJSONObject("hot").getString("word");
                hotBeen = JSONArray.parseArray(response.getJSONObject("object").getJSONArray("list").toJSONString(), HotBean.class);
                hotAdapter.onlyAddAll(hotBeen);
            }
        } else {
            ToastUtil.show(this, response.getString("errorMsg"));
        }

    }

    @Override
    public void getKeyWordOnFail(String e) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getKeyWordOnSuccess(JSONObject response) {
        // On ok, the suggestion list is replaced rather than appended, so it shows only the
        // results of the response that arrived last.
        if (response.getString("result").equals("ok")) {
            if (response.getJSONObject("object").getString("list") != null) {
                netAdapter.getItems().clear();
                netAdapter.getItems().addAll(JSONArray.parseArray(response.getJSONObject("object").getString("list"), KeyWordBean.class));
                netAdapter.notifyDataSetChanged();
            } else {
                // A missing list is reported to the user as a product-not-found message.
                ToastUtil.show(this, "搜索的商品不存在");
            }
        } else {
            ToastUtil.show(this, response.getString("errorMsg"));
        }
    }

    private SQLiteDatabase db;
    /**
     * The helper takes the activity as its context when the activity object is constructed; the
     * database itself is opened separately in each method below.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);

    private void insertData(String tempName) {
        // Each insert opens the writable database and closes it right after, so no connection is
        // held between calls.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    private void queryData(String tempName) {
        // The LIKE filter is matched against the stored JSON text, not only the name, and id desc
        // lists the newest entries first.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        // The history list is rebuilt from scratch on every query.
        histroyAdapter.getItems().clear();
        while (cursor.moveToNext()) {
            int nameColumnIndex = cursor.getColumnIndex("name");
            // Rows whose JSON has an empty or missing name are skipped.
            if (!TextUtils.isEmpty(JSON.parseObject(cursor.getString(nameColumnIndex)).getString("name"))) {

                histroyAdapter.getItems().add(JSON.parseObject(cursor.getString(nameColumnIndex), KeyWordBean.class));
            }
        }
        cursor.close();

    }

    private boolean hasData(String tempName) {
        // Exact string match on the JSON, so the same name saved with a different id or level
        // counts as a different entry.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?", new String[]{
                        tempName});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every history row.
        db.execSQL("delete from records");
        db.close();
    }
}
