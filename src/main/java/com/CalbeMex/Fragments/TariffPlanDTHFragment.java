/*
 * Holds only the callback that passes on a chosen tariff plan's amount.
 */
package com.CalbeMex.Fragments;

public class TariffPlanDTHFragment {

    public interface OnTariffPlanSelectedListener {
        void onTariffPlanSelected(String amount);
    }
}
