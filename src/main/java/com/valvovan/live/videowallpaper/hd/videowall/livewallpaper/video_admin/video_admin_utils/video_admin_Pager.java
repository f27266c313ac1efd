/*
 * Supplies the admin's tab fragments by position: the first two are admin tabs, and every later
 * position reuses the user's third tab.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_fragment.video_admin_Tab1;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_fragment.video_admin_Tab2;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab3;

public class video_admin_Pager extends FragmentStatePagerAdapter {
    /**
     * Set by the caller; the pager asks for positions 0 to tabCount-1. With 3 tabs, position 2
     * gets video_Tab3; with 4 tabs, positions 2 and 3 both do.
     */
    int tabCount;

    public video_admin_Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new video_admin_Tab1();
            case 1:
                return new video_admin_Tab2();
            default:
                return new video_Tab3();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
