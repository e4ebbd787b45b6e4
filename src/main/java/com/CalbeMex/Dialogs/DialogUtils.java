/*
 * Builds a spinner ProgressDialog with no title, a themed custom drawable and the given message,
 * stretched to full width; the caller must show it and dismiss it.
 */
package com.CalbeMex.Dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.CalbeMex.R;

public class DialogUtils {

    /*For loading the progress dialog*/
    public static ProgressDialog progressDialog(Context context, String message){
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.custome_progress_dialog));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so the back key does not close it and only the caller's
        // dismiss does.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
