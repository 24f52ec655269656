/*
 * Lazily creates one shared instance with double-checked locking and hands out two static lists.
 * The lists exist before any instance, and every caller gets the same mutable list objects, so
 * edits by one are seen by all.
 */
package app.citylist;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityCache {
    /**
     * volatile makes the fully built instance visible to threads that pass the unsynchronized
     * first check.
     */
    private static volatile CityCache instance;
    private static List<CityInfoBean> cityList = new ArrayList<>();
    private static List<CityInfoBean> areaList = new ArrayList<>();
    private CityCache() {
    }
    public static CityCache getInstance() {
        if (instance == null) {
            synchronized (CityCache.class) {
                if (instance == null) {
                    instance = new CityCache();
                }
            }
        }
        return instance;
    }

    public List<CityInfoBean> getCityList() {
        return cityList;
    }

    public List<CityInfoBean> getAreaList() {
        return areaList;
    }
}
