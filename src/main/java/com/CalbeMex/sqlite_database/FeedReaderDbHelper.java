/*
 * Keeps a local SQLite copy of service types and operators. Callers insert rows one at a time from
 * model or response objects, clear a table with its delete method, and read back rows whose STATUS
 * is 0 as model lists. The schema is built from the contract constants, and any version change
 * drops both tables and recreates them empty. Each method opens the database itself, so callers
 * need no open or close step.
 */
package com.CalbeMex.sqlite_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.CalbeMex.Models.OperatorList;
import com.CalbeMex.Models.ServiceTypeList;
import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;

import java.util.ArrayList;
import java.util.List;

public class FeedReaderDbHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FeedReader.db";


    /**
     * Column order here (_ID, STATUS, ServiceTypeID, ServiceTypeName) fixes the cursor indexes 0
     * to 3 that getService reads by position.
     */
    private static final String SQL_CREATE_Services =
            "CREATE TABLE " + FeedReaderContract.FeedEntry_Service.TABLE_NAME + " (" +
                    FeedReaderContract.FeedEntry_Service._ID + " INTEGER PRIMARY KEY," +
                    FeedReaderContract.FeedEntry_Service.COLUMN_STATUS + " TEXT," +
                    FeedReaderContract.FeedEntry_Service.COLUMN_ServiceTypeID + " TEXT," +
                    FeedReaderContract.FeedEntry_Service.COLUMN_ServiceTypeName + " TEXT" +
                    ")";
    /**
     * Operator columns land at indexes 0 to 6 in this order; getOperator reads indexes 1 to 6 by
     * position, so reordering or inserting a column here shifts every read.
     */
    private static final String SQL_CREATE_Operator =
            "CREATE TABLE " + FeedReaderContract.FeedEntry_Operator.TABLE_NAME + " (" +
                    FeedReaderContract.FeedEntry_Operator._ID + " INTEGER PRIMARY KEY," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_STATUS + " TEXT," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_SeviceTypeID + " TEXT," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorCode + " TEXT," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorID + " TEXT," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorName + " TEXT," +
                    FeedReaderContract.FeedEntry_Operator.COLUMN_Description + " TEXT" +

                    ")";


    private static final String SQL_DELETE_Service =
            "DROP TABLE IF EXISTS " + FeedReaderContract.FeedEntry_Service.TABLE_NAME;

    private static final String SQL_DELETE_Operator =
            "DROP TABLE IF EXISTS " + FeedReaderContract.FeedEntry_Operator.TABLE_NAME;


    public FeedReaderDbHelper(Context context) {
        // The database file is created on the first getReadableDatabase or getWritableDatabase
        // call, which runs onCreate once.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_Services);
        db.execSQL(SQL_CREATE_Operator);
    }

    /**
     * Any rows stored before a version change are lost, because both tables are recreated empty.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop both tables and recreate them empty
        db.execSQL(SQL_DELETE_Service);
        db.execSQL(SQL_DELETE_Operator);

        onCreate(db);
    }

    /**
     * Downgrades take the upgrade path, so moving to a lower version also wipes both tables
     * instead of throwing, as SQLiteOpenHelper does by default.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Adds one service row per call with no duplicate check, so inserting the same service twice
     * stores two rows; to refresh the data, clear the table with DeleteTableService first.
     */
    public void insetServiceData(ServiceTypeList list) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FeedReaderContract.FeedEntry_Service.COLUMN_STATUS, list.getStatus());
        cv.put(FeedReaderContract.FeedEntry_Service.COLUMN_ServiceTypeID, list.getServiceTypeID());
        cv.put(FeedReaderContract.FeedEntry_Service.COLUMN_ServiceTypeName, list.getServiceTypeName());

        db.insert(FeedReaderContract.FeedEntry_Service.TABLE_NAME, null, cv);
    }

    /**
     * Each value goes into the column that getOperator later reads at the matching index, so
     * STATUS is 1, SeviceID 2, OperatorCode 3, OperatoIdID 4, OperatorName 5 and Description 6.
     */
    public void insetOperatorData(GetAllDataResponseBean.DataBean.OperatorsBean list) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_STATUS, list.getStatus());
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_SeviceTypeID, list.getSeviceTypeID());
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorCode, list.getOperatorCode());
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorID, list.getOperatorID());
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_OperatorName, list.getOperatorName());
        cv.put(FeedReaderContract.FeedEntry_Operator.COLUMN_Description, list.getDescription());
        db.insert(FeedReaderContract.FeedEntry_Operator.TABLE_NAME, null, cv);
    }

    /**
     * Removes all rows but keeps the table, unlike the DROP used on upgrade.
     */
    public void DeleteTableOperator() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + FeedReaderContract.FeedEntry_Operator.TABLE_NAME);
    }

    public void DeleteTableService() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + FeedReaderContract.FeedEntry_Service.TABLE_NAME);
    }

    public List<OperatorList> getOperator() {
        List<OperatorList> operators = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // STATUS is a TEXT column, so SQLite converts the literal 0 to text and matches rows
            // stored with status "0".
            Cursor cursor = db.query(FeedReaderContract.FeedEntry_Operator.TABLE_NAME,// Selecting Table
                    null,// all columns
                    "STATUS=0",
                    null,
                    null,
                    null,
                    null);
            try {
                //Query result
                if (cursor.moveToFirst()) {
                    do {
                        OperatorList list = new OperatorList();
                        list.setStatus(cursor.getString(1));
                        // Ids are stored as TEXT and parsed here; a null or non-numeric value
                        // throws, which closes the cursor, and the outer catch prints the trace
                        // and returns only the rows read so far, e.g. rows A, B and C with B's id
                        // "x" give [A].
                        list.setServiceID(Integer.parseInt(cursor.getString(2)));
                        list.setOeratorCode(cursor.getString(3));
                        list.setOperatorID(Integer.parseInt(cursor.getString(4)));
                        list.setOperatorName(cursor.getString(5));
                        list.setOperatorDesc(cursor.getString(6));
                        // Adding to list
                        operators.add(list);

                    } while (cursor.moveToNext());
                }
            } finally {
                // Closed in finally, so the cursor is released even when parsing throws.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operators;
    }

    /**
     * Unlike getOperator, nothing catches here, so a parse failure in ServiceTypeID reaches the
     * caller after the cursor is closed.
     */
    public ArrayList<ServiceTypeList> getService() {
        ArrayList<ServiceTypeList> services = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(FeedReaderContract.FeedEntry_Service.TABLE_NAME,// Selecting Table
                null,// all columns
                "STATUS=0",
                null,
                null,
                null,
                null);
        try {
            //Query result
            if (cursor.moveToFirst()) {
                do {
                    ServiceTypeList list = new ServiceTypeList();
                    list.setStatus(cursor.getString(1));
                    // Same positional read as getOperator: index 2 is ServiceTypeID and index 3 is
                    // ServiceTypeName, per the CREATE statement.
                    list.setServiceTypeID(Integer.parseInt(cursor.getString(2)));
                    list.setServiceTypeName(cursor.getString(3));
                    // Adding to list
                    services.add(list);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return services;
    }

}
