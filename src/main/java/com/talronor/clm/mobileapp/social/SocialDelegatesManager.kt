/*
 * Keeps registered delegates in a map keyed by their typeTag and looks them up by domain string.
 */
package com.talronor.clm.mobileapp.social

class SocialDelegatesManager: SocialContract.SocialDelegatesManager {
    private val delegatesByTag = mutableMapOf<String, SocialContract.SocialDelegate>()

    override val delegates: List<SocialContract.SocialDelegate>
        get() = delegatesByTag.values.toList()

    override fun registerDelegate(socialDelegate: SocialContract.SocialDelegate) {
        // A second delegate with the same tag replaces the first.
        delegatesByTag[socialDelegate.typeTag] = socialDelegate
    }

    override fun getDelegate(socialDomain: String): SocialContract.SocialDelegate {
        // An unknown domain throws Error, not Exception, so a catch of Exception will not catch
        // it.
        return delegatesByTag[socialDomain] ?: throw Error("No registered social delegate for tag $socialDomain")
    }
}
