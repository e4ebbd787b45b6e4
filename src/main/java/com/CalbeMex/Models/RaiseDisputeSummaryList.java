/*
 * Holds one dispute summary row: a transaction ID, status, message, remark and timestamp as
 * private Strings, with a toString that prints all five.
 */
package com.CalbeMex.Models;

public class RaiseDisputeSummaryList {
    private String transID;

    private String disputeStatus;

    private String disputeMessage;

    private String dateTime;

    private String disputeRemark;

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTransID() {
        return this.transID;
    }

    public void setDisputeStatus(String disputeStatus) {
        this.disputeStatus = disputeStatus;
    }

    public String getDisputeStatus() {
        return this.disputeStatus;
    }

    /**
     * The accessor pair is setMessage and getMessage, but the value is stored in disputeMessage.
     */
    public void setMessage(String disputeMessage) {
        this.disputeMessage = disputeMessage;
    }

    public String getMessage() {
        return this.disputeMessage;
    }

    public void setDisputeRemark(String disputeRemark) {
        this.disputeRemark = disputeRemark;
    }

    public String getDisputeRemark() {
        return this.disputeRemark;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    @Override
    public String toString() {
        // Output labels follow the field names except in one place: disputeRemark prints under the
        // label balance, for example balance='done'. A null field prints as 'null' inside the
        // quotes.
        return "RaiseDisputeSummaryList{" +
                "transID='" + transID + '\'' +
                ", disputeStatus='" + disputeStatus + '\'' +
                ", disputeMessage='" + disputeMessage + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", balance='" + disputeRemark + '\'' +
                '}';
    }
}
