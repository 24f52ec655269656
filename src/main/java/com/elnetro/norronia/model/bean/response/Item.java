/*
 * Pairs a city name with a code; the constructor leaves isChoose at false.
 */
package com.elnetro.norronia.model.bean.response;

public class Item
{
    public String cityName;
    public String code;
    public boolean isChoose;

    public Item(String cityName, String code)
    {
        this.cityName = cityName;
        this.code = code;
    }
}
