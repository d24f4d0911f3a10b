/*
 * Private no-argument function object whose invoke does nothing and returns Unit.
 */
package com.talronor.clm.mobile.bp

private object BpRouterGetBottomMenu15 : Function0<Unit> {
    override operator fun invoke() {
    }
}
