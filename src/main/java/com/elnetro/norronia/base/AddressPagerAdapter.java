/*
 * Drives a multi-page address picker in a ViewPager, where each page lists one level of the
 * province, city, region and street hierarchy held in the Province list. The parallel lists
 * titles, codes and itemLists hold one entry per page. setProvinces opens the first page. A pick
 * on any page records its title and code, drops deeper pages when the pick changed and builds the
 * next level's items. It then either appends a page and moves to it or, when no next level exists,
 * reports the whole selection through OnChooseListener. The index fields remember the pick at each
 * level so the nested lists can be walked again for the next level.
 */
package com.elnetro.norronia.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.Item;
import com.elnetro.norronia.model.bean.response.Province;

import java.util.ArrayList;

public class AddressPagerAdapter extends PagerAdapter {

    /**
     * Receives the finished selection in page order; levels that were never reached arrive as
     * empty strings.
     */
    public interface OnChooseListener {
        /**
         * @param provinceName name of province selected
         * @param cityName name of city selected
         * @param regionName name of region selected
         * @param streetName name of st selected
         * @param provinceCode code of province selected
         * @param cityCode code of city selected
         * @param regionCode code of region selected
         * @param streetCode code of st selected
         */
        void onChoose(String provinceName, String cityName, String regionName, String streetName, String provinceCode
                , String cityCode, String regionCode, String streetCode);
    }

    private Context context;

    private ArrayList<Province> provinces;

    private ArrayList<String> titles;

    private ArrayList<String> codes;

    /**
     * Item list shown on each page; entry i here belongs to the same page as entry i in titles and
     * codes.
     */
    private ArrayList<ArrayList<Item>> itemLists;

    private ViewPager viewPager;

