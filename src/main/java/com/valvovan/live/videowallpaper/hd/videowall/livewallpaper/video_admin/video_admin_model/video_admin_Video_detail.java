/*
 * Admin alias of the user wallpaper model with no members of its own, so records map identically.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Video_detail;

public class video_admin_Video_detail extends video_Video_detail {
}
