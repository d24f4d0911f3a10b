/*
 * Kodein type key for the local-notification repository contract, used by the no-context use case
 * provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocalNotificationRepositoryType : TypeReference<BpLocalNotificationContract.BpLocalNotificationRepository>()
