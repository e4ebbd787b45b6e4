/*
 * Callback reporting whether a dialog was confirmed, along with a message.
 */
package com.CalbeMex.Utils;

public interface DialoInterfaceClickListner {
    void onclick(boolean isOk, String message);
}
