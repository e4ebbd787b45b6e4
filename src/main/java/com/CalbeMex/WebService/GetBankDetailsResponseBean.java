/*
 * Gson model for one bank account record in the getBankDetails reply. It implements Serializable,
 * so a record can be stored whole in a Bundle or Intent extra with putSerializable. Every field is
 * a String, int or boolean, all of which serialize without extra work.
 */
package com.CalbeMex.WebService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBankDetailsResponseBean implements Serializable {

    /**
     * MemberBankerID is this record's own key; BankerMasterID uses the same JSON key as in
     * GetAllBankResponseBean.
     */
    @SerializedName("MemberBankerID")
    private int MemberBankerID;
    @SerializedName("BankerMasterID")
    private int BankerMasterID;
    @SerializedName("BankBranch")
    private String BankBranch;
    @SerializedName("AccountType")
    private String AccountType;
    /**
     * Held as a string rather than a number, so leading zeros in a JSON string survive and no int
     * or long range limits its length.
     */
    @SerializedName("AccountNumber")
    private String AccountNumber;
    @SerializedName("IFSCCode")
    private String IFSCCode;
    @SerializedName("BankDesc")
    private String BankDesc;
    /**
     * MsrNo is an int, so a JSON number outside the int range or a non-numeric string makes Gson
     * fail the whole conversion, which reaches the caller as a failure rather than a partial
     * record.
     */
    @SerializedName("MsrNo")
    private int MsrNo;
    @SerializedName("ApproveDate")
    private String ApproveDate;
    /**
     * Status1 and Status are separate JSON keys mapped to separate fields; neither is derived from
     * the other.
     */
    @SerializedName("Status1")
    private String Status1;
    /**
     * A missing boolean key reads as false, a missing int as 0 and a missing string as null.
     */
    @SerializedName("IsApprove")
    private boolean IsApprove;
    @SerializedName("IsDelete")
    private boolean IsDelete;
    @SerializedName("IsActive")
    private boolean IsActive;
    @SerializedName("AddDate")
    private String AddDate;
    @SerializedName("LastUpdate")
    private String LastUpdate;
    @SerializedName("BankName")
    private String BankName;
    @SerializedName("Status")
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getMemberBankerID() {
        return MemberBankerID;
    }

    public void setMemberBankerID(int memberBankerID) {
        MemberBankerID = memberBankerID;
    }

    public int getBankerMasterID() {
        return BankerMasterID;
    }

    public void setBankerMasterID(int bankerMasterID) {
        BankerMasterID = bankerMasterID;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public void setBankBranch(String bankBranch) {
        BankBranch = bankBranch;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getBankDesc() {
        return BankDesc;
    }

    public void setBankDesc(String BankDesc) {
        this.BankDesc = BankDesc;
    }

    public int getMsrNo() {
        return MsrNo;
    }

    public void setMsrNo(int MsrNo) {
        this.MsrNo = MsrNo;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String ApproveDate) {
        this.ApproveDate = ApproveDate;
    }

    public String getStatus1() {
        return Status1;
    }

    public void setStatus1(String Status1) {
        this.Status1 = Status1;
    }

    /**
     * Returns false both when the server sent false and when the key was absent; the two cases
     * cannot be told apart here.
     */
    public boolean isIsApprove() {
        return IsApprove;
    }

    public void setIsApprove(boolean IsApprove) {
        this.IsApprove = IsApprove;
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

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }


    /**
     * Declared after the accessors but mapped like every other field, since field order plays no
     * part in Gson's mapping.
     */
    @SerializedName("Error Description")
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
