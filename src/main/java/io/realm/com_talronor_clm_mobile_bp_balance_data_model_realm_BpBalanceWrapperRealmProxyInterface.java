/*
 * Declares the accessors of the BpBalanceWrapper model, which ties a long id and two long totals
 * to lists of BpAccountPointBalance and BpBalance objects held as RealmList fields.
 */
package io.realm;

import com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance;
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance;

public interface com_talronor_clm_mobile_bp_balance_data_model_realm_BpBalanceWrapperRealmProxyInterface {
    public RealmList<BpAccountPointBalance> realmGet$householdPointBalances();
    public long realmGet$id();
    public RealmList<BpBalance> realmGet$pointBalances();
    public long realmGet$totalHouseholdPointBalance();
    public long realmGet$totalPointBalance();
    /**
     * The list setters take a whole RealmList rather than single elements. The totals have their
     * own setters, so nothing here recomputes a total when a list changes.
     */
    public void realmSet$householdPointBalances(RealmList<BpAccountPointBalance> value);
    public void realmSet$id(long value);
    public void realmSet$pointBalances(RealmList<BpBalance> value);
    public void realmSet$totalHouseholdPointBalance(long value);
    public void realmSet$totalPointBalance(long value);
}
