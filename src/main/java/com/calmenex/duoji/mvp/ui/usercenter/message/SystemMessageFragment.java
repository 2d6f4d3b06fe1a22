/*
 * Lists message categories with their icon, name, latest message text and date, plus a red marker
 * when a category has new messages. Tapping a row opens MessageActivity for that category.
 * onCreateView builds the adapter. Each onResume then asks the presenter for the categories with
 * argument 1 and posts a "MESSAGE" event on RxBus. The presenter answers through
 * getMessageAllOnSuccess, which replaces the adapter's items with the parsed object array, or
 * through getMessageAllOnFail, which shows the error as a toast.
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
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.MessageAllBean;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageAllController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageAllView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

public class SystemMessageFragment extends BaseNewFragment<MessageAllView,MessageAllController> implements View.OnClickListener, MessageAllView {
    @BindView(R.id.list_all)
    ListView list_all;
    private SpBaseAdapter<MessageAllBean> adapter;
    private String messageType;//消息类别

    public static SystemMessageFragment newInstance(Bundle args) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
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
        // The adapter is created here, before onResume makes the first request whose reply fills
        // it.
        setOnclick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded every time the fragment resumes, not only once on creation.
        presenter.getMessageAll(1);
        // The event is posted on every resume, right after the request is sent and before its
        // reply arrives.
        RxBus.get().post("MESSAGE","updata");
    }

    private void setOnclick() {
        adapter = new SpBaseAdapter<MessageAllBean>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView supplies one, and a new row is
                // inflated only when none is given.
                return convertView == null ? inflater.inflate(R.layout.item_all_message, parent, false) : convertView;
            }

            @Override
            public void bindData(final int position, View convertView, MessageAllBean allBean) {
                ImageView image_icon = SPViewHodler.get(convertView,R.id.image_icon);
                ImageView image_red = SPViewHodler.get(convertView,R.id.image_red);
                TextView text_title = SPViewHodler.get(convertView,R.id.text_title);
                TextView text_time = SPViewHodler.get(convertView,R.id.text_time);
                View view_line = SPViewHodler.get(convertView,R.id.view_line);
                TextView text_content_chuxiao = SPViewHodler.get(convertView,R.id.text_content_chuxiao);
                // The icon address is a fixed prefix joined with the bean's type icon value.
                ImageLoader.loadImageByUrl(SystemMessageFragment.this.getContext(),"https://cdn.shop.example/photos/"+allBean.getTypeIcon(),image_icon);
                text_title.setText(allBean.getTypeName());
                if(allBean.getNewMessageFirst() != null){
                    // The creation time is turned into a date string, then passed to the template
                    // helper with the patterns yyyy-MM-dd HH:mm and yyyy/MM/dd.
                    text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(""+allBean.getNewMessageFirst().getCreateTime()),"yyyy-MM-dd HH:mm","yyyy/MM/dd"));
                    text_content_chuxiao.setText(allBean.getNewMessageFirst().getContent());
                }else{
                    // Setting both fields here also clears text left on a recycled row by an
                    // earlier category.
                    text_content_chuxiao.setText(R.string.no_message_txt);
                    text_time.setText("");
                }
                // Only the last row hides its divider. Example: with 5 items, position 4 hides it
                // and positions 0 to 3 show it. Both branches set visibility because rows are
                // recycled.
                if(position == adapter.getItems().size() -1){
                    view_line.setVisibility(View.GONE);
                }else{
                    view_line.setVisibility(View.VISIBLE);
                }
                if(allBean.getNewMessageCount()>0){
                    image_red.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE keeps the marker's space, so rows line up whether or not they have
                    // new messages.
                    image_red.setVisibility(View.INVISIBLE);
                }
            }

        };
        list_all.setAdapter(adapter);
        list_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type and name come from the adapter's items at the tapped position.
                MessageActivity.start(getContext(),adapter.getItems().get(position).getType(),adapter.getItems().get(position).getTypeName());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Maps each category container id to a type key. Ids not listed leave messageType
        // unchanged.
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
    public void getMessageAllOnFail(String errorMsg) {
        ToastUtil.show(getContext(),errorMsg);
    }

    @Override
    public void getMessageAllOnSuccess(JSONObject response) {
        if(response.getString("result").equals("ok")){
            // An ok reply with a missing or empty object array leaves the current rows as they
            // are.
            if(null != response.getJSONArray("object") && response.getJSONArray("object").size()>0){
                // Items are cleared before adding, so each reload on resume replaces the list
                // instead of appending to it.
                adapter.getItems().clear();
                adapter.getItems().addAll(JSONArray.parseArray(response.getJSONArray("object").toJSONString(), MessageAllBean.class));
                adapter.notifyDataSetChanged();
            }
        }else{
            ToastUtil.show(getContext(),response.getString("errorMsg"));
        }
    }
}
