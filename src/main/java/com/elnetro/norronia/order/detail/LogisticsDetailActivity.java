/*
 * Shows tracking updates for the parcels of one order. The launching Intent carries the parcel
 * list. initView marks the first parcel selected and shows its carrier and number, fills a
 * horizontal tab list with the parcels, and creates the presenter. setData then asks the presenter
 * for that parcel's updates, which return through showDetails into the vertical list. Tapping
 * another tab moves the selection and reloads, and the copy button puts the current tracking
 * number on the clipboard.
 */
package com.elnetro.norronia.order.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.LogisticsDetail;
import com.elnetro.norronia.model.bean.response.LogisticsInfo;

import app.databinding.LogisticsDetailBinding;
import app.logistics.LogisticsAdapter;
import app.logistics.LogisticsDetailAdapter;
import app.logistics.LogisticsDetailPresenter;
import app.logistics.LogisticsDetailView;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity implements LogisticsDetailView
{
	private LogisticsDetailAdapter logisticsAdapter;
	private LogisticsAdapter tabAdapter;
	/**
	 * Carrier and tracking number of the selected parcel; they are used for the header text, the
	 * presenter request and the copy button.
	 */
	private String logisticsNo, deliveryMethod;
	private ArrayList<LogisticsInfo> logisticsList;
	/**
	 * Index of the one parcel whose isSelected flag is true.
	 */
	private int selectedIndex;
	private LogisticsDetailPresenter presenter;
	private LogisticsDetailBinding binding;

	private void copyLogisticsNo(View v)
	{ copyToClipboard(logisticsNo); }

	public static void start(Context context, ArrayList<LogisticsInfo> list, String orderNo, String address)
	{
		Intent intent = new Intent(context, LogisticsDetailActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putParcelableArrayListExtra("expressInfo", list);
		intent.putExtra("address", address);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity, such as an application context.
		if (!(context instanceof Activity))
		{ intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); }
		context.startActivity(intent);
	}

	private void copyToClipboard(String text)
	{
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label", text);
		clipboard.setPrimaryClip(clip);
		ToastUtils.show("复制成功");
	}

	// Switches to the tapped parcel and reloads its tracking details
	private void onItemSelected(BaseQuickAdapter adapter, View view, int position)
	{
		// Tapping the tab that is already selected does nothing, so no duplicate request is sent.
		if (!logisticsList.get(position).isSelected)
		{
			// The old tab is cleared through selectedIndex before the new index is stored, so only
			// one tab stays flagged.
			logisticsList.get(selectedIndex).isSelected = false;
			selectedIndex = position;
			logisticsList.get(position).isSelected = true;
			adapter.notifyDataSetChanged();
			deliveryMethod = logisticsList.get(position).deliveryMethod;
			logisticsNo = logisticsList.get(position).logisticsNo;
			// The carrier and number are joined with no separator, as in initView.
			binding.tvLogisticsNo.setText(deliveryMethod + logisticsNo);
			presenter.loadDetail(logisticsNo, deliveryMethod);
		}
	}

	@Override
	public void showDetails(List<LogisticsDetail> list)
	{ logisticsAdapter.setDetails(list); }

	@Override
	protected BasePresenter[] initPresenters()
	{ return new BasePresenter[] {presenter}; }

	@Override
	public void initView(Bundle savedInstanceState)
	{
		binding = LogisticsDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		baseLayout.setTitle("物流详情");
		// If the extra is missing or empty, no parcel is selected and logisticsNo and
		// deliveryMethod stay null; setData still passes those values to the presenter.
		logisticsList = getIntent().getParcelableArrayListExtra("expressInfo");
		if (logisticsList != null && !logisticsList.isEmpty())
		{
			logisticsNo = logisticsList.get(0).logisticsNo;
			deliveryMethod = logisticsList.get(0).deliveryMethod;
			selectedIndex = 0;
			binding.tvLogisticsNo.setText(deliveryMethod + logisticsNo);
			logisticsList.get(0).isSelected = true;
		}
		logisticsAdapter = new LogisticsDetailAdapter();
		tabAdapter = new LogisticsAdapter();
		binding.rvLogisticsDetail.setLayoutManager(new LinearLayoutManager(mBaseContext));
		binding.rvLogisticsDetail.setAdapter(logisticsAdapter);
		binding.rvLogisticsTabs.setLayoutManager(new LinearLayoutManager(mBaseContext, LinearLayoutManager.HORIZONTAL, false));
		binding.rvLogisticsTabs.setAdapter(tabAdapter);
		tabAdapter.setNewInstance(logisticsList);
		tabAdapter.setOnItemClickListener(this::onItemSelected);
		// The presenter is created at the end of initView, and initPresenters and setData read
		// this field.
		presenter = new LogisticsDetailPresenter(this);
	}

	@Override
	public void setData()
	{
		// Loads the details of the parcel chosen in initView, the first in the list.
		presenter.loadDetail(logisticsNo, deliveryMethod);
	}

	@Override
	public void setListener()
	{
		super.setListener();
		binding.btnCopy.setOnClickListener(this::copyLogisticsNo);
	}
}
