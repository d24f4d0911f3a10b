/*
 * Kodein TypeReference that captures ImageRenderer as a type key for injection bindings.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class ImageRendererReference : TypeReference<ImageRenderer>()
