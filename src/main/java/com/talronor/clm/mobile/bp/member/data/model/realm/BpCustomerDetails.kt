package com.talronor.clm.mobile.bp.member.data.model.realm

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.data.model.realm.Address
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stored customer details of the bp app (the /b2c/me answer); one stored copy, under SINGLETON_ID.
 */
open class BpCustomerDetails(
    @PrimaryKey
    var id: Long = SINGLETON_ID,
    override var type: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var mainIdentifier: String = "",
    override var login: String = "",
    override var attributes: RealmList<Attribute> = RealmList(),
    override var address: Address? = Address(),
    override var lastModify: String = "",
    override var accountId: Long = 0,
    override var virtualCardNo: String = "",
    override var enrolmentChannel: String = "",
    override var enrolmentDate: String = "",
    override var sendAvatarTimestamp: Long = 0,
    override var firstName: String = "",
    override var lastName: String? = "",
    override var salutName: String = "",
    override var documentType: String = "",
    override var documentNo: String = "",
    override var title: String = "",
    override var birthDate: String = "",
    override var googleLoginEnabled: Boolean = false,
    override var facebookLoginEnabled: Boolean = false,
    override var loanEnabled: Boolean = false,
    override var redemptionEnabled: Boolean = false,
    override var pointExpirationDisabled: Boolean = false,
    override var childEnrolmentEnabled: Boolean = false,
    override var permissions: BpCustomerDetailsPermissions = BpCustomerDetailsPermissions(),
    override var preferredChannel: String = "",
    override var termAndConditionAcceptance: Boolean? = null,
    override var language: String = "en",
    override var gender: String = "",
    override var emailConfirmed: Boolean = false,
    override var mainPointsBalance: Long = 0
) : RealmObject(), BpMemberDataContract.BpCustomerDetails
