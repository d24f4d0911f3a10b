package com.talronor.clm.mobileapp.enroll.presentation
