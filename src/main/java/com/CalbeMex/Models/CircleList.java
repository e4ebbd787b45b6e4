/*
 * Holds one circle record: an int ID plus a name and a code as Strings, each with a plain getter
 * and setter.
 */
package com.CalbeMex.Models;

public class CircleList
{

    /**
     * circleID is a primitive int, so it reads 0 until setCircleID is called.
     */
    private int circleID;

    private String circleName;

    private String circleCode;

    public void setCircleID(int circleID) {
        this.circleID = circleID;
    }
    public int getCircleID(){
        return this.circleID;
    }
    public void setCircleName(String circleName){
        this.circleName = circleName;
    }
    public String getCircleName(){
        return this.circleName;
    }
    public void setCircleCode(String circleCode){
        this.circleCode = circleCode;
    }
    public String getCircleCode(){
        return this.circleCode;
    }

}
