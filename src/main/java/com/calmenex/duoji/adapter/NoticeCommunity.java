/*
 * Builds one TextView per RewardBean for a marquee. For title T, 10 likes and a reward of 5, the
 * text reads 《T》被赞10次,特此奖励5哆豆！ and the reward count is colored red_main.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RewardBean;
import com.calmenex.duoji.widgets.marquee.MarqueeFactory;
import com.jaychang.st.SimpleText;

public class NoticeCommunity extends MarqueeFactory<TextView, RewardBean> {

    private Context context;
    private LayoutInflater inflater;

    public NoticeCommunity(Context mContext) {
        super(mContext);
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(RewardBean data) {
        TextView mView = (TextView) inflater.inflate(R.layout.notice_item, null);
        String str="《"+data.getTitle()+"》被赞"+data.getRewarLimitCount()+"次,特此奖励"+data.getRewarCount()+"哆豆！";
        SimpleText st=SimpleText.create(context,str);
        // last picks the final match of the reward text, which is always the reward figure itself,
        // even when the like count has the same value.
        st.last(data.getRewarCount()+"").textColor(R.color.red_main);
        mView.setText(st);
        return mView;
    }
}
