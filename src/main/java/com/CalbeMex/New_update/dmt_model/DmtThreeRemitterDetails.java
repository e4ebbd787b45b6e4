/*
 * Holds only an empty nested type with no fields or methods.
 */
package com.CalbeMex.New_update.dmt_model;

public class DmtThreeRemitterDetails {

    public static class DataBeanX {
    }
}
