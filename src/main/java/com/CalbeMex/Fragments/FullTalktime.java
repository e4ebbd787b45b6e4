/*
 * Holds only the callback that passes on a chosen tariff plan's amount.
 */
package com.CalbeMex.Fragments;

public class FullTalktime {

    public interface OnTariffPlanSelectedListener {
        void onTariffPlanSelected(String amount);
    }
}
