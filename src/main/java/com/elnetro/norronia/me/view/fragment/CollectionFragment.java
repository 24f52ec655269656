/*
 * Declares a fragment that also acts as the collection adapter's item-action listener. Each of its
 * four overrides throws AbstractMethodError, so inflating its view, setting listeners, or handling
 * a cancel or top click all end in that error.
 */
package com.elnetro.norronia.me.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.order.adapter.CollectionAdapter;
import com.elnetro.norronia.base.BaseFragment;

public class CollectionFragment extends BaseFragment implements CollectionAdapter.OnItemActionListener {

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    throw new AbstractMethodError();
  }

  @Override
  protected void setListener() {
    throw new AbstractMethodError();
  }

  @Override
  public void onCancelCollection(View view, int i) {
    throw new AbstractMethodError();
  }

  @Override
  public void onTopClick(View view, int i) {
    throw new AbstractMethodError();
  }
}
