package api

import V1.H3NnV_2
import d0.yTHXZ
import model.VersionInfo

interface VersionApi {

    /**
     * Not a suspend call and has no sign header, unlike the other endpoints.
     */
    @H3NnV_2("version.json")
    fun getVersion(): yTHXZ<VersionInfo>
}
