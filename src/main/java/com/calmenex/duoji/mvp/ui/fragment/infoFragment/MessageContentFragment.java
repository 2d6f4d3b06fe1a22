/*
 * Lists system messages in a ListView built in code, each row a two-line Android layout showing
 * title over content. A new MessageController is created on each onCreateView and asked once for
 * the list. Its reply arrives in getMessageListOnSuccess, which replaces the adapter contents with
 * the parsed "object" array. The delete callbacks are required by MessageView but do nothing here.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.MessageEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageController;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageView;
import com.calmenex.duoji.utils.ToastUtil;

/**
 * 系统通知: the system messages (type 0), title over content, newest page only.
 */
public class MessageContentFragment extends Fragment implements MessageView {
    private ArrayAdapter<MessageEntity> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        // ArrayAdapter fills text1 with toString() on its own; getView then overwrites both lines,
        // so MessageEntity.toString never shows.
        adapter = new ArrayAdapter<MessageEntity>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                MessageEntity message = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(message.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(message.getContent());
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The controller is not kept; its reply comes back through this fragment's MessageView
        // callbacks.
        new MessageController(this).getMessageList(0, 0, 20);
        return listView;
    }

    @Override
    public void getMessageListOnSuccess(JSONObject data) {
        // Ignores replies that arrive after the fragment is detached, and any reply whose "result"
        // is not "ok", leaving the current rows as they are.
        if (!isAdded() || !"ok".equals(data.getString("result"))) {
            return;
        }
        // Cleared first, so a repeated load replaces the rows instead of duplicating them; a
        // missing "object" leaves the list empty.
        adapter.clear();
        if (data.getJSONArray("object") != null) {
            // The array is re-serialised so fastjson can map each element to a MessageEntity.
            adapter.addAll(JSONArray.parseArray(data.getJSONArray("object").toJSONString(), MessageEntity.class));
        }
    }

    @Override
    public void getMessageListOnFail(String msg) {
        if (isAdded()) {
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void getDeleteMessageOnSuccess(JSONObject data) {
    }

    @Override
    public void getDeleteMessageOnFail(String msg) {
    }
}
