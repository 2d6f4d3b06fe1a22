/*
 * Lists messages of one type, chosen by the MESSAGE_TYPE extra, in a pull-to-refresh list whose
 * rows swipe open a delete item. Refresh and load-more both call MessageController.getMessageList
 * with page, and getMessageListOnSuccess replaces or appends the adapter's items according to
 * isLoadMore and switches the StateLayout between content, empty and error. Deletes go through
 * getDeleteMessage: a swipe records the row's position and entity, while the right-hand clear
 * button sets deletePostion to -1. getDeleteMessageOnSuccess uses that field to remove one row or
 * empty the list.
 */
package com.calmenex.duoji.ui.usercenter;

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

import butterknife.Bind;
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
import com.calmenex.duoji.controller.userInfoController.MessageController;
import com.calmenex.duoji.entity.MessageEntity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, MessageView, SwipeMenuListView.OnMenuItemClickListener {

    @Bind(R.id.list_public)
    SwipeMenuListView mMessgeageListview;

    private SpBaseAdapter<MessageEntity> adapter;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    @Bind(R.id.statelayout)
    StateLayout statelayout;

    private MessageController controller;

    private int flag =0;

    /**
     * Zero-based page sent to the controller with ten items per page; load-more advances it and
     * failures step it back.
     */
    private int page = 0;

    /**
     * Position of the swiped row, or -1 for clear-all; getDeleteMessageOnSuccess chooses
     * single-row removal or a full clear from it.
     */
    private int deletePostion = -1;

    /**
     * Row entity to remove when a single-row delete succeeds.
     */
    private MessageEntity deleteEntity;

    /**
     * True while the last list request was a load-more, so its results append instead of
     * replacing.
     */
    private boolean isLoadMore = false;

    private String name;

    /**
     * Sent with every list and delete call; -1 if the extra is missing.
     */
    private int messageType;

    /**
     * Extras written here are read back in onCreate under the same keys; name becomes the title.
     */
    public static void start(Context context,int type,String name){
        Intent starter = new Intent(context, MessageActivity.class);
        starter.putExtra("MESSAGE_TYPE",type);
        starter.putExtra("MESSAGE_NAME",name);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.view_refresh_list_with_load);
        ButterKnife.bind(this);
        messageType = getIntent().getIntExtra("MESSAGE_TYPE", -1);
        name = getIntent().getStringExtra("MESSAGE_NAME");
        setCenterText(name);
        setLeftImageToBack(this);
        getRightTextView().setText("清空");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is offered only when rows exist; the call passes -1 as the id, and the
                // success callback then empties the list.
                if (adapter.getItems().size()>0) {
                    // clearing all: no single position must be removed on success
                    deletePostion = -1;
                    controller.getDeleteMessage(-1,messageType);
                } else
                    ToastUtil.show(MessageActivity.this,"暂无消息可清除！");
            }
        });
        // initData runs before initView here; the clear button reaches adapter and controller only
        // on a click, after initView has set them.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The controller must exist before initPtr, because autoRefresh there starts
        // onRefreshBegin, which calls it.
        controller = new MessageController(this);
        initPtr();
        adapter = new SpBaseAdapter<MessageEntity>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Inflates item_message only when no recycled row is handed in.
                return convertView == null ? inflater.inflate(R.layout.item_message,parent,false) : convertView ;
            }

            @Override
            public void bindData(int position, View convertView, MessageEntity itemData) {
                TextView text_title_message = (TextView) SPViewHodler.get(convertView,R.id.text_title_message);

                TextView text_content_message = (TextView) SPViewHodler.get(convertView,R.id.text_content_message);

                TextView text_time = (TextView) SPViewHodler.get(convertView,R.id.text_time);

                text_title_message.setText(itemData.getTitle());

                text_content_message.setText(itemData.getContent());

                // createTime goes through DateUtil.timestampToDate and is then formatted by
                // DvDateUtil with the two patterns given.
                text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(itemData.getCreateTime()),"yyyy-MM-dd HH:mm","yyyy/MM/dd"));
            }
        };
        mMessgeageListview.setAdapter(adapter);
        mMessgeageListview.setDivider(null);
        mMessgeageListview.setMenuCreator(setListMenu());
        mMessgeageListview.setOnMenuItemClickListener(this);
        adapter.notifyDataSetChanged();
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Sets up the pull frame: refresh resets to page 0 and replaces the list, load-more asks for
     * the next page of 10 and appends.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advanced before the request; the fail paths step it back so the same page is
                // asked for again, e.g. page 1 becomes 2, fails, returns to 1, and the next pull
                // asks for 2 again.
                page ++;
                isLoadMore = true;
                controller.getMessageList(messageType,page, 10);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                isLoadMore = false;
                controller.getMessageList(messageType,page, 10);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);

        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first load without a pull, through onRefreshBegin.
        mRefresh.autoRefresh(100);

    }

    /**
     * Each row gets a single delete item 70 dp wide; onMenuItemClick ignores index because this is
     * the only item.
     */
    private SwipeMenuCreator setListMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xED,
                        0x6D, 0x46)));
                // set item width
                deleteItem
                        .setWidth((int) DvViewUtil.dp2px(70));
                // set item title
                deleteItem.setTitle("删除");
                deleteItem.setId(100);
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }

            @Override
            public void updateMenu(SwipeMenuLayout menu, int position) {

            }
        };
        return menuCreator;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getMessageListOnSuccess(JSONObject object) {
        Log.d(object.toJSONString());
        // Closes the header or footer first, whatever the result.
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                List<MessageEntity> data = JSONArray.parseArray(object.getJSONArray("object").toString(), MessageEntity.class);
                // A refresh replaces the items, a load-more appends to them.
                if(!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(data);
                statelayout.showContentView();
                adapter.notifyDataSetChanged();
            } else if (!isLoadMore){
                statelayout.showEmptyView();
            }

        } else {
            // A rejected load-more steps page back so the next pull asks for the same page.
            if (isLoadMore) {
                page --;
            }
            statelayout.showErrorView();
        }
    }

    @Override
    public void getMessageListOnFail(String message) {
        mRefresh.refreshComplete();
        // On load-more the shown rows stay and only page steps back; on refresh the error view
        // replaces them.
        if (isLoadMore) {
            page --;
        } else {
            statelayout.showErrorView();
        }
        ToastUtil.show(this,message);
    }

    @Override
    public void getDeleteMessageOnFail(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void getDeleteMessageOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")){
            // Removes the swiped row itself, wherever it now sits in the list.
            if(deletePostion > -1){
                adapter.getItems().remove(deleteEntity);
            } else {
                // deletePostion -1 marks the clear button's request, so every row goes.
                adapter.getItems().clear();
            }
            adapter.notifyDataSetChanged();
            ToastUtil.show(this,"删除成功");
        }else {
            // On a non-ok result the server's errorMsg is shown and the list stays unchanged.
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row entity stored here is the one removed in getDeleteMessageOnSuccess.
        controller.getDeleteMessage(adapter.getItem(position).getId(),messageType);
        // The position acts only as a marker: any value above -1 makes the success path remove
        // deleteEntity instead of clearing the list.
        deletePostion = position;
        deleteEntity = adapter.getItem(position);
        return true;
    }

}
