/*
 * Wraps an already inflated recommended-goods view: bind is its only entry point, as it has no
 * inflate method and no getRoot. bind looks up eight child views by id, a refresh text, a
 * checkbox, a FlowLayout of specs, an image and four texts, and also exposes the root itself as
 * container. Lookups stop at the first missing id, which is reported in a NullPointerException, so
 * any returned instance has all fields set.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class RecommendGoodsBinding {
  /**
   * Private and without a getter, so outside code reaches the root only through container, which
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final CheckBox cbNeedRecommendGoods;

  /**
   * Not a looked-up child: bind sets this to the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FlowLayout flRecommendGoodsSpec;

  @NonNull
  public final ImageView ivRecommendGoods;

  @NonNull
  public final TextView tvRecommendGoodsName;

  @NonNull
  public final TextView tvRecommendGoodsPrice;

  @NonNull
  public final TextView tvTipsMore;

  @NonNull
  public final TextView tvTipsTitle;

  private RecommendGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRefresh, @NonNull CheckBox cbNeedRecommendGoods,
      @NonNull ConstraintLayout container, @NonNull FlowLayout flRecommendGoodsSpec,
      @NonNull ImageView ivRecommendGoods, @NonNull TextView tvRecommendGoodsName,
      @NonNull TextView tvRecommendGoodsPrice, @NonNull TextView tvTipsMore,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.cbNeedRecommendGoods = cbNeedRecommendGoods;
    this.container = container;
    this.flRecommendGoodsSpec = flRecommendGoodsSpec;
    this.ivRecommendGoods = ivRecommendGoods;
    this.tvRecommendGoodsName = tvRecommendGoodsName;
    this.tvRecommendGoodsPrice = tvRecommendGoodsPrice;
    this.tvTipsMore = tvTipsMore;
    this.tvTipsTitle = tvTipsTitle;
  }

  @NonNull
  public static RecommendGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cb_need_recommend_goods;
      CheckBox cbNeedRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (cbNeedRecommendGoods == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so with a non-ConstraintLayout root whose
      // btn_refresh and cb_need_recommend_goods exist, a ClassCastException comes before any later
      // missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fl_recommend_goods_spec;
      // FlowLayout here is the app's own widget class, and a view of another type under this id
      // fails the assignment with a ClassCastException.
      FlowLayout flRecommendGoodsSpec = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendGoodsSpec == null) {
        break missingId;
      }

      id = R.id.iv_recommend_goods;
      ImageView ivRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoods == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_name;
      TextView tvRecommendGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_price;
      TextView tvRecommendGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips_more;
      TextView tvTipsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMore == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // rootView and container receive the same object, cast a second time here.
      return new RecommendGoodsBinding((ConstraintLayout) rootView, btnRefresh,
          cbNeedRecommendGoods, container, flRecommendGoodsSpec, ivRecommendGoods,
          tvRecommendGoodsName, tvRecommendGoodsPrice, tvTipsMore, tvTipsTitle);
    }
    // A break before the container cast reports btn_refresh or cb_need_recommend_goods; a later
    // break reports one of the six ids checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
