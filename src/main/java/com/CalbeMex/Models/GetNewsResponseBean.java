/*
 * Maps one news item from JSON through Gson keys: a name, a description, a date, an image, a
 * navigation URL and an integer status.
 */
package com.CalbeMex.Models;

import com.google.gson.annotations.SerializedName;

public class GetNewsResponseBean {

    @SerializedName("NewsName")
    private String NewsName;
    /**
     * Status is an int here, unlike the String statuses in the other beans, so the JSON value must
     * be numeric or the parse fails; if the key is absent, it reads 0.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("NewsDescription")
    private String NewsDescription;
    @SerializedName("NavigateURL")
    private String NavigateURL;
    /**
     * NewsDate and NewsImage are kept as raw Strings; this class does no date parsing or image
     * loading.
     */
    @SerializedName("NewsDate")
    private String NewsDate;
    @SerializedName("NewsImage")
    private String NewsImage;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getNewsName() {
        return NewsName;
    }

    public void setNewsName(String NewsName) {
        this.NewsName = NewsName;
    }

    public String getNewsDescription() {
        return NewsDescription;
    }

    public void setNewsDescription(String NewsDescription) {
        this.NewsDescription = NewsDescription;
    }

    public String getNavigateURL() {
        return NavigateURL;
    }

    public void setNavigateURL(String NavigateURL) {
        this.NavigateURL = NavigateURL;
    }

    public String getNewsDate() {
        return NewsDate;
    }

    public void setNewsDate(String NewsDate) {
        this.NewsDate = NewsDate;
    }

    public String getNewsImage() {
        return NewsImage;
    }

    public void setNewsImage(String NewsImage) {
        this.NewsImage = NewsImage;
    }
}
