/*
 * An empty type whose nested DataBean is empty too.
 */
package com.CalbeMex.dmtNew.Model;

public class DmtNewRemitterDetails {

    public static class DataBean {
    }
}
