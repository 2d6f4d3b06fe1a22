/*
 * Draws a vertical timeline of tracking entries, one row per map, with each map supplying text
 * under the keys "AcceptStation" and "AcceptTime". Each bind runs a fixed sequence. setLine picks
 * the connector lines and dot from the row's place in the whole list, loadData stores the row's
 * map and position in the holder, setData fills the two texts from that map, and setListener
 * installs the tap handler. A tap on any row calls the single ItemConveyListener method, which
 * receives neither the row nor its map.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;

import java.util.List;
import java.util.Map;

public class ConveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. getItemCount treats null as empty, and setLine uses the list size to find
     * the last row.
     */
    private List<Map<String, String>> data;
    private ItemConveyListener itemConveyListener;

    public ConveyAdapter(List<Map<String, String>> data, ItemConveyListener itemConveyListener) {
        this.data = data;
        this.itemConveyListener = itemConveyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convey, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder) holder;
        setLine(mHolder, position);
        // loadData must run before setData, because setData reads the map that loadData stores.
        mHolder.loadData(data.get(position), position);
        mHolder.setData();
        mHolder.setListener();
    }

    /**
     * The first row gets the red dot and no line above it, and every other row gets the gray dot.
     * The last row has no line below. With three entries, row 0 shows the red dot and the bottom
     * line only, row 1 shows both lines, and row 2 shows only the top line. A single entry shows
     * the red dot with neither line.
     */
    private void setLine(Holder holder, int position) {
        if (position == 0) {
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.pointGray.setVisibility(View.GONE);
            holder.pointRed.setVisibility(View.VISIBLE);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.pointGray.setVisibility(View.VISIBLE);
            holder.pointRed.setVisibility(View.GONE);
        }
        // A hidden line is INVISIBLE and keeps its space in the layout, while the unused dot is
        // GONE and takes none.
        if (position == (data.size() - 1)) {
            holder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        private View itemView;
        private Map<String, String> data;
        private int position;
        private ImageView pointRed;
        private View pointGray, lineTop, lineBottom;
        private TextView tvMessage, tvDate;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            pointRed = itemView.findViewById(R.id.item_convey_point_red);
            pointGray = itemView.findViewById(R.id.item_convey_point_gray);
            lineTop = itemView.findViewById(R.id.item_convey_line_top);
            lineBottom = itemView.findViewById(R.id.item_convey_line_bottom);
            tvMessage = itemView.findViewById(R.id.item_convey_message);
            tvDate = itemView.findViewById(R.id.item_convey_date);
        }

        void loadData(Map<String, String> data, int position) {
            this.data = data;
            this.position = position;
        }

        void setData() {
            // A key that is absent from the map gives null text.
            tvMessage.setText(data.get("AcceptStation"));
            tvDate.setText(data.get("AcceptTime"));
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row triggers the same call with no arguments, so the listener cannot
                    // tell which entry was tapped.
                    itemConveyListener.itemConveyClick();
                }
            });
        }
    }

    public interface ItemConveyListener {

        void itemConveyClick();
    }
}
