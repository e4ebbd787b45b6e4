/*
 * Holds one commission row: a service type name, an operator name and two commission values, all
 * package-access Strings with plain getters and setters.
 */
package com.CalbeMex.Models;

public class MyCommsionResponseBean {

    String serviceTypeName;
    String operatorName;
    /**
     * MyCommission and MyCommissionTP are separate text values; nothing here derives one from the
     * other or parses them as numbers.
     */
    String MyCommission;
    String MyCommissionTP;

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getMyCommission() {
        return MyCommission;
    }

    public void setMyCommission(String myCommission) {
        MyCommission = myCommission;
    }

    public String getMyCommissionTP() {
        return MyCommissionTP;
    }

    public void setMyCommissionTP(String myCommissionTP) {
        MyCommissionTP = myCommissionTP;
    }
}
