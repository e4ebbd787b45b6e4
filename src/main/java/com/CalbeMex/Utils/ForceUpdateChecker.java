/*
 * Holds only the callback that carries an update link and a message.
 */
package com.CalbeMex.Utils;

public class ForceUpdateChecker {

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl, String message);
    }
}
