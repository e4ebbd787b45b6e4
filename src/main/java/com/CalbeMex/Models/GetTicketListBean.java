/*
 * Maps one ticket row from JSON through Gson SerializedName keys. It carries department and
 * priority both as IDs and as names, plus member and ticket IDs, subject, message, two status
 * strings, active and delete flags, an add date and a solution time. Each field has a plain getter
 * and setter that return or store the value unchanged.
 */
package com.CalbeMex.Models;

import com.google.gson.annotations.SerializedName;

public class GetTicketListBean {

    /**
     * MemberID, TicketID, DeptID and PriorityID are ints: a missing key leaves 0, and a
     * non-numeric value fails the parse.
     */
    @SerializedName("MemberID")
    private int MemberID;
    @SerializedName("TicketID")
    private int TicketID;
    /**
     * Status and Status1 are separate JSON keys; Gson fills each only from its own key, so neither
     * copies the other.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("Subject")
    private String Subject;
    @SerializedName("Message")
    private String Message;
    @SerializedName("DeptID")
    private int DeptID;
    @SerializedName("PriorityID")
    private int PriorityID;
    @SerializedName("Status1")
    private String Status1;
    /**
     * IsActive and IsDelete default to false when their keys are absent.
     */
    @SerializedName("IsActive")
    private boolean IsActive;
    @SerializedName("IsDelete")
    private boolean IsDelete;
    @SerializedName("AddDate")
    private String AddDate;
    /**
     * DeptName and PriorityName sit beside DeptID and PriorityID; nothing here keeps a name
     * consistent with its ID.
     */
    @SerializedName("DeptName")
    private String DeptName;
    @SerializedName("PriorityName")
    private String PriorityName;


    /**
     * SolutionTime is kept as the raw String sent; no duration or date parsing happens here.
     */
    @SerializedName("SolutionTime")
    private String SolutionTime;


    public int getTicketID() {
        return TicketID;
    }

    public void setTicketID(int TicketID) {
        this.TicketID = TicketID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getDeptID() {
        return DeptID;
    }

    public void setDeptID(int DeptID) {
        this.DeptID = DeptID;
    }

    public int getPriorityID() {
        return PriorityID;
    }

    public void setPriorityID(int PriorityID) {
        this.PriorityID = PriorityID;
    }

    public String getStatus1() {
        return Status1;
    }

    public void setStatus1(String Status1) {
        this.Status1 = Status1;
    }

    /**
     * Boolean getters add the is prefix to fields already named Is..., which gives isIsActive and
     * isIsDelete.
     */
    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public boolean isIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getPriorityName() {
        return PriorityName;
    }

    public void setPriorityName(String PriorityName) {
        this.PriorityName = PriorityName;
    }

    public String getSolutionTime() {
        return SolutionTime;
    }

    public void setSolutionTime(String SolutionTime) {
        this.SolutionTime = SolutionTime;
    }
}
