package com.talronor.clm.mobileapp.core.presentation.image.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests stores; it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The cast holds because RequestOptions returns this same object from apply.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions clone() {
        // Object cloning keeps the class, so the copy is a GlideOptions too.
        return (GlideOptions) super.clone();
    }
}
