package app.adapters2

import android.widget.ImageView
import com.elnetro.norronia.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseViewHolder

class BannerImageAdapter : BaseBannerAdapter<String>() {
    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        val view = holder.itemView
        // The view is looked up by iv_banner, so the layout returned by getLayoutId must contain it.
        val imageView = view.findViewById<ImageView>(R.id.iv_banner)
        Glide.with(imageView)
            .load(data)
            .into(imageView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
