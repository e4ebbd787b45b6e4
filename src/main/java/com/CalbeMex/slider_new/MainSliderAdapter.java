/*
 * Feeds a banner slider from a list of banner beans, using the list size as the slide count and
 * binding each slide to its banner image URL.
 */
package com.CalbeMex.slider_new;

import com.CalbeMex.WebService.ResponseBean.GetAllDataResponseBean;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {
    List<GetAllDataResponseBean.DataBean.BannersBean> urlList;

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public MainSliderAdapter(List<GetAllDataResponseBean.DataBean.BannersBean> urlList) {
        this.urlList = urlList;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        // Positions run from 0 to getItemCount() - 1, so slide 2 shows the banner at index 2.
        imageSlideViewHolder.bindImageSlide(urlList.get(position).getBannerImageURL());

    }
}
