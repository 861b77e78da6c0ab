/*
 * Stores a fragment activity, a container view id and a progress helper created from that
 * activity, and exposes fragment index constants and two public flags. It defines only a
 * constructor, which sets these values.
 */
package com.norvivio.nissan_service.controller;

import android.support.v4.app.FragmentActivity;

import com.norvivio.nissan_service.fragment.CheckFragment;
import com.norvivio.nissan_service.utils.ProgressUtil;

public class MainFragmentAdapter {
    
	
	private FragmentActivity fragmentActivity;
    private int contentView;
    
    
    
    /**
     * Index constants from 0 to 4, one per main screen fragment.
     */
    public final int MAIN_FRAGMENT = 0;
    public final int CHECK_FRAGMENT = 1;
    public final int DRIVE_FRAGMENT = 2;
    public final int REAL_FRAGMENT = 3;
    public final int BEFORE_FRAGMENT = 4;
    public boolean isReal = false;
    public boolean firstConnect = false;
    private ProgressUtil progressUtil;
    private CheckFragment checkFragment;



    
    /**
     * contentView is kept as the container id; a progress helper is built from the activity.
     */
    public MainFragmentAdapter(FragmentActivity fragmentActivity, int contentView){
        this.fragmentActivity = fragmentActivity;
        this.contentView = contentView;
        progressUtil = new ProgressUtil(fragmentActivity);
    }

}
