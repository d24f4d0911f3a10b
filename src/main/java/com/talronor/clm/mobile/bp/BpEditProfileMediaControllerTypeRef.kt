/*
 * A Kodein type token for MediaController, used in edit profile media bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileMediaControllerTypeRef : TypeReference<MediaController>()
