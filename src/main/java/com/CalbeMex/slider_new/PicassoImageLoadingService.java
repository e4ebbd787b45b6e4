/*
 * Lets the banner slider load its images through Picasso: from a URL or a resource id scaled to
 * fit the view, or from a URL with placeholder and error drawables.
 */
package com.CalbeMex.slider_new;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {
    public Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).fit().into(imageView);

    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).fit().into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        // Unlike the other two overloads, this one does not call fit(), so the image keeps
        // Picasso's default sizing.
        Picasso.get().load(url).placeholder(placeHolder).error(errorDrawable).into(imageView);
    }


}
