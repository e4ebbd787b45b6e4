/*
 * Carries one banner's data as six private Strings: name, description, description alignment,
 * image URL, navigation URL and status. Each field has a getter and a setter that return or store
 * it unchanged, with no checks, so null or empty values pass through as given.
 */
package com.CalbeMex.Models;

public class BannerModel {

    private String BannerDescription;

    /**
     * Status is kept as free text; nothing here limits which values it may hold.
     */
    private String Status;

    private String BannerName;

    private String BannerImageURL;

    private String NavigateURL;

    /**
     * The alignment is a String, not an enum, so any value a caller sets is kept exactly as given.
     */
    private String BannerDescriptionAlignment;

    public String getBannerDescription ()
    {
        return BannerDescription;
    }

    public void setBannerDescription (String BannerDescription)
    {
        this.BannerDescription = BannerDescription;
    }

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public String getBannerName ()
    {
        return BannerName;
    }

    public void setBannerName (String BannerName)
    {
        this.BannerName = BannerName;
    }

    public String getBannerImageURL ()
    {
        return BannerImageURL;
    }

    public void setBannerImageURL (String BannerImageURL)
    {
        this.BannerImageURL = BannerImageURL;
    }

    public String getNavigateURL ()
    {
        return NavigateURL;
    }

    public void setNavigateURL (String NavigateURL)
    {
        this.NavigateURL = NavigateURL;
    }

    public String getBannerDescriptionAlignment ()
    {
        return BannerDescriptionAlignment;
    }

    public void setBannerDescriptionAlignment (String BannerDescriptionAlignment)
    {
        this.BannerDescriptionAlignment = BannerDescriptionAlignment;
    }

}
