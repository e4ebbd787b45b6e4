/*
 * Holds a member type as an ID and a name, both package-access Strings with plain accessors; the
 * ID stays text, not a number.
 */
package com.CalbeMex.Models;

public class MemberTypeResponseBean {
    String memberTypeId;
    String Membertypename;

    public String getMembertypename() {
        return Membertypename;
    }

    public void setMembertypename(String membertypename) {
        Membertypename = membertypename;
    }

    public String getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }
}
