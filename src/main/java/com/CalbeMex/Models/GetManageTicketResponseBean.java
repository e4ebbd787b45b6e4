/*
 * Maps one JSON object for a ticket message through Gson SerializedName keys: message and ticket
 * IDs, status, text, attachment, a ByUser flag, admin ID, delete and active flags, and an add
 * date. Each field has a plain getter and setter that return or store the value unchanged.
 */
package com.CalbeMex.Models;

import com.google.gson.annotations.SerializedName;

public class GetManageTicketResponseBean {

    /**
     * MessageID, TicketID and AdminID are ints, so a missing key leaves 0 and a non-numeric value
     * makes the parse fail.
     */
    @SerializedName("MessageID")
    private int MessageID;
    @SerializedName("Status")
    private String Status;
    @SerializedName("TicketID")
    private int TicketID;
    @SerializedName("Message")
    private String Message;
    /**
     * Attachment is held as a String; nothing here loads or checks what it refers to.
     */
    @SerializedName("Attachment")
    private String Attachment;
    /**
     * ByUser, IsDelete and IsActive are primitive booleans, so Gson leaves false when a key is
     * absent.
     */
    @SerializedName("ByUser")
    private boolean ByUser;
    @SerializedName("AdminID")
    private int AdminID;
    @SerializedName("IsDelete")
    private boolean IsDelete;
    @SerializedName("IsActive")
    private boolean IsActive;
    /**
     * AddDate stays unparsed text in whatever format the JSON sends.
     */
    @SerializedName("AddDate")
    private String AddDate;

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int MessageID) {
        this.MessageID = MessageID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getTicketID() {
        return TicketID;
    }

    public void setTicketID(int TicketID) {
        this.TicketID = TicketID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public boolean isByUser() {
        return ByUser;
    }

    public void setByUser(boolean ByUser) {
        this.ByUser = ByUser;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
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
}
