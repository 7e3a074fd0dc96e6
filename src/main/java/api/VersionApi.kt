/*
 * Fetches version.json as an RxJava Observable of VersionInfo, with no sign header.
 */
package api

import retrofit2.http.GET
import io.reactivex.Observable
import app.model.VersionInfo

interface VersionApi {

    @GET("version.json")
    fun getVersion(): Observable<VersionInfo>
}
