package com.elnetro.app.data;

/**
 * 接口返回的信封：公共头之外是 data（X extends BaseBean&lt;X&gt; 时为对象，BaseBean&lt;List&lt;X&gt;&gt; 时为数组），
 * 以及请求层填入的原始返回文本 originResultString。
 */
public class BaseBean<T> extends BaseBeanParent {

    public T data;
    public String originResultString;
}
