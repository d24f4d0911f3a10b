/*
 * Stand-in for CameraView's Size (com.otaliastudios:cameraview). See ../CameraView.java for why
 * CameraView is a stand-in.
 */
package com.otaliastudios.cameraview.size;

public class Size {
    private final int width, height;

    public Size(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override public String toString() { return width + "x" + height; }
}
