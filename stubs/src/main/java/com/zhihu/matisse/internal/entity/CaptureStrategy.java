// Replacement for the Matisse image picker's camera-capture setting (stubs/): the system picker is used, which
// offers the camera itself where the device has one, so it is only accepted.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
