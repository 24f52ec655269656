/*
 * Carries three version and switch strings for the home page and compares them by value, so two
 * instances from separate responses match when all three strings match, including when both sides
 * hold null.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 首页的版本号信息
 * 只有当服务器与本地版本号不一样的时候才下载
 */
public class HomeParam extends BaseBean<HomeParam>
{

    public String indexParams; //底部导航版本号
    public String changeFactor; // 首页的版本号
    public String marketOpen; // 首页页面开启关闭

    /**
     * Null-safe, field-by-field comparison; the exact class must match, so a subclass instance
     * never equals a HomeParam even with identical strings.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null)
        {
            return false;
        }
        if(getClass() != o.getClass())
        {
            return false;
        }
        HomeParam other = (HomeParam)o;
        if(changeFactor == null)
        {
            if(other.changeFactor != null)
            {
                return false;
            }
        }
        else if(!changeFactor.equals(other.changeFactor))
        {
            return false;
        }
        if(indexParams == null)
        {
            if(other.indexParams != null)
            {
                return false;
            }
        }
        else if(!indexParams.equals(other.indexParams))
        {
            return false;
        }
        if(marketOpen == null)
        {
            if(other.marketOpen != null)
            {
                return false;
            }
        }
        else if(!marketOpen.equals(other.marketOpen))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same three fields that equals checks, using the usual 31 multiplier and
        // treating null as 0, so equal objects always get equal hashes.
        int result = changeFactor == null ? 0 : changeFactor.hashCode();
        result = 31 * result + (indexParams == null ? 0 : indexParams.hashCode());
        result = 31 * result + (marketOpen == null ? 0 : marketOpen.hashCode());
        return result;
    }
}
