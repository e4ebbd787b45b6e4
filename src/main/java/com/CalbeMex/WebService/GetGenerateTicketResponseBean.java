/*
 * Gson model for one element of the generateTicket reply, with description, status and Error
 * Description strings, each left null when the server omits it.
 */
package com.CalbeMex.WebService;

import com.google.gson.annotations.SerializedName;

public class GetGenerateTicketResponseBean {
    @SerializedName("Description")
    private String Description;
    @SerializedName("Status")
    private String Status;
    /**
     * The space in the JSON key is why the annotation, not the field name, carries it.
     */
    @SerializedName("Error Description")
    private String errorDescription;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
