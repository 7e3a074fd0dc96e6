package me.velraren.awsl.proto;

import androidx.compose.ui.input.pointer.wfieo;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.velraren.awsl.proto.WallpaperOuterClass.Wallpaper;
import me.velraren.awsl.proto.WallpaperOuterClass.WallpaperOrBuilder;

public final class LoadWallpaper {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_LoadWallpaperReq_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_me_velraren_awsl_proto_LoadWallpaperReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_fieldAccessorTable;

    private LoadWallpaper() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public interface LoadWallpaperReqOrBuilder extends MessageOrBuilder {
        String getComic();

        ByteString getComicBytes();

        long getEndTime();

        boolean getLandscape();

        String getPixivId();

        ByteString getPixivIdBytes();

        boolean hasComic();

        boolean hasLandscape();

        boolean hasPixivId();
    }

    public interface LoadWallpaperRspOrBuilder extends MessageOrBuilder {
        Wallpaper getWallpapers(int i);

        int getWallpapersCount();

        List<Wallpaper> getWallpapersList();

        WallpaperOrBuilder getWallpapersOrBuilder(int i);

        List<? extends WallpaperOrBuilder> getWallpapersOrBuilderList();
    }

    public static Descriptors.Descriptor getLoadWallpaperReqDescriptor() {
        return internal_static_me_velraren_awsl_proto_LoadWallpaperReq_descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLoadWallpaperReqFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_LoadWallpaperReq_fieldAccessorTable;
    }

    public static final class LoadWallpaperReq extends GeneratedMessageV3 implements LoadWallpaperReqOrBuilder {
        public static final int COMIC_FIELD_NUMBER = 2;
        public static final int END_TIME_FIELD_NUMBER = 1;
        public static final int LANDSCAPE_FIELD_NUMBER = 3;
        public static final int PIXIV_ID_FIELD_NUMBER = 4;
        private static final LoadWallpaperReq DEFAULT_INSTANCE = new LoadWallpaperReq();
        private static final Parser<LoadWallpaperReq> PARSER = new AbstractParser<LoadWallpaperReq>() {
            @Override
            public LoadWallpaperReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = LoadWallpaperReq.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private volatile Object comic_;
        private long endTime_;
        private boolean landscape_;
        private byte memoizedIsInitialized;
        private volatile Object pixivId_;

        private LoadWallpaperReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.endTime_ = 0;
            this.comic_ = "";
            this.landscape_ = false;
            this.pixivId_ = "";
            this.memoizedIsInitialized = -1;
        }

        private LoadWallpaperReq() {
            this.endTime_ = 0;
            this.comic_ = "";
            this.landscape_ = false;
            this.pixivId_ = "";
            this.memoizedIsInitialized = -1;
            this.comic_ = "";
            this.pixivId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LoadWallpaper.getLoadWallpaperReqDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LoadWallpaper.getLoadWallpaperReqFieldAccessorTable().ensureFieldAccessorsInitialized(LoadWallpaperReq.class, Builder.class);
        }

        @Override
        public long getEndTime() {
            return this.endTime_;
        }

        @Override
        public boolean hasComic() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getComic() {
            Object ref = this.comic_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.comic_ = s;
            return s;
        }