    public AddressPagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.titles = new ArrayList<>();
        this.codes = new ArrayList<>();
        this.itemLists = new ArrayList<>();
        this.viewPager = viewPager;
        if (viewPager == null) {
            throw new IllegalArgumentException("viewPager is null , please check");
        }
    }


    /**
     * -1 means nothing has been picked at that level yet, so the first pick always counts as a
     * change.
     */
    private int provinceIndex = -1;

    private int cityIndex = -1;

    private int areaIndex = -1;


    /**
     * When one of these flags is false, the next-level list stays empty and the selection ends at
     * the level above; with loadRegions false, picking a city finishes with two levels.
     */
    private boolean loadCities = true;

    private boolean loadRegions = true;

    private boolean loadStreets = true;

    private void advanceLevel(boolean levelChanged, ArrayList<Item> nextLevelItems, int
            nextLevelIndex) {
        // An empty next level ends the selection; the refresh redraws the tabs so the title just
        // set is shown.
        if (nextLevelItems.isEmpty()) {
            notifyDataSetChanged();
            if (onChooseListener != null) {
                String name1 = "", name2 = "", name3 = "", name4 = "",
                        code1 = "", code2 = "", code3 = "", code4 = "";
                // Copies up to four page titles and codes into the listener arguments by position;
                // with only a province and a city chosen, name3, name4, code3 and code4 stay "".
                for (int index = 0; index < titles.size(); index++) {
                    String name = titles.get(index);
                    String code = codes.get(index);
                    switch (index) {
                        case 0:
                            name1 = name;
                            code1 = code;
                            break;
                        case 1:
                            name2 = name;
                            code2 = code;
                            break;
                        case 2:
                            name3 = name;
                            code3 = code;
                            break;
                        case 3:
                            name4 = name;
                            code4 = code;
                        default:
                            break;
                    }
                }
                onChooseListener.onChoose(name1, name2, name3, name4, code1, code2, code3, code4);
            }
        } else {
            // A placeholder page is appended only when the pick changed; reselecting the same item
            // keeps the existing next page, and the pager just moves to it.
            if (levelChanged) {
                titles.add("请选择");
                codes.add("0");
                itemLists.add(nextLevelItems);
                notifyDataSetChanged();
            }
            // Runs after notifyDataSetChanged, so getItemPosition still compares against the page
            // that was just picked.
            viewPager.setCurrentItem(nextLevelIndex);
        }
    }

    /**
     * Replaces the entry at level in both lists; level must be below the current page count.
     */
    private void setLevelSelection(int level, String title, String code) {
        titles.remove(level);
        titles.add(level, title);
        codes.remove(level);
        codes.add(level, code);
    }

    /**
     * Drops every page from position onward in all three lists, keeping them the same length; with
     * three pages and position 1, only page 0 remains.
     */
    private void truncateFrom(int position) {
        if (titles.size() > position) {
            titles.subList(position, titles.size()).clear();
            codes.subList(position, codes.size()).clear();
            itemLists.subList(position, itemLists.size()).clear();
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Pages after the current one report POSITION_NONE, so the ViewPager destroys and rebuilds
     * them on notifyDataSetChanged from the updated itemLists; page 0 and pages up to the current
     * one are kept.
     */
    @Override
    public int getItemPosition(Object object) {
        // The tag is the page index stored in instantiateItem.
        int position = (int) ((View) object).getTag();
        if (position == 0 || position <= viewPager.getCurrentItem()) {
            return POSITION_UNCHANGED;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.vp_item_address, null);
        view.setTag(position);
        RecyclerView rv = view.findViewById(R.id.rv_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The page shows the items stored for its own index, and the listener below uses that same
        // index as its level.
        CityListAdapter cityListAdapter = new CityListAdapter(context, itemLists.get(position));
        rv.setAdapter(cityListAdapter);
        cityListAdapter.setOnCityChooseListener(new CityListAdapter.OnCityChooseListener() {
            @Override
            public void onChoose(String name, String code, int index) {
                setLevelSelection(position, name, code);
                boolean levelChanged = false;
                ArrayList<Item> nextLevelItems = new ArrayList<>();
                // Example: with province 2 and city 5 picked before, picking province 3 truncates
                // from page 1, resets cityIndex and areaIndex, and fills the next level with
                // province 3's cities.
                switch (position) {
                    case 0:
                        if (index != provinceIndex) {
                            truncateFrom(position + 1);
                            levelChanged = true;
                            cityIndex = -1;
                            areaIndex = -1;
                        }
                        provinceIndex = index;
                        if (loadCities) {
                            for (Province.ArrayCity city : provinces.get(provinceIndex).array) {
                                nextLevelItems.add(new Item(city.name, city.code));
                            }
                        }
                        break;
                    case 1:
                        if (index != cityIndex) {
                            truncateFrom(position + 1);
                            levelChanged = true;
                            areaIndex = -1;
                        }
                        cityIndex = index;
                        if (loadRegions) {
                            for (Province.ArrayRegion region :
                                    provinces.get(provinceIndex).array.get(cityIndex).array) {
                                nextLevelItems.add(new Item(region.name, region.code));
                            }
                        }
                        break;
                    case 2:
                        if (index != areaIndex) {
                            truncateFrom(position + 1);
                            levelChanged = true;
                        }
                        areaIndex = index;
                        // A region whose street list is null or empty yields no items, which ends
                        // the selection at the region.
                        if (loadStreets) {
                            if (provinces.get(provinceIndex).array.get(cityIndex).array.get
                                    (areaIndex).array != null &&
                                    !provinces.get(provinceIndex).array.get(cityIndex).array.get
                                            (areaIndex).array.isEmpty()) {
                                for (String st :
                                        provinces.get(provinceIndex).array.get(cityIndex).array.get
                                                (areaIndex).array) {
                                    nextLevelItems.add(new Item(st, "-1"));
                                }
                            }
                        }
                        break;
                    // A pick on the street page adds no items, so advanceLevel reports the
                    // selection.
                    default:
                        break;
                }
                advanceLevel(levelChanged, nextLevelItems, position + 1);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the first page from the province names and codes, with the placeholder title and code
     * "0"; null input leaves the adapter unchanged, and each call appends another page rather than
     * replacing the first.
     */
    public void setProvinces(ArrayList<Province> provinces) {
        if (provinces == null) {
            return;
        }
        this.provinces = provinces;
        ArrayList<Item> provinceItems = new ArrayList<>();
        for (Province province : provinces) {
            provinceItems.add(new Item(province.name, province.code));
        }
        itemLists.add(provinceItems);
        titles.add("请选择");
        codes.add("0");
        notifyDataSetChanged();
    }

    public void setLoadCities(boolean loadCities) {
        this.loadCities = loadCities;
    }

    public void setLoadRegions(boolean loadRegions) {
        this.loadRegions = loadRegions;
    }

    public void setLoadStreets(boolean loadStreets) {
        this.loadStreets = loadStreets;
    }

    private OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
