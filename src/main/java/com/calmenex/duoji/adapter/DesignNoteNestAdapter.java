/*
 * Shows one square image per URL in a nested RecyclerView, loading each through ImageLoader. The
 * URLs arrive already complete. A tap on any image reports the whole URL list together with the
 * tapped index through ItemDesignNoteNestListener. For example, tapping the second of three images
 * gives the three-entry list and index 1.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.customView.SquareImageView;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class DesignNoteNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Holds complete image URLs, and onBindViewHolder indexes into it by position.
	 */
	private List<String> data;
	private Context context;
	private DesignNoteNestAdapter.ItemDesignNoteNestListener itemDesignNoteNestListener;

	public DesignNoteNestAdapter(List<String> data, ItemDesignNoteNestListener itemDesignNoteNestListener)
	{
		this.data = data;
		this.itemDesignNoteNestListener = itemDesignNoteNestListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.item_design_note_nest, parent, false);
		// Recorded here for setData, which loads images with it.
		context = parent.getContext();
		return new DesignNoteNestAdapter.Holder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		DesignNoteNestAdapter.Holder myHolder = (DesignNoteNestAdapter.Holder) holder;
		// The position is stored before setData and setListener because both index into data with
		// it.
		myHolder.loadData(position);
		myHolder.setData();
		myHolder.setListener();
	}

	@Override
	public int getItemCount()
	{
		if (data != null)
		{
			return data.size();
		} else
			return 0;
	}

	class Holder extends RecyclerView.ViewHolder
	{
		private View itemView;
		private SquareImageView ivPreview;
		private int position;

		public Holder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			ivPreview = (SquareImageView) itemView.findViewById(R.id.item_design_note_nest_preview);
		}

		void loadData(int position)
		{
			this.position = position;
		}

		void setData()
		{
			// The stored position selects the URL, so the holder shows the image for its last
			// bind.
			ImageLoader.loadImageByUrl(context, data.get(position), ivPreview);
		}

		void setListener()
		{
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Passes the adapter's own list reference alongside the position captured at
					// the last bind.
					itemDesignNoteNestListener.itemDesignNoteNestClick(data, position);
				}
			});
		}
	}

	public interface ItemDesignNoteNestListener
	{
		void itemDesignNoteNestClick(List<String> dataList, int position);
	}
}
