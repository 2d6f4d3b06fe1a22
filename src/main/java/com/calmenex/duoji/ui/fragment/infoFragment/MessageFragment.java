/*
 * Shows the user's messages in a swipe-menu list inside a pull-to-refresh and load-more frame, and
 * deletes a message from its swipe menu. The page field is shared state: refresh sets it to 0,
 * load-more increments it, and a failure rolls a load-more back. On success, page 0 replaces the
 * adapter's items and later pages are appended. A delete first records the swiped row position,
 * and a successful delete response then removes that row. All network work goes through
 * MessageController, which answers through the MessageView callbacks.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvViewUtil;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MessageAdapter;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.MessageController;
import com.calmenex.duoji.entity.MessageEntity;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * <p>
 * 消息界面
 */
public class MessageFragment extends BaseFragment implements MessageView,
        SwipeMenuListView.OnMenuItemClickListener {
    private MessageAdapter messageAdapter;
    /**
     * Zero-based page index, sent to the controller with a fixed page size of 10.
     */
    private int page = 0;
    private String flag;
    /**
     * Package-visible so that MessageFragment$$ViewBinder can assign it directly.
     */
    @Bind(R.id.list_public)
    SwipeMenuListView mMessgeageListview;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    private MessageController controller;

    private SpBaseAdapter<MessageEntity> adapter;

    /**
     * 删除item的
     */
    private int deletePostion = -1;

    public static MessageFragment newInstance(Bundle args) {

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.view_refresh_list_with_load, inflater);

        initView();
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets up the refresh handler before the adapter and list listeners are attached.
        initPtr();

        adapter = new SpBaseAdapter<MessageEntity>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // A recycled row is returned as it is; a new row is inflated without being
                // attached, so its layout parameters still come from the parent.
                if (convertView == null)
                    return inflater.inflate(R.layout.item_message, parent, false);
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, MessageEntity itemData) {
                TextView text_title_message = SPViewHodler.get(convertView, R.id.text_title_message);
                TextView text_content_message = SPViewHodler.get(convertView, R.id.text_content_message);

                text_title_message.setText(itemData.getTitle());
                text_content_message.setText(itemData.getContent());
            }
        };
        mMessgeageListview.setAdapter(adapter);

        mMessgeageListview.setMenuCreator(setListMenu());
        mMessgeageListview.setOnMenuItemClickListener(this);

        adapter.notifyDataSetChanged();

        // Tapping any row opens the same InfoActivity page, whatever the position.
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InfoActivity.startActivity(getActivity(),16);
            }
        });
    }

    /**
     * 设置滑动删除
     */
    private SwipeMenuCreator setListMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(237, 109, 70)));//设置背景颜色
                // Converts 70 dp to pixels for the button width.
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));//设置宽度
                deleteItem.setTitle("删除");//标题
                deleteItem.setId(100);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);//标题颜色

                menu.addMenuItem(deleteItem);
            }

            @Override
            public void updateMenu(SwipeMenuLayout menu, int position) {

            }
        };

        return menuCreator;
    }

    /**
     * 上拉分页器加载
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: a page of 0 becomes 1 before the request. getMessageListOnFail sets it
                // back to 0 if the request fails.
                page++;
                controller.getMessageList(1, page, 10);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes a successful response replace the list instead of adding to
                // it.
                page = 0;
                controller.getMessageList(1, page, 10);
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
        // Starts a refresh shortly after setup, which runs onRefreshBegin with page 0.
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new MessageController(this);
        // Initial request, sent with 0 as the first argument, whereas the refresh handler always
        // passes 1.
        controller.getMessageList(0, page, 10);
    }

    @Override
    public void getMessageListOnSuccess(JSONObject object) {
        Log.d(object.toJSONString());
        // Closes the refresh header or footer before the result is checked, so it closes whether
        // or not data came back.
        mRefresh.refreshComplete();
        /**
         * "result":"ok",
         * "errorMsg":null,
         * "object":null
         */
        if (object.getString("result").equals("ok")) {
            // A null or empty array leaves the list unchanged, even after a refresh, so stale rows
            // stay visible.
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                List<MessageEntity> data = JSONArray.parseArray(object.getJSONArray("object").toString(), MessageEntity.class);
                // Page 0 means refresh, so the old items are cleared before the new ones are
                // added; any other page is appended.
                if (page == 0) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(data);
                } else {
                    adapter.getItems().addAll(data);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getMessageListOnFail(String message) {
        mRefresh.refreshComplete();
        // Undoes the load-more increment so the next attempt requests the same page; a page of 0
        // stays 0.
        if (page > 0) {
            page--;
        }
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getDeleteMessageOnFail(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getDeleteMessageOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Rows are removed only when a position was recorded. The recorded value is kept
            // afterwards rather than reset.
            if (deletePostion > -1) {
                adapter.getItems().remove(deletePostion);
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(getContext(), "删除成功");
        } else {
            // When the result is not "ok", the server's error text is shown and the list is left
            // as it is.
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Sends the delete request for the row's id and records its position for the response.
        // This relies on the list not changing until the response arrives.
        controller.getDeleteMessage(adapter.getItem(position).getId(), 1);
        deletePostion = position;
        return true;
    }
}
