/*
 * Models the home-page layout response as a list of NormalBean sections, each holding
 * DecorationsBean entries that describe images, texts, jump targets and prices. DecorationsBean
 * also keeps client-side data, the local-prefixed lists and childCategorys, that hold live rooms,
 * goods and seckill items plus their paging counters. Only some DecorationsBean fields travel
 * through Parcelable, and writeToParcel and the Parcel constructor must handle that subset in
 * exactly the same order.
 */
package com.elnetro.norronia.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class IndexResponseNew extends BaseBean<IndexResponseNew>
{

	public List<NormalBean> normal;
	public int coupon;						//运营 券板块数
	public int activity;					//运营 活动板块数
	public int bottom;						//底部广告 类型及图片链接
	public String srcIp;

	/**
	 * 普通版
	 */
	public static class NormalBean
	{
		public String modelCode;		//显示哪一栏，1是Banner，10是应用区
		public String typeValue;			//显示图片的类型（0：正常 1：大图，2：左右，3：上下，4：4图 5：条幅）
		public int tag;							//Skin配色
		public int weight;					//权重排序
		public String availableTotalQuota;	//窗口零售价格与成本的差表值
		public List<DecorationsBean> decorations;
		public DecorationsBean decorationsBean; //转换首页推荐数据 供型数组使用

		public static class DecorationsBean implements Parcelable
		{
			public String[] iconSrc;				// 导航区图片大图
			public String[] iconSrcSelected;		// 导航区小图
			public String beginTime;				// 开始时间
			public String endTime;					// 结束时间

			public String words;					// 条幅文字 海报文字
			public String smallWords;				// 海报历史价格
			public String horseWords[];				// 轮播条幅
			public int horseInterval;			// 轮播间隔时间
			public String extraWord;				// 海报补充文字
			public String jumpType;					// 跳转类型
			public String jumpParam;				// 跳转参数
			public String[] picSrc;					// 区域图片
			public String videoSrc;					// 视频连接
			public String buryPoint;				// 运营位商品埋点

			public String quotaModular;				//贴片价格
			public String quota;					//窗口零售价格
			public int localPicColor;			// 主题色
			public int localPosition;			// 轮播图当前点击位置
			public String availableQuota;			// 商品可用库存
			public String sort;						// 活动楼层专用（退出&热销榜单）
			public int localType;			//热销榜单分类区域(1：秒杀 2：预约)

			// 改造 数据转化结构优化
			public List<LiveListResponse.LiveItem> localLiveContents; // 热门直播
			// 直播页数
			public int localLivePageNum = 1;
			/**
			 * These paging counters start at 1 (totals at 0) and are never written to the Parcel;
			 * field initializers run in every constructor, so a bean rebuilt through CREATOR
			 * starts again from these defaults.
			 */
			public int localMaxLivePageNum = 1;
			public List<GoodsSearchResponse.GoodsBean> localGoods; // 特价商品
			public int localGoodsPageNum = 1;
			public int localGoodsTotal = 0;
			public List<DecorationsBean> childCategorys; //子分类
			public List<SeckillGoodsResponse> localSeckillGoods; // 热门秒杀

			// 推荐页数
			public int localRecommendGoodsPageNum = 1;
			public int localRecommendGoodsTotal = 0;



			public String proSkuNum;				//预售商品数量
			public String skuNum; 	//购物车内商品数量
			public String skuCodes; 	//跳转销售页的商品数量
			public String skuListCode; 	//商品列表的活动编码

			// *************************************
			// Parcelable 方法
			// *************************************

			@Override
			public int describeContents()
			{
				return 0;
			}


			/**
			 * Writes 18 values in a fixed order; beginTime, endTime, videoSrc, sort,
			 * localPosition, localType and the local lists are not written, so they come back null
			 * or at their initial values after unparceling.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags)
			{
				dest.writeStringArray(iconSrc);
				dest.writeStringArray(iconSrcSelected);
				dest.writeString(jumpParam);
				dest.writeString(jumpType);
				dest.writeStringArray(picSrc);
				dest.writeString(words);
				dest.writeString(smallWords);
				// horseInterval sits between smallWords and horseWords; the constructor reads it
				// at the same spot, and moving either side alone shifts every later value.
				dest.writeInt(horseInterval);
				dest.writeStringArray(horseWords);
				dest.writeString(buryPoint);
				dest.writeString(extraWord);
				dest.writeString(quotaModular);
				dest.writeString(quota);
				dest.writeString(availableQuota);
				dest.writeString(proSkuNum);
				dest.writeString(skuNum);
				dest.writeString(skuCodes);
				dest.writeString(skuListCode);
			}


			/**
			 * Reads values back in writeToParcel order; createStringArray returns null when a null
			 * array was written, so missing arrays stay null.
			 */
			protected DecorationsBean(Parcel in)
			{
				iconSrc = in.createStringArray();
				iconSrcSelected = in.createStringArray();
				jumpParam = in.readString();
				jumpType = in.readString();
				picSrc = in.createStringArray();
				words = in.readString();
				smallWords = in.readString();
				horseInterval = in.readInt();
				horseWords = in.createStringArray();
				buryPoint = in.readString();
				extraWord = in.readString();
				quotaModular = in.readString();
				quota = in.readString();
				availableQuota = in.readString();
				proSkuNum = in.readString();
				skuNum = in.readString();
				skuCodes = in.readString();
				skuListCode = in.readString();
			}


			/**
			 * Used by the Android framework to rebuild beans from a Parcel and to allocate typed
			 * arrays.
			 */
			public static final Parcelable.Creator<DecorationsBean> CREATOR = new Parcelable.Creator<DecorationsBean>()
			{
				@Override
				public DecorationsBean createFromParcel(Parcel in)
				{
					return new DecorationsBean(in);
				}


				@Override
				public DecorationsBean[] newArray(int size)
				{
					return new DecorationsBean[size];
				}
			};


			/**
			 * No-arg constructor for plain creation, leaving each field at its declared default.
			 */
			public DecorationsBean()
			{
			}
		}
	}
}
