package com.elnetro.norronia.main.data;

/**
 * @Describe *猜你喜欢的商品信息*
 */

public class GuessYouLikeGoods {
    }
