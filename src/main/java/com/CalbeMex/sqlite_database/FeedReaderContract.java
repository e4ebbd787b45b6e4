/*
 * Holds the table and column names used by the SQLite helper, one nested class per table; each
 * implements BaseColumns, so it also carries the _ID column name.
 */
package com.CalbeMex.sqlite_database;

import android.provider.BaseColumns;

public class FeedReaderContract {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private FeedReaderContract() {
    }

    /* Inner class that defines the table contents */
    public static class FeedEntry_Service implements BaseColumns {
        /**
         * Both tables have a STATUS column, and the helper's reads return only rows whose STATUS
         * is 0.
         */
        public static final String TABLE_NAME = "tbl_service";
        public static final String COLUMN_STATUS = "STATUS";
        public static final String COLUMN_ServiceTypeID = "ServiceTypeID";
        public static final String COLUMN_ServiceTypeName = "ServiceTypeName";
    }

    public static class FeedEntry_Operator implements BaseColumns {
        public static final String TABLE_NAME = "entry_operator";
        public static final String COLUMN_STATUS = "STATUS";
        /**
         * The stored names differ from the field names ("SeviceID", "OperatoIdID"), so always
         * refer to these columns through the constants rather than the literal strings.
         */
        public static final String COLUMN_SeviceTypeID = "SeviceID";
        public static final String COLUMN_OperatorCode = "OperatorCode";
        public static final String COLUMN_OperatorID = "OperatoIdID";
        public static final String COLUMN_OperatorName = "OperatorName";
        public static final String COLUMN_Description = "Description";
    }
}
