/*
 * Shows a list of MovementEntity items as image tiles in a RecyclerView and reports a tapped
 * tile's id and cover image to a listener given at construction. Each bind runs the holder's
 * loadData, setData and setListener in that order, because setData and the click handler both read
 * the entity stored by loadData.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.MovementEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class MovementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * The field holds the list instance passed in, so later changes to it show only after the
     * adapter is notified; a null list yields zero items.
     */
    private List<MovementEntity> data;
    //回调接口
    private ItemMovementListener itemMovementListener;

    public MovementAdapter(List<MovementEntity> data , ItemMovementListener itemMovementListener){
        this.data = data;
        this.itemMovementListener = itemMovementListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movement, parent, false);
        // The parent's context is kept on the adapter so holders can hand it to ImageLoader in
        // setData; a holder is created here before it is ever bound, so the field is set by then.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder)holder;
        mHolder.loadData(data.get(position));
        mHolder.setData();
        mHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;

        //data
        private MovementEntity data;

        //views
        private ImageView ivPreview;

        public Holder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            //init views
            this.ivPreview = (ImageView) itemView.findViewById(R.id.item_movement_preivew);
        }

        //load data
        void loadData(MovementEntity data){
            this.data = data;
        }

        //set data
        void setData(){
            // The cover image name is appended to a fixed base address to form the full image URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCoverImg(), ivPreview);
        }

        //set listener
        void setListener(){
            // Each bind of a recycled row replaces the old listener with a new one; the handler
            // reads the holder's data field at click time, so it reports the entity bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemMovementListener.itemMovementClikc(data.getId(),data.getCoverImg());
                }
            });
        }
    }

    /**
     * 标签点击交互接口
     */
    public interface ItemMovementListener{
        void itemMovementClikc(String movementId,String coverImg);
    }
}
