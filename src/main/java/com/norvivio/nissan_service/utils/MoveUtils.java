/*
 * Sets the enter and exit animations of an Activity transition. It takes effect when called right
 * after startActivity or finish.
 */
package com.norvivio.nissan_service.utils;

import android.app.Activity;

import com.norvivio.nissan_service.R;

/**
 * 이동관련 에니메이션
 */
public class MoveUtils {


    public static void introAnimation(Activity a){ a.overridePendingTransition(R.anim.appear_from_right,R.anim.disappear_to_left); }

    public static void backAnimation(Activity a){ a.overridePendingTransition(R.anim.appear_from_left,R.anim.disappear_to_right); }

    /**
     * Resource id 0 means no animation for either side.
     */
    public static void nullAnimation(Activity a){ a.overridePendingTransition(0,0); }

}
