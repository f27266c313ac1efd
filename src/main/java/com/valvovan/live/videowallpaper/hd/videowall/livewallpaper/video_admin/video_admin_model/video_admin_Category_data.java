/*
 * Admin alias of the user category model that adds nothing, so both sides map category records the
 * same way.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Category_data;

public class video_admin_Category_data extends video_Category_data {
}
