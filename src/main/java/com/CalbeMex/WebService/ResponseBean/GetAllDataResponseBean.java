/*
 * Gson model for a reply that carries a status code, a status text and a data object holding four
 * lists: circles, banners, active services and operators. Each field is bound to its JSON key by
 * @SerializedName, so Java names can change freely, but the key strings must match the server
 * exactly, including case and spellings such as Cirles and SeviceTypeID. A key absent from the
 * reply leaves an object field null and an int field 0, so a Status of 0 cannot be told apart from
 * a missing one.
 */
package com.CalbeMex.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllDataResponseBean {

    /**
     * Both top-level fields are strings, while the nested items use an int Status. In Gson a
     * quoted number such as "1" still fills an int, but non-numeric text there makes the whole
     * parse fail.
     */
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no data key, so check it before reaching any list.
     */
    @SerializedName("data")
    private DataBean data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four lists. Each list is null when its key is missing and empty when the server
     * sends [], so callers must handle both cases.
     */
    public static class DataBean {
        /**
         * The key is read literally as Cirles, and the getter and setter keep the same spelling.
         */
        @SerializedName("Cirles")
        private List<CirlesBean> Cirles;
        @SerializedName("Banners")
        private List<BannersBean> Banners;
        @SerializedName("ActiveServices")
        private List<ActiveServicesBean> ActiveServices;
        @SerializedName("Operators")
        private List<OperatorsBean> Operators;

        /**
         * Returns the list object Gson built, not a copy, so changes made through it change this
         * bean.
         */
        public List<CirlesBean> getCirles() {
            return Cirles;
        }

        public void setCirles(List<CirlesBean> Cirles) {
            this.Cirles = Cirles;
        }

        public List<BannersBean> getBanners() {
            return Banners;
        }

        public void setBanners(List<BannersBean> Banners) {
            this.Banners = Banners;
        }

        public List<ActiveServicesBean> getActiveServices() {
            return ActiveServices;
        }

        public void setActiveServices(List<ActiveServicesBean> ActiveServices) {
            this.ActiveServices = ActiveServices;
        }

        public List<OperatorsBean> getOperators() {
            return Operators;
        }

        public void setOperators(List<OperatorsBean> Operators) {
            this.Operators = Operators;
        }

        /**
         * One circle entry with an int id and status, plus a code and a display name as strings.
         */
        public static class CirlesBean {

            /**
             * If this key is absent, Gson leaves the field at its default of 0.
             */
            @SerializedName("Status")
            private int Status;
            @SerializedName("CircleID")
            private int CircleID;
            @SerializedName("CircleCode")
            private String CircleCode;
            @SerializedName("CircleName")
            private String CircleName;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getCircleID() {
                return CircleID;
            }

            public void setCircleID(int CircleID) {
                this.CircleID = CircleID;
            }

            public String getCircleCode() {
                return CircleCode;
            }

            public void setCircleCode(String CircleCode) {
                this.CircleCode = CircleCode;
            }

            public String getCircleName() {
                return CircleName;
            }

            public void setCircleName(String CircleName) {
                this.CircleName = CircleName;
            }
        }

        /**
         * One banner with a name, description text, an alignment value and two URLs, all held as
         * strings exactly as received.
         */
        public static class BannersBean {

            @SerializedName("Status")
            private int Status;
            @SerializedName("BannerName")
            private String BannerName;
            @SerializedName("BannerDescription")
            private String BannerDescription;
            /**
             * Kept as the raw string from the reply; nothing here parses it into an alignment
             * constant.
             */
            @SerializedName("BannerDescriptionAlignment")
            private String BannerDescriptionAlignment;
            /**
             * The navigate target and the image address are plain strings, with no URL parsing
             * done in this class.
             */
            @SerializedName("NavigateURL")
            private String NavigateURL;
            @SerializedName("BannerImageURL")
            private String BannerImageURL;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getBannerName() {
                return BannerName;
            }

            public void setBannerName(String BannerName) {
                this.BannerName = BannerName;
            }

            public String getBannerDescription() {
                return BannerDescription;
            }

            public void setBannerDescription(String BannerDescription) {
                this.BannerDescription = BannerDescription;
            }

            public String getBannerDescriptionAlignment() {
                return BannerDescriptionAlignment;
            }

            public void setBannerDescriptionAlignment(String BannerDescriptionAlignment) {
                this.BannerDescriptionAlignment = BannerDescriptionAlignment;
            }

            public String getNavigateURL() {
                return NavigateURL;
            }

            public void setNavigateURL(String NavigateURL) {
                this.NavigateURL = NavigateURL;
            }

            public String getBannerImageURL() {
                return BannerImageURL;
            }

            public void setBannerImageURL(String BannerImageURL) {
                this.BannerImageURL = BannerImageURL;
            }
        }

        /**
         * One service type with its int id, its display name and an int Status taken from the
         * reply.
         */
        public static class ActiveServicesBean {

            @SerializedName("Status")
            private int Status;
            @SerializedName("ServiceTypeID")
            private int ServiceTypeID;
            @SerializedName("ServiceTypeName")
            private String ServiceTypeName;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getServiceTypeID() {
                return ServiceTypeID;
            }

            public void setServiceTypeID(int ServiceTypeID) {
                this.ServiceTypeID = ServiceTypeID;
            }

            public String getServiceTypeName() {
                return ServiceTypeName;
            }

            public void setServiceTypeName(String ServiceTypeName) {
                this.ServiceTypeName = ServiceTypeName;
            }
        }

        /**
         * One operator with an int id, a code, a name, a description and the int read from
         * SeviceTypeID.
         */
        public static class OperatorsBean {

            @SerializedName("Status")
            private int Status;
            @SerializedName("OperatorID")
            private int OperatorID;
            @SerializedName("OperatorCode")
            private String OperatorCode;
            @SerializedName("OperatorName")
            private String OperatorName;
            @SerializedName("Description")
            private String Description;
            /**
             * The key and the accessors use the spelling SeviceTypeID, which differs from
             * ServiceTypeID in ActiveServicesBean, so a rename here must keep the key string
             * unchanged.
             */
            @SerializedName("SeviceTypeID")
            private int SeviceTypeID;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getSeviceTypeID() {
                return SeviceTypeID;
            }

            public void setSeviceTypeID(int SeviceTypeID) {
                this.SeviceTypeID = SeviceTypeID;
            }

            public int getOperatorID() {
                return OperatorID;
            }

            public void setOperatorID(int OperatorID) {
                this.OperatorID = OperatorID;
            }

            public String getOperatorCode() {
                return OperatorCode;
            }

            public void setOperatorCode(String OperatorCode) {
                this.OperatorCode = OperatorCode;
            }

            public String getOperatorName() {
                return OperatorName;
            }

            public void setOperatorName(String OperatorName) {
                this.OperatorName = OperatorName;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }
        }
    }
}
