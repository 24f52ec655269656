/*
 * Response holding two lists of code/name pairs, after_sale_types and backToJD_types, each element
 * a public int code and a name.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.ArrayList;

/**
 * 售后类型列表
 */

public class AfterSaleTypeResponse extends BaseBean<AfterSaleTypeResponse> {

    public ArrayList<afterTypes> after_sale_types;

    public ArrayList<backTypes> backToJD_types;

    /**
     * Keeps the list references it is given without copying them, so later changes to the caller's
     * lists show up here.
     */
    public AfterSaleTypeResponse(ArrayList<afterTypes> after_sale_types, ArrayList<backTypes> backToJD_types) {
        this.after_sale_types = after_sale_types;
        this.backToJD_types = backToJD_types;
    }

    public static class backTypes {

        public int code;

        public String name;

    }

    public static class afterTypes {

        public int code;

        public String name;

    }
}
