package net.alrotra

import A1.Yltrt_2
import A1.YrC7r_2
import A1.c_2
import B1.dQfJj
import Q1.mkhJZ_2
import com.google.protobuf.MessageLite

/** protobuf 专用 converter：把消息序列化后包装成 application/x-protobuf 请求体 */
class ProtobufConverter : mkhJZ_2 {
    override fun convert(value: Any): c_2 {
        val bytes = (value as MessageLite).toByteArray()
        dQfJj.dQfJj(bytes.size, 0, bytes.size)
        return c_2(PROTOBUF_TYPE, bytes.size, bytes)
    }
    companion object {
        val PROTOBUF_TYPE: Yltrt_2 =
            YrC7r_2.nlaQ2("application/x-protobuf")
    }
}
