/*
 * Builds a title bar from fragment_title_bar: the text comes from the "title" argument and the
 * back arrow finishes the hosting activity.
 */
package com.elnetro.norronia.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnetro.norronia.R;

/**
 * 标题栏：返回箭头关闭所在页面，标题取参数 "title"。
 */
public class TitleBarFragment extends Fragment {

    public static TitleBarFragment newInstance(Bundle bundle) {
        TitleBarFragment fragment = new TitleBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title_bar, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        // Without arguments the title keeps its text as inflated.
        if (getArguments() != null) {
            title.setText(getArguments().getString("title"));
        }
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
