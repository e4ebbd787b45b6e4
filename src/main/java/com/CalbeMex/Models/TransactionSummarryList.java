/*
 * Holds one transaction summary row: an amount, an ID, a type, a narration, a balance and a
 * timestamp, all private Strings with plain setters and getters.
 */
package com.CalbeMex.Models;

public class TransactionSummarryList {

    private String amount;

    private String transID;

    private String transType;

    private String narration;

    /**
     * balance and amount are stored as separate text; nothing here computes one from the other, so
     * a caller must parse both before checking that they agree.
     */
    private String balance;

    private String dateTime;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTransID() {
        return this.transID;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransType() {
        return this.transType;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getNarration() {
        return this.narration;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return this.dateTime;
    }
}
