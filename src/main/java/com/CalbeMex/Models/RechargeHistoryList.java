/*
 * Holds one recharge history row: number, amount, operator and circle as both IDs and names, a
 * service type ID, two transaction IDs, an operator reference, a status and a timestamp. All
 * twelve fields are package-access Strings, each with one getter and one setter that store values
 * unchanged.
 */
package com.CalbeMex.Models;

public class RechargeHistoryList
{
    String rechargeNumber;
    /**
     * rechargeAmount is text, so a value such as 199 needs parsing before any arithmetic.
     */
    String rechargeAmount;
    String operatorName;
    String circleName;
    String TransID;
    /**
     * ApiTransID is kept apart from TransID; each holds the value given, and neither is derived
     * from the other.
     */
    String ApiTransID;
    String operatorId;
    String serviceTypeId;
    String OperatorRef;
    String rechargeStatus;
    String DateTime;

    /**
     * circleId pairs with circleName as the circle's ID and is read through getCircleId and set
     * through setCircleId.
     */
    String circleId;

    public String getRechargeNumber() {
        return rechargeNumber;
    }

    public void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getTransID() {
        return TransID;
    }

    public void setTransID(String transID) {
        this.TransID = transID;
    }

    /**
     * The accessor names spell APITransID in capitals while the field is ApiTransID; callers use
     * getAPITransID and setAPITransID.
     */
    public String getAPITransID() {
        return ApiTransID;
    }

    public void setAPITransID(String ApiTransID) {
        this.ApiTransID = ApiTransID;
    }

    public String getOperatorRef() {
        return OperatorRef;
    }

    public void setOperatorRef(String operatorRef) {
        this.OperatorRef = operatorRef;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }
}
