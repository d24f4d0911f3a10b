/*
 * Stand-in for CameraView's Frame (see ../CameraView.java for why CameraView is a stand-in): one
 * preview frame, NV21 bytes with its size.
 */
package com.otaliastudios.cameraview.frame;

import com.otaliastudios.cameraview.size.Size;

public class Frame {
    private final byte[] data;
    private final Size size;
    private final long time;
    private final int format;

    public Frame(byte[] data, Size size, long time, int format) {
        this.data = data;
        this.size = size;
        this.time = time;
        this.format = format;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() { return (T) data; }
    public Size getSize() { return size; }
    public long getTime() { return time; }
    public int getFormat() { return format; }
}
