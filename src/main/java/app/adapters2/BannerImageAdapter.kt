package app.adapters2

import android.widget.ImageView
import com.elnetro.norronia.R
import com.zhpan.bannerview.a_2
import s0.e_2
import t6.d_2

class BannerImageAdapter : a_2<String>() {
    override fun b(holder: d_2<String>, data: String?, position: Int, pageSize: Int) {
        val view = holder.itemView
        // The view is looked up by iv_banner, so the layout returned by e must contain it.
        val imageView = view.findViewById<ImageView>(R.id.iv_banner)
        e_2.u(imageView)
            .s(data)
            .r0(imageView)
    }

    override fun e(viewType: Int): Int {
        return R.layout.item_banner
    }
}
