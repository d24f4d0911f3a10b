package com.talronor.clm.mobile.bp.component.dialog
