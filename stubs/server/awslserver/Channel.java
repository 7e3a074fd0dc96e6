// Stand-in for the app's backend server: the protobuf channel (POST channel), which unpacks the request from the Channel envelope and answers a Result.
package awslserver;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.util.List;
import java.util.Map;

import me.velraren.awsl.proto.ChannelOuterClass;
import me.velraren.awsl.proto.Comics;
import me.velraren.awsl.proto.Data;
import me.velraren.awsl.proto.LoadWallpaper;
import me.velraren.awsl.proto.RandomWallpaper;
import me.velraren.awsl.proto.SearchWallpaper;
import me.velraren.awsl.proto.UserManage;
import me.velraren.awsl.proto.WallpaperOuterClass;

/**
 * Answers a serialized {@code Channel}: the request is the packed {@code req} (type URL
 * type.googleapis.com/me.alzz.awsl.proto.X), the user is the envelope's {@code token}. The
 * signature {@code sg} and the client fields are not checked. The answer is a serialized
 * {@code Result{code, errMsg, rsp}} with the response packed into {@code rsp}.
 */
final class Channel {
    private Channel() {
    }

    /** The serialized Result, or null when the body is not a Channel. Called holding the store's monitor. */
    static byte[] answer(Store store, byte[] body, String base) {
        ChannelOuterClass.Channel ch;
        try {
            ch = ChannelOuterClass.Channel.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        ChannelOuterClass.Result.Builder result = ChannelOuterClass.Result.newBuilder();
        try {
            result.setRsp(Any.pack(handle(store, ch.getReq(), ch.getToken(), base)));
        } catch (Store.Fail f) {
            result.setCode(f.code).setErrMsg(f.getMessage());
        } catch (InvalidProtocolBufferException e) {
            result.setCode(-1).setErrMsg("请求格式错误");
        }
        return result.build().toByteArray();
    }

    private static Message handle(Store s, Any req, String token, String base) throws InvalidProtocolBufferException {
        if (req.is(LoadWallpaper.LoadWallpaperReq.class)) {
            LoadWallpaper.LoadWallpaperReq r = req.unpack(LoadWallpaper.LoadWallpaperReq.class);
            List<Store.W> list = s.load(r.getEndTime(), r.hasComic() ? r.getComic() : null,
                    r.hasLandscape() ? r.getLandscape() : null, r.hasPixivId() ? r.getPixivId() : null);
            return LoadWallpaper.LoadWallpaperRsp.newBuilder().addAllWallpapers(protos(list, base)).build();
        }
        if (req.is(RandomWallpaper.Req.class)) {
            List<Store.W> all = s.newestFirst(w -> true);
            return RandomWallpaper.Rsp.newBuilder().addAllWallpapers(protos(s.randomPick(all, Store.RANDOM_SIZE), base)).build();
        }
        if (req.is(SearchWallpaper.SearchWallpaperReq.class)) {
            SearchWallpaper.SearchWallpaperReq r = req.unpack(SearchWallpaper.SearchWallpaperReq.class);
            List<Store.W> list = s.search(r.getEndTime(), r.getKeyword(), r.getAuthor());
            return SearchWallpaper.SearchWallpaperRsp.newBuilder().addAllWallpapers(protos(list, base)).build();
        }
        if (req.is(Comics.ComicsReq.class)) {
            Comics.ComicRsp.Builder rsp = Comics.ComicRsp.newBuilder();
            for (Map.Entry<String, List<Store.W>> c : s.comics()) {
                rsp.addComics(Comics.Comic.newBuilder().setName(c.getKey())
                        .setThumbUrl(base + "img/" + c.getValue().get(0).id + "-thumb.png")
                        .setCount(c.getValue().size()));
            }
            return rsp.build();
        }
        if (req.is(UserManage.DeleteUserReq.class)) {
            s.requestDelete(token);
            return UserManage.DeleteUserRsp.getDefaultInstance();
        }
        if (req.is(Data.DataReq.class)) {
            Data.UsedWallpaper uw = req.unpack(Data.DataReq.class).getUw();
            s.reportUsage(uw.getMainWid(), uw.getLockWid());
            return Data.DataRsp.getDefaultInstance();
        }
        throw new Store.Fail(-1, "不支持的请求: " + req.getTypeUrl());
    }

    private static List<WallpaperOuterClass.Wallpaper> protos(List<Store.W> list, String base) {
        return list.stream().map(w -> WallpaperOuterClass.Wallpaper.newBuilder()
                .setId(w.id)
                .setUrl(base + "img/" + w.id + ".png")
                .setThumbUrl(base + "img/" + w.id + "-thumb.png")
                .setPixivId(w.pixivId)
                .addAllTags(w.tags)
                .setAuthor(w.author)
                .setComic(w.comic)
                .setIsR16(w.r16)
                .setWidth(w.width)
                .setHeight(w.height)
                .setCreatedAt(w.createdAt)
                .setUploader(w.uploader)
                .build()).toList();
    }
}
