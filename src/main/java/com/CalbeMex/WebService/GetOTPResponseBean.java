/*
 * Gson model for one element of the getSendOTP reply, with the same three string keys as the
 * ticket reply, each left null when the server omits it.
 */
package com.CalbeMex.WebService;

import com.google.gson.annotations.SerializedName;

public class GetOTPResponseBean {

        @SerializedName("Description")
        private String Description;
        @SerializedName("Status")
        private String Status;
        /**
         * The key holds a space, so the field takes a plain Java name and the annotation carries
         * the JSON one.
         */
        @SerializedName("Error Description")
        private String errorDescription;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }
}
