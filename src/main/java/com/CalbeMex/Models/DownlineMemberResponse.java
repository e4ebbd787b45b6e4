package com.CalbeMex.Models;

/**
 * Fields have package access, so classes in com.CalbeMex.Models can read and write them without
 * the accessors. Balance is a String.
 */
public class DownlineMemberResponse {
    String MemberID;
    String MemberName;
    String Balance;
    String packagename;
    String mobile;

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
