package com.dorridor.npc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;

public final class IMessageProto {
    /**
     * Protobuf type {@code com.dorridor.npc.ActionInfo}
     */
    public  static final class ActionInfo extends
            com.google.protobuf.GeneratedMessageV3 implements
            ActionInfoOrBuilder {
        public static final com.google.protobuf.Parser<ActionInfo> parser;
        private static final long serialVersionUID = 0L;
        public static final ActionInfo defaultInstance;

        static {
            defaultInstance = new ActionInfo();
            parser = new com.google.protobuf.AbstractParser<ActionInfo>() {
                @Override
                public ActionInfo parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (java.io.IOException e) {
                        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        private int bitField0_;
        // optional string login = 1;
        public static final int LOGIN_FIELD_NUMBER = 1;
        // optional string ping = 2;
        public static final int PING_FIELD_NUMBER = 2;
        // optional string typing = 3;
        public static final int TYPING_FIELD_NUMBER = 3;
        // optional string msg = 4;
        public static final int MSG_FIELD_NUMBER = 4;
        // optional string cmd = 5;
        public static final int CMD_FIELD_NUMBER = 5;
        private volatile java.lang.Object login_ = "";
        private volatile java.lang.Object ping_ = "";
        private volatile java.lang.Object typing_ = "";
        private volatile java.lang.Object msg_ = "";
        private volatile java.lang.Object cmd_ = "";
        private byte memoizedIsInitialized = -1;

        // Use ActionInfo.newBuilder() to construct.
        public ActionInfo(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public ActionInfo() {
            login_ = "";
            ping_ = "";
            typing_ = "";
            msg_ = "";
            cmd_ = "";
        }

        public static int getBitField0(ActionInfo actionInfo) {
            return actionInfo.bitField0_;
        }

        public static Object getCmdRaw(ActionInfo actionInfo) {
            return actionInfo.cmd_;
        }

        public static Object getLoginRaw(ActionInfo actionInfo) {
            return actionInfo.login_;
        }

        public static Object getMsgRaw(ActionInfo actionInfo) {
            return actionInfo.msg_;
        }

        public static Object getPingRaw(ActionInfo actionInfo) {
            return actionInfo.ping_;
        }

        public static Object getTypingRaw(ActionInfo actionInfo) {
            return actionInfo.typing_;
        }

        public static void setBitField0(ActionInfo actionInfo, int i) {
            actionInfo.bitField0_ = i;
        }

        public static void setCmdRaw(ActionInfo actionInfo, Object obj) {
            actionInfo.cmd_ = obj;
        }

        public static void setLoginRaw(ActionInfo actionInfo, Object obj) {
            actionInfo.login_ = obj;
        }

        public static void setMsgRaw(ActionInfo actionInfo, Object obj) {
            actionInfo.msg_ = obj;
        }

        public static void setPingRaw(ActionInfo actionInfo, Object obj) {
            actionInfo.ping_ = obj;
        }

        public static void setTypingRaw(ActionInfo actionInfo, Object obj) {
            actionInfo.typing_ = obj;
        }

        public static ActionInfo getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return IMessageProto.getActionInfoDescriptor();
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(ActionInfo prototype) {
            return defaultInstance.toBuilder().mergeActionInfo(prototype);
        }

        public static ActionInfo parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input);
        }

        public static ActionInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input, extensionRegistry);
        }

        public static ActionInfo parseFrom(
                java.nio.ByteBuffer buffer)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer);
        }

        public static ActionInfo parseFrom(
                java.nio.ByteBuffer buffer,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer, extensionRegistry);
        }

        public static ActionInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static ActionInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static ActionInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static ActionInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Parser<ActionInfo> parser() {
            return parser;
        }

        public static ActionInfo parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static ActionInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static ActionInfo parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static ActionInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ActionInfo)) {
                return super.equals(obj);
            }
            ActionInfo other = (ActionInfo) obj;

            boolean result = true;
            result = result && (hasLogin() == other.hasLogin());
            if (hasLogin()) {
                result = result && getLogin()
                        .equals(other.getLogin());
            }
            result = result && (hasPing() == other.hasPing());
            if (hasPing()) {
                result = result && getPing()
                        .equals(other.getPing());
            }
            result = result && (hasTyping() == other.hasTyping());
            if (hasTyping()) {
                result = result && getTyping()
                        .equals(other.getTyping());
            }
            result = result && (hasMsg() == other.hasMsg());
            if (hasMsg()) {
                result = result && getMsg()
                        .equals(other.getMsg());
            }
            result = result && (hasCmd() == other.hasCmd());
            if (hasCmd()) {
                result = result && getCmd()
                        .equals(other.getCmd());
            }
            result = result && getUnknownFields().equals(other.getUnknownFields());
            return result;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == defaultInstance ? new Builder() : new Builder().mergeActionInfo(this);
        }

        @Override
        public ActionInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        // optional string cmd = 5;
        public String getCmd() {
            Object ref = cmd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                cmd_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getCmdBytes() {
            Object ref = cmd_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                cmd_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string login = 1;
        public String getLogin() {
            Object ref = login_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                login_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getLoginBytes() {
            Object ref = login_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                login_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string msg = 4;
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                msg_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                msg_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public Parser<ActionInfo> getParserForType() {
            return parser;
        }

        // optional string ping = 2;
        public String getPing() {
            Object ref = ping_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                ping_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getPingBytes() {
            Object ref = ping_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                ping_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3
                        .computeStringSize(1, login_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += GeneratedMessageV3
                        .computeStringSize(2, ping_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += GeneratedMessageV3
                        .computeStringSize(3, typing_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += GeneratedMessageV3
                        .computeStringSize(4, msg_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3
                        .computeStringSize(5, cmd_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        // optional string typing = 3;
        public String getTyping() {
            Object ref = typing_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                typing_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getTypingBytes() {
            Object ref = typing_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                typing_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string cmd = 5;
        public boolean hasCmd() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        // optional string login = 1;
        public boolean hasLogin() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        // optional string msg = 4;
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        // optional string ping = 2;
        public boolean hasPing() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        // optional string typing = 3;
        public boolean hasTyping() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasLogin()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getLogin().hashCode();
            }
            if (hasPing()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getPing().hashCode();
            }
            if (hasTyping()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getTyping().hashCode();
            }
            if (hasMsg()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getMsg().hashCode();
            }
            if (hasCmd()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getCmd().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IMessageProto.getActionInfoFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            ActionInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new ActionInfo();
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 1, login_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                GeneratedMessageV3.writeString(output, 2, ping_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                GeneratedMessageV3.writeString(output, 3, typing_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                GeneratedMessageV3.writeString(output, 4, msg_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 5, cmd_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.dorridor.npc.ActionInfo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ActionInfoOrBuilder {
            // optional string login = 1;
            public Object login_ = "";
            // optional string ping = 2;
            public Object ping_ = "";
            // optional string typing = 3;
            public Object typing_ = "";
            // optional string msg = 4;
            public Object msg_ = "";
            // optional string cmd = 5;
            public Object cmd_ = "";
            public int bitField0_;

            // Construct using com.dorridor.npc.IMessageProto.ActionInfo.newBuilder()
            public Builder() {
            }

            public Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ActionInfo build() {
                ActionInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ActionInfo buildPartial() {
                ActionInfo result = new ActionInfo(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            public final void buildPartial0(ActionInfo result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    ActionInfo.setLoginRaw(result, login_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    ActionInfo.setPingRaw(result, ping_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    ActionInfo.setTypingRaw(result, typing_);
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    ActionInfo.setMsgRaw(result, msg_);
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    ActionInfo.setCmdRaw(result, cmd_);
                    to_bitField0_ |= 0x00000010;
                }
                ActionInfo.setBitField0(result, ActionInfo.getBitField0(result) | to_bitField0_);
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                login_ = "";
                ping_ = "";
                typing_ = "";
                msg_ = "";
                cmd_ = "";
                return this;
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return IMessageProto.getActionInfoDescriptor();
            }

            @Override
            public ActionInfo getDefaultInstanceForType() {
                return ActionInfo.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return IMessageProto.getActionInfoFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                ActionInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                            case 10: {
                                login_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                ping_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                typing_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            case 34: {
                                msg_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 34
                            case 42: {
                                cmd_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 42
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ActionInfo) {
                    return mergeActionInfo((ActionInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeActionInfo(ActionInfo other) {
                if (other == ActionInfo.getDefaultInstance())
                    return this;
                if (other.hasLogin()) {
                    bitField0_ |= 0x00000001;
                    login_ = ActionInfo.getLoginRaw(other);
                    onChanged();
                }
                if (other.hasPing()) {
                    bitField0_ |= 0x00000002;
                    ping_ = ActionInfo.getPingRaw(other);
                    onChanged();
                }
                if (other.hasTyping()) {
                    bitField0_ |= 0x00000004;
                    typing_ = ActionInfo.getTypingRaw(other);
                    onChanged();
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000008;
                    msg_ = ActionInfo.getMsgRaw(other);
                    onChanged();
                }
                if (other.hasCmd()) {
                    bitField0_ |= 0x00000010;
                    cmd_ = ActionInfo.getCmdRaw(other);
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // optional string cmd = 5;
            public Builder setCmd(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            // optional string login = 1;
            public Builder setLogin(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                login_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            // optional string msg = 4;
            public Builder setMsg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            // optional string ping = 2;
            public Builder setPing(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ping_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            // optional string typing = 3;
            public Builder setTyping(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                typing_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
        }
    }

    public interface ActionInfoOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code com.dorridor.npc.Room}
     */
    public  static final class Room extends
            com.google.protobuf.GeneratedMessageV3 implements
            RoomOrBuilder {
        public static final com.google.protobuf.Parser<Room> parser;
        private static final long serialVersionUID = 0L;
        public static final Room defaultInstance;

        static {
            defaultInstance = new Room();
            parser = new com.google.protobuf.AbstractParser<Room>() {
                @Override
                public Room parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (java.io.IOException e) {
                        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        private int bitField0_;
        // optional string id = 1;
        public static final int ID_FIELD_NUMBER = 1;
        // optional int32 type = 2;
        public static final int TYPE_FIELD_NUMBER = 2;
        // optional string sessionId = 3;
        public static final int SESSIONID_FIELD_NUMBER = 3;
        private volatile java.lang.Object id_ = "";
        private int type_ = 0;
        private volatile java.lang.Object sessionId_ = "";
        private byte memoizedIsInitialized = -1;

        // Use Room.newBuilder() to construct.
        public Room(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public Room() {
            id_ = "";
            sessionId_ = "";
        }

        public static int getBitField0(Room room) {
            return room.bitField0_;
        }

        public static Object getIdRaw(Room room) {
            return room.id_;
        }

        public static Object getSessionIdRaw(Room room) {
            return room.sessionId_;
        }

        public static void setBitField0(Room room, int i) {
            room.bitField0_ = i;
        }

        public static void setIdRaw(Room room, Object obj) {
            room.id_ = obj;
        }

        public static void setSessionIdRaw(Room room, Object obj) {
            room.sessionId_ = obj;
        }

        public static void setType(Room room, int i) {
            room.type_ = i;
        }

        public static Room getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return IMessageProto.getRoomDescriptor();
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(Room prototype) {
            return defaultInstance.toBuilder().mergeRoom(prototype);
        }

        public static Room parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input);
        }

        public static Room parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input, extensionRegistry);
        }

        public static Room parseFrom(
                java.nio.ByteBuffer buffer)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer);
        }

        public static Room parseFrom(
                java.nio.ByteBuffer buffer,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer, extensionRegistry);
        }

        public static Room parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Room parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static Room parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static Room parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Parser<Room> parser() {
            return parser;
        }

        public static Room parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static Room parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Room parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Room parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Room)) {
                return super.equals(obj);
            }
            Room other = (Room) obj;

            boolean result = true;
            result = result && (hasId() == other.hasId());
            if (hasId()) {
                result = result && getId()
                        .equals(other.getId());
            }
            result = result && (hasType() == other.hasType());
            if (hasType()) {
                result = result && (getType()
                        == other.getType());
            }
            result = result && (hasSessionId() == other.hasSessionId());
            if (hasSessionId()) {
                result = result && getSessionId()
                        .equals(other.getSessionId());
            }
            result = result && getUnknownFields().equals(other.getUnknownFields());
            return result;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == defaultInstance ? new Builder() : new Builder().mergeRoom(this);
        }

        @Override
        public Room getDefaultInstanceForType() {
            return defaultInstance;
        }

        // optional string id = 1;
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public Parser<Room> getParserForType() {
            return parser;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3
                        .computeStringSize(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += GeneratedMessageV3
                        .computeStringSize(3, sessionId_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        // optional string sessionId = 3;
        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                sessionId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int32 type = 2;
        public int getType() {
            return type_;
        }

        // optional string id = 1;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        // optional string sessionId = 3;
        public boolean hasSessionId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // optional int32 type = 2;
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getId().hashCode();
            }
            if (hasType()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getType();
            }
            if (hasSessionId()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getSessionId().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IMessageProto.getRoomFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            Room.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new Room();
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                GeneratedMessageV3.writeString(output, 3, sessionId_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.dorridor.npc.Room}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                RoomOrBuilder {
            // optional string id = 1;
            public Object id_ = "";
            // optional int32 type = 2;
            public int type_;
            // optional string sessionId = 3;
            public Object sessionId_ = "";
            public int bitField0_;

            // Construct using com.dorridor.npc.IMessageProto.Room.newBuilder()
            public Builder() {
            }

            public Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Room build() {
                Room result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Room buildPartial() {
                Room result = new Room(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            public final void buildPartial0(Room result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    Room.setIdRaw(result, id_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    Room.setType(result, type_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    Room.setSessionIdRaw(result, sessionId_);
                    to_bitField0_ |= 0x00000004;
                }
                Room.setBitField0(result, Room.getBitField0(result) | to_bitField0_);
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                id_ = "";
                type_ = 0;
                sessionId_ = "";
                return this;
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return IMessageProto.getRoomDescriptor();
            }

            @Override
            public Room getDefaultInstanceForType() {
                return Room.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return IMessageProto.getRoomFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                Room.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                            case 10: {
                                id_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 16: {
                                type_ = input.readInt32();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            case 26: {
                                sessionId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Room) {
                    return mergeRoom((Room) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeRoom(Room other) {
                if (other == Room.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = Room.getIdRaw(other);
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasSessionId()) {
                    bitField0_ |= 0x00000004;
                    sessionId_ = Room.getSessionIdRaw(other);
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            // optional string id = 1;
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                id_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            // optional string sessionId = 3;
            public Builder setSessionId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sessionId_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            // optional int32 type = 2;
            public Builder setType(int value) {
                type_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
        }
    }

    public interface RoomOrBuilder extends MessageOrBuilder {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    public static final com.google.protobuf.Descriptors.Descriptor
            socketOutProtoDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            socketOutProtoFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            socketInProtoDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            socketInProtoFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            senderDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            senderFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            roomDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            roomFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            actionInfoDescriptor;
    public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            actionInfoFieldAccessorTable;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[]{"\n\u000eIMessage.proto\u0012\rcom.tanka.npc\"\u009f\u0002\n\u000eSocketOutProto\u0012\u0011\n\u0004sign\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0014\n\u0007version\u0018\u0002 \u0001(\rH\u0001\u0088\u0001\u0001\u0012*\n\u0006sender\u0018\u0003 \u0001(\u000b2\u0015.com.tanka.npc.SenderH\u0002\u0088\u0001\u0001\u0012&\n\u0004room\u0018\u0004 \u0001(\u000b2\u0013.com.tanka.npc.RoomH\u0003\u0088\u0001\u0001\u0012\u000e\n\u0006action\u0018\u0005 \u0001(\t\u0012\u0014\n\u0007bodyStr\u0018\u0006 \u0001(\tH\u0004\u0088\u0001\u0001\u0012,\n\u0004body\u0018\u0007 \u0001(\u000b2\u0019.com.tanka.npc.ActionInfoH\u0005\u0088\u0001\u0001B\u0007\n\u0005_signB\n\n\b_versionB\t\n\u0007_senderB\u0007\n\u0005_roomB\n\n\b_bodyStrB\u0007\n\u0005_body\"\u00a1\u0001\n\rSocketInProto\u0012\f\n\u0004code\u0018\u0001 \u0001(\r\u0012\u0010\n\u0003msg\u0018\u0002 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0014\n\u0007version\u0018\u0003 \u0001(\rH\u0001\u0088\u0001\u0001\u0012\u0011\n\u0004sign\u0018\u0004 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u000e\n\u0006action\u0018\u0005 \u0001(\t\u0012\u0011\n\u0004data\u0018\u0006 \u0001(\tH\u0003\u0088\u0001\u0001B\u0006\n\u0004_msgB\n\n\b_versionB\u0007\n\u0005_signB\u0007\n\u0005_data\"\u00c0\u0001\n\u0006Sender\u0012\u0013\n\u0006userId\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0015\n\bfullName\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0017\n\nheadImgUrl\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u0017\n\ndeviceType\u0018\u0004 \u0001(\u0005H\u0003\u0088\u0001\u0001\u0012\u0015\n\bdeviceId\u0018\u0005 \u0001(\tH\u0004\u0088\u0001\u0001B\t\n\u0007_userIdB\u000b\n\t_fullNameB\r\n\u000b_headImgUrlB\r\n\u000b_deviceTypeB\u000b\n\t_deviceId\"`\n\u0004Room\u0012\u000f\n\u0002id\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0011\n\u0004type\u0018\u0002 \u0001(\u0005H\u0001\u0088\u0001\u0001\u0012\u0016\n\tsessionId\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001B\u0005\n\u0003_idB\u0007\n\u0005_typeB\f\n\n_sessionId\"\u009a\u0001\n\nActionInfo\u0012\u0012\n\u0005login\u0018\u0001 \u0001(\tH\0\u0088\u0001\u0001\u0012\u0011\n\u0004ping\u0018\u0002 \u0001(\tH\u0001\u0088\u0001\u0001\u0012\u0013\n\u0006typing\u0018\u0003 \u0001(\tH\u0002\u0088\u0001\u0001\u0012\u0010\n\u0003msg\u0018\u0004 \u0001(\tH\u0003\u0088\u0001\u0001\u0012\u0010\n\u0003cmd\u0018\u0005 \u0001(\tH\u0004\u0088\u0001\u0001B\b\n\u0006_loginB\u0007\n\u0005_pingB\t\n\u0007_typingB\u0006\n\u0004_msgB\u0006\n\u0004_cmdb\u0006proto3"},
                new Descriptors.FileDescriptor[0]);
        socketOutProtoDescriptor = (Descriptors.Descriptor) getDescriptor2()
                .getMessageTypes().get(0);
        String[] fieldNames = new String[7];
        fieldNames[0] = "Sign";
        fieldNames[1] = "Version";
        fieldNames[2] = "Sender";
        fieldNames[3] = "Room";
        fieldNames[4] = "Action";
        fieldNames[5] = "BodyStr";
        fieldNames[6] = "Body";
        socketOutProtoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(socketOutProtoDescriptor, fieldNames);
        socketInProtoDescriptor = (Descriptors.Descriptor) getDescriptor2()
                .getMessageTypes().get(1);
        fieldNames = new String[6];
        fieldNames[0] = "Code";
        fieldNames[1] = "Msg";
        fieldNames[2] = "Version";
        fieldNames[3] = "Sign";
        fieldNames[4] = "Action";
        fieldNames[5] = "Data";
        socketInProtoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(socketInProtoDescriptor, fieldNames);
        senderDescriptor = (Descriptors.Descriptor) getDescriptor2()
                .getMessageTypes().get(2);
        fieldNames = new String[5];
        fieldNames[0] = "UserId";
        fieldNames[1] = "FullName";
        fieldNames[2] = "HeadImgUrl";
        fieldNames[3] = "DeviceType";
        fieldNames[4] = "DeviceId";
        senderFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(senderDescriptor, fieldNames);
        roomDescriptor = (Descriptors.Descriptor) getDescriptor2()
                .getMessageTypes().get(3);
        fieldNames = new String[3];
        fieldNames[0] = "Id";
        fieldNames[1] = "Type";
        fieldNames[2] = "SessionId";
        roomFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(roomDescriptor, fieldNames);
        actionInfoDescriptor = (Descriptors.Descriptor) getDescriptor2()
                .getMessageTypes().get(4);
        fieldNames = new String[5];
        fieldNames[0] = "Login";
        fieldNames[1] = "Ping";
        fieldNames[2] = "Typing";
        fieldNames[3] = "Msg";
        fieldNames[4] = "Cmd";
        actionInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(actionInfoDescriptor, fieldNames);
    }

    public static Descriptors.Descriptor getActionInfoDescriptor() {
        return actionInfoDescriptor;
    }

    public static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    getActionInfoFieldAccessorTable() {
        return actionInfoFieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.Descriptor
    getRoomDescriptor() {
        return roomDescriptor;
    }

    public static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    getRoomFieldAccessorTable() {
        return roomFieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.Descriptor
    getSenderDescriptor() {
        return senderDescriptor;
    }

    public static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    getSenderFieldAccessorTable() {
        return senderFieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.Descriptor
    getSocketOutProtoDescriptor() {
        return socketOutProtoDescriptor;
    }

    public static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    getSocketOutProtoFieldAccessorTable() {
        return socketOutProtoFieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor2() {
        return descriptor;
    }
    /**
     * Protobuf type {@code com.dorridor.npc.Sender}
     */
    public  static final class Sender extends
            com.google.protobuf.GeneratedMessageV3 implements
            SenderOrBuilder {
        public static final com.google.protobuf.Parser<Sender> parser;
        private static final long serialVersionUID = 0L;
        public static final Sender defaultInstance;

        static {
            defaultInstance = new Sender();
            parser = new com.google.protobuf.AbstractParser<Sender>() {
                @Override
                public Sender parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (java.io.IOException e) {
                        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        private int bitField0_;
        // optional string userId = 1;
        public static final int USERID_FIELD_NUMBER = 1;
        // optional string fullName = 2;
        public static final int FULLNAME_FIELD_NUMBER = 2;
        // optional string headImgUrl = 3;
        public static final int HEADIMGURL_FIELD_NUMBER = 3;
        // optional int32 deviceType = 4;
        public static final int DEVICETYPE_FIELD_NUMBER = 4;
        // optional string deviceId = 5;
        public static final int DEVICEID_FIELD_NUMBER = 5;
        private volatile java.lang.Object userId_ = "";
        private volatile java.lang.Object fullName_ = "";
        private volatile java.lang.Object headImgUrl_ = "";
        private int deviceType_ = 0;
        private volatile java.lang.Object deviceId_ = "";
        private byte memoizedIsInitialized = -1;

        // Use Sender.newBuilder() to construct.
        public Sender(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public Sender() {
            userId_ = "";
            fullName_ = "";
            headImgUrl_ = "";
            deviceId_ = "";
        }

        public static int getBitField0(Sender sender) {
            return sender.bitField0_;
        }

        public static Object getDeviceIdRaw(Sender sender) {
            return sender.deviceId_;
        }

        public static Object getFullNameRaw(Sender sender) {
            return sender.fullName_;
        }

        public static Object getHeadImgUrlRaw(Sender sender) {
            return sender.headImgUrl_;
        }

        public static Object getUserIdRaw(Sender sender) {
            return sender.userId_;
        }

        public static void setBitField0(Sender sender, int i) {
            sender.bitField0_ = i;
        }

        public static void setDeviceIdRaw(Sender sender, Object obj) {
            sender.deviceId_ = obj;
        }

        public static void setDeviceType(Sender sender, int i) {
            sender.deviceType_ = i;
        }

        public static void setFullNameRaw(Sender sender, Object obj) {
            sender.fullName_ = obj;
        }

        public static void setHeadImgUrlRaw(Sender sender, Object obj) {
            sender.headImgUrl_ = obj;
        }

        public static void setUserIdRaw(Sender sender, Object obj) {
            sender.userId_ = obj;
        }

        public static Sender getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return IMessageProto.getSenderDescriptor();
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(Sender prototype) {
            return defaultInstance.toBuilder().mergeSender(prototype);
        }

        public static Sender parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input);
        }

        public static Sender parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input, extensionRegistry);
        }

        public static Sender parseFrom(
                java.nio.ByteBuffer buffer)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer);
        }

        public static Sender parseFrom(
                java.nio.ByteBuffer buffer,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer, extensionRegistry);
        }

        public static Sender parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Sender parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static Sender parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static Sender parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Parser<Sender> parser() {
            return parser;
        }

        public static Sender parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static Sender parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Sender parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Sender parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Sender)) {
                return super.equals(obj);
            }
            Sender other = (Sender) obj;

            boolean result = true;
            result = result && (hasUserId() == other.hasUserId());
            if (hasUserId()) {
                result = result && getUserId()
                        .equals(other.getUserId());
            }
            result = result && (hasFullName() == other.hasFullName());
            if (hasFullName()) {
                result = result && getFullName()
                        .equals(other.getFullName());
            }
            result = result && (hasHeadImgUrl() == other.hasHeadImgUrl());
            if (hasHeadImgUrl()) {
                result = result && getHeadImgUrl()
                        .equals(other.getHeadImgUrl());
            }
            result = result && (hasDeviceType() == other.hasDeviceType());
            if (hasDeviceType()) {
                result = result && (getDeviceType()
                        == other.getDeviceType());
            }
            result = result && (hasDeviceId() == other.hasDeviceId());
            if (hasDeviceId()) {
                result = result && getDeviceId()
                        .equals(other.getDeviceId());
            }
            result = result && getUnknownFields().equals(other.getUnknownFields());
            return result;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == defaultInstance ? new Builder() : new Builder().mergeSender(this);
        }

        @Override
        public Sender getDefaultInstanceForType() {
            return defaultInstance;
        }

        // optional string deviceId = 5;
        public String getDeviceId() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional int32 deviceType = 4;
        public int getDeviceType() {
            return deviceType_;
        }

        // optional string fullName = 2;
        public String getFullName() {
            Object ref = fullName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                fullName_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getFullNameBytes() {
            Object ref = fullName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                fullName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string headImgUrl = 3;
        public String getHeadImgUrl() {
            Object ref = headImgUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                headImgUrl_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getHeadImgUrlBytes() {
            Object ref = headImgUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                headImgUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public Parser<Sender> getParserForType() {
            return parser;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3
                        .computeStringSize(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += GeneratedMessageV3
                        .computeStringSize(2, fullName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += GeneratedMessageV3
                        .computeStringSize(3, headImgUrl_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, deviceType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3
                        .computeStringSize(5, deviceId_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        // optional string userId = 1;
        public String getUserId() {
            Object ref = userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                userId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string deviceId = 5;
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        // optional int32 deviceType = 4;
        public boolean hasDeviceType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        // optional string fullName = 2;
        public boolean hasFullName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        // optional string headImgUrl = 3;
        public boolean hasHeadImgUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // optional string userId = 1;
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasUserId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getUserId().hashCode();
            }
            if (hasFullName()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getFullName().hashCode();
            }
            if (hasHeadImgUrl()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getHeadImgUrl().hashCode();
            }
            if (hasDeviceType()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getDeviceType();
            }
            if (hasDeviceId()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getDeviceId().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IMessageProto.getSenderFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            Sender.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new Sender();
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                GeneratedMessageV3.writeString(output, 2, fullName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                GeneratedMessageV3.writeString(output, 3, headImgUrl_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, deviceType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 5, deviceId_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.dorridor.npc.Sender}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                SenderOrBuilder {
            // optional string userId = 1;
            public Object userId_ = "";
            // optional string fullName = 2;
            public Object fullName_ = "";
            // optional string headImgUrl = 3;
            public Object headImgUrl_ = "";
            // optional int32 deviceType = 4;
            public int deviceType_;
            // optional string deviceId = 5;
            public Object deviceId_ = "";
            public int bitField0_;

            // Construct using com.dorridor.npc.IMessageProto.Sender.newBuilder()
            public Builder() {
            }

            public Builder(
                    BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Sender build() {
                Sender result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Sender buildPartial() {
                Sender result = new Sender(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            public final void buildPartial0(Sender result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    Sender.setUserIdRaw(result, userId_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    Sender.setFullNameRaw(result, fullName_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    Sender.setHeadImgUrlRaw(result, headImgUrl_);
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    Sender.setDeviceType(result, deviceType_);
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    Sender.setDeviceIdRaw(result, deviceId_);
                    to_bitField0_ |= 0x00000010;
                }
                Sender.setBitField0(result, Sender.getBitField0(result) | to_bitField0_);
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                userId_ = "";
                fullName_ = "";
                headImgUrl_ = "";
                deviceType_ = 0;
                deviceId_ = "";
                return this;
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return IMessageProto.getSenderDescriptor();
            }

            @Override
            public Sender getDefaultInstanceForType() {
                return Sender.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return IMessageProto.getSenderFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                Sender.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                            case 10: {
                                userId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                fullName_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 18
                            case 26: {
                                headImgUrl_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            case 32: {
                                deviceType_ = input.readInt32();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 32
                            case 42: {
                                deviceId_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 42
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Sender) {
                    return mergeSender((Sender) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeSender(Sender other) {
                if (other == Sender.getDefaultInstance())
                    return this;
                if (other.hasUserId()) {
                    bitField0_ |= 0x00000001;
                    userId_ = Sender.getUserIdRaw(other);
                    onChanged();
                }
                if (other.hasFullName()) {
                    bitField0_ |= 0x00000002;
                    fullName_ = Sender.getFullNameRaw(other);
                    onChanged();
                }
                if (other.hasHeadImgUrl()) {
                    bitField0_ |= 0x00000004;
                    headImgUrl_ = Sender.getHeadImgUrlRaw(other);
                    onChanged();
                }
                if (other.hasDeviceType()) {
                    setDeviceType(other.getDeviceType());
                }
                if (other.hasDeviceId()) {
                    bitField0_ |= 0x00000010;
                    deviceId_ = Sender.getDeviceIdRaw(other);
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // optional string deviceId = 5;
            public Builder setDeviceId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                deviceId_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            // optional int32 deviceType = 4;
            public Builder setDeviceType(int value) {
                deviceType_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            // optional string fullName = 2;
            public Builder setFullName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fullName_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            // optional string headImgUrl = 3;
            public Builder setHeadImgUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                headImgUrl_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // optional string userId = 1;
            public Builder setUserId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userId_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
        }
    }

    public interface SenderOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code com.dorridor.npc.SocketOutProto}
     */
    public  static final class SocketOutProto extends
            com.google.protobuf.GeneratedMessageV3 implements
            MessageOrBuilder {
        public static final com.google.protobuf.Parser<SocketOutProto> parser;
        private static final long serialVersionUID = 0L;
        public static final SocketOutProto defaultInstance;

        static {
            defaultInstance = new SocketOutProto();
            parser = new com.google.protobuf.AbstractParser<SocketOutProto>() {
                @Override
                public SocketOutProto parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (java.io.IOException e) {
                        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };
        }

        private int bitField0_;
        // optional string sign = 1;
        public static final int SIGN_FIELD_NUMBER = 1;
        // optional uint32 version = 2;
        public static final int VERSION_FIELD_NUMBER = 2;
        // optional .com.dorridor.npc.Sender sender = 3;
        public static final int SENDER_FIELD_NUMBER = 3;
        // optional .com.dorridor.npc.Room room = 4;
        public static final int ROOM_FIELD_NUMBER = 4;
        // string action = 5;
        public static final int ACTION_FIELD_NUMBER = 5;
        // optional string bodyStr = 6;
        public static final int BODYSTR_FIELD_NUMBER = 6;
        // optional .com.dorridor.npc.ActionInfo body = 7;
        public static final int BODY_FIELD_NUMBER = 7;
        private volatile java.lang.Object sign_ = "";
        private int version_ = 0;
        private com.dorridor.npc.IMessageProto.Sender sender_;
        private Room room_;
        private volatile java.lang.Object action_ = "";
        private volatile java.lang.Object bodyStr_ = "";
        private com.dorridor.npc.IMessageProto.ActionInfo body_;
        private byte memoizedIsInitialized = -1;

        // Use SocketOutProto.newBuilder() to construct.
        public SocketOutProto(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public SocketOutProto() {
            sign_ = "";
            action_ = "";
            bodyStr_ = "";
        }

        public static int getBitField0(SocketOutProto socketOutProto) {
            return socketOutProto.bitField0_;
        }

        public static Object getSignRaw(SocketOutProto socketOutProto) {
            return socketOutProto.sign_;
        }

        public static void setSignRaw(SocketOutProto socketOutProto, Object obj) {
            socketOutProto.sign_ = obj;
        }

        public static void setVersion(SocketOutProto socketOutProto, int i) {
            socketOutProto.version_ = i;
        }

        public static void setSender(SocketOutProto socketOutProto, Sender sender) {
            socketOutProto.sender_ = sender;
        }

        public static void setRoom(SocketOutProto socketOutProto, Room room) {
            socketOutProto.room_ = room;
        }

        public static Object getActionRaw(SocketOutProto socketOutProto) {
            return socketOutProto.action_;
        }

        public static void setActionRaw(SocketOutProto socketOutProto, Object obj) {
            socketOutProto.action_ = obj;
        }

        public static Object getBodyStrRaw(SocketOutProto socketOutProto) {
            return socketOutProto.bodyStr_;
        }

        public static void setBodyStrRaw(SocketOutProto socketOutProto, Object obj) {
            socketOutProto.bodyStr_ = obj;
        }

        public static void setBody(SocketOutProto socketOutProto, ActionInfo actionInfo) {
            socketOutProto.body_ = actionInfo;
        }

        public static void setBitField0(SocketOutProto socketOutProto, int i) {
            socketOutProto.bitField0_ = i;
        }

        public static SocketOutProto getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return IMessageProto.getSocketOutProtoDescriptor();
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Builder newBuilder(SocketOutProto prototype) {
            return defaultInstance.toBuilder().mergeSocketOutProto(prototype);
        }

        public static SocketOutProto parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input);
        }

        public static SocketOutProto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(parser, input, extensionRegistry);
        }

        public static SocketOutProto parseFrom(
                java.nio.ByteBuffer buffer)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer);
        }

        public static SocketOutProto parseFrom(
                java.nio.ByteBuffer buffer,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(buffer, extensionRegistry);
        }

        public static SocketOutProto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SocketOutProto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static SocketOutProto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static SocketOutProto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static Parser<SocketOutProto> parser() {
            return parser;
        }

        public static SocketOutProto parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input);
        }

        public static SocketOutProto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(parser, input, extensionRegistry);
        }

        public static SocketOutProto parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SocketOutProto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SocketOutProto)) {
                return super.equals(obj);
            }
            SocketOutProto other = (SocketOutProto) obj;

            boolean result = true;
            result = result && (hasSign() == other.hasSign());
            if (hasSign()) {
                result = result && getSign()
                        .equals(other.getSign());
            }
            result = result && (hasVersion() == other.hasVersion());
            if (hasVersion()) {
                result = result && (getVersion()
                        == other.getVersion());
            }
            result = result && (hasSender() == other.hasSender());
            if (hasSender()) {
                result = result && getSender()
                        .equals(other.getSender());
            }
            result = result && (hasRoom() == other.hasRoom());
            if (hasRoom()) {
                result = result && getRoom()
                        .equals(other.getRoom());
            }
            result = result && getAction()
                    .equals(other.getAction());
            result = result && (hasBodyStr() == other.hasBodyStr());
            if (hasBodyStr()) {
                result = result && getBodyStr()
                        .equals(other.getBodyStr());
            }
            result = result && (hasBody() == other.hasBody());
            if (hasBody()) {
                result = result && getBody()
                        .equals(other.getBody());
            }
            result = result && getUnknownFields().equals(other.getUnknownFields());
            return result;
        }

        // string action = 5;
        public String getAction() {
            Object ref = action_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                action_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getActionBytes() {
            Object ref = action_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                action_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional .com.dorridor.npc.ActionInfo body = 7;
        public ActionInfo getBody() {
            return body_ == null ? ActionInfo.getDefaultInstance() : body_;
        }

        public ActionInfoOrBuilder getBodyOrBuilder() {
            return body_ == null ? ActionInfo.getDefaultInstance() : body_;
        }

        // optional string bodyStr = 6;
        public String getBodyStr() {
            Object ref = bodyStr_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                bodyStr_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getBodyStrBytes() {
            Object ref = bodyStr_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                bodyStr_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public SocketOutProto getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == defaultInstance ? new Builder() : new Builder().mergeSocketOutProto(this);
        }

        @Override
        public Parser<SocketOutProto> getParserForType() {
            return parser;
        }

        // optional .com.dorridor.npc.Room room = 4;
        public Room getRoom() {
            return room_ == null ? Room.getDefaultInstance() : room_;
        }

        public RoomOrBuilder getRoomOrBuilder() {
            return room_ == null ? Room.getDefaultInstance() : room_;
        }

        // optional .com.dorridor.npc.Sender sender = 3;
        public Sender getSender() {
            return sender_ == null ? Sender.getDefaultInstance() : sender_;
        }

        public SenderOrBuilder getSenderOrBuilder() {
            return sender_ == null ? Sender.getDefaultInstance() : sender_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += GeneratedMessageV3
                        .computeStringSize(1, sign_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, version_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getSender());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, getRoom());
            }
            if (!GeneratedMessageV3.isStringEmpty(action_)) {
                size += GeneratedMessageV3.computeStringSize(5, action_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3
                        .computeStringSize(6, bodyStr_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, getBody());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        // optional string sign = 1;
        public String getSign() {
            Object ref = sign_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                sign_ = s;
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getSignBytes() {
            Object ref = sign_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                sign_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional .com.dorridor.npc.ActionInfo body = 7;
        public boolean hasBody() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        // optional string bodyStr = 6;
        public boolean hasBodyStr() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        // optional .com.dorridor.npc.Room room = 4;
        public boolean hasRoom() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        // optional .com.dorridor.npc.Sender sender = 3;
        public boolean hasSender() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // optional string sign = 1;
        public boolean hasSign() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        // optional uint32 version = 2;
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSign()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getSign().hashCode();
            }
            if (hasVersion()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getVersion();
            }
            if (hasSender()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getSender().hashCode();
            }
            if (hasRoom()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getRoom().hashCode();
            }
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getAction().hashCode();
            if (hasBodyStr()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getBodyStr().hashCode();
            }
            if (hasBody()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getBody().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IMessageProto.getSocketOutProtoFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            SocketOutProto.class, Builder.class);
        }

        // optional uint32 version = 2;
        public int getVersion() {
            return version_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(
                UnusedPrivateParameter unused) {
            return new SocketOutProto();
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                GeneratedMessageV3.writeString(output, 1, sign_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, version_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, getSender());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, getRoom());
            }
            if (!GeneratedMessageV3.isStringEmpty(action_)) {
                GeneratedMessageV3.writeString(output, 5, action_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 6, bodyStr_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(7, getBody());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.dorridor.npc.SocketOutProto}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                MessageOrBuilder {
            // optional string sign = 1;
            public Object sign_ = "";
            // optional uint32 version = 2;
            public int version_;
            // optional .com.dorridor.npc.Sender sender = 3;
            public Sender sender_;
            public SingleFieldBuilderV3<Sender, Sender.Builder, SenderOrBuilder> senderBuilder;
            // optional .com.dorridor.npc.Room room = 4;
            public Room room_;
            public SingleFieldBuilderV3<Room, Room.Builder, RoomOrBuilder> roomBuilder;
            // string action = 5;
            public Object action_ = "";
            // optional string bodyStr = 6;
            public Object bodyStr_ = "";
            // optional .com.dorridor.npc.ActionInfo body = 7;
            public ActionInfo body_;
            public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> bodyBuilder;
            public int bitField0_;

            // Construct using com.dorridor.npc.IMessageProto.SocketOutProto.newBuilder()
            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> getBodyFieldBuilder() {
                if (bodyBuilder == null) {
                    bodyBuilder = new SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>(getBody(), this.getParentForChildren(), this.isClean());
                    body_ = null;
                }
                return bodyBuilder;
            }

            public final SingleFieldBuilderV3<Room, Room.Builder, RoomOrBuilder> getRoomFieldBuilder() {
                if (roomBuilder == null) {
                    roomBuilder = new SingleFieldBuilderV3<Room, Room.Builder, RoomOrBuilder>(getRoom(), this.getParentForChildren(), this.isClean());
                    room_ = null;
                }
                return roomBuilder;
            }

            public final SingleFieldBuilderV3<Sender, Sender.Builder, SenderOrBuilder> getSenderFieldBuilder() {
                if (senderBuilder == null) {
                    senderBuilder = new SingleFieldBuilderV3<Sender, Sender.Builder, SenderOrBuilder>(getSender(), this.getParentForChildren(), this.isClean());
                    sender_ = null;
                }
                return senderBuilder;
            }

            public final void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getSenderFieldBuilder();
                    getRoomFieldBuilder();
                    getBodyFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public SocketOutProto build() {
                SocketOutProto result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SocketOutProto buildPartial() {
                SocketOutProto result = new SocketOutProto(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            public final void buildPartial0(SocketOutProto result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    SocketOutProto.setSignRaw(result, sign_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    SocketOutProto.setVersion(result, version_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    SingleFieldBuilderV3<Sender, Sender.Builder, SenderOrBuilder> senderBuilder = this.senderBuilder;
                    SocketOutProto.setSender(result, senderBuilder == null ? sender_ : senderBuilder.build());
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    SingleFieldBuilderV3<Room, Room.Builder, RoomOrBuilder> roomBuilder = this.roomBuilder;
                    SocketOutProto.setRoom(result, roomBuilder == null ? room_ : roomBuilder.build());
                    to_bitField0_ |= 0x00000008;
                }
                // action has no presence bit on the message
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    SocketOutProto.setActionRaw(result, action_);
                }
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    SocketOutProto.setBodyStrRaw(result, bodyStr_);
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> bodyBuilder = this.bodyBuilder;
                    SocketOutProto.setBody(result, bodyBuilder == null ? body_ : bodyBuilder.build());
                    to_bitField0_ |= 0x00000020;
                }
                SocketOutProto.setBitField0(result, SocketOutProto.getBitField0(result) | to_bitField0_);
            }

            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                sign_ = "";
                version_ = 0;
                sender_ = null;
                SingleFieldBuilderV3<Sender, Sender.Builder, SenderOrBuilder> senderBuilder = this.senderBuilder;
                if (senderBuilder != null) {
                    senderBuilder.dispose();
                    this.senderBuilder = null;
                }
                room_ = null;
                SingleFieldBuilderV3<Room, Room.Builder, RoomOrBuilder> roomBuilder = this.roomBuilder;
                if (roomBuilder != null) {
                    roomBuilder.dispose();
                    this.roomBuilder = null;
                }
                action_ = "";
                bodyStr_ = "";
                body_ = null;
                SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> bodyBuilder = this.bodyBuilder;
                if (bodyBuilder != null) {
                    bodyBuilder.dispose();
                    this.bodyBuilder = null;
                }
                return this;
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return IMessageProto.getSocketOutProtoDescriptor();
            }

            public ActionInfo getBody() {
                if (bodyBuilder == null) {
                    return body_ == null ? ActionInfo.getDefaultInstance() : body_;
                } else {
                    return bodyBuilder.getMessage();
                }
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public ActionInfo.Builder getBodyBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getBodyFieldBuilder().getBuilder();
            }

            public Room getRoom() {
                if (roomBuilder == null) {
                    return room_ == null ? Room.getDefaultInstance() : room_;
                } else {
                    return roomBuilder.getMessage();
                }
            }

            public Room.Builder getRoomBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getRoomFieldBuilder().getBuilder();
            }

            public Sender getSender() {
                if (senderBuilder == null) {
                    return sender_ == null ? Sender.getDefaultInstance() : sender_;
                } else {
                    return senderBuilder.getMessage();
                }
            }

            public Sender.Builder getSenderBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getSenderFieldBuilder().getBuilder();
            }

            @Override
            public SocketOutProto getDefaultInstanceForType() {
                return SocketOutProto.getDefaultInstance();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return IMessageProto.getSocketOutProtoFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                SocketOutProto.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                            case 10: {
                                sign_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 10
                            case 16: {
                                version_ = input.readUInt32();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            case 26: {
                                input.readMessage(
                                        getSenderFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            case 34: {
                                input.readMessage(
                                        getRoomFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 34
                            case 42: {
                                action_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 42
                            case 50: {
                                bodyStr_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000020;
                                break;
                            } // case 50
                            case 58: {
                                input.readMessage(
                                        getBodyFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000040;
                                break;
                            } // case 58
                        } // switch (tag)
                    } // while (!done)
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            public Builder mergeBody(ActionInfo value) {
                if (bodyBuilder == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)
                            && body_ != null
                            && body_ != ActionInfo.getDefaultInstance()) {
                        getBodyBuilder().mergeActionInfo(value);
                    } else {
                        body_ = value;
                    }
                } else {
                    bodyBuilder.mergeFrom(value);
                }
                if (body_ != null) {
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SocketOutProto) {
                    return mergeSocketOutProto((SocketOutProto) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeRoom(Room value) {
                if (roomBuilder == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)
                            && room_ != null
                            && room_ != Room.getDefaultInstance()) {
                        getRoomBuilder().mergeRoom(value);
                    } else {
                        room_ = value;
                    }
                } else {
                    roomBuilder.mergeFrom(value);
                }
                if (room_ != null) {
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                return this;
            }

            public Builder mergeSender(Sender value) {
                if (senderBuilder == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)
                            && sender_ != null
                            && sender_ != Sender.getDefaultInstance()) {
                        getSenderBuilder().mergeSender(value);
                    } else {
                        sender_ = value;
                    }
                } else {
                    senderBuilder.mergeFrom(value);
                }
                if (sender_ != null) {
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                return this;
            }

            public Builder mergeSocketOutProto(SocketOutProto other) {
                if (other == SocketOutProto.getDefaultInstance())
                    return this;
                if (other.hasSign()) {
                    bitField0_ |= 0x00000001;
                    sign_ = SocketOutProto.getSignRaw(other);
                    onChanged();
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasSender()) {
                    mergeSender(other.getSender());
                }
                if (other.hasRoom()) {
                    mergeRoom(other.getRoom());
                }
                if (!other.getAction().isEmpty()) {
                    bitField0_ |= 0x00000010;
                    action_ = SocketOutProto.getActionRaw(other);
                    onChanged();
                }
                if (other.hasBodyStr()) {
                    bitField0_ |= 0x00000020;
                    bodyStr_ = SocketOutProto.getBodyStrRaw(other);
                    onChanged();
                }
                if (other.hasBody()) {
                    mergeBody(other.getBody());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // string action = 5;
            public Builder setAction(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                action_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            // optional string bodyStr = 6;
            public Builder setBodyStr(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bodyStr_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            public Builder setBody(
                    ActionInfo.Builder builderForValue) {
                if (bodyBuilder == null) {
                    body_ = builderForValue.build();
                } else {
                    bodyBuilder.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder setRoom(
                    Room.Builder builderForValue) {
                if (roomBuilder == null) {
                    room_ = builderForValue.build();
                } else {
                    roomBuilder.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public Builder setSender(
                    Sender.Builder builderForValue) {
                if (senderBuilder == null) {
                    sender_ = builderForValue.build();
                } else {
                    senderBuilder.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            // optional string sign = 1;
            public Builder setSign(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sign_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // optional uint32 version = 2;
            public Builder setVersion(int value) {
                version_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }
        }
    }
}
