/*
 * Groups member-less marker interfaces, one per synchronized data kind, giving each kind a
 * distinct interval type. Each one only extends an interval contract from the core or transaction
 * modules. Most extend the imported SynchronizationContract.SynchronizationInterval, but two do
 * not, as noted below.
 */
package com.talronor.clm.mobile.bp.util.synchronize

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.transaction.TransactionContract

interface BpSynchronizationInterval {
    interface BpMemberDetailsSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpOfferSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpRewardSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    /**
     * Extends the transaction module's interval contract instead of the shared core one.
     */
    interface BpTransactionSynchronizationInterval: TransactionContract.TransactionSynchronizationInterval
    interface BpCouponWrapperSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpTermsAndConditionsSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpPrivacyPolicySynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpWelcomeMessageSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpHelpSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpCaseTypeSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpLocationSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    /**
     * Extends ConfigurationSynchronizationInterval from the core domain package, a different
     * SynchronizationContract than the imported data one.
     * BpConfigurationSynchronizationIntervalConfig implements this interface.
     */
    interface BpConfigurationSynchronizationInterval: com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.ConfigurationSynchronizationInterval
    interface BpPaymentMethodSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpPartnerSynchronizationInterval: SynchronizationContract.SynchronizationInterval
    interface BpSurveySynchronizationInterval: SynchronizationContract.SynchronizationInterval
}
