/*
 * One service type as MainActivity stores it in the service table: the numeric status as text (0
 * becomes "0"), the int id and the name.
 */
package com.CalbeMex.Models;

public class ServiceTypeList {
    private String status;
    private int serviceTypeID;
    private String serviceTypeName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
