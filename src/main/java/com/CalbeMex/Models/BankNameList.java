/*
 * Holds one bank entry as a name and an integer master ID, set and read through plain accessors.
 */
package com.CalbeMex.Models;

public class BankNameList
{

    private String bankName;

    private int masterID;

    private String operatorDesc;

    /**
     * setBankMasterId writes masterID, which getMasterID reads back; the two accessor names
     * differ.
     */
    public void setBankMasterId(int bankMasterId){
        this.masterID = bankMasterId;
    }
    public int getMasterID(){
        return this.masterID;
    }
    public void setBankName(String bankName){
        this.bankName = bankName;
    }
    public String getBankName(){
        return this.bankName;
    }


}
