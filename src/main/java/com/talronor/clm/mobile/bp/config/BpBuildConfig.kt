/*
 * Value holder for application id, debug flag, build type and flavor.
 */
package com.talronor.clm.mobile.bp.config

data class BpBuildConfig(
    val applicationId: String,
    val debug: Boolean,
    val buildType: String,
    val flavor: String
)
