/*
 * Shows one type of message as a paged, pull-to-refresh list in which each row can be swiped to
 * delete it, and a title-bar button clears every row. The type and title arrive as intent extras
 * from start, and initView creates the MessageController, which fetches pages of 10 and reports
 * back through the MessageView callbacks. page and isLoadMore are set before every request so that
 * getMessageListOnSuccess knows whether to replace or append rows. deletePostion and deleteEntity
 * tell getDeleteMessageOnSuccess whether one row or all rows went. StateLayout switches between
 * the content, empty and error views as results arrive.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.MessageEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener,MessageView,SwipeMenuListView.OnMenuItemClickListener{


    @BindView(R.id.list_public)
    SwipeMenuListView mMessgeageListview;

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.statelayout)
    StateLayout statelayout;

    /**
     * Message type read from the intent, or -1 when the extra is missing; every list and delete
     * request sends it.
     */
    private int messageType;
    private String name;

    private int flag=0;
    private SpBaseAdapter<MessageEntity> adapter;


    private MessageController controller;
    /**
     * Zero-based page index, requested at 10 rows per page. A refresh resets it to 0, and a
     * load-more raises it before the request.
     */
    private int page=0;
    /**
     * Position of the row being swipe-deleted, or -1 when the clear-all button sent the request.
     * getDeleteMessageOnSuccess uses this to choose between removing one row and clearing all
     * rows.
     */
    private int deletePostion=-1;
    /**
     * Row entity to remove when a single-row delete succeeds.
     */
    private MessageEntity deleteEntity;

    /**
     * True while the pending list request is a load-more, so a success appends rows instead of
     * replacing them, and a failure steps page back.
     */
    private boolean isLoadMore=false;

    /**
     * onCreate reads these extras back under the same keys.
     */
    public static void start(Context context,int messageType,String name){
        Intent intent=new Intent(context,MessageActivity.class);
        intent.putExtra("MESSAGE_TYPE",messageType);
        intent.putExtra("MESSAGE_NAME",name);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.view_refresh_list_with_load);
        ButterKnife.bind(this);
        messageType=getIntent().getIntExtra("MESSAGE_TYPE",-1);
        name=getIntent().getStringExtra("MESSAGE_NAME");
        setCenterText(name);
        setLeftImageToBack(this);
        getRightTextView().setText(R.string.clear_all_btn);
        // adapter and controller are assigned later, in initView. The listener only reads them
        // when tapped, which is after onCreate has finished.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapter.getItems().size()>0) {
                    deletePostion=-1;
                    // The id -1 here pairs with deletePostion -1, which makes the success callback
                    // clear the whole list rather than remove one row.
                    controller.getDeleteMessage(-1,messageType);
                }else {
                    ToastUtil.show(R.string.not_clear_message_txt);
                }
            }
        });
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The controller must exist before initPtr runs, because initPtr sends the first page
        // request through it.
        controller=new MessageController(this);
        initPtr();
        adapter=new SpBaseAdapter<MessageEntity>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return convertView==null?inflater.inflate(R.layout.item_message,parent,false):convertView;
            }

            @Override
            public void bindData(int position, View v, MessageEntity data) {
                TextView item_txt_title_message= SPViewHodler.get(v, R.id.text_title_message);
                TextView text_content_message= SPViewHodler.get(v, R.id.text_content_message);
                TextView text_time= SPViewHodler.get(v, R.id.text_time);
                item_txt_title_message.setText(data.getTitle());
                text_content_message.setText(data.getContent());
                text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(data.getCreateTime()),"yyyy-MM-dd HH:mm","yyyy/MM/dd"));
            }
        };
        mMessgeageListview.setAdapter(adapter);
        mMessgeageListview.setDivider(null);
        //设置侧滑菜单
        mMessgeageListview.setMenuCreator(setListMenu());
        mMessgeageListview.setOnMenuItemClickListener(this);
        adapter.notifyDataSetChanged();
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
            }
        });

    }



    /**
     * Loads page 0 at once, then wires pull-down to reload page 0 and pull-up to fetch the next
     * page. The flags are set before each request because the callbacks read them.
     */
    private void initPtr(){
        page=0;
        isLoadMore=false;
        controller.getMessageList(messageType,page,10);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                isLoadMore=false;
                controller.getMessageList(messageType,page,10);
            }

            @Override
            public void onLoadmore() {
                // With pages 0 and 1 loaded, a pull-up asks for page 2. If that fails,
                // getMessageListOnFail steps back to 1, so the next pull-up asks for page 2 again.
                page++;
                isLoadMore=true;
                controller.getMessageList(messageType,page,10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    /**
     *  初始化侧滑菜单
     */
    private SwipeMenuCreator setListMenu() {
        return new SwipeMenuCreator() {
            @Override
            public void updateMenu(SwipeMenuLayout view, int state) {

            }

            @Override
            public void create(SwipeMenu menu,int state) {
                // This delete item is the only menu entry, so onMenuItemClick does not check its
                // index.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity.this);
                deleteItem.setBackground(new ColorDrawable(
                        Color.rgb(0xED, 0x6D, 0x46)));
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                deleteItem.setTitle(getString(R.string.delete_btn));
                deleteItem.setId(100);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }
    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getMessageListOnSuccess(JSONObject jsonObject) {
        Log.d(jsonObject.toJSONString());
        // The pull spinner is stopped first, whatever the result.
        mRefresh.onFinishFreshAndLoad();
        if(jsonObject.getString("result").equals("ok")){
            if(jsonObject.getJSONArray("object")!=null&&jsonObject.getJSONArray("object").size()>0){
                List<MessageEntity> messages= JSONArray.parseArray(jsonObject.getJSONArray("object").toString(),MessageEntity.class);
                // A refresh replaces the rows; a load-more appends after the rows already shown.
                if(!isLoadMore){
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(messages);
                statelayout.showContentView();
                adapter.notifyDataSetChanged();
            }else{
                // An empty page on a load-more leaves the list on screen; only a refresh with no
                // rows shows the empty view.
                if(!isLoadMore){
                    statelayout.showEmptyView();
                }
            }
        }else{
            // Any result other than "ok" shows the empty view, even if rows were loaded before. A
            // load-more steps page back.
            if(isLoadMore){
                page--;
            }
            statelayout.showEmptyView();
        }
    }

    @Override
    public void getMessageListOnFail(String msg) {
        mRefresh.onFinishFreshAndLoad();
        // A failed load-more keeps the rows and steps page back so the same page is asked for next
        // time. A failed refresh shows the error view instead.
        if(isLoadMore){
            page--;
        }else{
            statelayout.showErrorView();
        }
        ToastUtil.show(this,msg);
    }

    @Override
    public void getDeleteMessageOnFail(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void getDeleteMessageOnSuccess(JSONObject jsonObject) {
        if(jsonObject.getString("result").equals("ok")){
            // deletePostion is above -1 only after a swipe delete; -1 comes from clear-all, so
            // every row is dropped.
            if(deletePostion>-1) {
                adapter.getItems().remove(deleteEntity);
            }else{
                adapter.getItems().clear();
            }
            // The state view follows what remains. For example, deleting the only row leaves size
            // 0 and shows the empty view.
            if(adapter.getItems().size()>0){
                statelayout.showContentView();
            }else{
                statelayout.showEmptyView();
            }
            adapter.notifyDataSetChanged();
            ToastUtil.show(R.string.delete_sucess_txt);
        }else {
            // On a result other than ok, the list is left unchanged and the server's errorMsg is
            // shown.
            ToastUtil.show(this,jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row's id is sent now and the row itself is kept so the success callback removes the
        // same row, wherever it now sits in the list.
        controller.getDeleteMessage(adapter.getItem(position).getId(),messageType);
        deletePostion=position;
        deleteEntity=adapter.getItem(position);
        return true;
    }
}
