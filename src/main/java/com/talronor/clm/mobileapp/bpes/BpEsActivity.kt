/*
 * An activity that adds nothing to BpBaseActivity.
 */
package com.talronor.clm.mobileapp.bpes

import com.talronor.clm.mobile.bp.BpBaseActivity

class BpEsActivity: BpBaseActivity()
