/*
 * Holds one package as an ID, a name and a status, all package-access Strings, so classes in the
 * same package can read them directly as well as through the accessors.
 */
package com.CalbeMex.Models;

public class PackageResponseBean {
    String PackageID;
    String PackageName;
    String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String packageID) {
        PackageID = packageID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}
