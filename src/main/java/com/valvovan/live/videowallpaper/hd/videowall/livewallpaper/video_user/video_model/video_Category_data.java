/*
 * Plain model holding a category's name and image URL through getter and setter pairs; both stay
 * null until set.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model;

public class video_Category_data {
    private String cateName;
    private String cate_image_url;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCate_image_url() {
        return cate_image_url;
    }

    public void setCate_image_url(String cate_image_url) {
        this.cate_image_url = cate_image_url;
    }
}
