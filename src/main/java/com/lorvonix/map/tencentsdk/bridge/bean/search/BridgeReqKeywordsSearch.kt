package com.lorvonix.map.tencentsdk.bridge.bean.search

import com.lorvonix.map.tencentsdk.bridge.bean.BridgeBizModel
import com.lorvonix.map.tencentsdk.bridge.bean.BridgeLatLng

/**
 * query poi request
 */
data class BridgeReqKeywordsSearch (
    /**
     * search keyword
     */
    var keywords : String? = null,
    /**
     * search city
     */
    var city : String? = null,

    /**
     * cityLimit is YES/NO
     */
    var cityLimit : Boolean = false,
    /**
     * search types
     */
    var types : String? = null,
    /**
     * search center
     */
    var location : BridgeLatLng? = null,

    /**
     * sort type
     */
    var sortrule : Int = 0,

    /**
     * request page size
     */
    var offset : Int = 20,
    var page : Int = 1,
    var building : String? = null,
    var requireExtension : Int = 0,
    var requireSubPOIs : Boolean = false,
    var bizModel: BridgeBizModel? = null
)
