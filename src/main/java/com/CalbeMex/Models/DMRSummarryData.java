/*
 * Holds one summary result: a status, a response, a narration and three amounts, all as private
 * Strings with plain accessors. toString joins every field into a single bracketed line for
 * logging or display.
 */
package com.CalbeMex.Models;

public class DMRSummarryData {
    private String Status;

    /**
     * The surcharge, net and total amounts are Strings, so no arithmetic or format check happens
     * here; any sum of them needs parsing first.
     */
    private String SurchargeAmount;

    private String NetAmount;

    private String Response;

    private String TotalAmount;

    private String Narration;

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public String getSurchargeAmount ()
    {
        return SurchargeAmount;
    }

    public void setSurchargeAmount (String SurchargeAmount)
    {
        this.SurchargeAmount = SurchargeAmount;
    }

    public String getNetAmount ()
    {
        return NetAmount;
    }

    public void setNetAmount (String NetAmount)
    {
        this.NetAmount = NetAmount;
    }

    public String getResponse ()
    {
        return Response;
    }

    public void setResponse (String Response)
    {
        this.Response = Response;
    }

    public String getTotalAmount ()
    {
        return TotalAmount;
    }

    public void setTotalAmount (String TotalAmount)
    {
        this.TotalAmount = TotalAmount;
    }

    public String getNarration ()
    {
        return Narration;
    }

    public void setNarration (String Narration)
    {
        this.Narration = Narration;
    }

    @Override
    public String toString()
    {
        // An unset field prints as the word null, as in Status = null, because string
        // concatenation turns a null reference into that text.
        return "ClassPojo [Status = "+Status+", SurchargeAmount = "+SurchargeAmount+", NetAmount = "+NetAmount+", Response = "+Response+", TotalAmount = "+TotalAmount+", Narration = "+Narration+"]";
    }
}
