/*
 * Kodein type token for the ThreadExecutor passed to BpCouponRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponThreadExecutorType : TypeReference<ThreadExecutor>()
