package com.CalbeMex.Models;

/**
 * A surcharge slab list, read with Gson; the slab with id "0" is the list's header row.
 */
public class SurchargeData {

    public static class Data {
        private String id;
        private String startval;
        private String endval;
        private String surcharge;

        public String getId() {
            return id;
        }

        public String getStartval() {
            return startval;
        }

        public String getEndval() {
            return endval;
        }

        public String getSurcharge() {
            return surcharge;
        }
    }
}
