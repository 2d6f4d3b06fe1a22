/*
 * Shows design notes in a RecyclerView. Each card carries a title, content, a description, like
 * and unlike counts, a friendly publish date and a nested image grid. onBindViewHolder stores the
 * entry and its position in the Holder; setData fills the views and builds a fresh
 * GridLayoutManager and DesignNoteNestAdapter for that entry's images, and setListener wires the
 * card and the two ShineButtons. Card, like and unlike taps go out through ItemDesignNoteListener.
 * Image taps go from the nested adapter straight to the ItemDesignNoteNestListener supplied here.
 */
package com.calmenex.duoji.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.DesignEntity;
import com.calmenex.duoji.utils.DateUtil;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

public class DesignNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private List<DesignEntity.DesignsBean> data;
	private Context context;
	/**
	 * The Activity is what each ShineButton is initialised with in the Holder constructor.
	 */
	private Activity activity;
	private ItemDesignNoteListener itemDesignNoteListener;
	/**
	 * Held only to be passed into each nested image adapter, so image taps reach the caller
	 * without passing through this adapter.
	 */
	private DesignNoteNestAdapter.ItemDesignNoteNestListener itemDesignNoteNestListener;

	public DesignNoteAdapter(List<DesignEntity.DesignsBean> data, ItemDesignNoteListener itemDesignNoteListener, DesignNoteNestAdapter.ItemDesignNoteNestListener itemDesignNoteNestListener, Activity activity)
	{
		this.data = data;
		this.itemDesignNoteListener = itemDesignNoteListener;
		this.itemDesignNoteNestListener = itemDesignNoteNestListener;
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.item_design_note, parent, false);
		// Stored for setData, which needs a Context to build each nested GridLayoutManager.
		context = parent.getContext();
		return new DesignNoteAdapter.Holder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		DesignNoteAdapter.Holder myHolder = (DesignNoteAdapter.Holder) holder;
		// loadData must come before setData and setListener, since both read the entry and
		// position it stores.
		myHolder.loadData(data.get(position), position);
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
		private RecyclerView rvNest;
		private LinearLayout llLike;
		private LinearLayout llUnlike;
		private TextView tvTitle;
		private TextView tvContent;
		private TextView tvDesc;
		private TextView tvDate;
		private TextView tvLikeNum;
		private TextView tvUnlikeNum;
		private ShineButton shineLike;
		private ShineButton shineUnlike;
		private DesignEntity.DesignsBean data;
		/**
		 * Captured at bind time and passed to the like and unlike callbacks, so it is the position
		 * from this holder's last bind.
		 */
		private int position;

		public Holder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			rvNest = (RecyclerView) itemView.findViewById(R.id.item_design_note_rv_nest);
			llLike = (LinearLayout) itemView.findViewById(R.id.item_design_note_like);
			llUnlike = (LinearLayout) itemView.findViewById(R.id.item_design_note_unlike);
			tvTitle = (TextView) itemView.findViewById(R.id.item_design_note_title);
			tvContent = (TextView) itemView.findViewById(R.id.item_design_note_content);
			tvDesc = (TextView) itemView.findViewById(R.id.item_design_note_desc);
			tvDate = (TextView) itemView.findViewById(R.id.item_design_note_date);
			tvLikeNum = (TextView) itemView.findViewById(R.id.item_design_note_like_num);
			tvUnlikeNum = (TextView) itemView.findViewById(R.id.item_design_note_unlike_num);
			shineLike = (ShineButton) itemView.findViewById(R.id.item_design_note_like_shine);
			// Each ShineButton is set up with the Activity and starts unchecked when the holder is
			// created.
			shineLike.init(activity);
			shineLike.setChecked(false);
			shineUnlike = (ShineButton) itemView.findViewById(R.id.item_design_note_unlike_shine);
			shineUnlike.init(activity);
			shineUnlike.setChecked(false);
		}

		void loadData(DesignEntity.DesignsBean data, int position)
		{
			this.data = data;
			this.position = position;
		}

		void setData()
		{
			tvTitle.setText(data.getTitle());
			tvContent.setText(data.getContent());
			tvDesc.setText(data.getDesc());
			// Like and unlike counts are shown by appending getIsGood and getIsBad to an empty
			// string.
			tvLikeNum.setText("" + data.getIsGood());
			tvUnlikeNum.setText("" + data.getIsBad());
			tvDate.setText(DateUtil.getFriendlyDate(data.getPublishDate()));
			//内嵌recyclerview
			int spanCount = data.getImgs().size() < 3 ? data.getImgs().size() : 3;
			// The span count is the image count capped at 3, except that exactly four images use 2
			// columns: 1→1, 2→2, 3→3, 4→2, and 5 or more→3.
			if (data.getImgs().size() == 4)
			{
				spanCount = 2;
			}
			// GridLayoutManager needs at least one span
			if (spanCount < 1)
			{
				spanCount = 1;
			}
			// With no images the count ends at 1, giving an empty single-column grid.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
			rvNest.setLayoutManager(gridLayoutManager);
			List<String> dataList = new ArrayList<>();
			for (int i = 0; i < data.getImgs().size(); i++)
			{
				// Each image name becomes a full URL on the photo host here, because the nested
				// adapter loads its strings exactly as given.
				dataList.add("https://cdn.shop.example/photos/" + data.getImgs().get(i));
			}
			// A new nested adapter is made on every bind, so the grid always shows this entry's
			// images rather than those of the recycled holder's previous entry.
			DesignNoteNestAdapter designNoteNestAdapter = new DesignNoteNestAdapter(dataList, itemDesignNoteNestListener);
			rvNest.setAdapter(designNoteNestAdapter);
		}

		void setListener()
		{
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itemDesignNoteListener.itemDesignNoteClick();
				}
			});
			shineLike.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itemDesignNoteListener.itemDesignNoteLike(data.getId(), position, data);
					// The button is set back to unchecked right after the callback, so the checked
					// look is not kept after the tap.
					shineLike.setChecked(false);
				}
			});
			shineUnlike.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					itemDesignNoteListener.itemDesignNoteUnlike(data.getId(), position, data);
					// Same reset as for like, applied to the unlike button after its callback.
					shineUnlike.setChecked(false);
				}
			});
		}
	}

	/**
	 * Callbacks for a card tap and for like and unlike taps. The last two receive the entry's id,
	 * its bound position and the entry itself.
	 */
	public interface ItemDesignNoteListener
	{
		void itemDesignNoteClick();

		void itemDesignNoteLike(int id, int position, DesignEntity.DesignsBean data);

		void itemDesignNoteUnlike(int id, int position, DesignEntity.DesignsBean data);
	}
}
