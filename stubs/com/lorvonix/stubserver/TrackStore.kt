// Stand-in for the track backend's point storage: keeps the points the track SDK stand-in reports,
// per sid and terminal name, in memory for the server stand-in's queries.
package com.lorvonix.stubserver

data class TrackPoint(val latitude: Double, val longitude: Double, val time: Long)   // time in ms

object TrackStore {
    private val tracks = LinkedHashMap<Pair<String, String>, MutableList<TrackPoint>>()

    @Synchronized
    fun add(sid: String, terminalName: String, point: TrackPoint) {
        tracks.getOrPut(sid to terminalName) { ArrayList() }.add(point)
    }

    // Points of one terminal with startTime <= time <= endTime, oldest first.
    @Synchronized
    fun points(sid: String, terminalName: String, startTime: Long, endTime: Long): List<TrackPoint> =
        tracks[sid to terminalName].orEmpty().filter { it.time in startTime..endTime }.sortedBy { it.time }

    // Every (sid, terminal name) that has points, in the order they first appeared.
    @Synchronized
    fun terminals(): List<Pair<String, String>> = tracks.keys.toList()
}
