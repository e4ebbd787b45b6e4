package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library, which no registry here serves: how the slider loads a
 * slide's image.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
