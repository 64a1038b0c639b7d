// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, not served here).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the picker is opened with when the caller names none. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
