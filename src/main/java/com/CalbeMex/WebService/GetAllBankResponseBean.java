/*
 * Gson model for one bank entry in the getAllBank reply, mapped field by field through
 * @SerializedName.
 */
package com.CalbeMex.WebService;

import com.google.gson.annotations.SerializedName;

public class GetAllBankResponseBean {

    /**
     * A JSON key absent from the reply leaves its field at the Java default: 0 for ints, false for
     * booleans and null for strings.
     */
    @SerializedName("BankerMasterID")
    private int BankerMasterID;
    @SerializedName("BankerMasterName")
    private String BankerMasterName;
    @SerializedName("IsDelete")
    private boolean IsDelete;
    @SerializedName("IsActive")
    private boolean IsActive;
    /**
     * Dates are kept as the raw strings the server sends; nothing here parses them.
     */
    @SerializedName("AddDate")
    private String AddDate;
    @SerializedName("LastUpdate")
    private String LastUpdate;
    @SerializedName("IsAdmin")
    private boolean IsAdmin;
    /**
     * Each element also carries Status and Error Description keys, read like any other field of
     * the entry.
     */
    @SerializedName("Status")
    private String Status;
    /**
     * The JSON key contains a space, which no Java field name can hold, so the annotation supplies
     * the key.
     */
    @SerializedName("Error Description")
    private String errorDescription;

    public int getBankerMasterID() {
        return BankerMasterID;
    }

    public void setBankerMasterID(int BankerMasterID) {
        this.BankerMasterID = BankerMasterID;
    }

    public String getBankerMasterName() {
        return BankerMasterName;
    }

    public void setBankerMasterName(String BankerMasterName) {
        this.BankerMasterName = BankerMasterName;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String LastUpdate) {
        this.LastUpdate = LastUpdate;
    }

    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean IsAdmin) {
        this.IsAdmin = IsAdmin;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
