package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;

// the admin's full screen is the user's: the video with its title
public class video_admin_Full_screen extends video_FullScreenActivity {
}
