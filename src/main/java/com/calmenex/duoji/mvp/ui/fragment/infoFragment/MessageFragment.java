/*
 * Shows the user's messages in a paged pull-to-refresh list whose rows swipe open a delete button.
 * The page field is shared by refresh, load-more and the result callbacks. Refresh requests page 0
 * and replaces the list, load-more requests the next page and appends it, and a failure steps the
 * page back. A delete stores the row position in deletePostion; until the reply arrives this
 * blocks further deletes, and it tells the success callback which row to remove.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.calmenex.duoji.entity.MessageEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageController;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MessageFragment extends BaseFragment implements MessageView, SwipeMenuListView.OnMenuItemClickListener {


    /**
     * Filled by MessageFragment_ViewBinding with the view that has this id.
     */
    @BindView(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.list_public)
    SwipeMenuListView mMessgeageListview;

    private MessageController controller;
    /**
     * Zero-based index of the last page requested; each request asks for ten messages.
     */
    private int page = 0;
    private String flag;
    /**
     * -1 means no delete is pending; otherwise it holds the list position sent for deletion.
     */
    private int deletePostion = -1;
    private SpBaseAdapter<MessageEntity> adapter;
    private MessageAdapter messageAdapter;

    public static MessageFragment newInstance(Bundle args) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_message, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        initPtr();
        adapter = new SpBaseAdapter<MessageEntity>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // A row view is inflated only when there is no recycled view to reuse.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.item_message, parent, false);
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, MessageEntity obj) {
                TextView mTitle = SPViewHodler.get(convertView, R.id.text_title_message);

                TextView mContent = SPViewHodler.get(convertView, R.id.text_content_message);

                // Each row shows only the title and the content of its MessageEntity.
                mTitle.setText(obj.getTitle());
                mContent.setText(obj.getContent());
            }
        };

        mMessgeageListview.setAdapter(adapter);
        mMessgeageListview.setMenuCreator(setListMenu());
        mMessgeageListview.setOnMenuItemClickListener(this);
        adapter.notifyDataSetChanged();
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Every row opens the same message content page, and the clicked position is not
            // passed on.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 消息详情页
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_MESSAGE_CONTENT);

            }
        });

    }

    private SwipeMenuCreator setListMenu() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {
                //创建一个侧滑出来的具体菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                //设置菜单的背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(237, 109, 70)));
                //设置侧滑出来的宽度
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                //添加删除菜单item
                deleteItem.setTitle("删除");
                // This is the menu's only item, so onMenuItemClick checks neither the index nor
                // this id.
                deleteItem.setId(100);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                // 把deleteItem添加到菜单中
                menu.addMenuItem(deleteItem);

            }

            @Override
            public void updateMenu(SwipeMenuLayout menuLayout, int position) {

            }
        };
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
// 刷新的回调
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {


            // 加载更多的回调
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; getMessageListOnFail steps it back if
                // the request fails.
                page++;
                controller.getMessageList(1, page, 10);
            }


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
// 请求列表
                page = 0;
                // Requests page 0, whose result replaces the list instead of appending. The first
                // argument is 1 here and 0 in initData.
                controller.getMessageList(1, page, 10);

            }
        });
        mRefresh.setResistance(1.7f);
        // The pull must reach 1.2 times the header height to trigger a refresh.
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);// 视图关闭的时间。
        mRefresh.setDurationToCloseHeader(1000);// 视图回弹的时间。
        mRefresh.setPullToRefresh(false);// 释放时才刷新
        mRefresh.setKeepHeaderWhenRefresh(true);// 刷新的时候是否显示头部
        mRefresh.setmOnlyShowHeaderOrFooter(true);// 刷新的时候是否只显示头部或者底部
        mRefresh.disableWhenHorizontalMove(true);// 禁用水平滑动
        // Starts a refresh once the view is set up; this runs onRefreshBegin and reloads page 0.
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new MessageController(this);
        // Loads the first page, ten items, as soon as the controller exists.
        controller.getMessageList(0, page, 10);
    }

    @Override
    public void getMessageListOnSuccess(JSONObject message) {
        Log.d(message.toJSONString());
        // The indicator is closed first, so it also closes when the result is not ok or the array
        // is empty.
        mRefresh.refreshComplete();
        if (!message.getString("result").equals("ok")) {
            return;
        }
        // A missing or empty object array leaves the list and the adapter unchanged.
        if (message.getJSONArray("object") == null || message.getJSONArray("object").size() <= 0) {
            return;
        } else {
            List<MessageEntity> list = JSONArray.parseArray(message.getJSONArray("object").toString(), MessageEntity.class);
            // Example: a refresh that returns 10 messages replaces the list with those 10, and a
            // load-more on page 1 appends its messages after them. Clearing deletePostion on
            // replace stops a pending delete from removing a row of the new list.
            if (page == 0) {
                adapter.getItems().clear();
                deletePostion = -1;
                adapter.getItems().addAll(list);
            } else {
                adapter.getItems().addAll(list);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getMessageListOnFail(String error) {
        mRefresh.refreshComplete();
        // Stepping back leaves page on the last page that loaded, so the next load-more asks for
        // the failed page again; at 0 the page stays at 0.
        if (page > 0) {
            page--;
        }
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void getDeleteMessageOnFail(String error) {
        // Clearing the position lets a new delete start.
        deletePostion = -1;
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void getDeleteMessageOnSuccess(JSONObject message) {
        if (message.getString("result").equals("ok")) {
            // The range check skips the removal if the list has shrunk below the stored position.
            if (deletePostion > -1 && deletePostion < adapter.getItems().size()) {
                adapter.getItems().remove(deletePostion);
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(getContext(), "删除成功");
        } else {
            ToastUtil.show(getContext(), message.getString("errorMsg"));
        }
        // Reset after every reply, ok or not, so the next swiped delete is accepted.
        deletePostion = -1;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The request uses the item's id. The position is stored for the success callback, and a
        // second delete is ignored until the reply arrives.
        if (deletePostion > -1) {
            return true;
        }
        controller.getDeleteMessage(adapter.getItem(position).getId(), 1);
        deletePostion = position;
        return true;
    }
}
