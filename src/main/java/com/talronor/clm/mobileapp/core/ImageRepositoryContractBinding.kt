package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the ImageRepositoryContract type for runtime lookup.
 */
class ImageRepositoryContractBinding : TypeReference<ImageRepositoryContract>()
