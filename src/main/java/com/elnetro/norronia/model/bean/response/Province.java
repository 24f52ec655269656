/*
 * Models a three-level region tree. Each province holds cities, and each city holds regions. Each
 * region holds its district names as plain strings, so the lowest level has no code.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseBean type argument is an ArrayList of provinces, not a single Province.
 */
public class Province extends BaseBean<ArrayList<Province>> {

    public String code;
    public String name;
    public List<ArrayCity> array;

    public static class ArrayCity {

        public String code;
        public String name;
        public List<ArrayRegion> array;

    }

    public static class ArrayRegion {
        public String code;
        public String name;
        public List<String> array;//区

    }
}
