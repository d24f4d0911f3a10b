package com.talronor.clm.mobileapp.member.data

/* Enum class which is using as a data type to setup proper view on MyAccount page
   and assigned to MyAccountDetailsRecordData data class*/

enum class MyAccountRecordType {
    /**
     * Each constant maps to a view type in MyAccountListAdapter.getItemViewType.
     */
    DETAIL_FILLED,
    HEADER,
    LOGOUT,
    LABEL,
    LABEL_ADD,
    EMPTY,
    SWITCH,
    CARD,
    /**
     * Shown with the masked card layout.
     */
    CREDIT_CARD
}
