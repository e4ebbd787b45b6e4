/*
 * Holds a Roffer reply as a status String and a list of DescriptionBean entries, each pairing a
 * price with an offer text.
 */
package com.CalbeMex.Models;

import java.util.List;

public class RofferResponseBean {

    private String Status;

    /**
     * The getter returns this list itself, not a copy; it stays null until setDescription is
     * called.
     */
    private List<DescriptionBean> Description;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<DescriptionBean> getDescription() {
        return Description;
    }

    public void setDescription(List<DescriptionBean> Description) {
        this.Description = Description;
    }

    public static class DescriptionBean {

        /**
         * Price is a String, so it is kept exactly as given, with no numeric parsing.
         */
        private String Price;
        private String Offer;

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getOffer() {
            return Offer;
        }

        public void setOffer(String Offer) {
            this.Offer = Offer;
        }
    }
}