        @Override
        public ByteString getComicBytes() {
            Object ref = this.comic_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.comic_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasLandscape() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getLandscape() {
            return this.landscape_;
        }

        @Override
        public boolean hasPixivId() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getPixivId() {
            Object ref = this.pixivId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.pixivId_ = s;
            return s;
        }

        @Override
        public ByteString getPixivIdBytes() {
            Object ref = this.pixivId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pixivId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.endTime_ != 0) {
                output.writeInt64(1, this.endTime_);
            }
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.comic_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(3, this.landscape_);
            }
            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.pixivId_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.endTime_ != 0) {
                size2 = 0 + CodedOutputStream.computeInt64Size(1, this.endTime_);
            }
            if ((this.bitField0_ & 1) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.comic_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeBoolSize(3, this.landscape_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.pixivId_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LoadWallpaperReq)) {
                return super.equals(obj);
            }
            LoadWallpaperReq other = (LoadWallpaperReq) obj;
            if (getEndTime() != other.getEndTime() || hasComic() != other.hasComic()) {
                return false;
            }
            if (hasComic() && !getComic().equals(other.getComic())) {
                return false;
            }
            if (hasLandscape() != other.hasLandscape()) {
                return false;
            }
            if (hasLandscape() && getLandscape() != other.getLandscape()) {
                return false;
            }
            if (hasPixivId() != other.hasPixivId()) {
                return false;
            }
            if (hasPixivId() && !getPixivId().equals(other.getPixivId())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = (((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + Internal.hashLong(getEndTime()));
            if (hasComic()) {
                hash = wfieo.yTHXZ(hash, 37, 2, 53) + getComic().hashCode();
            }
            if (hasLandscape()) {
                hash = wfieo.yTHXZ(hash, 37, 3, 53) + Internal.hashBoolean(getLandscape());
            }
            if (hasPixivId()) {
                hash = wfieo.yTHXZ(hash, 37, 4, 53) + getPixivId().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static LoadWallpaperReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LoadWallpaperReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LoadWallpaperReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LoadWallpaperReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LoadWallpaperReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LoadWallpaperReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == getDefaultInstance()) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static Builder newBuilder(LoadWallpaperReq prototype) {
            return getDefaultInstance().toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static LoadWallpaperReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoadWallpaperReq> parser() {
            return PARSER;
        }

        @Override
        public LoadWallpaperReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static int getBitField0(LoadWallpaperReq x0) {
            return x0.bitField0_;
        }

        public static void setEndTime2(LoadWallpaperReq x0, long x1) {
            x0.endTime_ = x1;
        }

        public static void setComic2(LoadWallpaperReq x0, Object x1) {
            x0.comic_ = x1;
        }

        public static Object getComicFrom(LoadWallpaperReq x0) {
            return x0.comic_;
        }

        public static void setLandscape2(LoadWallpaperReq x0, boolean x1) {
            x0.landscape_ = x1;
        }

        public static void setPixivId2(LoadWallpaperReq x0, Object x1) {
            x0.pixivId_ = x1;
        }

        public static Object getPixivIdFrom(LoadWallpaperReq x0) {
            return x0.pixivId_;
        }

        public static void setBitField0(LoadWallpaperReq x0, int x1) {
            x0.bitField0_ = x1;
        }

        @Override
        public Parser<LoadWallpaperReq> getParserForType() {
            return PARSER;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LoadWallpaperReq();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LoadWallpaperReqOrBuilder {
            private int bitField0_;
            private Object comic_;
            private long endTime_;
            private boolean landscape_;
            private Object pixivId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LoadWallpaper.getLoadWallpaperReqDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LoadWallpaper.getLoadWallpaperReqFieldAccessorTable().ensureFieldAccessorsInitialized(LoadWallpaperReq.class, Builder.class);
            }

            private Builder() {
                this.comic_ = "";
                this.pixivId_ = "";
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.comic_ = "";
                this.pixivId_ = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.endTime_ = 0;
                this.comic_ = "";
                this.landscape_ = false;
                this.pixivId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LoadWallpaper.getLoadWallpaperReqDescriptor();
            }

            @Override
            public LoadWallpaperReq getDefaultInstanceForType() {
                return LoadWallpaperReq.getDefaultInstance();
            }

            @Override
            public LoadWallpaperReq build() {
                LoadWallpaperReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public LoadWallpaperReq buildPartial() {
                LoadWallpaperReq result = new LoadWallpaperReq(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(LoadWallpaperReq result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.endTime_ = this.endTime_;
                }
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 2) != 0) {
                    result.comic_ = this.comic_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.landscape_ = this.landscape_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.pixivId_ = this.pixivId_;
                    to_bitField0_ |= 4;
                }
                LoadWallpaperReq.setBitField0(result, LoadWallpaperReq.getBitField0(result) | to_bitField0_);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(LoadWallpaperReq other) {
                if (other == LoadWallpaperReq.getDefaultInstance()) {
                    return this;
                }
                if (other.getEndTime() != 0) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasComic()) {
                    this.comic_ = LoadWallpaperReq.getComicFrom(other);
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (other.hasLandscape()) {
                    setLandscape(other.getLandscape());
                }
                if (other.hasPixivId()) {
                    this.pixivId_ = LoadWallpaperReq.getPixivIdFrom(other);
                    this.bitField0_ |= 8;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LoadWallpaperReq) {
                    return mergeFrom((LoadWallpaperReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    this.endTime_ = input.readInt64();
                                    this.bitField0_ |= 1;
                                } else if (tag == 18) {
                                    this.comic_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 2;
                                } else if (tag == 24) {
                                    this.landscape_ = input.readBool();
                                    this.bitField0_ |= 4;
                                } else if (tag == 34) {
                                    this.pixivId_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 8;
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public boolean hasComic() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getComic() {
                Object ref = this.comic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.comic_ = s;
                return s;
            }

            @Override
            public ByteString getComicBytes() {
                Object ref = this.comic_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.comic_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setComic(String value) {
                if (value != null) {
                    this.comic_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearComic() {
                this.comic_ = LoadWallpaperReq.getDefaultInstance().getComic();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setComicBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.comic_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public long getEndTime() {
                return this.endTime_;
            }

            public Builder setEndTime(long value) {
                this.endTime_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearEndTime() {
                this.bitField0_ &= -2;
                this.endTime_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLandscape() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean getLandscape() {
                return this.landscape_;
            }

            public Builder setLandscape(boolean value) {
                this.landscape_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearLandscape() {
                this.bitField0_ &= -5;
                this.landscape_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPixivId() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public String getPixivId() {
                Object ref = this.pixivId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.pixivId_ = s;
                return s;
            }

            @Override
            public ByteString getPixivIdBytes() {
                Object ref = this.pixivId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.pixivId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setPixivId(String value) {
                if (value != null) {
                    this.pixivId_ = value;
                    this.bitField0_ |= 8;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPixivId() {
                this.pixivId_ = LoadWallpaperReq.getDefaultInstance().getPixivId();
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            public Builder setPixivIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.pixivId_ = value;
                    this.bitField0_ |= 8;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static GeneratedMessageV3.FieldAccessorTable getLoadWallpaperRspFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_fieldAccessorTable;
    }

    public static final class LoadWallpaperRsp extends GeneratedMessageV3 implements LoadWallpaperRspOrBuilder {
        private static final LoadWallpaperRsp DEFAULT_INSTANCE = new LoadWallpaperRsp();
        private static final Parser<LoadWallpaperRsp> PARSER = new AbstractParser<LoadWallpaperRsp>() {
            @Override
            public LoadWallpaperRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = LoadWallpaperRsp.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        public static final int WALLPAPERS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private List<Wallpaper> wallpapers_;

        private LoadWallpaperRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private LoadWallpaperRsp() {
            this.memoizedIsInitialized = -1;
            this.wallpapers_ = Collections.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LoadWallpaper.getLoadWallpaperRspDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LoadWallpaper.getLoadWallpaperRspFieldAccessorTable().ensureFieldAccessorsInitialized(LoadWallpaperRsp.class, Builder.class);
        }

        @Override
        public List<Wallpaper> getWallpapersList() {
            return this.wallpapers_;
        }

        @Override
        public List<? extends WallpaperOrBuilder> getWallpapersOrBuilderList() {
            return this.wallpapers_;
        }

        @Override
        public int getWallpapersCount() {
            return this.wallpapers_.size();
        }

        @Override
        public Wallpaper getWallpapers(int index) {
            return this.wallpapers_.get(index);
        }

        @Override
        public WallpaperOrBuilder getWallpapersOrBuilder(int index) {
            return this.wallpapers_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.wallpapers_.size(); i++) {
                output.writeMessage(1, this.wallpapers_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.wallpapers_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.wallpapers_.get(i));
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LoadWallpaperRsp)) {
                return super.equals(obj);
            }
            LoadWallpaperRsp other = (LoadWallpaperRsp) obj;
            if (getWallpapersList().equals(other.getWallpapersList())) {
                return getUnknownFields().equals(other.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getWallpapersCount() > 0) {
                hash = wfieo.yTHXZ(hash, 37, 1, 53) + getWallpapersList().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static LoadWallpaperRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoadWallpaperRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoadWallpaperRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LoadWallpaperRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LoadWallpaperRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LoadWallpaperRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LoadWallpaperRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LoadWallpaperRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == getDefaultInstance()) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static Builder newBuilder(LoadWallpaperRsp prototype) {
            return getDefaultInstance().toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static LoadWallpaperRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LoadWallpaperRsp> parser() {
            return PARSER;
        }

        public static void setWallpapersOf(LoadWallpaperRsp x0, List x1) {
            x0.wallpapers_ = x1;
        }

        public static List getWallpapersFrom(LoadWallpaperRsp x0) {
            return x0.wallpapers_;
        }

        @Override
        public Parser<LoadWallpaperRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public LoadWallpaperRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LoadWallpaperRsp();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LoadWallpaperRspOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> wallpapersBuilder_;
            private List<Wallpaper> wallpapers_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LoadWallpaper.getLoadWallpaperRspDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LoadWallpaper.getLoadWallpaperRspFieldAccessorTable().ensureFieldAccessorsInitialized(LoadWallpaperRsp.class, Builder.class);
            }

            private Builder() {
                this.wallpapers_ = Collections.emptyList();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.wallpapers_ = Collections.emptyList();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.wallpapers_ = Collections.emptyList();
                } else {
                    this.wallpapers_ = null;
                    repeatedFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LoadWallpaper.getLoadWallpaperRspDescriptor();
            }

            @Override
            public LoadWallpaperRsp getDefaultInstanceForType() {
                return LoadWallpaperRsp.getDefaultInstance();
            }

            @Override
            public LoadWallpaperRsp build() {
                LoadWallpaperRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public LoadWallpaperRsp buildPartial() {
                LoadWallpaperRsp result = new LoadWallpaperRsp((GeneratedMessageV3.Builder<?>) this);
                buildPartialRepeatedFields(result);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartialRepeatedFields(LoadWallpaperRsp result) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.wallpapers_ = Collections.unmodifiableList(this.wallpapers_);
                        this.bitField0_ &= -2;
                    }
                    LoadWallpaperRsp.setWallpapersOf(result, this.wallpapers_);
                    return;
                }
                LoadWallpaperRsp.setWallpapersOf(result, repeatedFieldBuilderV3.build());
            }

            private void buildPartial0(LoadWallpaperRsp result) {
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(LoadWallpaperRsp other) {
                if (other == LoadWallpaperRsp.getDefaultInstance()) {
                    return this;
                }
                if (this.wallpapersBuilder_ == null) {
                    if (!LoadWallpaperRsp.getWallpapersFrom(other).isEmpty()) {
                        if (this.wallpapers_.isEmpty()) {
                            this.wallpapers_ = LoadWallpaperRsp.getWallpapersFrom(other);
                            this.bitField0_ &= -2;
                        } else {
                            ensureWallpapersIsMutable();
                            this.wallpapers_.addAll(LoadWallpaperRsp.getWallpapersFrom(other));
                        }
                        onChanged();
                    }
                } else if (!LoadWallpaperRsp.getWallpapersFrom(other).isEmpty()) {
                    if (this.wallpapersBuilder_.isEmpty()) {
                        this.wallpapersBuilder_.dispose();
                        this.wallpapersBuilder_ = null;
                        this.wallpapers_ = LoadWallpaperRsp.getWallpapersFrom(other);
                        this.bitField0_ &= -2;
                        this.wallpapersBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getWallpapersFieldBuilder() : null;
                    } else {
                        this.wallpapersBuilder_.addAllMessages(LoadWallpaperRsp.getWallpapersFrom(other));
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LoadWallpaperRsp) {
                    return mergeFrom((LoadWallpaperRsp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag != 10) {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    Wallpaper m = (Wallpaper) input.readMessage(Wallpaper.parser(), extensionRegistry);
                                    RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                                    if (repeatedFieldBuilderV3 == null) {
                                        ensureWallpapersIsMutable();
                                        this.wallpapers_.add(m);
                                    } else {
                                        repeatedFieldBuilderV3.addMessage(m);
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private void ensureWallpapersIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.wallpapers_ = new ArrayList(this.wallpapers_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<Wallpaper> getWallpapersList() {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.wallpapers_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getWallpapersCount() {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.wallpapers_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public Wallpaper getWallpapers(int index) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.wallpapers_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setWallpapers(int index, Wallpaper value) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureWallpapersIsMutable();
                        this.wallpapers_.set(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setWallpapers(int index, Wallpaper.Builder builderForValue) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureWallpapersIsMutable();
                    this.wallpapers_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addWallpapers(Wallpaper value) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureWallpapersIsMutable();
                        this.wallpapers_.add(value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addWallpapers(int index, Wallpaper value) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    if (value != null) {
                        ensureWallpapersIsMutable();
                        this.wallpapers_.add(index, value);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addWallpapers(Wallpaper.Builder builderForValue) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureWallpapersIsMutable();
                    this.wallpapers_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addWallpapers(int index, Wallpaper.Builder builderForValue) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureWallpapersIsMutable();
                    this.wallpapers_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllWallpapers(Iterable<? extends Wallpaper> values) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureWallpapersIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.wallpapers_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearWallpapers() {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.wallpapers_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeWallpapers(int index) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureWallpapersIsMutable();
                    this.wallpapers_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public Wallpaper.Builder getWallpapersBuilder(int index) {
                return (Wallpaper.Builder) getWallpapersFieldBuilder().getBuilder(index);
            }

            @Override
            public WallpaperOrBuilder getWallpapersOrBuilder(int index) {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.wallpapers_.get(index);
                }
                return (WallpaperOrBuilder) repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends WallpaperOrBuilder> getWallpapersOrBuilderList() {
                RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> repeatedFieldBuilderV3 = this.wallpapersBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.wallpapers_);
            }

            public Wallpaper.Builder addWallpapersBuilder() {
                return (Wallpaper.Builder) getWallpapersFieldBuilder().addBuilder(Wallpaper.getDefaultInstance());
            }

            public Wallpaper.Builder addWallpapersBuilder(int index) {
                return (Wallpaper.Builder) getWallpapersFieldBuilder().addBuilder(index, Wallpaper.getDefaultInstance());
            }

            public List<Wallpaper.Builder> getWallpapersBuilderList() {
                return getWallpapersFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Wallpaper, Wallpaper.Builder, WallpaperOrBuilder> getWallpapersFieldBuilder() {
                if (this.wallpapersBuilder_ == null) {
                    this.wallpapersBuilder_ = new RepeatedFieldBuilderV3<>(this.wallpapers_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.wallpapers_ = null;
                }
                return this.wallpapersBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static Descriptors.Descriptor getLoadWallpaperRspDescriptor() {
        return internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_descriptor;
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001aproto/load_wallpaper.proto\u0012\u0012me.alzz.awsl.proto\u001a\u0015proto/wallpaper.proto\"\u008c\u0001\n\u0010LoadWallpaperReq\u0012\u0010\n\bend_time\u0018\u0001 \u0001(\u0003\u0012\u0012\n\u0005comic\u0018\u0002 \u0001(\tH\u0000\u0088\u0001\u0001\u0012\u0016\n\tlandscape\u0018\u0003 \u0001(\bH\u0001\u0088\u0001\u0001\u0012\u0015\n\bpixiv_id\u0018\u0004 \u0001(\tH\u0002\u0088\u0001\u0001B\b\n\u0006_comicB\f\n\n_landscapeB\u000b\n\t_pixiv_id\"E\n\u0010LoadWallpaperRsp\u00121\n\nwallpapers\u0018\u0001 \u0003(\u000b2\u001d.me.alzz.awsl.proto.Wallpaperb\u0006proto3"}, new Descriptors.FileDescriptor[]{WallpaperOuterClass.getDescriptor()});
        internal_static_me_velraren_awsl_proto_LoadWallpaperReq_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] strArr = {"EndTime", "Comic", "Landscape", "PixivId", "Comic", "Landscape", "PixivId"};
        internal_static_me_velraren_awsl_proto_LoadWallpaperReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_me_velraren_awsl_proto_LoadWallpaperReq_descriptor, strArr);
        internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_me_velraren_awsl_proto_LoadWallpaperRsp_descriptor, new String[]{"Wallpapers"});
        WallpaperOuterClass.getDescriptor();
    }
}
