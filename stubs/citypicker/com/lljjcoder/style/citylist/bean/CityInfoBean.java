/*
 * Stand-in for CityPicker's city bean (crazyandcoder CityPicker, not served). The app only keeps
 * lists of it (app.citylist.CityCache) and reads nothing from it.
 */
package com.lljjcoder.style.citylist.bean;

public class CityInfoBean {
}
