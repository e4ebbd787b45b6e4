package com.CalbeMex.Activitys;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the dashboard; shows its title in the action bar. Its own work lies outside this app's code.
 */
public class LandlineActivity extends AppCompatActivity {
}
