/*
 * An empty type, with an equally empty nested DataBean.
 */
package com.CalbeMex.dmt_2.Model;

public class Dmt2RemitterDetails {

    public static class DataBean {
    }
}
