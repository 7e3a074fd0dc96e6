package api

import A1.mTBn2_2
import V1.EUYmy_2
import V1.H3NnV_2
import V1.QQcLE_2
import V1.aGvX6_2
import V1.qgO2P_2
import V1.wXGCQ_2
import app.model.WallpaperDraft

interface UploadApi {

    /**
     * Sends token, draft info and file as separate parts of one multipart body.
     */
    @aGvX6_2
    @qgO2P_2("upload")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun upload(
        @EUYmy_2("token") token: String,
        @EUYmy_2("info") info: WallpaperDraft,
        @EUYmy_2 file: mTBn2_2
    ): ApiResult<WallpaperDraft>

    /**
     * Lists the drafts this token has uploaded, in the same shape the upload call returns.
     */
    @H3NnV_2("upload")
    @QQcLE_2("sign: <Header Stub>")
    suspend fun getUploads(@wXGCQ_2("token") token: String): ApiResult<List<WallpaperDraft>>
}
