/*
 * Feeds a RecyclerView of checkout payment options, turning each SettlementTypeItem into one of
 * four row kinds chosen by its localGroupType: group header, general settlement row, third-party
 * installment row or bank card row. setData copies the list, stores the chosen pay channel in
 * downpaymentId and finds that channel's row. Each bind method compares the row's payChannel with
 * downpaymentId to draw the checkbox. Taps on enabled settlement rows and bank cards move that
 * shared selection and redraw rows. Taps on installment rows only notify PayTypeListener. The bank
 * row hosts a nested CheckoutBankListAdapter whose card taps come back through onBankCardSelected.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import app.common.StringUtils;
import app.common.ImageLoader;
import checkout.view.InstallmentAdapter;

public class CheckoutPayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned rows; setData clears and refills this list, so the caller's list object is not
     * kept.
     */
    private List<CheckOutBean.SettlementTypeItem> items = new ArrayList<>();
    /**
     * 银行item所在位置
     */
    private int selectedBankPosition = -1;
    /**
     * Row of the selected channel, found by setData or set by a later settlement or bank
     * selection; -1 when none. A new selection redraws this row first so its checkbox clears.
     */
    private int selectedItemPosition = -1;
    /**
     * Pay channel currently drawn as checked; written by setData, settlement taps and bank card
     * taps, and read by every binder.
     */
    private String downpaymentId;
    /**
     * Receives selection events; null until setListener is called.
     */
    private PayTypeListener listener;

    @Override
    public int getItemViewType(int position) {
        // The row's localGroupType doubles as view type. onCreateViewHolder maps 4 to a bank row,
        // 2 to an installment row, other positive values to a settlement row, and zero or below to
        // a header.
        return items.get(position).localGroupType;
    }

    /**
     * Replaces rows and selection in one step. The first row whose payChannel matches becomes
     * selectedItemPosition, so channels [A, B, B] with selection B give position 1, and no match
     * leaves -1. With isNotify false the caller has to refresh the list itself.
     */
    public void setData(boolean isNotify, String selectedPayChannel, List<CheckOutBean.SettlementTypeItem> items) {
        downpaymentId = selectedPayChannel;
        this.items.clear();
        this.items.addAll(items);
        selectedItemPosition = -1;
        for (int i = 0; i < this.items.size(); i++) {
            if (StringUtils.isEqual(selectedPayChannel, this.items.get(i).payChannel)) {
                selectedItemPosition = i;
                break;
            }
        }
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the chosen card on the bank row that was last bound and redraws only that row. Until a
     * bank row has been bound, selectedBankPosition is -1 and nothing happens.
     */
    public void updateSelectedBank(BankCardListResponse.BankInfoListBean bankInfoList) {
        if (selectedBankPosition != -1) {
            items.get(selectedBankPosition).bankInfoListBean = bankInfoList;
            notifyItemChanged(selectedBankPosition);
        }
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Its constructor sets up the nested installment grid once per holder, so rebinding a recycled
     * holder does not stack another divider decoration.
     */
    static class SettlementViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_settlement_select)
        ImageView ivSettlementSelect;
        @BindView(R.id.tv_item_settlement_title)
        TextView tvSettlementTitle;
        @BindView(R.id.tv_item_settlement_avaliable_amount)
        TextView tvSettlementAvaliaAmount;
        @BindView(R.id.downpayment_title_layout)
        ConstraintLayout downpaymentTitleLayout;
        @BindView(R.id.downpayment_title_tv)
        TextView downpaymentTitleTv;
        @BindView(R.id.downpayment_title_desc)
        TextView downpaymentTitleDesc;
        @BindView(R.id.downpayment_list_layout)
        RecyclerView downpaymentListLayout;
        @BindView(R.id.downpayment_monthpay_layout)
        ConstraintLayout downpaymentMonthPayLayout;
        @BindView(R.id.downpayment_monthpay_title)
        TextView downpaymentMonthPayTitle;
        @BindView(R.id.downpayment_monthpay_desc)
        TextView downpaymentMonthPayDesc;
        @BindView(R.id.iv_item_icon)
        ImageView ivItemIcon;
        @BindView(R.id.cl_paytype_layout)
        ConstraintLayout clPayTypeLayout;

        InstallmentAdapter downpaymentAdapter;

        public SettlementViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            downpaymentAdapter = new InstallmentAdapter();
            // Divider between the columns of the two-column grid, drawn with a drawable from
            // resources.
            DividerItemDecoration divider = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
            divider.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.checkout_divider_horizontal_w22mm));
            downpaymentListLayout.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            downpaymentListLayout.setAdapter(downpaymentAdapter);
            downpaymentListLayout.addItemDecoration(divider);
        }
    }

    /**
     * The nested card list gets its adapter once here; bindBankPayItem later fetches that same
     * adapter and casts it back.
     */
    static class BankPayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_new_card)
        ConstraintLayout clNewCard;
        @BindView(R.id.cl_paytype_title)
        ConstraintLayout clPayTypeTitle;
        @BindView(R.id.tv_add_bank)
        TextView tvAddBank;
        @BindView(R.id.rl_bank)
        RecyclerView rlBank;

        public BankPayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlBank.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rlBank.setAdapter(new CheckoutBankListAdapter());
        }
    }

    /**
     * Adds a remark text and a top divider to the common row views, and has no nested list.
     */
    static class ThirdPartyInstallmentPayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_settlement_select)
        ImageView ivSettlementSelect;
        @BindView(R.id.tv_item_settlement_title)
        TextView tvSettlementTitle;
        @BindView(R.id.tv_item_settlement_avaliable_amount)
        TextView tvSettlementAvaliaAmount;
        @BindView(R.id.tv_item_settlement_remark)
        TextView tvSettlementRemark;
        @BindView(R.id.iv_item_icon)
        ImageView ivItemIcon;
        @BindView(R.id.cl_paytype_layout)
        ConstraintLayout clPayTypeLayout;
        @BindView(R.id.view_top_line)
        View viewTopLine;

        public ThirdPartyInstallmentPayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder with one title view.
     */
    static class SettlementTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public SettlementTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Uses VISIBLE or GONE, never INVISIBLE, so hidden views take no layout space.
     */
    private void setViewsVisible(boolean visible, View... views) {
        for (View item : views) {
            item.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Draws a general settlement row and wires its tap. The three installment views are hidden in
     * both branches below, so they stay hidden for every row bound here. A disabled row returns
     * early after removing the click listener, so a recycled holder cannot keep another row's
     * listener.
     */
    private void bindSettlementItem(SettlementViewHolder holder, final int position) {
        final CheckOutBean.SettlementTypeItem item = items.get(position);
        ImageLoader.loadImageSimple(holder.itemView.getContext(), item.icon, holder.ivItemIcon);
        if (StringUtils.isEqual(downpaymentId,item.payChannel)) {
            holder.ivSettlementSelect.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            holder.tvSettlementAvaliaAmount.setVisibility(View.GONE);
            setViewsVisible(false, holder.downpaymentTitleLayout,holder.downpaymentListLayout,holder.downpaymentMonthPayLayout);
        } else {
            //没选中的话，统一都展示没有分期列表数据
            holder.ivSettlementSelect.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            setViewsVisible(false, holder.downpaymentTitleLayout,holder.downpaymentListLayout,holder.downpaymentMonthPayLayout);
        }
        // Runs after the checked branch, so any non-empty payTypeAfterDesc is shown whether or not
        // the row is checked.
        if (StringUtils.isNotEmpty(item.payTypeAfterDesc)) {
            holder.tvSettlementAvaliaAmount.setText(item.payTypeAfterDesc);
            holder.tvSettlementAvaliaAmount.setVisibility(View.VISIBLE);
        } else {
            holder.tvSettlementAvaliaAmount.setVisibility(View.GONE);
        }
        holder.tvSettlementTitle.setText(item.payName);
        // The last row of a group gets bg_whites_bc7. Other rows get plain white, so a recycled
        // holder loses any earlier background.
        if(item.localUIGroupBottom) {
            holder.itemView.setBackgroundResource(R.drawable.bg_whites_bc7);
        }else {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
        }
        if (!item.isEnable()) {
            //不可点击
            holder.ivSettlementSelect.setImageResource(R.drawable.ic_radio_disable);
            holder.clPayTypeLayout.setOnClickListener(null);
            holder.tvSettlementTitle.setTextColor(Color.parseColor("#A8A8A8"));
            return;
        } else {
            holder.tvSettlementTitle.setTextColor(Color.parseColor("#363636"));
            holder.clPayTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(StringUtils.isEqual(downpaymentId,item.payChannel)) {
                        //相同的
                        return;
                    }
                    // Moving from row 3 to row 5 refreshes row 3, records 5, then refreshes row 5
                    // after downpaymentId changes so it draws as checked.
                    if (selectedItemPosition != position) {
                        notifyItemChanged(selectedItemPosition);
                        selectedItemPosition = position;
                    }
                    downpaymentId = item.payChannel;
                    notifyItemChanged(position);
                    // The listener gets the whole item after the redraws are queued.
                    if (listener != null) {
                        listener.onSettlementSelected(item);
                    }
                }
            });
        }
    }


    /**
     * groupType 2 hides the title, but its text is still set below. Value 1 and any other value
     * show the title, each with its own background drawable.
     */
    private void bindSettlementTitle(SettlementTitleHolder holder, int position) {
        CheckOutBean.SettlementTypeItem item = items.get(position);
        if (item.groupType == 2) {
            //隐藏头部title
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            if (item.groupType == 1) {
                //金色背景
                holder.tvTitle.setBackground(ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.drawable.bg_golds_tc7, null));
            } else {
                holder.tvTitle.setBackground(ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.drawable.bg_whites_tc7, null));
            }

        }
        holder.tvTitle.setText(item.groupName);
    }

    /**
     * Draws the bank row either as a title block when no card is chosen or as the nested card
     * list. It records its position in selectedBankPosition on every bind, which is how
     * updateSelectedBank finds the row. Checked and enabled state are passed to the nested adapter
     * rather than drawn here.
     */
    private void bindBankPayItem(BankPayViewHolder holder, int position) {
        selectedBankPosition = position;
        CheckOutBean.SettlementTypeItem bankPayItem = items.get(position);
        if (bankPayItem.bankInfoListBean == null) {
            //按钮布局
            holder.rlBank.setVisibility(View.GONE);
            holder.clPayTypeTitle.setVisibility(View.VISIBLE);
            // The title block takes no tap in this state; new cards are reached through
            // clNewCard's listener set below.
            holder.clPayTypeTitle.setOnClickListener(null);
        } else {
            //银行布局
            holder.rlBank.setVisibility(View.VISIBLE);
            holder.clPayTypeTitle.setVisibility(View.GONE);
            BankCardListResponse.BankInfoListBean bankInfoList = bankPayItem.bankInfoListBean;
            // The cast relies on the holder constructor having installed a
            // CheckoutBankListAdapter.
            if (holder.rlBank.getAdapter() != null) {
                CheckoutBankListAdapter checkoutBankListAdapter = (CheckoutBankListAdapter) holder.rlBank.getAdapter();
                // Passes the card list, the chosen card's id, whether the bank channel is the
                // checked one, and whether the row is enabled.
                checkoutBankListAdapter.setData(bankPayItem.bankInfoList, bankInfoList.id, StringUtils.isEqual(downpaymentId,bankPayItem.payChannel), bankPayItem.isEnable());
                if (!bankPayItem.isEnable()) {
                    //不可被选中
                    checkoutBankListAdapter.setOnBankSelectedListener(null);
                } else {
                    // Enabled rows route a nested card tap here with this row's position and the
                    // tapped card index. Disabled rows clear the listener so the nested adapter
                    // stops reacting.
                    checkoutBankListAdapter.setOnBankSelectedListener(bankSelectedPosition -> {
                        onBankCardSelected(bankPayItem, position, bankSelectedPosition);
                    });
                }

            }
        }
        // Same background rule as settlement rows: bottom-of-group drawable or plain white.
        if(bankPayItem.localUIGroupBottom) {
            holder.itemView.setBackgroundResource(R.drawable.bg_whites_bc7);
        }else {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
        }

        //新银行卡点击事件
        holder.clNewCard.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View v) {
                listener.onNewCardClick();
            }
        });
    }

    /**
     * Makes the bank channel the checked one and redraws the previously checked row; the bank row
     * itself is not refreshed here. The tapped card is reported before the item.
     * bankSelectedPosition indexes bankPayItem.bankInfoList, so index 2 reports the third card.
     */
    private void onBankCardSelected(CheckOutBean.SettlementTypeItem bankPayItem,int position, int bankSelectedPosition) {
        downpaymentId = bankPayItem.payChannel;
        if (selectedItemPosition != position) {
            notifyItemChanged(selectedItemPosition);
            selectedItemPosition = position;
        }
        //银行卡选中回调
        if (listener != null) {
            BankCardListResponse.BankInfoListBean bankInfoList = bankPayItem.bankInfoList.get(bankSelectedPosition);
            listener.onBankSelected(bankInfoList);
        }
        if (listener != null) {
            listener.onSettlementSelected(bankPayItem);
        }
    }

    /**
     * Draws an installment row with a remark line and corners chosen by its place in the group. A
     * tap on an enabled, unchecked row only forwards the item; downpaymentId and
     * selectedItemPosition stay unchanged, and the checkbox follows downpaymentId.
     */
    private void bindThirdPartyInstallmentItem(ThirdPartyInstallmentPayViewHolder holder, int position) {
        final CheckOutBean.SettlementTypeItem item = items.get(position);
        ImageLoader.loadImageSimple(holder.itemView.getContext(), item.icon, holder.ivItemIcon);
        if (StringUtils.isEqual(downpaymentId,item.payChannel)) {
            holder.ivSettlementSelect.setImageResource(R.drawable.checkout_checkbox_cycle_select);
        } else {
            holder.ivSettlementSelect.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
        }
        if (StringUtils.isNotEmpty(item.payTypeAfterDesc)) {
            holder.tvSettlementAvaliaAmount.setText(item.payTypeAfterDesc);
            holder.tvSettlementAvaliaAmount.setVisibility(View.VISIBLE);
        } else {
            holder.tvSettlementAvaliaAmount.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(item.remark)) {
            holder.tvSettlementRemark.setText(item.remark);
            holder.tvSettlementRemark.setVisibility(View.VISIBLE);
        } else {
            holder.tvSettlementRemark.setVisibility(View.GONE);
        }
        holder.tvSettlementTitle.setText(item.payName);

        // Top and bottom together uses bg_white_corner_7, top only uses bg_whites_tc7, bottom only
        // uses bg_whites_bc7, and neither uses plain white. The top divider shows on every row
        // except a group's first.
        if(item.localUIGroupTop) {
            if(item.localUIGroupBottom) {
                //单独一个，完整的四个角都是圆头
                holder.itemView.setBackgroundResource(R.drawable.bg_white_corner_7);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.bg_whites_tc7);
            }

            holder.viewTopLine.setVisibility(View.GONE);
        }else {
            holder.viewTopLine.setVisibility(View.VISIBLE);
            if(item.localUIGroupBottom) {
                holder.itemView.setBackgroundResource(R.drawable.bg_whites_bc7);
            }else {
                holder.itemView.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
            }
        }

        // For disabled rows the disabled icon replaces the checkbox drawn above, and the click
        // listener is removed before returning.
        if (!item.isEnable()) {
            //不可点击
            holder.ivSettlementSelect.setImageResource(R.drawable.ic_radio_disable);
            holder.clPayTypeLayout.setOnClickListener(null);
            holder.tvSettlementTitle.setTextColor(Color.parseColor("#A8A8A8"));
            return;
        } else {
            holder.tvSettlementTitle.setTextColor(Color.parseColor("#363636"));
            holder.clPayTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEqual(downpaymentId,item.payChannel)) {
                        //相同的
                        return;
                    }
                    if (listener != null) {
                        listener.onSettlementSelected(item);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so the type mapping in onCreateViewHolder decides which
        // binder runs for each row.
        if (holder instanceof SettlementViewHolder) {
            bindSettlementItem((SettlementViewHolder) holder, position);
        } else if (holder instanceof SettlementTitleHolder) {
            bindSettlementTitle((SettlementTitleHolder) holder, position);
        } else if (holder instanceof BankPayViewHolder) {
            bindBankPayItem((BankPayViewHolder) holder, position);
        } else if (holder instanceof ThirdPartyInstallmentPayViewHolder) {
            bindThirdPartyInstallmentItem((ThirdPartyInstallmentPayViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 4 and 2 must be tested before the general positive case. For example, type 4 gives a
        // bank row, 3 a settlement row and 0 a header.
        if (viewType == 4) {
            return new BankPayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_bank_pay, parent, false));
        } else if (viewType == 2) {
            return new ThirdPartyInstallmentPayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_third_party_installment, parent, false));
        } else if (viewType > 0) {
            return new SettlementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_settlement2, parent, false));
        } else {
            return new SettlementTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_title, parent, false));
        }
    }

    /**
     * 各个支付类型选中监听
     */
    interface PayTypeListener {
        /**
         * 选择新增银行按钮
         */
        void onNewCardClick();

        /**
         * 选中银行列表
         */
        void onBankSelected(BankCardListResponse.BankInfoListBean bankInfoList);

        /**
         * 选中支付类型
         */
        void onSettlementSelected(CheckOutBean.SettlementTypeItem item);
    }
}
