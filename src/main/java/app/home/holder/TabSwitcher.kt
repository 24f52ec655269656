/*
 * Holds one shared TabLayout reference and selects tabs on it by index. Nothing happens until a
 * layout is registered with setTabLayout. The single instance is created the first time the
 * companion's instance is read.
 */
package app.home.holder

import com.google.android.material.tabs.TabLayout

class TabSwitcher private constructor() {

    private var tabs: TabLayout? = null

    fun selectTab(index: Int) {
        // Negative or out-of-range indexes, a missing layout and an already selected tab are all
        // ignored, so select() is never called on the current tab.
        if (index < 0) {
            return
        }
        if (tabs != null && index < tabs!!.tabCount) {
            val tab = tabs!!.getTabAt(index)
            if (tab != null && !tab.isSelected) {
                tab.select()
            }
        }
    }

    fun setTabLayout(layout: TabLayout?) {
        tabs = layout
    }

    private object InstanceHolder {
        val instance = TabSwitcher()
    }

    companion object {

        @JvmStatic
        val instance: TabSwitcher = InstanceHolder.instance
    }
}
