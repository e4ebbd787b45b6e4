/*
 * Holds one entry of a fund request history: source and destination bank names, payment mode and
 * proof, amount, cheque or DD number and date, remark, request status and a timestamp. All ten
 * fields are private Strings, each with one setter and one getter that store and return the value
 * as given, without parsing or validation.
 */
package com.CalbeMex.Models;

public class FundRequestHistoryList {

    private String toBankName;
    private String fromBankName;
    private String paymentMode;
    private String paymentProof;
    /**
     * amount stays a String, so a value like 1500.00 is kept as text, and any comparison or total
     * needs parsing by the caller.
     */
    private String amount;
    private String chequeOrDDNumber;
    /**
     * chequeDate and dateTime are Strings too; their format is whatever the setter received.
     */
    private String chequeDate;
    private String remark;
    private String requestStatus;
    private String dateTime;

    public void setFromBankName(String fromBankName) {
        this.fromBankName = fromBankName;
    }

    public String getFromBankName() {
        return this.fromBankName;
    }

    public void setToBankName(String toBankName) {
        this.toBankName = toBankName;
    }

    public String getToBankName() {
        return this.toBankName;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return this.paymentMode;
    }

    public void setPaymentProof(String paymentProof) {
        this.paymentProof = paymentProof;
    }

    public String getPaymentProof() {
        return this.paymentProof;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setChequeOrDDNumber(String chequeOrDDNumber) {
        this.chequeOrDDNumber = chequeOrDDNumber;
    }

    public String getChequeOrDDNumber() {
        return this.chequeOrDDNumber;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getChequeDate() {
        return this.chequeDate;
    }

    /**
     * The setter is named setremark with a lowercase r, while the getter is getRemark; callers
     * must use these exact names.
     */
    public void setremark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequestStatus() {
        return this.requestStatus;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return this.dateTime;
    }
}
