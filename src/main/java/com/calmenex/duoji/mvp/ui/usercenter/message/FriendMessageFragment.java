/*
 * Lists message categories with an unread marker per row and opens FriendMessageActivity for the
 * tapped category. onCreateView builds the adapter and click handler through initView and then
 * runs initData. Every onResume asks the presenter for the summary with argument 2 and posts a
 * "MESSAGE" event on RxBus. The reply arrives in getMessageAllOnSuccess, which replaces all rows.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.FriendMessageBean;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageAllController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageAllView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

public class FriendMessageFragment extends BaseNewFragment<MessageAllView, MessageAllController> implements View.OnClickListener,MessageAllView {

    @BindView(R.id.list_all)
    ListView list_all;

    /**
     * Created in setOnclick; each successful response replaces its items wholesale.
     */
    private SpBaseAdapter<FriendMessageBean> adapter;
    /**
     * Set by onClick to a category word chosen by the id of the clicked layout.
     */
    private String messageType;
    public static FriendMessageFragment newInstance(Bundle bundle) {
        FriendMessageFragment fragment = new FriendMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.activity_message_all,inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        setOnclick();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from a FriendMessageActivity reloads the
        // categories and their unread counts.
        presenter.getMessageAll(2);
        RxBus.get().post("MESSAGE","updata");
    }

    private void setOnclick() {
        adapter = new SpBaseAdapter<FriendMessageBean>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Inflates the row layout only when no recycled view is offered.
                convertView = convertView != null ? convertView : inflater.inflate(R.layout.item_all_message, parent, false);
                return convertView;
            }

            @Override
            public void bindData(int position, View view, FriendMessageBean bean) {
                ImageView image_icon = (ImageView) SPViewHodler.get(view, R.id.image_icon);
                ImageView image_red = (ImageView) SPViewHodler.get(view, R.id.image_red);
                TextView text_title = (TextView) SPViewHodler.get(view, R.id.text_title);
                TextView text_time = (TextView) SPViewHodler.get(view, R.id.text_time);
                View view_line = SPViewHodler.get(view, R.id.view_line);
                text_time.setText(bean.getTime());


                TextView text_content = (TextView) SPViewHodler.get(view, R.id.text_content_chuxiao);

                // The icon URL is a fixed prefix with the bean's type icon path appended.
                ImageLoader.loadImageByUrl(FriendMessageFragment.this.getContext(),"https://cdn.shop.example/photos/"+bean.getTypeIcon(),image_icon);
                text_content.setText(bean.getContent());
                if (bean.getNewMessageCount() > 0) {
                    image_red.setVisibility(View.VISIBLE);
                } else {
                    image_red.setVisibility(View.GONE);
                }
                text_title.setText(bean.getTypeName());
                // The divider is hidden on the last row only: with 4 rows, position 3 has none.
                if (position == adapter.getItems().size() - 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                // This second check decides the final state: a row with no new messages keeps an
                // INVISIBLE dot, which still takes up its space, instead of the GONE set above.
                if (bean.getNewMessageCount()>0){
                    image_red.setVisibility(View.VISIBLE);
                }else {
                    image_red.setVisibility(View.INVISIBLE);
                }
            }
        };
        list_all.setAdapter(adapter);


        list_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's type is converted to an Integer, and 0 to 3 map to the fans, comment,
                // like and collect screens; any other value matches no case and the tap does
                // nothing.
                switch (Integer.valueOf(adapter.getItems().get(position).getType())) {
                    //粉丝
                    case 0:
                        FriendMessageActivity.start(getContext(),FriendMessageActivity.FENS);
                        break;
                    case 1:
                        //评论
                        FriendMessageActivity.start(getContext(), FriendMessageActivity.COMMENT);
                        break;
                    //赞
                    case 2:
                        FriendMessageActivity.start(getContext(),FriendMessageActivity.LIKE);
                        break;
                    case 3:
                        //收藏
                        FriendMessageActivity.start(getContext(),FriendMessageActivity.COLLECT);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here leave messageType unchanged.
        switch (v.getId()) {
            case R.id.liear_wuliu:
                messageType = "logistics";
                break;
            case R.id.linear_chuxiao:
                messageType = "offer";
                break;
            case R.id.linear_friends:
                messageType = "friends";
                break;
            case R.id.linear_system:
                messageType = "system";
                break;
            case R.id.linear_user:
                messageType = "user";
                break;
            case R.id.linear_vip:
                messageType = "vip";
                break;
        }

    }

    @Override
    public void getMessageAllOnFail(String errorMSG) {
        ToastUtil.show(getContext(),errorMSG);
    }

    @Override
    public void getMessageAllOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // Rows are replaced only when object.list holds at least one entry; an empty or
            // missing list keeps the rows already shown.
            if (jsonObject.getJSONObject("object").getJSONArray("list")!=null&&jsonObject.getJSONObject("object").getJSONArray("list").size()>0){
                adapter.getItems().clear();
                adapter.getItems().addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("list").toJSONString(), FriendMessageBean.class));
                adapter.notifyDataSetChanged();
            }

        } else {
            // A result other than "ok" only shows a toast with errorMsg, and the rows already
            // shown remain.
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }
}
