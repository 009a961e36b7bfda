// Stand-in for the host app's environment service (com.lorvonix.lib.common_service), plus the settable
// implementation the host registers with ApiManager.
package com.lorvonix.lib.common_service

interface IEnvironmentService {
    val isReleaseEnv: Boolean
    val currentEnv: String?
}

class HostEnvironmentService(override var isReleaseEnv: Boolean = false, override var currentEnv: String? = null) :
    IEnvironmentService
