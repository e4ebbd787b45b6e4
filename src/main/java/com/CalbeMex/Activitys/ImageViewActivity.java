/*
 * Builds a lone ImageView in code to fill the whole screen and hands the loading of the picture to
 * Glide.
 */
package com.CalbeMex.Activitys;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image at the "imgURL" extra, a ticket message's attachment.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // Glide ties the load to this activity's lifecycle, so it stops with the activity.
        Glide.with(this).load(getIntent().getStringExtra("imgURL")).into(imageView);
    }
}
