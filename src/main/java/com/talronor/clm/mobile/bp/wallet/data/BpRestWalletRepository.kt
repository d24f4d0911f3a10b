/*
 * Declares a memberless interface that the wallet repository takes as its remote repository
 * dependency.
 */
package com.talronor.clm.mobile.bp.wallet.data

interface BpRestWalletRepository
