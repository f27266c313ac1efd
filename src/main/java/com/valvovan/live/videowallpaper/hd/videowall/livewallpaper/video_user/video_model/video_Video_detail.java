/*
 * Read-only model of a wallpaper record: its title and video URL, matching the keys title and
 * video that the admin form writes.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model;

public class video_Video_detail {
    private String title;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }
}
