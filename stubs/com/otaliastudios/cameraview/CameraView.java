/*
 * Stand-in for CameraView (com.otaliastudios:cameraview). Robolectric has no camera, so the
 * served view could never open one; camera barcode scanning is a plain stand-in. This view shows
 * nothing, follows its lifecycle owner (open while resumed), and passes every frame given to
 * dispatchFrame (from a test) to the frame processors, as the camera's preview frames would be.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<FrameProcessor> processors = new ArrayList<>();
    private boolean opened;

    public CameraView(Context context) { super(context); }

    public CameraView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) open();
            else if (event == Lifecycle.Event.ON_PAUSE) close();
            else if (event == Lifecycle.Event.ON_DESTROY) destroy();
        });
    }

    /**
     * Only sets a flag in this stub; the library's open() starts the camera and its preview.
     */
    public void open() { opened = true; }
    public void close() { opened = false; }
    public void destroy() { opened = false; processors.clear(); }
    public boolean isOpened() { return opened; }

    public void addFrameProcessor(FrameProcessor processor) { if (processor != null) processors.add(processor); }
    public void removeFrameProcessor(FrameProcessor processor) { processors.remove(processor); }
    public void clearFrameProcessors() { processors.clear(); }

    /**
     * Hands one NV21 preview frame to the processors, as the open camera would (stand-in, for
     * tests); a closed camera delivers nothing and this returns false.
     */
    public boolean dispatchFrame(byte[] nv21, int width, int height) {
        if (!opened) return false;
        Frame frame = new Frame(nv21, new Size(width, height), System.currentTimeMillis(), ImageFormat.NV21);
        for (FrameProcessor p : new ArrayList<>(processors)) p.process(frame);
        return true;
    }
}
