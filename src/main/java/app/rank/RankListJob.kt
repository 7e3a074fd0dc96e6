package app.rank

import app.wallpaper3.UserSession
import me.velraren.awsl.ui.rank.RankVM

class RankListJob(
    private val rankVM: RankVM
) {

    /**
     * Loads the ranking groups by posting a loading message and requesting ranks with the session
     * token. It then posts either RankItem groups to rankList or an error text to messageData.
     */
    suspend fun execute() {
        val errorMessage = rankVM.messageData
        rankVM.postMessage("正在加载", false)
        val token = UserSession.token
        try {
            val resp = rankVM.api.getRank(token)
            if (resp.isFailure) {
                errorMessage.postValue(resp.message ?: "请求失败")
                return
            }
            // This assumes data is non-null on success; a null throws here and lands in the catch.
            val list = resp.data!!.items.map { RankItem(it.title, it.wallpapers.toMutableList()) }
            rankVM.rankList.postValue(list)
        } catch (ignore: Throwable) {
            errorMessage.postValue("加载异常")
        }
    }
}
