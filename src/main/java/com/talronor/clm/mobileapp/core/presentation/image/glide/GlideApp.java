package com.talronor.clm.mobileapp.core.presentation.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point handing out GlideRequests (the typed request API) for a context. Requests follow
 * the application lifecycle: they start at once and are not paused with a screen.
 */
public final class GlideApp {
    /**
     * Only the static with() is used, so no instance is ever built.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The application context is used whatever context is passed, so no request keeps an
        // activity alive.
        Context appContext = context.getApplicationContext();
        return new GlideRequests(Glide.get(appContext), new StartedLifecycle(), new NoDescendants(), appContext);
    }

    private static final class StartedLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            // A listener is started as soon as it is added, so requests begin at once. Removing
            // one does nothing, because this lifecycle never stops.
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static final class NoDescendants implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            // With no descendants, nothing below this request manager is paused or resumed along
            // with it.
            return Collections.emptySet();
        }
    }
}
