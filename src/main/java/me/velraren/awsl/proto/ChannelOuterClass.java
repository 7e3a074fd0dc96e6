package me.velraren.awsl.proto;

import androidx.compose.ui.input.pointer.wfieo;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.AnyProto;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ChannelOuterClass {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{"\n\u0013proto/channel.proto\u0012\u0012me.alzz.awsl.proto\u001a\u0019google/protobuf/any.proto\"\u00bc\u0001\n\u0007Channel\u0012!\n\u0003req\u0018\u0001 \u0001(\u000b2\u0014.google.protobuf.Any\u0012\r\n\u0005token\u0018\u0002 \u0001(\t\u0012\t\n\u0001p\u0018\u0003 \u0001(\b\u0012\t\n\u0001v\u0018\u0004 \u0001(\u0005\u0012\n\n\u0002vn\u0018\u0005 \u0001(\t\u0012\n\n\u0002ua\u0018\u0006 \u0001(\t\u0012\t\n\u0001t\u0018\u0007 \u0001(\u0003\u0012\n\n\u0002sg\u0018\b \u0001(\t\u0012\n\n\u0002cd\u0018\t \u0001(\f\u0012\n\n\u0002sh\u0018\n \u0001(\u0005\u0012\n\n\u0002nd\u0018\u000b \u0001(\f\u0012\n\n\u0002mt\u0018\f \u0001(\b\u0012\n\n\u0002ij\u0018\r \u0001(\b\"I\n\u0006Result\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006errMsg\u0018\u0002 \u0001(\t\u0012!\n\u0003rsp\u0018\u0003 \u0001(\u000b2\u0014.google.protobuf.Anyb\u0006proto3"},
            new Descriptors.FileDescriptor[]{AnyProto.getDescriptor(),});
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_Channel_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_me_velraren_awsl_proto_Channel_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_me_velraren_awsl_proto_Channel_descriptor, new String[]{"Req", "Token", "P", "V", "Vn", "Ua", "T", "Sg", "Cd", "Sh", "Nd", "Mt", "Ij",});
    private static final Descriptors.Descriptor internal_static_me_velraren_awsl_proto_Result_descriptor = getDescriptor().getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_me_velraren_awsl_proto_Result_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_me_velraren_awsl_proto_Result_descriptor, new String[]{"Code", "ErrMsg", "Rsp",});

    static {
        AnyProto.getDescriptor();
    }

    private ChannelOuterClass() {
    }

    public static GeneratedMessageV3.FieldAccessorTable getResultFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_Result_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getResultDescriptor() {
        return internal_static_me_velraren_awsl_proto_Result_descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static Descriptors.Descriptor getChannelDescriptor() {
        return internal_static_me_velraren_awsl_proto_Channel_descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static GeneratedMessageV3.FieldAccessorTable getChannelFieldAccessorTable() {
        return internal_static_me_velraren_awsl_proto_Channel_fieldAccessorTable;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        ChannelOuterClass.registerAllExtensions(((ExtensionRegistryLite) registry));
    }

    public static final class Channel extends GeneratedMessageV3 implements ChannelOrBuilder {
        public static final int CD_FIELD_NUMBER = 9;
        public static final int IJ_FIELD_NUMBER = 13;
        public static final int MT_FIELD_NUMBER = 12;
        public static final int ND_FIELD_NUMBER = 11;
        public static final int P_FIELD_NUMBER = 3;
        public static final int REQ_FIELD_NUMBER = 1;
        public static final int SG_FIELD_NUMBER = 8;
        public static final int SH_FIELD_NUMBER = 10;
        public static final int TOKEN_FIELD_NUMBER = 2;
        public static final int T_FIELD_NUMBER = 7;
        public static final int UA_FIELD_NUMBER = 6;
        public static final int VN_FIELD_NUMBER = 5;
        public static final int V_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private static final Channel DEFAULT_INSTANCE = new Channel();
        private static final Parser<Channel> PARSER = new AbstractParser<Channel>() {
            @Override
            public Channel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                    InvalidProtocolBufferException {
                Channel.Builder builder = Channel.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch(UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch(IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };
        private Any req_;
        private volatile Object token_;
        private boolean p_;
        private int v_;
        private volatile Object vn_;
        private volatile Object ua_;
        private long t_;
        private volatile Object sg_;
        private ByteString cd_;
        private int sh_;
        private ByteString nd_;
        private boolean mt_;
        private boolean ij_;
        private byte memoizedIsInitialized;

        private Channel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.token_ = "";
            this.p_ = false;
            this.v_ = 0;
            this.vn_ = "";
            this.ua_ = "";
            this.t_ = 0;
            this.sg_ = "";
            this.cd_ = ByteString.EMPTY;
            this.sh_ = 0;
            this.nd_ = ByteString.EMPTY;
            this.mt_ = false;
            this.ij_ = false;
            this.memoizedIsInitialized = -1;
        }

        private Channel() {
            this.token_ = "";
            this.p_ = false;
            this.v_ = 0;
            this.vn_ = "";
            this.ua_ = "";
            this.t_ = 0;
            this.sg_ = "";
            this.cd_ = ByteString.EMPTY;
            this.sh_ = 0;
            this.nd_ = ByteString.EMPTY;
            this.mt_ = false;
            this.ij_ = false;
            this.memoizedIsInitialized = -1;
            this.token_ = "";
            this.vn_ = "";
            this.ua_ = "";
            this.sg_ = "";
            this.cd_ = ByteString.EMPTY;
            this.nd_ = ByteString.EMPTY;
        }

        public static Channel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Channel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data);
        }

        public static Channel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Channel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data);
        }

        public static Channel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Channel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data);
        }

        public static Channel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Channel.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Channel parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Channel.PARSER, input);
        }

        public static Channel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws
                IOException {
            return GeneratedMessageV3.parseWithIOException(Channel.PARSER, input, extensionRegistry);
        }

        public static Channel parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Channel.PARSER, input);
        }

        public static Channel parseDelimitedFrom(InputStream input, ExtensionRegistryLite
                extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Channel.PARSER, input, extensionRegistry);
        }

        public static Channel parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Channel.PARSER, input);
        }

        public static Channel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                IOException {
            return GeneratedMessageV3.parseWithIOException(Channel.PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Channel.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Channel prototype) {
            return Channel.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ChannelOuterClass.getChannelDescriptor();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == Channel.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Parser<Channel> parser() {
            return Channel.PARSER;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChannelOuterClass.getChannelFieldAccessorTable().ensureFieldAccessorsInitialized(Channel.class,
                    Builder.class);
        }

        @Override
        public boolean hasReq() {
            return this.req_ != null;
        }

        @Override
        public Any getReq() {
            return this.req_ == null ? Any.getDefaultInstance() : this.req_;
        }

        @Override
        public AnyOrBuilder getReqOrBuilder() {
            return this.getReq();
        }

        @Override
        public String getToken() {
            Object ref = this.token_;
            if(ref instanceof String) {
                return (String)ref;
            }

            String s = ((ByteString)ref).toStringUtf8();
            this.token_ = s;
            return s;
        }

        @Override
        public ByteString getTokenBytes() {
            Object ref = this.token_;
            if(ref instanceof String) {
                ref = ByteString.copyFromUtf8(((String)ref));
                this.token_ = ((ByteString)ref);
                return ((ByteString)ref);
            }

            return (ByteString)ref;
        }

        @Override
        public boolean getP() {
            return this.p_;
        }

        @Override
        public int getV() {
            return this.v_;
        }

        @Override
        public String getVn() {
            Object ref = this.vn_;
            if(ref instanceof String) {
                return (String)ref;
            }

            String s = ((ByteString)ref).toStringUtf8();
            this.vn_ = s;
            return s;
        }

        @Override
        public ByteString getVnBytes() {
            Object ref = this.vn_;
            if(ref instanceof String) {
                ref = ByteString.copyFromUtf8(((String)ref));
                this.vn_ = ((ByteString)ref);
                return ((ByteString)ref);
            }

            return (ByteString)ref;
        }

        @Override
        public String getUa() {
            Object ref = this.ua_;
            if(ref instanceof String) {
                return (String)ref;
            }

            String s = ((ByteString)ref).toStringUtf8();
            this.ua_ = s;
            return s;
        }

        @Override
        public ByteString getUaBytes() {
            Object ref = this.ua_;
            if(ref instanceof String) {
                ref = ByteString.copyFromUtf8(((String)ref));
                this.ua_ = ((ByteString)ref);
                return ((ByteString)ref);
            }

            return (ByteString)ref;
        }

        @Override
        public long getT() {
            return this.t_;
        }

        @Override
        public String getSg() {
            Object ref = this.sg_;
            if(ref instanceof String) {
                return (String)ref;
            }

            String s = ((ByteString)ref).toStringUtf8();
            this.sg_ = s;
            return s;
        }

        @Override
        public ByteString getSgBytes() {
            Object ref = this.sg_;
            if(ref instanceof String) {
                ref = ByteString.copyFromUtf8(((String)ref));
                this.sg_ = ((ByteString)ref);
                return ((ByteString)ref);
            }

            return (ByteString)ref;
        }

        @Override
        public ByteString getCd() {
            return this.cd_;
        }

        @Override
        public int getSh() {
            return this.sh_;
        }

        @Override
        public ByteString getNd() {
            return this.nd_;
        }

        @Override
        public boolean getMt() {
            return this.mt_;
        }

        @Override
        public boolean getIj() {
            return this.ij_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(UnusedPrivateParameter unused) {
            return new Channel();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if(this.req_ != null) {
                output.writeMessage(1, this.getReq());
            }

            if(!GeneratedMessageV3.isStringEmpty(this.token_)) {
                GeneratedMessageV3.writeString(output, 2, this.token_);
            }

            if(this.p_) {
                output.writeBool(3, this.p_);
            }

            if(this.v_ != 0) {
                output.writeInt32(4, this.v_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.vn_)) {
                GeneratedMessageV3.writeString(output, 5, this.vn_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.ua_)) {
                GeneratedMessageV3.writeString(output, 6, this.ua_);
            }

            if(this.t_ != 0) {
                output.writeInt64(7, this.t_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.sg_)) {
                GeneratedMessageV3.writeString(output, 8, this.sg_);
            }

            if(!this.cd_.isEmpty()) {
                output.writeBytes(9, this.cd_);
            }

            if(this.sh_ != 0) {
                output.writeInt32(10, this.sh_);
            }

            if(!this.nd_.isEmpty()) {
                output.writeBytes(11, this.nd_);
            }

            if(this.mt_) {
                output.writeBool(12, this.mt_);
            }

            if(this.ij_) {
                output.writeBool(13, this.ij_);
            }

            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            int fieldsSize = this.req_ == null ? 0 : CodedOutputStream.computeMessageSize(1, this.getReq());
            if(!GeneratedMessageV3.isStringEmpty(this.token_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.token_);
            }

            if(this.p_) {
                fieldsSize += CodedOutputStream.computeBoolSize(3, this.p_);
            }

            if(this.v_ != 0) {
                fieldsSize += CodedOutputStream.computeInt32Size(4, this.v_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.vn_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(5, this.vn_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.ua_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(6, this.ua_);
            }

            if(this.t_ != 0) {
                fieldsSize += CodedOutputStream.computeInt64Size(7, this.t_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.sg_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(8, this.sg_);
            }

            if(!this.cd_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(9, this.cd_);
            }

            if(this.sh_ != 0) {
                fieldsSize += CodedOutputStream.computeInt32Size(10, this.sh_);
            }

            if(!this.nd_.isEmpty()) {
                fieldsSize += CodedOutputStream.computeBytesSize(11, this.nd_);
            }

            if(this.mt_) {
                fieldsSize += CodedOutputStream.computeBoolSize(12, this.mt_);
            }

            if(this.ij_) {
                fieldsSize += CodedOutputStream.computeBoolSize(13, this.ij_);
            }

            size = fieldsSize + this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }
            if(!(obj instanceof Channel)) {
                return super.equals(obj);
            }

            Channel other = (Channel)obj;
            if(this.hasReq() != other.hasReq()) {
                return false;
            }

            if(this.hasReq() && !this.getReq().equals(other.getReq())) {
                return false;
            }

            if(!this.getToken().equals(other.getToken())) {
                return false;
            }

            if(this.getP() != other.getP()) {
                return false;
            }

            if(this.getV() != other.getV()) {
                return false;
            }

            if(!this.getVn().equals(other.getVn())) {
                return false;
            }

            if(!this.getUa().equals(other.getUa())) {
                return false;
            }

            if(this.getT() != other.getT()) {
                return false;
            }

            if(!this.getSg().equals(other.getSg())) {
                return false;
            }

            if(!this.getCd().equals(other.getCd())) {
                return false;
            }

            if(this.getSh() != other.getSh()) {
                return false;
            }

            if(!this.getNd().equals(other.getNd())) {
                return false;
            }

            if(this.getMt() != other.getMt()) {
                return false;
            }

            if(this.getIj() != other.getIj()) {
                return false;
            }

            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if(hash != 0) {
                return hash;
            }

            hash = getDescriptor().hashCode() + 0x30B;
            if(this.hasReq()) {
                hash = wfieo.yTHXZ(hash, 0x25, 1, 0x35) + this.getReq().hashCode();
            }

            hash = wfieo.yTHXZ(hash, 0x25, 2, 0x35);
            hash = ((this.getToken().hashCode() + hash) * 0x25 + 3) * 0x35;
            hash = ((Internal.hashBoolean(this.getP()) + hash) * 0x25 + 4) * 0x35;
            hash = ((this.getV() + hash) * 0x25 + 5) * 0x35;
            hash = ((this.getVn().hashCode() + hash) * 0x25 + 6) * 0x35;
            hash = ((this.getUa().hashCode() + hash) * 0x25 + 7) * 0x35;
            hash = ((Internal.hashLong(this.getT()) + hash) * 0x25 + 8) * 0x35;
            hash = ((this.getSg().hashCode() + hash) * 0x25 + 9) * 0x35;
            hash = ((this.getCd().hashCode() + hash) * 0x25 + 10) * 0x35;
            hash = ((this.getSh() + hash) * 0x25 + 11) * 0x35;
            hash = ((this.getNd().hashCode() + hash) * 0x25 + 12) * 0x35;
            hash = ((Internal.hashBoolean(this.getMt()) + hash) * 0x25 + 13) * 0x35;
            hash = (Internal.hashBoolean(this.getIj()) + hash) * 0x1D;
            hash += this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Parser<Channel> getParserForType() {
            return Channel.PARSER;
        }

        @Override
        public Channel getDefaultInstanceForType() {
            return Channel.DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return Channel.newBuilder();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChannelOrBuilder {
            private int bitField0_;
            private Any req_;
            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> reqBuilder_;
            private Object token_;
            private boolean p_;
            private int v_;
            private Object vn_;
            private Object ua_;
            private long t_;
            private Object sg_;
            private ByteString cd_;
            private int sh_;
            private ByteString nd_;
            private boolean mt_;
            private boolean ij_;

            private Builder() {
                super();
                this.token_ = "";
                this.p_ = false;
                this.v_ = 0;
                this.vn_ = "";
                this.ua_ = "";
                this.sg_ = "";
                this.cd_ = ByteString.EMPTY;
                this.nd_ = ByteString.EMPTY;
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.token_ = "";
                this.p_ = false;
                this.v_ = 0;
                this.vn_ = "";
                this.ua_ = "";
                this.sg_ = "";
                this.cd_ = ByteString.EMPTY;
                this.nd_ = ByteString.EMPTY;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ChannelOuterClass.getChannelDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ChannelOuterClass.getChannelFieldAccessorTable().ensureFieldAccessorsInitialized(Channel
                        .class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.req_ = null;
                if(this.reqBuilder_ != null) {
                    this.reqBuilder_.dispose();
                    this.reqBuilder_ = null;
                }

                this.token_ = "";
                this.p_ = false;
                this.v_ = 0;
                this.vn_ = "";
                this.ua_ = "";
                this.t_ = 0;
                this.sg_ = "";
                this.cd_ = ByteString.EMPTY;
                this.sh_ = 0;
                this.nd_ = ByteString.EMPTY;
                this.mt_ = false;
                this.ij_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ChannelOuterClass.getChannelDescriptor();
            }

            @Override
            public Channel getDefaultInstanceForType() {
                return Channel.getDefaultInstance();
            }

            @Override
            public Channel build() {
                Channel result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            @Override
            public Channel buildPartial() {
                Channel result = new Channel(this);
                if(this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }

                this.onBuilt();
                return result;
            }

            private void buildPartial0(Channel result) {
                int from_bitField0_ = this.bitField0_;
                if((from_bitField0_ & 1) != 0) {
                    result.req_ = this.reqBuilder_ == null ? this.req_ : this.reqBuilder_.build();
                }

                if((from_bitField0_ & 2) != 0) {
                    result.token_ = this.token_;
                }

                if((from_bitField0_ & 4) != 0) {
                    result.p_ = this.p_;
                }

                if((from_bitField0_ & 8) != 0) {
                    result.v_ = this.v_;
                }

                if((from_bitField0_ & 16) != 0) {
                    result.vn_ = this.vn_;
                }

                if((from_bitField0_ & 32) != 0) {
                    result.ua_ = this.ua_;
                }

                if((from_bitField0_ & 64) != 0) {
                    result.t_ = this.t_;
                }

                if((from_bitField0_ & 0x80) != 0) {
                    result.sg_ = this.sg_;
                }

                if((from_bitField0_ & 0x100) != 0) {
                    result.cd_ = this.cd_;
                }

                if((from_bitField0_ & 0x200) != 0) {
                    result.sh_ = this.sh_;
                }

                if((from_bitField0_ & 0x400) != 0) {
                    result.nd_ = this.nd_;
                }

                if((from_bitField0_ & 0x800) != 0) {
                    result.mt_ = this.mt_;
                }

                if((from_bitField0_ & 0x1000) != 0) {
                    result.ij_ = this.ij_;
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

            public Builder mergeFrom(Message other) {
                if(other instanceof Channel) {
                    return this.mergeFrom(((Channel)other));
                }

                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Channel other) {
                if(other == Channel.getDefaultInstance()) {
                    return this;
                }

                if(other.hasReq()) {
                    this.mergeReq(other.getReq());
                }

                if(!other.getToken().isEmpty()) {
                    this.token_ = other.token_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }

                if(other.getP()) {
                    this.setP(other.getP());
                }

                if(other.getV() != 0) {
                    this.setV(other.getV());
                }

                if(!other.getVn().isEmpty()) {
                    this.vn_ = other.vn_;
                    this.bitField0_ |= 16;
                    this.onChanged();
                }

                if(!other.getUa().isEmpty()) {
                    this.ua_ = other.ua_;
                    this.bitField0_ |= 32;
                    this.onChanged();
                }

                if(other.getT() != 0) {
                    this.setT(other.getT());
                }

                if(!other.getSg().isEmpty()) {
                    this.sg_ = other.sg_;
                    this.bitField0_ |= 0x80;
                    this.onChanged();
                }

                if(other.getCd() != ByteString.EMPTY) {
                    this.setCd(other.getCd());
                }

                if(other.getSh() != 0) {
                    this.setSh(other.getSh());
                }

                if(other.getNd() != ByteString.EMPTY) {
                    this.setNd(other.getNd());
                }

                if(other.getMt()) {
                    this.setMt(other.getMt());
                }

                if(other.getIj()) {
                    this.setIj(other.getIj());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                    IOException {
                if(extensionRegistry == null) {
                    throw new NullPointerException();
                }

                try {
                    boolean done = false;
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                input.readMessage(this.getReqFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                                break;
                            }
                            case 18: {
                                this.token_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                break;
                            }
                            case 24: {
                                this.p_ = input.readBool();
                                this.bitField0_ |= 4;
                                break;
                            }
                            case 32: {
                                this.v_ = input.readInt32();
                                this.bitField0_ |= 8;
                                break;
                            }
                            case 42: {
                                this.vn_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 16;
                                break;
                            }
                            case 50: {
                                this.ua_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 32;
                                break;
                            }
                            case 56: {
                                this.t_ = input.readInt64();
                                this.bitField0_ |= 64;
                                break;
                            }
                            case 66: {
                                this.sg_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 0x80;
                                break;
                            }
                            case 74: {
                                this.cd_ = input.readBytes();
                                this.bitField0_ |= 0x100;
                                break;
                            }
                            case 80: {
                                this.sh_ = input.readInt32();
                                this.bitField0_ |= 0x200;
                                break;
                            }
                            case 90: {
                                this.nd_ = input.readBytes();
                                this.bitField0_ |= 0x400;
                                break;
                            }
                            case 96: {
                                this.mt_ = input.readBool();
                                this.bitField0_ |= 0x800;
                                break;
                            }
                            case 104: {
                                this.ij_ = input.readBool();
                                this.bitField0_ |= 0x1000;
                                break;
                            }
                            default: {
                                if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }

                return this;
            }

            @Override
            public boolean hasReq() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Any getReq() {
                return this.reqBuilder_ == null ? (this.req_ == null ? Any.getDefaultInstance() : this.req_) : this
                        .reqBuilder_.getMessage();
            }

            public Builder setReq(Any value) {
                if(this.reqBuilder_ != null) {
                    this.reqBuilder_.setMessage(value);
                }
                else {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.req_ = value;
                }

                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder setReq(Any.Builder builderForValue) {
                if(this.reqBuilder_ == null) {
                    this.req_ = builderForValue.build();
                }
                else {
                    this.reqBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder mergeReq(Any value) {
                if(this.reqBuilder_ == null) {
                    if((this.bitField0_ & 1) != 0 && (this.req_ != null) && (this.req_ !=
                            Any.getDefaultInstance())) {
                        this.getReqBuilder().mergeFrom(value);
                    }
                    else {
                        this.req_ = value;
                    }
                }
                else {
                    this.reqBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder clearReq() {
                this.bitField0_ &= -2;
                this.req_ = null;
                if(this.reqBuilder_ != null) {
                    this.reqBuilder_.dispose();
                    this.reqBuilder_ = null;
                }

                this.onChanged();
                return this;
            }

            public Any.Builder getReqBuilder() {
                this.bitField0_ |= 1;
                this.onChanged();
                return this.getReqFieldBuilder().getBuilder();
            }

            @Override
            public AnyOrBuilder getReqOrBuilder() {
                return this.reqBuilder_ == null ? (this.req_ == null ? Any.getDefaultInstance() : this.req_) :
                        this.reqBuilder_.getMessageOrBuilder();
            }

            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getReqFieldBuilder() {
                if(this.reqBuilder_ == null) {
                    this.reqBuilder_ = new SingleFieldBuilderV3<>(this.getReq(), this.getParentForChildren(), this
                            .isClean());
                    this.req_ = null;
                }

                return this.reqBuilder_;
            }

            @Override
            public String getToken() {
                Object ref = this.token_;
                if(!(ref instanceof String)) {
                    String s = ((ByteString)ref).toStringUtf8();
                    this.token_ = s;
                    return s;
                }

                return (String)ref;
            }

            @Override
            public ByteString getTokenBytes() {
                Object ref = this.token_;
                if(ref instanceof String) {
                    ref = ByteString.copyFromUtf8(((String)ref));
                    this.token_ = ((ByteString)ref);
                    return ((ByteString)ref);
                }

                return (ByteString)ref;
            }

            public Builder setToken(String value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.token_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearToken() {
                this.token_ = Channel.getDefaultInstance().getToken();
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public Builder setTokenBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.token_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getP() {
                return this.p_;
            }

            public Builder setP(boolean value) {
                this.p_ = value;
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder clearP() {
                this.bitField0_ &= -5;
                this.p_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public int getV() {
                return this.v_;
            }

            public Builder setV(int value) {
                this.v_ = value;
                this.bitField0_ |= 8;
                this.onChanged();
                return this;
            }

            public Builder clearV() {
                this.bitField0_ &= -9;
                this.v_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getVn() {
                Object ref = this.vn_;
                if(!(ref instanceof String)) {
                    String s = ((ByteString)ref).toStringUtf8();
                    this.vn_ = s;
                    return s;
                }

                return (String)ref;
            }

            @Override
            public ByteString getVnBytes() {
                Object ref = this.vn_;
                if(ref instanceof String) {
                    ref = ByteString.copyFromUtf8(((String)ref));
                    this.vn_ = ((ByteString)ref);
                    return ((ByteString)ref);
                }

                return (ByteString)ref;
            }

            public Builder setVn(String value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.vn_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

            public Builder clearVn() {
                this.vn_ = Channel.getDefaultInstance().getVn();
                this.bitField0_ &= -17;
                this.onChanged();
                return this;
            }

            public Builder setVnBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.vn_ = value;
                this.bitField0_ |= 16;
                this.onChanged();
                return this;
            }

            @Override
            public String getUa() {
                Object ref = this.ua_;
                if(!(ref instanceof String)) {
                    String s = ((ByteString)ref).toStringUtf8();
                    this.ua_ = s;
                    return s;
                }

                return (String)ref;
            }

            @Override
            public ByteString getUaBytes() {
                Object ref = this.ua_;
                if(ref instanceof String) {
                    ref = ByteString.copyFromUtf8(((String)ref));
                    this.ua_ = ((ByteString)ref);
                    return ((ByteString)ref);
                }

                return (ByteString)ref;
            }

            public Builder setUa(String value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.ua_ = value;
                this.bitField0_ |= 32;
                this.onChanged();
                return this;
            }

            public Builder clearUa() {
                this.ua_ = Channel.getDefaultInstance().getUa();
                this.bitField0_ &= -33;
                this.onChanged();
                return this;
            }

            public Builder setUaBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.ua_ = value;
                this.bitField0_ |= 32;
                this.onChanged();
                return this;
            }

            @Override
            public long getT() {
                return this.t_;
            }

            public Builder setT(long value) {
                this.t_ = value;
                this.bitField0_ |= 64;
                this.onChanged();
                return this;
            }

            public Builder clearT() {
                this.bitField0_ &= -65;
                this.t_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getSg() {
                Object ref = this.sg_;
                if(!(ref instanceof String)) {
                    String s = ((ByteString)ref).toStringUtf8();
                    this.sg_ = s;
                    return s;
                }

                return (String)ref;
            }

            @Override
            public ByteString getSgBytes() {
                Object ref = this.sg_;
                if(ref instanceof String) {
                    ref = ByteString.copyFromUtf8(((String)ref));
                    this.sg_ = ((ByteString)ref);
                    return ((ByteString)ref);
                }

                return (ByteString)ref;
            }

            public Builder setSg(String value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.sg_ = value;
                this.bitField0_ |= 0x80;
                this.onChanged();
                return this;
            }

            public Builder clearSg() {
                this.sg_ = Channel.getDefaultInstance().getSg();
                this.bitField0_ &= -129;
                this.onChanged();
                return this;
            }

            public Builder setSgBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.sg_ = value;
                this.bitField0_ |= 0x80;
                this.onChanged();
                return this;
            }

            @Override
            public ByteString getCd() {
                return this.cd_;
            }

            public Builder setCd(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.cd_ = value;
                this.bitField0_ |= 0x100;
                this.onChanged();
                return this;
            }

            public Builder clearCd() {
                this.bitField0_ &= -257;
                this.cd_ = Channel.getDefaultInstance().getCd();
                this.onChanged();
                return this;
            }

            @Override
            public int getSh() {
                return this.sh_;
            }

            public Builder setSh(int value) {
                this.sh_ = value;
                this.bitField0_ |= 0x200;
                this.onChanged();
                return this;
            }

            public Builder clearSh() {
                this.bitField0_ &= -513;
                this.sh_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public ByteString getNd() {
                return this.nd_;
            }

            public Builder setNd(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.nd_ = value;
                this.bitField0_ |= 0x400;
                this.onChanged();
                return this;
            }

            public Builder clearNd() {
                this.bitField0_ &= -1025;
                this.nd_ = Channel.getDefaultInstance().getNd();
                this.onChanged();
                return this;
            }

            @Override
            public boolean getMt() {
                return this.mt_;
            }

            public Builder setMt(boolean value) {
                this.mt_ = value;
                this.bitField0_ |= 0x800;
                this.onChanged();
                return this;
            }

            public Builder clearMt() {
                this.bitField0_ &= -2049;
                this.mt_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getIj() {
                return this.ij_;
            }

            public Builder setIj(boolean value) {
                this.ij_ = value;
                this.bitField0_ |= 0x1000;
                this.onChanged();
                return this;
            }

            public Builder clearIj() {
                this.bitField0_ &= -4097;
                this.ij_ = false;
                this.onChanged();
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
        }

    }

    public interface ChannelOrBuilder extends MessageOrBuilder {
        ByteString getCd();

        boolean getIj();

        boolean getMt();

        ByteString getNd();

        boolean getP();

        Any getReq();

        AnyOrBuilder getReqOrBuilder();

        String getSg();

        ByteString getSgBytes();

        int getSh();

        long getT();

        String getToken();

        ByteString getTokenBytes();

        String getUa();

        ByteString getUaBytes();

        int getV();

        String getVn();

        ByteString getVnBytes();

        boolean hasReq();
    }

    public static final class Result extends GeneratedMessageV3 implements ResultOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int ERRMSG_FIELD_NUMBER = 2;
        public static final int RSP_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final Result DEFAULT_INSTANCE = new Result();
        private static final Parser<Result> PARSER = new AbstractParser<Result>() {
            @Override
            public Result parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                    InvalidProtocolBufferException {
                Result.Builder builder = Result.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                }
                catch(UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                }
                catch(IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };
        private int code_;
        private volatile Object errMsg_;
        private Any rsp_;
        private byte memoizedIsInitialized;

        private Result(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.code_ = 0;
            this.errMsg_ = "";
            this.memoizedIsInitialized = -1;
        }

        private Result() {
            this.code_ = 0;
            this.errMsg_ = "";
            this.memoizedIsInitialized = -1;
            this.errMsg_ = "";
        }

        public static Result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Result parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data);
        }

        public static Result parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data);
        }

        public static Result parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data);
        }

        public static Result parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return Result.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Result parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Result.PARSER, input);
        }

        public static Result parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws
                IOException {
            return GeneratedMessageV3.parseWithIOException(Result.PARSER, input, extensionRegistry);
        }

        public static Result parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Result.PARSER, input);
        }

        public static Result parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws
                IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(Result.PARSER, input, extensionRegistry);
        }

        public static Result parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(Result.PARSER, input);
        }

        public static Result parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                IOException {
            return GeneratedMessageV3.parseWithIOException(Result.PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Result.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Result prototype) {
            return Result.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ChannelOuterClass.getResultDescriptor();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == Result.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Parser<Result> parser() {
            return Result.PARSER;
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ChannelOuterClass.getResultFieldAccessorTable().ensureFieldAccessorsInitialized(Result.class,
                    Builder.class);
        }

        @Override
        public String getErrMsg() {
            Object ref = this.errMsg_;
            if(ref instanceof String) {
                return (String)ref;
            }

            String s = ((ByteString)ref).toStringUtf8();
            this.errMsg_ = s;
            return s;
        }

        @Override
        public ByteString getErrMsgBytes() {
            Object ref = this.errMsg_;
            if(ref instanceof String) {
                ref = ByteString.copyFromUtf8(((String)ref));
                this.errMsg_ = ((ByteString)ref);
                return ((ByteString)ref);
            }

            return (ByteString)ref;
        }

        @Override
        public boolean hasRsp() {
            return this.rsp_ != null;
        }

        @Override
        public Any getRsp() {
            return this.rsp_ == null ? Any.getDefaultInstance() : this.rsp_;
        }

        @Override
        public AnyOrBuilder getRspOrBuilder() {
            return this.getRsp();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(UnusedPrivateParameter unused) {
            return new Result();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if(this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }

            if(!GeneratedMessageV3.isStringEmpty(this.errMsg_)) {
                GeneratedMessageV3.writeString(output, 2, this.errMsg_);
            }

            if(this.rsp_ != null) {
                output.writeMessage(3, this.getRsp());
            }

            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            int fieldsSize = this.code_ == 0 ? 0 : CodedOutputStream.computeInt32Size(1, this.code_);
            if(!GeneratedMessageV3.isStringEmpty(this.errMsg_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.errMsg_);
            }

            if(this.rsp_ != null) {
                fieldsSize += CodedOutputStream.computeMessageSize(3, this.getRsp());
            }

            size = fieldsSize + this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }
            if(!(obj instanceof Result)) {
                return super.equals(obj);
            }

            Result other = (Result)obj;
            if(this.getCode() != other.getCode()) {
                return false;
            }

            if(!this.getErrMsg().equals(other.getErrMsg())) {
                return false;
            }

            if(this.hasRsp() != other.hasRsp()) {
                return false;
            }

            if(this.hasRsp() && !this.getRsp().equals(other.getRsp())) {
                return false;
            }

            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if(hash != 0) {
                return hash;
            }

            hash = ((((getDescriptor().hashCode() + 0x30B) * 0x25 + 1) * 0x35 + this.getCode()) * 0x25 + 2) * 0x35 +
                    this.getErrMsg().hashCode();
            if(this.hasRsp()) {
                hash = wfieo.yTHXZ(hash, 0x25, 3, 0x35) + this.getRsp().hashCode();
            }

            hash = hash * 0x1D + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Parser<Result> getParserForType() {
            return Result.PARSER;
        }

        @Override
        public Result getDefaultInstanceForType() {
            return Result.DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return Result.newBuilder();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResultOrBuilder {
            private int bitField0_;
            private int code_;
            private Object errMsg_;
            private Any rsp_;
            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> rspBuilder_;

            private Builder() {
                super();
                this.errMsg_ = "";
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.errMsg_ = "";
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ChannelOuterClass.getResultDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ChannelOuterClass.getResultFieldAccessorTable().ensureFieldAccessorsInitialized(Result.class,
                        Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.code_ = 0;
                this.errMsg_ = "";
                this.rsp_ = null;
                if(this.rspBuilder_ != null) {
                    this.rspBuilder_.dispose();
                    this.rspBuilder_ = null;
                }

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ChannelOuterClass.getResultDescriptor();
            }

            @Override
            public Result getDefaultInstanceForType() {
                return Result.getDefaultInstance();
            }

            @Override
            public Result build() {
                Result result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            @Override
            public Result buildPartial() {
                Result result = new Result(this);
                if(this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }

                this.onBuilt();
                return result;
            }

            private void buildPartial0(Result result) {
                int from_bitField0_ = this.bitField0_;
                if((from_bitField0_ & 1) != 0) {
                    result.code_ = this.code_;
                }

                if((from_bitField0_ & 2) != 0) {
                    result.errMsg_ = this.errMsg_;
                }

                if((from_bitField0_ & 4) != 0) {
                    result.rsp_ = this.rspBuilder_ == null ? this.rsp_ : this.rspBuilder_.build();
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

            public Builder mergeFrom(Message other) {
                if(other instanceof Result) {
                    return this.mergeFrom(((Result)other));
                }

                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Result other) {
                if(other == Result.getDefaultInstance()) {
                    return this;
                }

                if(other.getCode() != 0) {
                    this.setCode(other.getCode());
                }

                if(!other.getErrMsg().isEmpty()) {
                    this.errMsg_ = other.errMsg_;
                    this.bitField0_ |= 2;
                    this.onChanged();
                }

                if(other.hasRsp()) {
                    this.mergeRsp(other.getRsp());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                    IOException {
                if(extensionRegistry == null) {
                    throw new NullPointerException();
                }

                try {
                    boolean done = false;
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 8: {
                                this.code_ = input.readInt32();
                                this.bitField0_ |= 1;
                                break;
                            }
                            case 18: {
                                this.errMsg_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                break;
                            }
                            case 26: {
                                input.readMessage(this.getRspFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 4;
                                break;
                            }
                            default: {
                                if(!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
                finally {
                    this.onChanged();
                }

                return this;
            }

            @Override
            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {
                this.code_ = value;
                this.bitField0_ |= 1;
                this.onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getErrMsg() {
                Object ref = this.errMsg_;
                if(!(ref instanceof String)) {
                    String s = ((ByteString)ref).toStringUtf8();
                    this.errMsg_ = s;
                    return s;
                }

                return (String)ref;
            }

            @Override
            public ByteString getErrMsgBytes() {
                Object ref = this.errMsg_;
                if(ref instanceof String) {
                    ref = ByteString.copyFromUtf8(((String)ref));
                    this.errMsg_ = ((ByteString)ref);
                    return ((ByteString)ref);
                }

                return (ByteString)ref;
            }

            public Builder setErrMsg(String value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.errMsg_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            public Builder clearErrMsg() {
                this.errMsg_ = Result.getDefaultInstance().getErrMsg();
                this.bitField0_ &= -3;
                this.onChanged();
                return this;
            }

            public Builder setErrMsgBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                }

                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.errMsg_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasRsp() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public Any getRsp() {
                return this.rspBuilder_ == null ? (this.rsp_ == null ? Any.getDefaultInstance() : this.rsp_) : this
                        .rspBuilder_.getMessage();
            }

            public Builder setRsp(Any value) {
                if(this.rspBuilder_ != null) {
                    this.rspBuilder_.setMessage(value);
                }
                else {
                    if(value == null) {
                        throw new NullPointerException();
                    }

                    this.rsp_ = value;
                }

                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder setRsp(Any.Builder builderForValue) {
                if(this.rspBuilder_ == null) {
                    this.rsp_ = builderForValue.build();
                }
                else {
                    this.rspBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder mergeRsp(Any value) {
                if(this.rspBuilder_ == null) {
                    if((this.bitField0_ & 4) != 0 && (this.rsp_ != null) && (this.rsp_ != Any.getDefaultInstance
                            ())) {
                        this.getRspBuilder().mergeFrom(value);
                    }
                    else {
                        this.rsp_ = value;
                    }
                }
                else {
                    this.rspBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }

            public Builder clearRsp() {
                this.bitField0_ &= -5;
                this.rsp_ = null;
                if(this.rspBuilder_ != null) {
                    this.rspBuilder_.dispose();
                    this.rspBuilder_ = null;
                }

                this.onChanged();
                return this;
            }

            public Any.Builder getRspBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return this.getRspFieldBuilder().getBuilder();
            }

            @Override
            public AnyOrBuilder getRspOrBuilder() {
                return this.rspBuilder_ == null ? (this.rsp_ == null ? Any.getDefaultInstance() : this.rsp_) :
                        this.rspBuilder_.getMessageOrBuilder();
            }

            private SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getRspFieldBuilder() {
                if(this.rspBuilder_ == null) {
                    this.rspBuilder_ = new SingleFieldBuilderV3<>(this.getRsp(), this.getParentForChildren(), this
                            .isClean());
                    this.rsp_ = null;
                }

                return this.rspBuilder_;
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

    public interface ResultOrBuilder extends MessageOrBuilder {
        int getCode();

        String getErrMsg();

        ByteString getErrMsgBytes();

        Any getRsp();

        AnyOrBuilder getRspOrBuilder();

        boolean hasRsp();
    }

}
