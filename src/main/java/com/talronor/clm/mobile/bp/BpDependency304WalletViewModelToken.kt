/*
 * Kodein type token that captures the wallet view model interface type through subclassing.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304WalletViewModelToken :
    TypeReference<BpWalletContract.BpWalletViewModel>()
