/*
 * Binds a list of design works into a RecyclerView, one card per entry showing a cover image, a
 * name and a sold-count line. onCreateViewHolder inflates the card and records the parent's
 * Context. onBindViewHolder hands the entry at that position to the Holder and then attaches a
 * click listener. A tap passes the bound bean back through ItemDesignsListener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

//作品列表adapter
public class DesginerWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in onBindViewHolder; a null list makes getItemCount report zero rows, so
     * nothing is bound.
     */
    private List<DesignWorksBean> data;
    private Context context;
    private ItemDesignsListener itemDesignWorksListener;

    public DesginerWorksAdapter(List<DesignWorksBean> data, ItemDesignsListener itemDesignWorksListener) {
        this.data = data;
        this.itemDesignWorksListener = itemDesignWorksListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is captured here and later used by onBindViewHolder for image loading, since
        // the Holder itself holds no Context.
        context = parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_designer,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holders= (Holder) holder;
        // setData runs before setListener, so the bean the click handler reads is already the one
        // for this position.
        holders.setData(context,data.get(position));
        // Each bind sets a new click listener, replacing the one left from the holder's previous
        // entry.
        holders.setListener();
    }

    @Override
    public int getItemCount() {
        if(data!=null){
            return data.size();
        }
        return 0;
    }
    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private ImageView image_bg;
        private TextView text_title;
        private TextView text_sall_num;
        private DesignWorksBean bean;
        public Holder(View itemView) {
            super(itemView);
            this.itemView=itemView;

            image_bg= (ImageView) itemView.findViewById(R.id.image_bg);
            text_title= (TextView) itemView.findViewById(R.id.text_title);
            text_sall_num= (TextView) itemView.findViewById(R.id.text_sall_num);

        }
        public void setData(Context context,DesignWorksBean bean){
            this.bean=bean;
            // The cover field is a relative path appended to the fixed photo host to form the full
            // image URL.
            String url= "https://cdn.shop.example/photos/"+bean.getCover();
            ImageLoader.loadImageByUrl(context,url,image_bg);
            text_title.setText(bean.getName());
            // The sell count sits between a fixed prefix and suffix, so a count of 12 shows as
            // 已售12件.
            text_sall_num.setText("已售"+bean.getSellCount()+"件");
        }
        public void setListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is read from the holder field at tap time, so it is whichever entry
                    // this holder was last bound to.
                    itemDesignWorksListener.itemDesignsOnClikc(bean);
                }
            });
        }
    }

    public interface ItemDesignsListener {
        void itemDesignsOnClikc(DesignWorksBean bean);

    }
}
