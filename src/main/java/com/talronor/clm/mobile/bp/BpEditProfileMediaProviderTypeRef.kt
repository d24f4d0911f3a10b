/*
 * A Kodein type token for MediaContract.MediaProvider, used in edit profile media bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileMediaProviderTypeRef : TypeReference<MediaContract.MediaProvider>()
