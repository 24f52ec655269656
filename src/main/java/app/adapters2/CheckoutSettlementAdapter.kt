/*
 * Lists the checkout payment methods as two row kinds chosen by each item's localGroupType: plain
 * pay-type rows (3) and a bank-card group (4) that holds a nested BankCardAdapter. The chosen
 * method is the payChannel string, and selectedPayPosition remembers its row so the previously
 * checked row can be redrawn when another is picked. Tapping a plain row or a card in the nested
 * list updates that shared state, redraws rows and reports through the callbacks registered by
 * setCallbacks. updateBankInfo writes a new card into the bank row last bound and redraws it.
 */
package app.adapters2

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.common.StringUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetro.norronia.R
import com.elnetro.norronia.checkout.data.CheckOutBean
import com.elnetro.norronia.model.bean.response.BankCardListResponse

/**
 * 确认订单结算
 */
class CheckoutSettlementAdapter : BaseDelegateMultiAdapter<CheckOutBean.SettlementTypeItem, BaseViewHolder> {

    companion object {
        private const val TYPE_SELF_SUPPORT = 3
        private const val TYPE_BANK = 4
    }

    private var onBankCardChange: ((BankCardListResponse.BankInfoListBean) -> Unit)? = null


    /**
     * 选中的支付方式的Index
     */
    private var selectedPayPosition = -1

    /**
     * 选中的银行卡item pos
     */
    private var selectedBankPosition = -1

    /**
     * 当前支付方式的支付渠道
     */
    private var payChannel = ""

    private var onPayTypeChange: ((CheckOutBean.SettlementTypeItem) -> Unit)? = null
    private var onAddCard: (() -> Unit)? = null

    constructor() {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<CheckOutBean.SettlementTypeItem>() {

            override fun getItemType(data: List<CheckOutBean.SettlementTypeItem>, position: Int): Int {
                // Computing item types is the first step that sees the data, so it seeds the
                // default: while payChannel is empty, row 0's channel becomes the selection and
                // index 0 is recorded.
                if (position == 0 && TextUtils.isEmpty(payChannel)) {
                    payChannel = data[position].payChannel
                    selectedPayPosition = 0
                }
                // Only types 3 and 4 are registered below, so every item must carry one of them.
                return data[position].localGroupType
            }
        })
        getMultiTypeDelegate()?.apply {
            addItemType(TYPE_BANK, R.layout.item_good_detail_bankpay)
            addItemType(TYPE_SELF_SUPPORT, R.layout.item_good_detail_paytype)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // The nested list gets its layout manager and a new BankCardAdapter once per created
        // holder, so convert can reuse that adapter each time the row is rebound.
        if (viewType == TYPE_BANK) {
            holder.getView<RecyclerView>(R.id.rl_bank).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = BankCardAdapter()
            }
        }
        return holder
    }

    private fun onAddCardClick(view: View) {
        onAddCard?.invoke()
    }

    private fun onPayTypeClick(
        item: CheckOutBean.SettlementTypeItem,
        holder: BaseViewHolder,
        view: View
    ) {
        // Tapping the method that is already chosen does nothing: no redraw and no callback.
        if (StringUtils.isEqual(payChannel, item.payChannel)) {
            return
        }

        var pos = selectedPayPosition
        // Example: row 0 is selected and row 2 is tapped; row 0 is redrawn so its check clears,
        // and selectedPayPosition becomes 2.
        if (pos != holder.bindingAdapterPosition) {
            notifyItemChanged(pos)
            selectedPayPosition = holder.bindingAdapterPosition
        }

        // payChannel is set before row 2 is redrawn because convert decides each check mark by
        // comparing channels.
        payChannel = item.payChannel
        notifyItemChanged(holder.bindingAdapterPosition)
        onPayTypeChange?.invoke(item)
    }

    override fun convert(holder: BaseViewHolder, item: CheckOutBean.SettlementTypeItem) {
        when (holder.itemViewType) {
            TYPE_SELF_SUPPORT -> {
                holder.setText(R.id.tv_paytype_name, item.payName)
                ImageLoader.loadImageSimple(
                    context,
                    item.icon,
                    holder.getView(R.id.iv_paytype)
                )
                val checkView = holder.getView<ImageView>(R.id.iv_check)
                checkView.isSelected = StringUtils.isEqual(payChannel, item.payChannel)
                holder.itemView.setOnClickListener {
                    onPayTypeClick(item, holder, it)
                }
            }
            TYPE_BANK -> {
                val recyclerBackList = holder.getView<RecyclerView>(R.id.rl_bank)
                val flBtnNewCard = holder.getView<FrameLayout>(R.id.fl_new_card)
                // Remembers this bank row for updateBankInfo; if more than one bank row is bound,
                // the last one wins.
                selectedBankPosition = holder.bindingAdapterPosition
                // With no chosen card the nested list is hidden, but the add-card button below is
                // still wired.
                if (item.bankInfoListBean == null) {
                    recyclerBackList.visibility = View.GONE
                } else {
                    recyclerBackList.visibility = View.VISIBLE
                    // The cast holds because onCreateDefViewHolder installed a BankCardAdapter for
                    // this view type.
                    val bankCardAdapter = recyclerBackList.adapter as BankCardAdapter?
                    if (bankCardAdapter != null) {
                        // 更新数据
                        bankCardAdapter.updateBankList(
                            item.bankInfoList, item.bankInfoListBean!!.id,
                            StringUtils.isEqual(payChannel, item.payChannel)
                        )
                        // A card tap makes this row's channel the active one and redraws the
                        // previously selected row. It then reports the tapped card, looked up in
                        // bankInfoList by its position, before reporting this pay item.
                        bankCardAdapter.setItemClickAction { pos ->
                            payChannel = item.payChannel
                            val lastPosition = selectedPayPosition
                            if (lastPosition != holder.bindingAdapterPosition) {
                                notifyItemChanged(lastPosition)
                                selectedPayPosition = holder.bindingAdapterPosition
                            }
                            onBankCardChange?.invoke(item.bankInfoList[pos])
                            onPayTypeChange?.invoke(item)
                        }
                    }
                }
                flBtnNewCard.setOnClickListener(this::onAddCardClick)
            }
        }
    }

    /**
     * Does nothing until a bank row has been bound; otherwise it replaces that row's chosen card
     * and rebinds it, so the nested list marks the new id.
     */
    fun updateBankInfo(bankInfoListBean: BankCardListResponse.BankInfoListBean) {
        val pos = selectedBankPosition
        if (pos != -1) {
            data[selectedBankPosition].bankInfoListBean = bankInfoListBean
            notifyItemChanged(selectedBankPosition)
        }
    }

    fun setCallbacks(
        onChangeBankCardAction: (BankCardListResponse.BankInfoListBean) -> Unit,
        onChangePayTypeAction: (CheckOutBean.SettlementTypeItem) -> Unit,
        onIntentAddBankCardAction: () -> Unit
    ) {
        this.onBankCardChange = onChangeBankCardAction
        this.onPayTypeChange = onChangePayTypeAction
        this.onAddCard = onIntentAddBankCardAction
    }
}
