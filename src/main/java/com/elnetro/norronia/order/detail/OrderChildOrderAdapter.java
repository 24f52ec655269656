/*
 * Lists the orders linked to a shopping order, one row per entry, each showing the entry's
 * parentName. Tapping a row shows a toast for a deleted order, or otherwise opens the order detail
 * screen for that entry's parentOrderNo. setAssociatedOrders replaces the data but does not notify
 * the RecyclerView.
 */
package com.elnetro.norronia.order.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderChildOrderAdapter extends RecyclerView.Adapter
{
	protected List<ShoppingDetailResponse.Associated> associatedOrders = new ArrayList<>();

	/**
	 * Replaces the contents in place; a null or empty list leaves the adapter empty. Because no
	 * notify call is made, the caller must refresh the view or set the data before the adapter is
	 * attached.
	 */
	public void setAssociatedOrders(List<ShoppingDetailResponse.Associated> list)
	{
		associatedOrders.clear();
		if (list != null && list.size() > 0)
		{ associatedOrders.addAll(list); }
	}

	@Override
	public int getItemCount()
	{ return associatedOrders.size(); }

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder only creates LocalViewHolder.
		LocalViewHolder localViewHolder = (LocalViewHolder) holder;
		localViewHolder.bindAssociated(associatedOrders.get(position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_detail_child, parent, false);
		LocalViewHolder localViewHolder = new LocalViewHolder(rootView);
		return localViewHolder;
	}

	static class LocalViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tv_child_order_name)
		TextView mTvChildOrderName;
		View rootView;

		LocalViewHolder(@NonNull View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The row root is kept so bindAssociated can attach the click handler and take a
			// context from it.
			rootView = itemView;
		}

		public void bindAssociated(ShoppingDetailResponse.Associated associated)
		{
			mTvChildOrderName.setText(associated.parentName);
			// A new listener is set on every bind and replaces the one before it, so a recycled
			// row always acts on the entry it currently shows.
			rootView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// status 99 marks a deleted order
					if (associated.status == 99)
					{ ToastUtils.show("此订单已被删除"); }
					else
					{ OrderDetailChildActivity.start(rootView.getContext(), associated.parentOrderNo); }
				}
			});
		}
	}
}
