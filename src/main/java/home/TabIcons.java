package home;

import com.elnetro.norronia.R;

/**
 * Bundled icons of the built-in bottom tabs, in tab order: 购物, 福利, 购物车, 我的.
 */
public class TabIcons {
    public static final int[] selectedIcons = {R.drawable.ic_shopping_select, R.drawable.ic_tab_benefit_select,
            R.drawable.ic_tab_shopping_car_select, R.drawable.ic_me_select};
    public static final int[] unselectedIcons = {R.drawable.ic_shopping, R.drawable.ic_tab_benefit,
            R.drawable.ic_tab_shopping_car, R.drawable.ic_me};
}
