/*
 * Captures the ImageRepositoryContract type so Kodein can bind or retrieve it by its type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.github.salomonbrys.kodein.TypeReference

internal class ImageRepositoryContractBinding : TypeReference<ImageRepositoryContract>()
