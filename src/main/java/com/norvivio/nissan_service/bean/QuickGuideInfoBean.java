package com.norvivio.nissan_service.bean;

/**
 * Quick guide item; the instrument panel screens only keep a list of it.
 */
public class QuickGuideInfoBean {
}
