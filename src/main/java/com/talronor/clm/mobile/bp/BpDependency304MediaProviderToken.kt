/*
 * Subclasses TypeReference so Kodein keeps the MediaProvider type at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304MediaProviderToken :
    TypeReference<MediaContract.MediaProvider>()
