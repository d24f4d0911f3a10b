package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule (core's GlideModule, the
 * one whose models ClmImageRenderer loads): Glide.get looks this class up by name and applies the
 * module's options and loaders. The processor does not run in this build, so it is written here;
 * GlideApp hands out its requests itself, so no request manager factory is given.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule;

    /**
     * Glide creates this class by name through its one-Context constructor, so the package, class
     * name and constructor signature must stay as they are.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // This defers to the module, so turning manifest parsing off there also stops Glide from
        // loading modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module is excluded.
        return Collections.emptySet();
    }
}
