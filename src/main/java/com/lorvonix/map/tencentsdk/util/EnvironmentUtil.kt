/*
 * Answers environment and app-client questions for the map code. Environment checks read a lazily
 * resolved IEnvironmentService. Client checks fetch AppClientUtil's current client-type code anew
 * on each call, using the map context, and compare it with fixed numbers; isConsignor ORs four of
 * these checks.
 */
package com.lorvonix.map.tencentsdk.util

import com.lorvonix.lib.common_service.IEnvironmentService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.client.AppClientUtil

object EnvironmentUtil {

    /**
     * Resolved once on first access and cached even when null, in which case every environment
     * check returns false.
     */
    private val environment by lazy { ApiManager.getImpl(IEnvironmentService::class.java) }

    @JvmStatic
    fun isRelease(): Boolean = environment?.isReleaseEnv ?: false

    /**
     * Compares the exact, case-sensitive env string, so a null service or a differently cased
     * value gives false.
     */
    @JvmStatic
    fun isDev(): Boolean = environment?.currentEnv == "dev"

    @JvmStatic
    fun isQA(): Boolean = environment?.currentEnv == "qa"

    @JvmStatic
    private fun isYmmDriver(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 2

    /**
     * This and the other private consignor checks are combined by isConsignor; none of them caches
     * the client type.
     */
    @JvmStatic
    private fun isYmmConsignor(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 1

    @JvmStatic
    private fun isHcbDriver(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 27

    @JvmStatic
    private fun isHcbConsignor(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 28


    @JvmStatic
    fun isSDLConsignor(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 53

    @JvmStatic
    fun isSDLDriver(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 55

    @JvmStatic
    private fun isCCLConsignor(): Boolean = AppClientUtil.getCurrentAppClientType(MapContextUtil.getContext()) == 54


    //货车帮 运满满货主端  速递拉货货主端 钞达拉
    @JvmStatic
    fun isConsignor(): Boolean = isSDLConsignor() || isYmmConsignor() || isHcbConsignor() || isCCLConsignor()


}
