/*
 * Turns an Image model into Glide load data. The load data pairs a key from createKey, built from
 * the image id and requested size, with a fetcher that gets the bytes through the token repository
 * and image API.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.data.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract

import java.nio.ByteBuffer

class ClmImageLoader(
    private val clmApi: ImageRepositoryContract,
    private val tokenRepository: Architecture.TokenRepository
) : ModelLoader<Image, ByteBuffer> {

    override fun buildLoadData(
        model: Image,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<ByteBuffer>? {
        // A new fetcher is made for each load. Width and height go only into the key, never into
        // the fetch.
        return ModelLoader.LoadData<ByteBuffer>(createKey(model.id.toLong(), width, height), ClmImageDataFetcher(clmApi, tokenRepository, model))
    }

    /**
     * Accepts every Image model without inspecting it.
     */
    override fun handles(model: Image): Boolean {
        return true
    }
}
