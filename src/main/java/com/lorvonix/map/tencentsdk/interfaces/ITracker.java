package com.lorvonix.map.tencentsdk.interfaces;

import com.lorvonix.map.tencentsdk.tracker.TrackerQpsUtil;
import com.wlqq.phantom.plugin.amap.service.bean.MBBizModel;

import java.util.HashMap;
import java.util.Map;

/**
 * QPS tracking for classes that carry a biz model.
 */
public interface ITracker {

    MBBizModel getBizModel();

    /**
     * Reports one QPS point for eventType with the biz model held at the moment of the call.
     */
    default void trackQpsKey(String eventType, Map<String, String> map) {
        TrackerQpsUtil.trackerQps(eventType, getBizModel(), 1.0, map == null ? null : new HashMap<String, String>(map));
    }

    default void trackQpsKey(String eventType) {
        trackQpsKey(eventType, null);
    }
}
