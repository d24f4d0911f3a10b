/*
 * Stand-in for CameraView's FrameProcessor (see ../CameraView.java for why CameraView is a
 * stand-in).
 */
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    void process(Frame frame);
}
