/*
 * Runs a search screen for either products or community posts, chosen by an int intent extra read
 * once in initView. While the box is empty, the screen shows local search history from SQLite.
 * Once the box has text, it requests suggestions through SerachController, and the SerachView
 * callbacks fill the suggestion list from the replies. History rows live in one of two tables
 * picked by the search type, and each row stores a KeyWordBean as a JSON string, so insertData,
 * hasData, queryData and deleteData must all serialize the same way. Searches are launched either
 * through checkItem or, for a picked suggestion, straight to SortLastActivity.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.HotAdapter;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SearchHistoryAdapter;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.HotBean;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.mvp.controller.homeController.SerachController;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.utils.RecordSQLiteOpenHelper;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;
import com.calmenex.duoji.widgets.dialog.SerachDeleteDialog;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagClickListener;
import com.calmenex.duoji.widgets.flowtag.OnTagLongClickListener;

import java.util.List;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, SerachView, SerachDeleteDialog.DeleteListener {


    /**
     * Extra key shared by startActivity and initView, so launching through startActivity keeps the
     * key in step.
     */
    private static final String FRAGMENT_SEARCH_TYPE = "fragmentType";
    /**
     * 搜索商品
     */
    public static final int TYPE_SEARCH_PRODUCT = 0;
    /**
     * 搜索社区
     */
    public static final int TYPE_SEARCH_COMMUNITY = 1;
    /**
     * 搜索类型
     */
    private int serachType = TYPE_SEARCH_PRODUCT;
    private HotAdapter<HotBean> hotAdapter;
    private SearchHistoryAdapter<KeyWordBean> historyAdapter;
    @BindView(R.id.ftl_history)
    FlowTagLayout ftl_history;
    @BindView(R.id.mobile_flow_layout)
    FlowTagLayout mobile_flow_layout;
    @BindView(R.id.list_net)
    MyListView list_net;
    @BindView(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @BindView(R.id.text_delete_all)
    ImageView text_delete_all;
    @BindView(R.id.text_serach)
    TextView text_serach;
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.linear_net)
    LinearLayout linear_net;
    @BindView(R.id.linear_history)
    LinearLayout linear_history;
    @BindView(R.id.linear_history_content)
    LinearLayout linear_history_content;
    //数据库帮助类实例
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    //数据库实例
    private SQLiteDatabase db;

    private String key_word;

    /**
     * Set by a long press on a history tag and read by deleteData once the user confirms a single
     * delete.
     */
    private KeyWordBean deleteBean;
    /**
     * Filled from the hot-word reply and used as the search term when the user submits an empty
     * box.
     */
    private String hotWord;
    private SpBaseAdapter<KeyWordBean> netAdapter;
    private SerachController serachController;
    private SerachDeleteDialog deleteDialog;
    private List<HotBean> hotBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        super.initView();

        text_serach.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        text_delete_all.setOnClickListener(this);

        // Defaults to product search when the extra is absent. Any other value selects the
        // community table and the community result screen.
        serachType = getIntent().getIntExtra(FRAGMENT_SEARCH_TYPE, TYPE_SEARCH_PRODUCT);

        serachController = new SerachController(this);
        hotAdapter = new HotAdapter<>(this);
        historyAdapter = new SearchHistoryAdapter<>(this);

        mobile_flow_layout.setAdapter(hotAdapter);
        mobile_flow_layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                // A hot tag is saved to history as a bean holding only the name, then searched
                // with id and level -1, meaning no category.
                HotBean hotdata = (HotBean) parent.getAdapter().getItem(position);
                KeyWordBean keyWordBean = new KeyWordBean();
                keyWordBean.setName(hotdata.getWord());
                if (hasData(JSON.toJSONString(keyWordBean), serachType) == false) {
                    insertData(JSON.toJSONString(keyWordBean), serachType);
                }
                checkItem(-1, -1, hotdata.getWord());
            }
        });

        ftl_history.setAdapter(historyAdapter);

        ftl_history.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                KeyWordBean keyWordBean = (KeyWordBean) historyAdapter.getItem(position);
                // An id of -1 marks an entry without a category, so -1 is passed for the level as
                // well.
                if (keyWordBean.getId() == -1){
                    checkItem(-1, -1, keyWordBean.getName());
                }else {
                    checkItem(keyWordBean.getId(), keyWordBean.getLevel(), keyWordBean.getName());
                }
            }
        });

        ftl_history.setOnTagLongClickListener(new OnTagLongClickListener() {
            @Override
            public void onItemLongClick(FlowTagLayout parent, View view, int position) {

                Log.i("onItemLongClick", "onItemLongClick: position = " + position);
                // Remembered here because the confirmation dialog's callback only receives the
                // delete type, not the tapped position.
                deleteBean = (KeyWordBean) historyAdapter.getItem(position);
                showDeleteDialog(1);
            }
        });

        // Suggestion rows reuse a recycled row view and only set its text from the bean's name.
        netAdapter = new SpBaseAdapter<KeyWordBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_serach, parent, false);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View viewhodler, KeyWordBean item) {

                TextView content =
                        (TextView) SPViewHodler.get(viewhodler, R.id.text_content);
                content.setText(item.getName());
            }

        };
        list_net.setAdapter(netAdapter);
        list_net.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // hasData compares the whole JSON string, so a suggestion is treated as a
                // duplicate only if a stored bean serializes exactly the same, id and level
                // included.
                if (hasData(JSON.toJSONString(netAdapter.getItems().get(position)), serachType) == false) {
                    insertData(JSON.toJSONString(netAdapter.getItems().get(position)), serachType);
                }

                // Unlike checkItem, this path always goes to SortLastActivity with the
                // suggestion's category and always closes the search screen, even for community
                // search.
                SortLastActivity.startActivityLevel(SearchActivity.this,netAdapter.getItems().get(position).getId(),netAdapter.getItems().get(position).getLevel(),netAdapter.getItems().get(position).getName());
                finish();

            }
        });


        // Hot words load asynchronously. Until the reply arrives, the hint is unset and hotWord
        // stays empty, so an empty submit only shows a toast.
        serachController.getHotWord(serachType);

        // An empty pattern becomes '%%', which matches every row, so this loads the newest history
        // for the current type.
        queryData("", serachType);
    }

    /**
     * Type 1 deletes the long-pressed entry and type 2 clears all; the value reaches
     * okDeleteOnClick unchanged on confirm. setCancelable(false) means only the two buttons close
     * the dialog.
     */
    private void showDeleteDialog(final int type) {//1，删除条;2，删除所有
        hideSoftKeyboard();
        String message = type == 1 ? "确定要删除该条搜索历史？" : "确定要删除所有搜索历史？";
        new AlertDialog.Builder(this).setMessage(message)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okDeleteOnClick(type);
                    }
                })
                .setCancelable(false)
                .show();
    }


    /**
     * Product search opens SortLastActivity and leaves this screen on the back stack. Community
     * search opens SerachResultActivity with the bean and finishes this screen.
     */
    public void checkItem(int id, int level, String word) {
        KeyWordBean keyword = new KeyWordBean();
        keyword.setId(id);
        keyword.setLevel(level);
        keyword.setName(word);

        hideSoftKeyboard();

        if (serachType == TYPE_SEARCH_PRODUCT) {

            if (id != -1){
                SortLastActivity.startActivityLevel(SearchActivity.this, id, level, word);
            }else {
                SortLastActivity.startActivityLevel(SearchActivity.this, -1,-1, word);
            }

        } else {
            SerachResultActivity.start(this,keyword);

            finish();
        }


    }

    /**
     * Creates the SerachDeleteDialog on first use, then dismisses it.
     */
    private void hideDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new SerachDeleteDialog(this, this);
        }
        deleteDialog.dismiss();
    }

    @Override
    protected void initData() {
        super.initData();

        initEditListner();
    }

    /**
     * Entry point that stores the search type under the extra key that initView reads.
     */
    public static void startActivity(Context context, int serachType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(FRAGMENT_SEARCH_TYPE, serachType);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Back, clear-all and the search button share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                hideSoftKeyboard();
                finish();
                hideSoftKeyboard();
                break;
            case R.id.text_delete_all:
                showDeleteDialog(2);
                break;

            case R.id.text_serach:

                // The trimmed box text wins. If it is blank, the hot word is used instead. If both
                // are empty, only a toast is shown and nothing is stored or launched.
                if (!TextUtils.isEmpty(serch_cont_ed.getText().toString().trim())) {
                    KeyWordBean keyWordBean = new KeyWordBean();
                    keyWordBean.setName(serch_cont_ed.getText().toString().trim());

                    if (hasData(JSON.toJSONString(keyWordBean), serachType) == false) {
                        insertData(JSON.toJSONString(keyWordBean), serachType);
                    }
                    checkItem(-1, -1, serch_cont_ed.getText().toString().trim());

                } else {
                    if (TextUtils.isEmpty(hotWord)) {
                        ToastUtil.show(SearchActivity.this, "请输入搜索内容");
                    } else {
                        KeyWordBean keyWordBean = new KeyWordBean();
                        keyWordBean.setName(hotWord);
                        if (hasData(JSON.toJSONString(keyWordBean), serachType) == false) {
                            insertData(JSON.toJSONString(keyWordBean), serachType);
                        }
                        checkItem(-1, -1, hotWord);
                    }
                }
                break;

        }
    }


    //输入框监听
    private void initEditListner() {
        // Follows the same choice as the search button. It returns true to consume a handled IME
        // search action, and false otherwise so the keyboard's default handling goes on.
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key_word = serch_cont_ed.getText().toString();

                    if (!TextUtils.isEmpty(serch_cont_ed.getText().toString().trim())) {
                        KeyWordBean keyWordBean = new KeyWordBean();
                        keyWordBean.setName(serch_cont_ed.getText().toString().trim());

                        if (hasData(JSON.toJSONString(keyWordBean), serachType) == false) {
                            insertData(JSON.toJSONString(keyWordBean), serachType);
                        }
                        checkItem(-1, -1,
                                serch_cont_ed.getText().toString().trim());

                    } else {
                        if (TextUtils.isEmpty(hotWord)) {
                            ToastUtil.show(SearchActivity.this, "请输入搜索内容");
                            return false;
                        }
                        KeyWordBean keyWordBean = new KeyWordBean();
                        keyWordBean.setName(hotWord);
                        if (hasData(JSON.toJSONString(keyWordBean), serachType) == false) {
                            insertData(JSON.toJSONString(keyWordBean), serachType);
                        }
                        checkItem(-1, -1, hotWord);
                    }

                    return true;
                }
                return false;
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
            public void afterTextChanged(Editable s) {
                // Both branches reload the full history with an empty pattern. Only a non-empty
                // box also requests suggestions and shows the suggestion list in place of the
                // history panel; each keystroke sends a new request.
                String name = serch_cont_ed.getText().toString();
                if (DvStrUtil.isEmpty(name)) {
                    queryData("", serachType);
                    linear_net.setVisibility(View.GONE);
                    linear_history.setVisibility(View.VISIBLE);

                } else {
                    queryData("", serachType);
                    serachController.getKeyWord(name);
                    linear_net.setVisibility(View.VISIBLE);
                    linear_history.setVisibility(View.GONE);

                }
            }
        });
    }


    @Override
    public void getHotWordOnFail(String msg) {
        ToastUtil.show(SearchActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getHotWordOnSuccess(JSONObject data) {
        // The hot entry supplies both the hint and the fallback search word; the list fills the
        // hot tags.
        if (data.getString("result").equals("ok")) {

            if (data.getJSONObject("object").getJSONObject("hot") != null) {
                serch_cont_ed.setHint(data.getJSONObject("object").getJSONObject("hot").getString("word"));
                hotWord = data.getJSONObject("object").getJSONObject("hot").getString("word");
            }

            if (data.getJSONObject("object").getJSONArray("list") != null) {
                hotBeen = JSONArray.parseArray(data.getJSONObject("object").getJSONArray("list").toJSONString(), HotBean.class);
                hotAdapter.onlyAddAll(hotBeen);
            }

        } else {
            ToastUtil.show(SearchActivity.this, data.getString("errorMsg"));
        }
    }

    @Override
    public void getKeyWordOnFail(String msg) {
        ToastUtil.show(SearchActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getKeyWordOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {

            // The suggestion list is replaced, not appended to, so rows from an earlier keystroke
            // disappear before the new ones show.
            if (data.getJSONObject("object").getString("list") != null) {
                netAdapter.getItems().clear();
                netAdapter.getItems().addAll(JSONArray.parseArray(data.getJSONObject("object").getString("list"), KeyWordBean.class));
                netAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(SearchActivity.this, "搜索的商品不存在");
            }

        } else {
            ToastUtil.show(SearchActivity.this, data.getString("errorMsg"));
        }
    }


    /**
     * 插入搜索记录
     */
    private void insertData(String name, int type) {

        db = helper.getWritableDatabase();
        String sql = "";
        // Any type other than product is written to the community table.
        if (type == TYPE_SEARCH_PRODUCT) {
            sql = "insert into records(name) values(?)";
        } else {
            sql = "insert into community(name) values(?)";
        }
        // The name argument is the bean's JSON, passed as a bound parameter rather than pasted
        // into the SQL text.
        db.execSQL(sql, new Object[]{name});
        db.close();

    }

    /**
     * 查询搜索记录
     */
    private void queryData(String key_word, int type) {
        Cursor cursor = null;

        // Aliasing id and ordering by id descending puts the newest record first.
        if (type == TYPE_SEARCH_PRODUCT) {
            cursor = helper.getReadableDatabase()
                    .rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + key_word + "%"});
        } else {
            cursor = helper.getReadableDatabase()
                    .rawQuery("select id as _id,name from community where name like ? order by id desc ", new String[]{"%" + key_word + "%"});
        }

        historyAdapter.getItems().clear();

        // The finally block closes the cursor even if parsing a row throws.
        try {
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("name");
            // Each stored name is a JSON object. Rows whose name field is empty are skipped and
            // don't count toward the limit.
            String labelName = JSON.parseObject(cursor.getString(index)).getString("name");
            if (TextUtils.isEmpty(labelName)) {
                continue;
            }
            // The size is checked before adding, so up to 11 entries are kept: at size 10 the test
            // passes and an eleventh is added, and the next row breaks the loop.
            if (historyAdapter.getItems().size() <= 10) {
                KeyWordBean keyWordBean = JSON.parseObject(cursor.getString(index), KeyWordBean.class);
                historyAdapter.getItems().add(keyWordBean);
            } else {
                break;
            }
        }
        } finally {
            cursor.close();
        }
        // The history block is hidden when no entries were loaded.
        if (historyAdapter.getItems().size() > 0) {
            linear_history_content.setVisibility(View.VISIBLE);
        } else {
            linear_history_content.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 是否已存在该搜索记录
     */
    private boolean hasData(String key_word, int type) {
        Cursor cursor = null;
        if (type == TYPE_SEARCH_PRODUCT) {
            cursor = helper.getReadableDatabase()
                    .rawQuery("select id as _id,name from records where name =?", new String[]{key_word});
        } else {
            cursor = helper.getReadableDatabase()
                    .rawQuery("select id as _id,name from community where name =?", new String[]{key_word});
        }
        // Any matching row means this exact serialized bean is already stored.
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * 删除
     */
    private void deleteData(int type, boolean isSingle) {
        // A single delete matches on deleteBean's JSON, so it removes every stored row with that
        // exact string.
        db = helper.getWritableDatabase();
        if (type == TYPE_SEARCH_PRODUCT) {
            if (isSingle) {
                db.execSQL("delete from records where name =?", new Object[]{JSON.toJSONString(deleteBean)});
            } else {
                db.execSQL("delete from records");
            }
        } else {
            if (isSingle) {
                db.execSQL("delete from community where name =?", new Object[]{JSON.toJSONString(deleteBean)});
            } else {
                db.execSQL("delete from community");
            }
        }
        db.close();

        // The in-memory list is then edited to match the table instead of being queried again.
        hideDeleteDialog();
        ToastUtil.show(this, "清除历史搜索成功");
        if (isSingle) {
            // Walking backwards lets remove(i) run without skipping the item that shifts into
            // place.
            for (int i = historyAdapter.getItems().size() - 1; i >= 0; i--) {
                if (JSON.toJSONString(historyAdapter.getItems().get(i)).equals(JSON.toJSONString(deleteBean))) {
                    historyAdapter.getItems().remove(i);
                }
            }
        } else {
            historyAdapter.getItems().clear();
        }
        if (historyAdapter.getItems().size() == 0) {
            linear_history_content.setVisibility(View.GONE);
        } else {
            linear_history_content.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataSetChanged();
    }


    @Override
    public void okDeleteOnClick(int type) {
        // Type 2 from showDeleteDialog clears everything; any other value deletes only deleteBean.
        if (type == 2) {
            deleteData(serachType, false);
        } else {
            deleteData(serachType, true);
        }

    }
}
