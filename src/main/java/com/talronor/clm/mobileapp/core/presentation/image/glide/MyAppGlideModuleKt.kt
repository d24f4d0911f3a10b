/*
 * Builds Glide cache keys from a code and a size.
 */
@file:JvmName("MyAppGlideModuleKt")

package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey

/**
 * createKey(5, 100, 200) keys on "code:5;width:100;height:200".
 */
fun createKey(code: Long, width: Int, height: Int): Key =
        ObjectKey("code:$code;width:$width;height:$height")
