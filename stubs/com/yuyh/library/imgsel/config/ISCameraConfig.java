package com.yuyh.library.imgsel.config;

/**
 * Stand-in for ImageSelector's ISCameraConfig, written from the app's call sites: options of the
 * camera page, whether the picture is cropped and to what size in pixels.
 */
public class ISCameraConfig {

    public final boolean needCrop;
    public final int outputX;
    public final int outputY;

    private ISCameraConfig(Builder builder) {
        needCrop = builder.mNeedCrop;
        outputX = builder.mOutputX;
        outputY = builder.mOutputY;
    }

    public static class Builder {
        private boolean mNeedCrop;
        private int mOutputX;
        private int mOutputY;

        public Builder needCrop(boolean needCrop) {
            mNeedCrop = needCrop;
            return this;
        }

        /** The aspect follows from the output size, which the crop gives. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            mOutputX = outputX;
            mOutputY = outputY;
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
