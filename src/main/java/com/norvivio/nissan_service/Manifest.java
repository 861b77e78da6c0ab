package com.norvivio.nissan_service;

/**
 * Holds the permission name string this app declares for cloud-to-device messaging.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission for cloud to device messaging.
         */
        public static final String C2D_MESSAGE = "com.norvivio.nissan_service.permission.C2D_MESSAGE";
    }

}
