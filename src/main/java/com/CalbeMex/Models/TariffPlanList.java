/*
 * Holds one tariff plan: amount, talktime, validity, short and long descriptions, type, operator
 * and circle IDs, and an int id. Each field has a plain setter and getter, and several accessor
 * names differ from the names of the fields they touch.
 */
package com.CalbeMex.Models;

public class TariffPlanList
{

    private String rechargeAmount;
    private String rechargeTalktime;
    private String shortDesc;
    private String rechargeValidity;
    /**
     * id is the only int field and reads 0 until setId runs; all the other fields are Strings.
     */
    private int id;
    private String operatorID;
    private String circleID;
    private String rechargeType;
    private String longDesc;

    public void setId(int id) {
        this.id = id;
    }
    public int getId(){
        return this.id;
    }

    /**
     * setCircleId and getCircleId use a lowercase d but write and read the field circleID.
     */
    public void setCircleId(String circleId){
        this.circleID = circleId;
    }
    public String getCircleId(){
        return this.circleID;
    }

    public void setOperatorID(String operatorID){
        this.operatorID = operatorID;
    }
    public String getOperatorID(){
        return this.operatorID;
    }

    public void setRechargeAmount(String rechargeAmount){
        this.rechargeAmount = rechargeAmount;
    }
    public String getRechargeAmount(){
        return this.rechargeAmount;
    }

    public void setRechargeTalktime(String rechargeTalktime){
        this.rechargeTalktime = rechargeTalktime;
    }
    public String getRechargeTalktime(){
        return this.rechargeTalktime;
    }

    public void setRechargeValidity(String rechargeValidity){
        this.rechargeValidity = rechargeValidity;
    }
    public String getRechargeValidity(){
        return this.rechargeValidity;
    }

    /**
     * setRechargeShortDesc and getRechargeShortDesc map to shortDesc, and the long-description
     * pair maps to longDesc in the same way.
     */
    public void setRechargeShortDesc(String shortDesc){
        this.shortDesc = shortDesc;
    }
    public String getRechargeShortDesc(){
        return this.shortDesc;
    }

    public void setRechargeLongDesc(String longDesc){
        this.longDesc = longDesc;
    }
    public String getRechargeLongDesc(){
        return this.longDesc;
    }

    public void setRechargeType(String rechargeType){
        this.rechargeType = rechargeType;
    }
    public String getRechargeType(){
        return this.rechargeType;
    }

}
