/*
 * Registers BpRewardCommentScreen.ENTRY as a singleton BpScreen navigation target with the WITH
 * back-stack option and default menuVisible setting.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.presentation.comment.BpRewardCommentScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_COMMENT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRewardCommentScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
