/*
 * Root view state; refreshTokenExpired stays false until a token update reports failure.
 */
package com.talronor.clm.mobileapp.core.presentation

data class RootState(
    override val stateNetwork: String?,
    override val stateSync: String?,
    val refreshTokenExpired: Boolean = false
) : BaseViewModel.ApplicationViewState
