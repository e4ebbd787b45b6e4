/*
 * Maps a JSON reply carrying two arrays, department and priority, onto lists of nested beans
 * through Gson's SerializedName keys. Each array element becomes a DepartmentBean or a
 * PriorityBean, and each of its fields takes the JSON key named in its annotation, so a Java field
 * can be renamed without changing the wire format. If the JSON lacks an array, the matching list
 * stays null, not empty.
 */
package com.CalbeMex.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDepartResponseBean {

    /**
     * The key department must match the JSON exactly; any other key leaves this list null.
     */
    @SerializedName("department")
    private List<DepartmentBean> department;
    @SerializedName("priority")
    private List<PriorityBean> priority;


    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public void setDepartment(List<DepartmentBean> department) {
        this.department = department;
    }

    public List<PriorityBean> getPriority() {
        return priority;
    }

    public void setPriority(List<PriorityBean> priority) {
        this.priority = priority;
    }



    /**
     * One priority option: a name, an integer ID and a status string.
     */
    public static class PriorityBean {

        @SerializedName("PriorityName")
        private String PriorityName;
        /**
         * PriorityID is an int, so a non-numeric JSON value makes Gson fail the parse, and a
         * missing key leaves 0.
         */
        @SerializedName("PriorityID")
        private int PriorityID;
        @SerializedName("Status")
        private String Status;

        public String getPriorityName() {
            return PriorityName;
        }

        public void setPriorityName(String PriorityName) {
            this.PriorityName = PriorityName;
        }

        public int getPriorityID() {
            return PriorityID;
        }

        public void setPriorityID(int PriorityID) {
            this.PriorityID = PriorityID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
    /**
     * One department row: an ID, a name, delete and active flags, two date strings and a status.
     */
    public static class DepartmentBean {

        @SerializedName("DeptID")
        private int DeptID;
        @SerializedName("DeptName")
        private String DeptName;
        /**
         * IsDelete and IsActive are primitive booleans, so a missing key reads false rather than
         * null.
         */
        @SerializedName("IsDelete")
        private boolean IsDelete;
        @SerializedName("IsActive")
        private boolean IsActive;
        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        @SerializedName("Status")
        private String Status;

        public int getDeptID() {
            return DeptID;
        }

        public void setDeptID(int DeptID) {
            this.DeptID = DeptID;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        /**
         * The getter is isIsDelete because the field is already named IsDelete and boolean getters
         * take the is prefix.
         */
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

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
