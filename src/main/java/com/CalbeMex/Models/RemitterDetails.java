/*
 * The nested Data carries one Remitter and a list of Beneficiary entries. Everything is read-only
 * except the remitter's mobile, which has a setter.
 */
package com.CalbeMex.Models;

import java.util.ArrayList;

/**
 * The RemitterDetails answer, read with Gson: the remitter and its beneficiaries.
 */
public class RemitterDetails {
    /**
     * Null when the answer has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Remitter remitter;
        /**
         * Starts as an empty list, because Gson builds Data through its no-argument constructor.
         * So an answer with no beneficiary key leaves it empty rather than null.
         */
        private ArrayList<Beneficiary> beneficiary = new ArrayList<>();

        public Remitter getRemitter() {
            return remitter;
        }

        public ArrayList<Beneficiary> getBeneficiary() {
            return beneficiary;
        }
    }

    public static class Remitter {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    public static class Beneficiary {
        private String name;
        private String mobile;
        private String account;
        private String bank;
        private String ifsc;
        private String status;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccount() {
            return account;
        }

        public String getBank() {
            return bank;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getStatus() {
            return status;
        }
    }
}
