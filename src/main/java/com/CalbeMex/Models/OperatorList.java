/*
 * Mutable holder for one operator: status and code as strings, service and operator ids as ints,
 * plus a name and a description. Fields left unset stay null or zero.
 */
package com.CalbeMex.Models;

public class OperatorList {
    private String status;
    private int serviceID;
    private String operatorCode;
    private int operatorID;
    private String operatorName;
    private String operatorDesc;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    /**
     * Reads and writes the operatorCode field under the names getOeratorCode and setOeratorCode,
     * which callers must use as spelled.
     */
    public String getOeratorCode() {
        return operatorCode;
    }

    public void setOeratorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorDesc() {
        return operatorDesc;
    }

    public void setOperatorDesc(String operatorDesc) {
        this.operatorDesc = operatorDesc;
    }
}
