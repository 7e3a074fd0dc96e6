/*
 * Defines two protocol buffer message types, DownloadReq with one string field holding a wallpaper
 * id and DownloadRsp with one string field holding a url, each with an OrBuilder view, a mutable
 * Builder and a shared parser. The outer class's static initializer builds the file descriptor,
 * then each message's descriptor and reflective accessor table, and every message and builder
 * reaches these through the outer getters. Parsing runs PARSER into Builder.mergeFrom, which reads
 * tag 10 into the field and sets a presence bit. buildPartial then copies that field into a fresh
 * message, and writeTo emits it only when non-empty. Each string field caches whichever of its
 * String or UTF-8 ByteString forms was last asked for.
 */
package me.velraren.awsl.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the file-level descriptor state; it cannot be instantiated, and its static block must
 * finish before any descriptor or accessor getter returns a non-null value.
 */
public final class Download {

    /**
     * Assigned once in the static block at the bottom; it is not final only because it is set
     * there rather than at its declaration.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor and accessor table for each of the two message types, filled in by the static
     * block by taking message types 0 and 1 from the file descriptor.
     */
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_DownloadReq_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_me_velraren_awsl_proto_DownloadReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_DownloadRsp_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_me_velraren_awsl_proto_DownloadRsp_fieldAccessorTable;

    /**
     * Private constructor so the class serves only as a namespace for the static descriptor
     * getters and the nested message types.
     */
    private Download() {

    }

    public static GeneratedMessageV3.FieldAccessorTable getDownloadRspFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_DownloadRsp_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getDownloadRspDescriptor() {
        return internal_static_me_velraren_awsl_proto_DownloadRsp_descriptor;
    }

    /**
     * Calling this, or any sibling getter, from a nested class first forces this class's static
     * initializer to run, so the descriptors are built lazily on first use.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Widens to the lite registry so both overloads share one body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.Descriptor getDownloadReqDescriptor() {
        return internal_static_me_velraren_awsl_proto_DownloadReq_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getDownloadReqFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_DownloadReq_fieldAccessorTable;
    }

    /**
     * Empty because this file declares no extensions, so a registry passed here is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by DownloadReq and its Builder, so code that only reads the wallpaper
     * id can accept either one.
     */
    public interface DownloadReqOrBuilder extends MessageOrBuilder {

        String getWallpaperId();

        ByteString getWallpaperIdBytes();
    }

