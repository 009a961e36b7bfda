// Stand-in for the vendor navigation SDK's enums (com.tencent.navix.api.model): constants only.
package com.tencent.navix.api.model

enum class NavTTSMode { MODE_TTS_SILENT, MODE_TTS_CONCISE, MODE_TTS_NORMAL }

enum class NavDayNightStatus { DAY, NIGHT }

enum class NavDayNightMode { AUTO, DAY, NIGHT }

enum class NavMode { MODE_3D_TOWARDS_UP, MODE_2D_TOWARDS_NORTH, MODE_OVERVIEW }

enum class NavRoadType {
    None, MainRoad, ServingRoad, Elevated, Downstairs;

    fun asValue(): Int = ordinal
}
