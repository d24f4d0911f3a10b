/*
 * Captures the ImageRepositoryContract interface as a Kodein type key by subclassing TypeReference
 * with that type argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.github.salomonbrys.kodein.TypeReference

internal class ImageRepositoryContractSingletonTypeRef: TypeReference<ImageRepositoryContract>()