    /**
     * Immutable request message whose only field, number 1, is a string wallpaper id; an empty
     * string counts as unset and is neither written nor merged.
     */
    public static final class DownloadReq extends GeneratedMessageV3 implements DownloadReqOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int WALLPAPER_ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters below swap in whichever form was last
         * requested, so the volatile write publishes the cached conversion to other threads.
         */
        private volatile Object wallpaperId_ = "";
        /**
         * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized; this message has
         * no required fields, so only -1 and 1 ever occur here.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public Parser<DownloadReq> getParserForType() {
            return PARSER;
        }

        /**
         * With no required fields, the first call records 1 and returns true, and every later call
         * takes the fast path.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;

            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new DownloadReq();
        }

        /**
         * Field 1 is written only when non-empty, following proto3's rule that default values are
         * not sent. Unknown fields kept from parsing are then appended, so data from newer senders
         * survives a round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if(!(GeneratedMessageV3.isStringEmpty(wallpaperId_))) {
                GeneratedMessageV3.writeString(output, 1, wallpaperId_);
            }

            getUnknownFields().writeTo(output);
        }

        /**
         * Memoized in memoizedSize, where -1 means not yet computed. For example, the id "abc"
         * costs one tag byte, one length byte and three data bytes, so 5, plus the size of any
         * unknown fields.
         */
        public int getSerializedSize() {
            int size = memoizedSize;

            if(size != -1) {
                return size;
            } else {
                size = 0;

                if(!(GeneratedMessageV3.isStringEmpty(wallpaperId_))) {
                    size += GeneratedMessageV3.computeStringSize(1, wallpaperId_);
                }

                size += getUnknownFields().getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public static DownloadReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public DownloadReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static form used by reflection-based code; it delegates to the outer class so that the
         * descriptor comes from the single shared file descriptor.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return Download.getDownloadReqDescriptor();
        }

        /**
         * Binds the accessor table to this class and its Builder on first use, locating the
         * getters and setters from the "WallpaperId" name registered in the static block.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Download.getDownloadReqFieldAccessorTable().ensureFieldAccessorsInitialized(DownloadReq.class, Builder.class);
        }

        /**
         * If the field holds bytes straight from the wire, they are decoded as UTF-8 once and the
         * String replaces them, so later calls skip the decoding.
         */
        @Override
        public String getWallpaperId() {
            Object object = wallpaperId_;

            if(object instanceof String) {
                return(String) object;
            } else {
                String string = ((ByteString) object).toStringUtf8();
                wallpaperId_ = string;
                return string;
            }
        }

        /**
         * The reverse conversion: a String is encoded to UTF-8 once and the ByteString is cached,
         * which helps serialization that wants raw bytes.
         */
        @Override
        public ByteString getWallpaperIdBytes() {
            Object object = wallpaperId_;

            if(object instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String) object);
                wallpaperId_ = byteString;
                return byteString;
            } else {
                return(ByteString) object;
            }
        }

        /**
         * Used for DEFAULT_INSTANCE and newInstance; the field starts as the empty string, the
         * proto3 default.
         */
        private DownloadReq() {
            wallpaperId_ = "";
        }

        /**
         * Used by Builder.buildPartial; the field keeps its empty initializer unless buildPartial0
         * overwrites it afterwards.
         */
        private DownloadReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Compares through getWallpaperId, so a message holding the id as a ByteString equals one
         * holding the same text as a String. Objects that are not DownloadReq go to the superclass
         * comparison.
         */
        @Override
        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(!(object instanceof DownloadReq)) {
                return super.equals(object);
            } else {
                DownloadReq other = (DownloadReq)object;

                if(!(getWallpaperId().equals(other.getWallpaperId()))) {
                    return false;
                } else {
                    return getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed. The descriptor hash, field
         * number 1 and the id's hash are mixed with fixed primes, then the unknown fields are
         * folded in, so equal messages get equal hashes.
         */
        @Override
        public int hashCode() {
            if(memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash;

                hash = 779;
                hash += getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getWallpaperId().hashCode();
                hash = 29 * hash + getUnknownFields().hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * All byte-based overloads go to the shared PARSER, which throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static DownloadReq parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadReq parseFrom(java.nio.ByteBuffer data,ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        public static DownloadReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadReq parseFrom(ByteString data, ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        public static DownloadReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadReq parseFrom(byte[] data, ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        /**
         * The stream and CodedInputStream overloads go through parseWithIOException, so a read
         * failure surfaces as a plain IOException rather than a protocol error.
         */
        public static DownloadReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DownloadReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages be written back-to-back on one stream.
         */
        public static DownloadReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DownloadReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DownloadReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DownloadReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public DownloadReq.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, which toBuilder turns into a blank Builder without
         * merging.
         */
        public static DownloadReq.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty id and its unknown fields into a fresh builder.
         */
        public static DownloadReq.Builder newBuilder(DownloadReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips the merge; any other instance is
         * merged into a new builder field by field.
         */
        @Override
        public DownloadReq.Builder toBuilder() {
            if(this == DEFAULT_INSTANCE) {
                return new Builder();
            } else {
                return new Builder().mergeFrom(this);
            }
        }

        /**
         * The parent is notified through onChanged when this nested builder is edited.
         */
        @Override
        public DownloadReq.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static Parser<DownloadReq> parser() {
            return PARSER;
        }

        /**
         * Both are assigned in the static block below; DEFAULT_INSTANCE is shared and immutable,
         * and PARSER is the single entry point for every parseFrom overload.
         */
        private static final DownloadReq DEFAULT_INSTANCE;
        private static final Parser<DownloadReq> PARSER;

        static {
            DEFAULT_INSTANCE = new DownloadReq();
            PARSER = new AbstractParser<DownloadReq>() {
                @Override
                public DownloadReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    Builder builder = DownloadReq.newBuilder();

                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches whatever was read before the error, so callers can inspect the
                        // partial message from the exception.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        // Turns an uninitialized-message failure into a protocol error, so callers
                        // only need to handle one exception type.
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        // Any other I/O failure is also wrapped as a protocol error carrying the
                        // partial message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };
        }

        /**
         * Mutable builder; its fields are copied into a new DownloadReq only when build or
         * buildPartial is called.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DownloadReqOrBuilder {
            /**
             * Bit 0x1 records that wallpaperId_ was set by a setter, a merge or parsing;
             * buildPartial0 copies the field only when this bit is on.
             */
            private int bitField0_;
            /**
             * Like the message field, this holds either a String or a ByteString.
             */
            private Object wallpaperId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Download.getDownloadReqDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Download.getDownloadReqFieldAccessorTable().ensureFieldAccessorsInitialized(DownloadReq.class, Builder.class);
            }

            private Builder() {
                wallpaperId_ = "";
            }

            /**
             * A builder created with a parent reports its changes upward through onChanged.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                wallpaperId_ = "";
            }

            /**
             * Resets the presence bits and the id, so a later build yields an empty message.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                wallpaperId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Download.getDownloadReqDescriptor();
            }

            @Override
            public DownloadReq getDefaultInstanceForType() {
                return DownloadReq.getDefaultInstance();
            }

            /**
             * Checks isInitialized before returning; with no required fields this check always
             * passes for this type.
             */
            @Override
            public DownloadReq build() {
                DownloadReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Skips buildPartial0 when no bit is set, so an untouched builder yields a message
             * with the empty default id.
             */
            @Override
            public DownloadReq buildPartial() {
                DownloadReq result = new DownloadReq(this);

                if (bitField0_ != 0) {
                    buildPartial0(result);
                }

                onBuilt();
                return result;
            }

            /**
             * Copies the stored object as it is, String or ByteString, so any cached form carries
             * over into the message.
             */
            private void buildPartial0(DownloadReq result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.wallpaperId_ = wallpaperId_;
                }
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

            /**
             * Uses the typed merge when it can; any other Message type goes to the reflective
             * merge in the superclass.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if(other instanceof DownloadReq) {
                    return mergeFrom((DownloadReq)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance is a no-op. An empty id in other leaves this builder's
             * id alone: a builder holding "a" keeps "a" after merging a message whose id is "".
             */
            public Builder mergeFrom(DownloadReq other) {
                if(other == DownloadReq.getDefaultInstance()) {
                    return this;
                }

                if(!(other.getWallpaperId().isEmpty())) {
                    wallpaperId_ = other.wallpaperId_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }

                // Unknown fields from other are combined with this builder's own, not swapped in
                // for them.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Always true because this type has no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which the first case treats
                        // as the stop signal.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: // 0 == EOF
                                done = true;
                                break;
                            // Tag 10 is field number 1 shifted left by three bits, giving 8, with
                            // wire type 2 (length-delimited) added: 8 + 2 = 10. The string must be
                            // valid UTF-8 or the read throws.
                            case 10: {
                                wallpaperId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            // Any other tag is kept as an unknown field; a false result means an
                            // end-group tag was reached, which also ends this message.
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an EOF group tag
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Restores the underlying IOException when the protocol exception only wraps
                    // one.
                    throw e.unwrapIOException();
                } finally {
                    // Runs whether parsing succeeded or failed, so a parent builder still learns
                    // about fields merged before an error.
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Same caching as the message getter: bytes are decoded once and then stored as a
             * String.
             */
            @Override
            public String getWallpaperId() {
                Object object = wallpaperId_;

                if(!(object instanceof String)) {
                    String string = ((ByteString) object).toStringUtf8();
                    wallpaperId_ = string;
                    return string;
                } else {
                    return(String) object;
                }
            }

            @Override
            public ByteString getWallpaperIdBytes() {
                Object object = wallpaperId_;

                if(object instanceof String) {
                    ByteString byteString = ByteString.copyFromUtf8((String) object);
                    wallpaperId_ = byteString;
                    return byteString;
                } else {
                    return(ByteString) object;
                }
            }

            /**
             * Rejects null because proto3 strings have no null state; use clearWallpaperId to go
             * back to the empty default.
             */
            public Builder setWallpaperId(String string) {
                if(string == null) {
                    throw new NullPointerException();
                }

                wallpaperId_ = string;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Resets the value to the default instance's empty id and clears bit 0x1, so
             * buildPartial0 will not copy this field.
             */
            public Builder clearWallpaperId() {
                wallpaperId_ = getDefaultInstance().getWallpaperId();
                bitField0_ &= ~0x00000001;
                onChanged();
                return this;
            }

            /**
             * Raw bytes are accepted only if they are valid UTF-8; checkByteStringIsUtf8 throws
             * otherwise, keeping the field a well-formed string.
             */
            public Builder setWallpaperIdBytes(ByteString byteString) {
                if(byteString == null) {
                    throw new NullPointerException();
                }

                checkByteStringIsUtf8(byteString);
                wallpaperId_ = byteString;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by DownloadRsp and its Builder for the single url field.
     */
    public interface DownloadRspOrBuilder extends MessageOrBuilder {

        String getUrl();

        ByteString getUrlBytes();
    }

    /**
     * Immutable response message whose only field, number 1, is a string url, with the same
     * empty-means-unset rule as the request.
     */
    public static final class DownloadRsp extends GeneratedMessageV3 implements DownloadRspOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int URL_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString and is swapped between the two forms by getUrl and
         * getUrlBytes.
         */
        private volatile Object url_ = "";
        private byte memoizedIsInitialized = -1;
        @Override
        public Parser<DownloadRsp> getParserForType() {
            return PARSER;
        }

        /**
         * No required fields, so after the first call this always takes the fast path and returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;

            if(isInitialized == 1) {
                return true;
            } else if(isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new DownloadRsp();
        }

        /**
         * An empty url is omitted from the output, and unknown fields follow the known field.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if(!(GeneratedMessageV3.isStringEmpty(url_))) {
                GeneratedMessageV3.writeString(output, 1, url_);
            }

            getUnknownFields().writeTo(output);
        }

        /**
         * For example, a 20-character ASCII url costs 1 tag byte, 1 length byte and 20 data bytes,
         * so 22, plus any unknown fields; the result is cached with -1 as the not-computed mark.
         */
        public int getSerializedSize() {
            int size = memoizedSize;

            if(size != -1) {
                return size;
            } else {
                size = 0;

                if(!(GeneratedMessageV3.isStringEmpty(url_))) {
                    size += GeneratedMessageV3.computeStringSize(1, url_);
                }

                size += getUnknownFields().getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public static DownloadRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public DownloadRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Download.getDownloadRspDescriptor();
        }

        /**
         * Accessor lookup is keyed by the "Url" name registered in the static block, which must
         * match getUrl, setUrl and the other accessor names.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Download.getDownloadRspFieldAccessorTable().ensureFieldAccessorsInitialized(DownloadRsp.class, Builder.class);
        }

        /**
         * Decodes wire bytes to a String once and caches the result in url_.
         */
        @Override
        public String getUrl() {
            Object object = url_;

            if(object instanceof String) {
                return(String) object;
            } else {
                String string = ((ByteString) object).toStringUtf8();
                url_ = string;
                return string;
            }
        }

        /**
         * Encodes a cached String to UTF-8 once and keeps the ByteString for later byte-level use.
         */
        @Override
        public ByteString getUrlBytes() {
            Object object = url_;

            if(object instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String) object);
                url_ = byteString;
                return byteString;
            } else {
                return(ByteString) object;
            }
        }

        private DownloadRsp() {
            url_ = "";
        }

        private DownloadRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Uses getUrl on both sides, so the String and ByteString forms of the same text compare
         * equal; unknown fields must also match.
         */
        @Override
        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(!(object instanceof DownloadRsp)) {
                return super.equals(object);
            } else {
                DownloadRsp other = (DownloadRsp)object;

                if(!(getUrl().equals(other.getUrl()))) {
                    return false;
                } else {
                    return getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        /**
         * Computed once and cached with 0 as the not-computed mark; it mixes the descriptor, field
         * number 1, the url and the unknown fields in that order.
         */
        @Override
        public int hashCode() {
            if(memoizedHashCode != 0) {
                return memoizedHashCode;
            } else {
                int hash;

                hash = 779;
                hash += getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getUrl().hashCode();
                hash = 29 * hash + getUnknownFields().hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The byte-based overloads go straight to PARSER and report malformed data as
         * InvalidProtocolBufferException.
         */
        public static DownloadRsp parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadRsp parseFrom(java.nio.ByteBuffer data,ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        public static DownloadRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadRsp parseFrom(ByteString data, ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        public static DownloadRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DownloadRsp parseFrom(byte[] data, ExtensionRegistryLite ExtensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, ExtensionRegistryLite);
        }

        public static DownloadRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DownloadRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message bytes, matching what writeDelimitedTo
         * produces for a message.
         */
        public static DownloadRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DownloadRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DownloadRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DownloadRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public DownloadRsp.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DownloadRsp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DownloadRsp.Builder newBuilder(DownloadRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has no data, so it returns a plain new Builder; others are copied
         * into one through the typed mergeFrom.
         */
        @Override
        public DownloadRsp.Builder toBuilder() {
            if(this == DEFAULT_INSTANCE) {
                return new Builder();
            } else {
                return new Builder().mergeFrom(this);
            }
        }

        @Override
        public DownloadRsp.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static Parser<DownloadRsp> parser() {
            return PARSER;
        }

        private static final DownloadRsp DEFAULT_INSTANCE;
        private static final Parser<DownloadRsp> PARSER;

        static {
            DEFAULT_INSTANCE = new DownloadRsp();
            PARSER = new AbstractParser<DownloadRsp>() {
                @Override
                public DownloadRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    Builder builder = DownloadRsp.newBuilder();

                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };
        }

        /**
         * Mutable builder for DownloadRsp; bit 0x1 of bitField0_ marks url_ as set.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DownloadRspOrBuilder {
            private int bitField0_;
            private Object url_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Download.getDownloadRspDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Download.getDownloadRspFieldAccessorTable().ensureFieldAccessorsInitialized(DownloadRsp.class, Builder.class);
            }

            private Builder() {
                url_ = "";
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                url_ = "";
            }

            /**
             * Clears the presence bit and the url together, so no stale value reaches
             * buildPartial0.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                url_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Download.getDownloadRspDescriptor();
            }

            @Override
            public DownloadRsp getDefaultInstanceForType() {
                return DownloadRsp.getDefaultInstance();
            }

            @Override
            public DownloadRsp build() {
                DownloadRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * With no bits set the message keeps its empty url initializer and buildPartial0 is
             * skipped.
             */
            @Override
            public DownloadRsp buildPartial() {
                DownloadRsp result = new DownloadRsp(this);

                if (bitField0_ != 0) {
                    buildPartial0(result);
                }

                onBuilt();
                return result;
            }

            /**
             * Copies url_ in whichever form it holds only when bit 0x1 is set.
             */
            private void buildPartial0(DownloadRsp result) {
                int from_bitField0_ = bitField0_;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.url_ = url_;
                }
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

            @Override
            public Builder mergeFrom(Message other) {
                if(other instanceof DownloadRsp) {
                    return mergeFrom((DownloadRsp)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Skips the default instance entirely, and keeps this builder's url when the incoming
             * url is empty, then merges in the unknown fields.
             */
            public Builder mergeFrom(DownloadRsp other) {
                if(other == DownloadRsp.getDefaultInstance()) {
                    return this;
                }

                if(!(other.getUrl().isEmpty())) {
                    url_ = other.url_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }

                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Same tag loop as the request builder; the url field also arrives under tag 10, as
             * field 1 with the length-delimited wire type, and the last occurrence wins.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: // 0 == EOF
                                done = true;
                                break;
                            case 10: {
                                url_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            }
                            default: {
                                // Unknown tags are stored for re-serialization; a false return
                                // signals an end-group tag and stops the loop.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an EOF group tag
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public String getUrl() {
                Object object = url_;

                if(!(object instanceof String)) {
                    String string = ((ByteString) object).toStringUtf8();
                    url_ = string;
                    return string;
                } else {
                    return(String) object;
                }
            }

            @Override
            public ByteString getUrlBytes() {
                Object object = url_;

                if(object instanceof String) {
                    ByteString byteString = ByteString.copyFromUtf8((String) object);
                    url_ = byteString;
                    return byteString;
                } else {
                    return(ByteString) object;
                }
            }

            /**
             * Null is refused, and storing the String sets the presence bit so build carries the
             * url over.
             */
            public Builder setUrl(String string) {
                if(string == null) {
                    throw new NullPointerException();
                }

                url_ = string;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Restores the empty default url and clears the presence bit.
             */
            public Builder clearUrl() {
                url_ = getDefaultInstance().getUrl();
                bitField0_ &= ~0x00000001;
                onChanged();
                return this;
            }

            /**
             * Only valid UTF-8 bytes are stored; checkByteStringIsUtf8 throws otherwise, before
             * url_ or the bit changes.
             */
            public Builder setUrlBytes(ByteString byteString) {
                if(byteString == null) {
                    throw new NullPointerException();
                }

                checkByteStringIsUtf8(byteString);
                url_ = byteString;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
        }
    }

    static {
        // Serialized file descriptor split into string pieces; it is passed as it is to the
        // descriptor builder below and is not meant to be read by hand.
        String[] descriptorData = {
                "\n\024proto/download.proto\022\022me.alzz.awsl.pro" + "to\"#\n\013DownloadReq\022\024\n\fwallpaper_id\030\001 \001(\t\"" + "\032\n\013DownloadRsp\022\013\n\003url\030\001 \001(\tb\006proto3"
        };
        // Built with an empty dependency array because the descriptor imports no other files;
        // every descriptor getter depends on this line having run.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{});
        // Message type index 0 is taken as the request; swapping the indexes would bind each class
        // to the other's field layout.
        internal_static_me_velraren_awsl_proto_DownloadReq_descriptor = getDescriptor().getMessageTypes().get(0);
        // The name "WallpaperId" is what the accessor table uses to find getWallpaperId,
        // setWallpaperId and their relatives, so it must match those method names exactly.
        internal_static_me_velraren_awsl_proto_DownloadReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_me_velraren_awsl_proto_DownloadReq_descriptor,
                new String[]{
                        "WallpaperId",
                }
        );
        // Message type index 1 is taken as the response.
        internal_static_me_velraren_awsl_proto_DownloadRsp_descriptor = getDescriptor().getMessageTypes().get(1);
        // "Url" likewise links the reflective accessors to getUrl, setUrl and clearUrl on
        // DownloadRsp and its Builder.
        internal_static_me_velraren_awsl_proto_DownloadRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_me_velraren_awsl_proto_DownloadRsp_descriptor,
                new String[]{
                        "Url",
                }
        );
    }
}
