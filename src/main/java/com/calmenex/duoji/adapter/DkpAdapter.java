/*
 * Lists records from DkpRecordsEntity, each row showing the record's content and its recordDate
 * after conversion by DateUtil.timestampToDate. Binding stores the record in the Holder before
 * setData and setListener read it. Every row tap calls ItemDkpListener.itemDkpClick with no
 * arguments, so the listener cannot tell which row was tapped.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.DkpRecordsEntity;
import com.calmenex.duoji.utils.DateUtil;

import java.util.List;

public class DkpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private List<DkpRecordsEntity.RecordsBean> data;
	private ItemDkpListener itemDkpListener;

	public DkpAdapter(List<DkpRecordsEntity.RecordsBean> data, ItemDkpListener itemDkpListener)
	{
		this.data = data;
		this.itemDkpListener = itemDkpListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.item_dkp, parent, false);
		// No Context is kept here, because this holder loads no images.
		return new DkpAdapter.Holder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		DkpAdapter.Holder myHolder = (DkpAdapter.Holder) holder;
		myHolder.loadData(data.get(position));
		myHolder.setData();
		myHolder.setListener();
	}

	@Override
	public int getItemCount()
	{
		// The list must be non-null whenever the size is asked for, since size is read without a
		// check.
		return data.size();
	}

	class Holder extends RecyclerView.ViewHolder
	{
		private View itemView;
		private TextView tvContent;
		private TextView tvDate;
		private DkpRecordsEntity.RecordsBean data;

		public Holder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;

			tvContent = (TextView) itemView.findViewById(R.id.item_dkp_content);
			tvDate = (TextView) itemView.findViewById(R.id.item_dkp_date);
		}

		void loadData(DkpRecordsEntity.RecordsBean data)
		{
			this.data = data;
		}

		void setData()
		{
			tvContent.setText(data.getContent());
			// recordDate is passed to DateUtil.timestampToDate, and the text it returns is what
			// the row shows.
			tvDate.setText(DateUtil.timestampToDate(data.getRecordDate()));
		}

		void setListener()
		{
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itemDkpListener.itemDkpClick();
				}
			});
		}
	}

	/**
	 * Holds only a no-argument callback, so taps carry no record data.
	 */
	public interface ItemDkpListener
	{
		void itemDkpClick();
	}
}
