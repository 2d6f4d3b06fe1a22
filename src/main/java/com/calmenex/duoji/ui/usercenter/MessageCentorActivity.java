/*
 * Shows one summary row per message category, with an icon, the category name, the date and text
 * of its newest message, and a badge with the count of new messages. The list is refetched on
 * every resume through MessageAllController. Results come back through the MessageAllView
 * callbacks, which replace the adapter's items. Tapping a row opens MessageActivity for that
 * category's type and name. The controller and adapter are created in setOnclick during onCreate,
 * so both exist before onResume first uses them.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.MessageAllController;
import com.calmenex.duoji.entity.MessageAllBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.userInfoView.MessageAllView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

public class MessageCentorActivity extends BaseActivity implements View.OnClickListener, MessageAllView {
    @Bind(R.id.list_all)
    ListView list_all;
    /**
     * Created in setOnclick; it passes its results back to this activity through
     * getMessageAllOnSuccess and getMessageAllOnFail.
     */
    private MessageAllController allController;
    private SpBaseAdapter<MessageAllBean> adapter;
    private String messageType; //推送消息的类型

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageCentorActivity.class);
        context.startActivity(starter);
    }

    /**
     * ButterKnife.bind must run after the layout is set so list_all can be found, and before
     * setOnclick, which attaches the adapter to list_all.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_message_all);
        ButterKnife.bind(this);
        setCenterText("消息中心");
        setLeftImageToBack(this);
        setOnclick();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so counts are reloaded after the user comes back
        // from a category screen. The RxBus post then notifies any subscriber of the "MESSAGE"
        // tag.
        allController.getMessageAll();
        //发送消息
        RxBus.get().post("MESSAGE","updata");
    }

    private void setOnclick() {

        allController=new MessageAllController(this);
        adapter = new SpBaseAdapter<MessageAllBean>(this) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when there is no recycled view; otherwise it reuses
                // convertView and bindData overwrites its fields.
                return null == convertView ? inflater.inflate(R.layout.item_all_message, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, MessageAllBean itemData) {

                ImageView image_icon = (ImageView) SPViewHodler.get(convertView, R.id.image_icon);
                TextView text_title = (TextView) SPViewHodler.get(convertView, R.id.text_title);
                TextView text_time = (TextView) SPViewHodler.get(convertView, R.id.text_time);
                TextView text_cart_num = (TextView) SPViewHodler.get(convertView, R.id.text_cart_num);
                TextView text_content_chuxiao = (TextView) SPViewHodler.get(convertView, R.id.text_content_chuxiao);

                ImageLoader.loadImageByUrl(MessageCentorActivity.this,
                        "https://cdn.shop.example/photos/"+itemData.getTypeIcon(),
                        image_icon);

                text_title.setText(itemData.getTypeName());
                // The time and preview fields are only filled when the category has a newest
                // message.
                if(itemData.getNewMessageFirst()!=null){
                    // The creation timestamp is turned into a string and converted to a date. The
                    // template arguments read that date as "yyyy-MM-dd HH:mm" and rewrite it as
                    // "yyyy/MM/dd", so the row shows only the day.
                    text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(itemData.getNewMessageFirst().getCreateTime()+""),"yyyy-MM-dd HH:mm","yyyy/MM/dd"));

                    text_content_chuxiao.setText(itemData.getNewMessageFirst().getContent());

                }
                // INVISIBLE hides the badge but keeps its space, so rows with and without a count
                // line up. A count of 3 shows "3".
                if(itemData.getNewMessageCount()==0){
                    text_cart_num.setVisibility(View.INVISIBLE);
                }else{
                    text_cart_num.setVisibility(View.VISIBLE);
                    text_cart_num.setText(itemData.getNewMessageCount()+"");

                }


            }
        };
        list_all.setAdapter(adapter);
        // The position indexes adapter.getItems() directly, so the list must hold no header rows,
        // or the indexes would shift.
        list_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //跳转Message页面
                MessageActivity.start(MessageCentorActivity.this,adapter.getItems().get(position).getType(),adapter.getItems().get(position).getTypeName());
            }
        });

    }

    /**
     * Only records the category string for the clicked view id; ids not listed leave messageType
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_system: //系统消息
                 messageType="system";

                break;
            case R.id.linear_vip: //会员消息
                messageType="vip";

                break;
            case R.id.linear_chuxiao: //促销消息
                messageType="offer";

                break;
            case R.id.linear_friends: //朋友消息
                messageType="friends";

                break;
            case R.id.liear_wuliu: //物流消息
                messageType="logistics";

                break;
            case R.id.linear_user: //用户消息
                messageType="user";

                break;
            default:
                break;
        }
    }


    @Override
    public void getMessageAllOnFail(String message) {
           ToastUtil.show(this,message);
    }

    @Override
    public void getMessageAllOnSuccess(JSONObject object) {
        // On "ok" the list is replaced only when the "object" array has entries. A null or empty
        // array leaves the rows already shown.
        if (object.getString("result").equals("ok")){
            if (object.getJSONArray("object")!=null&&object.getJSONArray("object").size()>0){
                adapter.getItems().clear();
                // The array is serialized back to JSON text and parsed into MessageAllBean
                // objects, one per category.
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(),MessageAllBean.class));
                adapter.notifyDataSetChanged();
            }
        }else{
            ToastUtil.show(this,object.getString("errorMsg"));
        }


    }
}
