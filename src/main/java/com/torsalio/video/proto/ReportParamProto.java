package com.torsalio.video.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ReportParamProto {
  private ReportParamProto() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code ReportParams}
   */
  public static final class ReportParams extends
      com.google.protobuf.GeneratedMessageLite<
          ReportParams, ReportParams.Builder> implements
      // @@protoc_insertion_point(message_implements:ReportParams)
      ReportParamsOrBuilder {
    private ReportParams() {
      params_ = emptyProtobufList();
    }
    public static final int PARAMS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<ReportParam> params_;
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    @java.lang.Override
    public java.util.List<ReportParam> getParamsList() {
      return params_;
    }
    public java.util.List<? extends ReportParamOrBuilder> 
        getParamsOrBuilderList() {
      return params_;
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    @java.lang.Override
    public int getParamsCount() {
      return params_.size();
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    @java.lang.Override
    public ReportParam getParams(int index) {
      return params_.get(index);
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    public ReportParamOrBuilder getParamsOrBuilder(
        int index) {
      return params_.get(index);
    }
    private void ensureParamsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<ReportParam> tmp = params_;
      if (!tmp.isModifiable()) {
        params_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void setParams(
        int index, ReportParam value) {
      value.getClass();
  ensureParamsIsMutable();
      params_.set(index, value);
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void addParams(ReportParam value) {
      value.getClass();
  ensureParamsIsMutable();
      params_.add(value);
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void addParams(
        int index, ReportParam value) {
      value.getClass();
  ensureParamsIsMutable();
      params_.add(index, value);
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void addAllParams(
        Iterable<? extends ReportParam> values) {
      ensureParamsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, params_);
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void clearParams() {
      params_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    private void removeParams(int index) {
      ensureParamsIsMutable();
      params_.remove(index);
    }
    public static ReportParams parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParams parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParams parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParams parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParams parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParams parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParams parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ReportParams parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReportParams parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReportParams parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReportParams parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ReportParams parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ReportParams prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ReportParams}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ReportParams, Builder> implements
        // @@protoc_insertion_point(builder_implements:ReportParams)
        ReportParamsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      @java.lang.Override
      public java.util.List<ReportParam> getParamsList() {
        return java.util.Collections.unmodifiableList(
            instance.getParamsList());
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      @java.lang.Override
      public int getParamsCount() {
        return instance.getParamsCount();
      }/**
       * <code>repeated .ReportParam params = 1;</code>
       */
      @java.lang.Override
      public ReportParam getParams(int index) {
        return instance.getParams(index);
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder setParams(
          int index, ReportParam value) {
        copyOnWrite();
        instance.setParams(index, value);
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder setParams(
          int index, ReportParam.Builder builderForValue) {
        copyOnWrite();
        instance.setParams(index,
            (ReportParam) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder addParams(ReportParam value) {
        copyOnWrite();
        instance.addParams(value);
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder addParams(
          int index, ReportParam value) {
        copyOnWrite();
        instance.addParams(index, value);
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder addParams(
          ReportParam.Builder builderForValue) {
        copyOnWrite();
        instance.addParams((ReportParam) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder addParams(
          int index, ReportParam.Builder builderForValue) {
        copyOnWrite();
        instance.addParams(index, (ReportParam) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder addAllParams(
          Iterable<? extends ReportParam> values) {
        copyOnWrite();
        instance.addAllParams(values);
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder clearParams() {
        copyOnWrite();
        instance.clearParams();
        return this;
      }
      /**
       * <code>repeated .ReportParam params = 1;</code>
       */
      public Builder removeParams(int index) {
        copyOnWrite();
        instance.removeParams(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ReportParams)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReportParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "params_",
              ReportParam.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ReportParams> parser = PARSER;
          if (parser == null) {
            synchronized (ReportParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ReportParams>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ReportParams)
    private static final ReportParams DEFAULT_INSTANCE;
    static {
      ReportParams defaultInstance = new ReportParams();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ReportParams.class, defaultInstance);
    }

    public static ReportParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReportParams> PARSER;

    public static com.google.protobuf.Parser<ReportParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ReportParamsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ReportParams)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    java.util.List<ReportParam> 
        getParamsList();
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    ReportParam getParams(int index);
    /**
     * <code>repeated .ReportParam params = 1;</code>
     */
    int getParamsCount();
  }
  /**
   * Protobuf type {@code ReportParam}
   */
  public static final class ReportParam extends
      com.google.protobuf.GeneratedMessageLite<
          ReportParam, ReportParam.Builder> implements
      // @@protoc_insertion_point(message_implements:ReportParam)
      ReportParamOrBuilder {
    private ReportParam() {
      extend_ = com.google.protobuf.MapFieldLite.emptyMapField();
      pageEnv_ = "";
      appSource_ = "";
      spanID_ = "";
      event_ = "";
      prePage_ = "";
      curPage_ = "";
      pageRoute_ = "";
      rootPage_ = "";
      parentPage_ = "";
      track_ = "";
      channelName_ = "";
    }
    public static final int PAGEENV_FIELD_NUMBER = 1;
    private String pageEnv_;
    /**
     * <code>string pageEnv = 1;</code>
     * @return The pageEnv.
     */
    @java.lang.Override
    public String getPageEnv() {
      return pageEnv_;
    }
    /**
     * <code>string pageEnv = 1;</code>
     * @return The bytes for pageEnv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageEnvBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageEnv_);
    }
    /**
     * <code>string pageEnv = 1;</code>
     * @param value The pageEnv to set.
     */
    private void setPageEnv(
        String value) {
      value.getClass();
  
      pageEnv_ = value;
    }
    /**
     * <code>string pageEnv = 1;</code>
     */
    private void clearPageEnv() {
      
      pageEnv_ = getDefaultInstance().getPageEnv();
    }
    /**
     * <code>string pageEnv = 1;</code>
     * @param value The bytes for pageEnv to set.
     */
    private void setPageEnvBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageEnv_ = value.toStringUtf8();
      
    }

    public static final int APPSOURCE_FIELD_NUMBER = 2;
    private String appSource_;
    /**
     * <code>string appSource = 2;</code>
     * @return The appSource.
     */
    @java.lang.Override
    public String getAppSource() {
      return appSource_;
    }
    /**
     * <code>string appSource = 2;</code>
     * @return The bytes for appSource.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppSourceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appSource_);
    }
    /**
     * <code>string appSource = 2;</code>
     * @param value The appSource to set.
     */
    private void setAppSource(
        String value) {
      value.getClass();
  
      appSource_ = value;
    }
    /**
     * <code>string appSource = 2;</code>
     */
    private void clearAppSource() {
      
      appSource_ = getDefaultInstance().getAppSource();
    }
    /**
     * <code>string appSource = 2;</code>
     * @param value The bytes for appSource to set.
     */
    private void setAppSourceBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      appSource_ = value.toStringUtf8();
      
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>int64 timestamp = 3;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    /**
     * <code>int64 timestamp = 3;</code>
     */
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }

    public static final int SPANID_FIELD_NUMBER = 4;
    private String spanID_;
    /**
     * <code>string spanID = 4;</code>
     * @return The spanID.
     */
    @java.lang.Override
    public String getSpanID() {
      return spanID_;
    }
    /**
     * <code>string spanID = 4;</code>
     * @return The bytes for spanID.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSpanIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(spanID_);
    }
    /**
     * <code>string spanID = 4;</code>
     * @param value The spanID to set.
     */
    private void setSpanID(
        String value) {
      value.getClass();
  
      spanID_ = value;
    }
    /**
     * <code>string spanID = 4;</code>
     */
    private void clearSpanID() {
      
      spanID_ = getDefaultInstance().getSpanID();
    }
    /**
     * <code>string spanID = 4;</code>
     * @param value The bytes for spanID to set.
     */
    private void setSpanIDBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      spanID_ = value.toStringUtf8();
      
    }

    public static final int EVENT_FIELD_NUMBER = 5;
    private String event_;
    /**
     * <code>string event = 5;</code>
     * @return The event.
     */
    @java.lang.Override
    public String getEvent() {
      return event_;
    }
    /**
     * <code>string event = 5;</code>
     * @return The bytes for event.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(event_);
    }
    /**
     * <code>string event = 5;</code>
     * @param value The event to set.
     */
    private void setEvent(
        String value) {
      value.getClass();
  
      event_ = value;
    }
    /**
     * <code>string event = 5;</code>
     */
    private void clearEvent() {
      
      event_ = getDefaultInstance().getEvent();
    }
    /**
     * <code>string event = 5;</code>
     * @param value The bytes for event to set.
     */
    private void setEventBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      event_ = value.toStringUtf8();
      
    }

    public static final int EXTEND_FIELD_NUMBER = 6;
    public static final class ExtendDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");

      private ExtendDefaultEntryHolder() {
      }
    }
    private com.google.protobuf.MapFieldLite<
        String, String> extend_;
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetExtend() {
      return extend_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableExtend() {
      if (!extend_.isMutable()) {
        extend_ = extend_.mutableCopy();
       }
      return extend_;
    }
    @java.lang.Override

    public int getExtendCount() {
      return internalGetExtend().size();
    }
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    @java.lang.Override
    public boolean containsExtend(
        String key) {
      key.getClass();
      return internalGetExtend().containsKey(key);
    }
    /**
     * Use {@link #getExtendMap()} instead.
     */
    @Override
    @java.lang.Deprecated
    public java.util.Map<String, String> getExtend() {
      return getExtendMap();
    }
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    @java.lang.Override

    public java.util.Map<String, String> getExtendMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetExtend());
    }
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    @java.lang.Override

    public String getExtendOrDefault(
        String key,
        String defaultValue) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetExtend();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    @java.lang.Override

    public String getExtendOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetExtend();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private java.util.Map<String, String>
    getMutableExtendMap() {
      return internalGetMutableExtend();
    }

    public static final int PREPAGE_FIELD_NUMBER = 7;
    private String prePage_;
    /**
     * <code>string prePage = 7;</code>
     * @return The prePage.
     */
    @java.lang.Override
    public String getPrePage() {
      return prePage_;
    }
    /**
     * <code>string prePage = 7;</code>
     * @return The bytes for prePage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPrePageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(prePage_);
    }
    /**
     * <code>string prePage = 7;</code>
     * @param value The prePage to set.
     */
    private void setPrePage(
        String value) {
      value.getClass();
  
      prePage_ = value;
    }
    /**
     * <code>string prePage = 7;</code>
     */
    private void clearPrePage() {
      
      prePage_ = getDefaultInstance().getPrePage();
    }
    /**
     * <code>string prePage = 7;</code>
     * @param value The bytes for prePage to set.
     */
    private void setPrePageBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      prePage_ = value.toStringUtf8();
      
    }

    public static final int CURPAGE_FIELD_NUMBER = 8;
    private String curPage_;
    /**
     * <code>string curPage = 8;</code>
     * @return The curPage.
     */
    @java.lang.Override
    public String getCurPage() {
      return curPage_;
    }
    /**
     * <code>string curPage = 8;</code>
     * @return The bytes for curPage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCurPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(curPage_);
    }
    /**
     * <code>string curPage = 8;</code>
     * @param value The curPage to set.
     */
    private void setCurPage(
        String value) {
      value.getClass();
  
      curPage_ = value;
    }
    /**
     * <code>string curPage = 8;</code>
     */
    private void clearCurPage() {
      
      curPage_ = getDefaultInstance().getCurPage();
    }
    /**
     * <code>string curPage = 8;</code>
     * @param value The bytes for curPage to set.
     */
    private void setCurPageBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      curPage_ = value.toStringUtf8();
      
    }

    public static final int PAGEROUTE_FIELD_NUMBER = 9;
    private String pageRoute_;
    /**
     * <code>string pageRoute = 9;</code>
     * @return The pageRoute.
     */
    @java.lang.Override
    public String getPageRoute() {
      return pageRoute_;
    }
    /**
     * <code>string pageRoute = 9;</code>
     * @return The bytes for pageRoute.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageRouteBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageRoute_);
    }
    /**
     * <code>string pageRoute = 9;</code>
     * @param value The pageRoute to set.
     */
    private void setPageRoute(
        String value) {
      value.getClass();
  
      pageRoute_ = value;
    }
    /**
     * <code>string pageRoute = 9;</code>
     */
    private void clearPageRoute() {
      
      pageRoute_ = getDefaultInstance().getPageRoute();
    }
    /**
     * <code>string pageRoute = 9;</code>
     * @param value The bytes for pageRoute to set.
     */
    private void setPageRouteBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageRoute_ = value.toStringUtf8();
      
    }

    public static final int ROOTPAGE_FIELD_NUMBER = 10;
    private String rootPage_;
    /**
     * <code>string rootPage = 10;</code>
     * @return The rootPage.
     */
    @java.lang.Override
    public String getRootPage() {
      return rootPage_;
    }
    /**
     * <code>string rootPage = 10;</code>
     * @return The bytes for rootPage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRootPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(rootPage_);
    }
    /**
     * <code>string rootPage = 10;</code>
     * @param value The rootPage to set.
     */
    private void setRootPage(
        String value) {
      value.getClass();
  
      rootPage_ = value;
    }
    /**
     * <code>string rootPage = 10;</code>
     */
    private void clearRootPage() {
      
      rootPage_ = getDefaultInstance().getRootPage();
    }
    /**
     * <code>string rootPage = 10;</code>
     * @param value The bytes for rootPage to set.
     */
    private void setRootPageBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      rootPage_ = value.toStringUtf8();
      
    }

    public static final int PARENTPAGE_FIELD_NUMBER = 11;
    private String parentPage_;
    /**
     * <code>string parentPage = 11;</code>
     * @return The parentPage.
     */
    @java.lang.Override
    public String getParentPage() {
      return parentPage_;
    }
    /**
     * <code>string parentPage = 11;</code>
     * @return The bytes for parentPage.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getParentPageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(parentPage_);
    }
    /**
     * <code>string parentPage = 11;</code>
     * @param value The parentPage to set.
     */
    private void setParentPage(
        String value) {
      value.getClass();
  
      parentPage_ = value;
    }
    /**
     * <code>string parentPage = 11;</code>
     */
    private void clearParentPage() {
      
      parentPage_ = getDefaultInstance().getParentPage();
    }
    /**
     * <code>string parentPage = 11;</code>
     * @param value The bytes for parentPage to set.
     */
    private void setParentPageBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      parentPage_ = value.toStringUtf8();
      
    }

    public static final int TRACK_FIELD_NUMBER = 12;
    private String track_;
    /**
     * <code>string track = 12;</code>
     * @return The track.
     */
    @java.lang.Override
    public String getTrack() {
      return track_;
    }
    /**
     * <code>string track = 12;</code>
     * @return The bytes for track.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTrackBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(track_);
    }
    /**
     * <code>string track = 12;</code>
     * @param value The track to set.
     */
    private void setTrack(
        String value) {
      value.getClass();
  
      track_ = value;
    }
    /**
     * <code>string track = 12;</code>
     */
    private void clearTrack() {
      
      track_ = getDefaultInstance().getTrack();
    }
    /**
     * <code>string track = 12;</code>
     * @param value The bytes for track to set.
     */
    private void setTrackBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      track_ = value.toStringUtf8();
      
    }

    public static final int CHANNELID_FIELD_NUMBER = 13;
    private int channelId_;
    /**
     * <code>int32 channelId = 13;</code>
     * @return The channelId.
     */
    @java.lang.Override
    public int getChannelId() {
      return channelId_;
    }
    /**
     * <code>int32 channelId = 13;</code>
     * @param value The channelId to set.
     */
    private void setChannelId(int value) {
      
      channelId_ = value;
    }
    /**
     * <code>int32 channelId = 13;</code>
     */
    private void clearChannelId() {
      
      channelId_ = 0;
    }

    public static final int CHANNELNAME_FIELD_NUMBER = 14;
    private String channelName_;
    /**
     * <code>string channelName = 14;</code>
     * @return The channelName.
     */
    @java.lang.Override
    public String getChannelName() {
      return channelName_;
    }
    /**
     * <code>string channelName = 14;</code>
     * @return The bytes for channelName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getChannelNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(channelName_);
    }
    /**
     * <code>string channelName = 14;</code>
     * @param value The channelName to set.
     */
    private void setChannelName(
        String value) {
      value.getClass();
  
      channelName_ = value;
    }
    /**
     * <code>string channelName = 14;</code>
     */
    private void clearChannelName() {
      
      channelName_ = getDefaultInstance().getChannelName();
    }
    /**
     * <code>string channelName = 14;</code>
     * @param value The bytes for channelName to set.
     */
    private void setChannelNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      channelName_ = value.toStringUtf8();
      
    }

    public static ReportParam parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParam parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParam parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParam parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParam parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ReportParam parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReportParam parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ReportParam parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReportParam parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReportParam parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReportParam parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ReportParam parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ReportParam prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ReportParam}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ReportParam, Builder> implements
        // @@protoc_insertion_point(builder_implements:ReportParam)
        ReportParamOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string pageEnv = 1;</code>
       * @return The pageEnv.
       */
      @java.lang.Override
      public String getPageEnv() {
        return instance.getPageEnv();
      }
      /**
       * <code>string pageEnv = 1;</code>
       * @return The bytes for pageEnv.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageEnvBytes() {
        return instance.getPageEnvBytes();
      }
      /**
       * <code>string pageEnv = 1;</code>
       * @param value The pageEnv to set.
       * @return This builder for chaining.
       */
      public Builder setPageEnv(
          String value) {
        copyOnWrite();
        instance.setPageEnv(value);
        return this;
      }
      /**
       * <code>string pageEnv = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageEnv() {
        copyOnWrite();
        instance.clearPageEnv();
        return this;
      }
      /**
       * <code>string pageEnv = 1;</code>
       * @param value The bytes for pageEnv to set.
       * @return This builder for chaining.
       */
      public Builder setPageEnvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageEnvBytes(value);
        return this;
      }

      /**
       * <code>string appSource = 2;</code>
       * @return The appSource.
       */
      @java.lang.Override
      public String getAppSource() {
        return instance.getAppSource();
      }
      /**
       * <code>string appSource = 2;</code>
       * @return The bytes for appSource.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppSourceBytes() {
        return instance.getAppSourceBytes();
      }
      /**
       * <code>string appSource = 2;</code>
       * @param value The appSource to set.
       * @return This builder for chaining.
       */
      public Builder setAppSource(
          String value) {
        copyOnWrite();
        instance.setAppSource(value);
        return this;
      }
      /**
       * <code>string appSource = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAppSource() {
        copyOnWrite();
        instance.clearAppSource();
        return this;
      }
      /**
       * <code>string appSource = 2;</code>
       * @param value The bytes for appSource to set.
       * @return This builder for chaining.
       */
      public Builder setAppSourceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppSourceBytes(value);
        return this;
      }

      /**
       * <code>int64 timestamp = 3;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>int64 timestamp = 3;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>int64 timestamp = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>string spanID = 4;</code>
       * @return The spanID.
       */
      @java.lang.Override
      public String getSpanID() {
        return instance.getSpanID();
      }
      /**
       * <code>string spanID = 4;</code>
       * @return The bytes for spanID.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSpanIDBytes() {
        return instance.getSpanIDBytes();
      }
      /**
       * <code>string spanID = 4;</code>
       * @param value The spanID to set.
       * @return This builder for chaining.
       */
      public Builder setSpanID(
          String value) {
        copyOnWrite();
        instance.setSpanID(value);
        return this;
      }
      /**
       * <code>string spanID = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSpanID() {
        copyOnWrite();
        instance.clearSpanID();
        return this;
      }
      /**
       * <code>string spanID = 4;</code>
       * @param value The bytes for spanID to set.
       * @return This builder for chaining.
       */
      public Builder setSpanIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSpanIDBytes(value);
        return this;
      }

      /**
       * <code>string event = 5;</code>
       * @return The event.
       */
      @java.lang.Override
      public String getEvent() {
        return instance.getEvent();
      }
      /**
       * <code>string event = 5;</code>
       * @return The bytes for event.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEventBytes() {
        return instance.getEventBytes();
      }
      /**
       * <code>string event = 5;</code>
       * @param value The event to set.
       * @return This builder for chaining.
       */
      public Builder setEvent(
          String value) {
        copyOnWrite();
        instance.setEvent(value);
        return this;
      }
      /**
       * <code>string event = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearEvent() {
        copyOnWrite();
        instance.clearEvent();
        return this;
      }
      /**
       * <code>string event = 5;</code>
       * @param value The bytes for event to set.
       * @return This builder for chaining.
       */
      public Builder setEventBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventBytes(value);
        return this;
      }


      @java.lang.Override

      public int getExtendCount() {
        return instance.getExtendMap().size();
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      @java.lang.Override
      public boolean containsExtend(
          String key) {
        key.getClass();
        return instance.getExtendMap().containsKey(key);
      }
      /**
       * Use {@link #getExtendMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<String, String> getExtend() {
        return getExtendMap();
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      @java.lang.Override

      public java.util.Map<String, String> getExtendMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getExtendMap());
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      @java.lang.Override

      public String getExtendOrDefault(
          String key,
          String defaultValue) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getExtendMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      @java.lang.Override

      public String getExtendOrThrow(
          String key) {
        key.getClass();
        java.util.Map<String, String> map =
            instance.getExtendMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public Builder clearExtend() {
        copyOnWrite();
        instance.getMutableExtendMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      public Builder removeExtend(
          String key) {
        key.getClass();
        copyOnWrite();
        instance.getMutableExtendMap().remove(key);
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      public Builder putExtend(
          String key,
          String value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableExtendMap()
            .put(key, value);
        return this;
      }
      /**
       * <code>map&lt;string, string&gt; extend = 6;</code>
       */
      public Builder putAllExtend(
          java.util.Map<String, String> values) {
        copyOnWrite();
        instance.getMutableExtendMap().putAll(values);
        return this;
      }

      /**
       * <code>string prePage = 7;</code>
       * @return The prePage.
       */
      @java.lang.Override
      public String getPrePage() {
        return instance.getPrePage();
      }
      /**
       * <code>string prePage = 7;</code>
       * @return The bytes for prePage.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPrePageBytes() {
        return instance.getPrePageBytes();
      }
      /**
       * <code>string prePage = 7;</code>
       * @param value The prePage to set.
       * @return This builder for chaining.
       */
      public Builder setPrePage(
          String value) {
        copyOnWrite();
        instance.setPrePage(value);
        return this;
      }
      /**
       * <code>string prePage = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearPrePage() {
        copyOnWrite();
        instance.clearPrePage();
        return this;
      }
      /**
       * <code>string prePage = 7;</code>
       * @param value The bytes for prePage to set.
       * @return This builder for chaining.
       */
      public Builder setPrePageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPrePageBytes(value);
        return this;
      }

      /**
       * <code>string curPage = 8;</code>
       * @return The curPage.
       */
      @java.lang.Override
      public String getCurPage() {
        return instance.getCurPage();
      }
      /**
       * <code>string curPage = 8;</code>
       * @return The bytes for curPage.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCurPageBytes() {
        return instance.getCurPageBytes();
      }
      /**
       * <code>string curPage = 8;</code>
       * @param value The curPage to set.
       * @return This builder for chaining.
       */
      public Builder setCurPage(
          String value) {
        copyOnWrite();
        instance.setCurPage(value);
        return this;
      }
      /**
       * <code>string curPage = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearCurPage() {
        copyOnWrite();
        instance.clearCurPage();
        return this;
      }
      /**
       * <code>string curPage = 8;</code>
       * @param value The bytes for curPage to set.
       * @return This builder for chaining.
       */
      public Builder setCurPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCurPageBytes(value);
        return this;
      }

      /**
       * <code>string pageRoute = 9;</code>
       * @return The pageRoute.
       */
      @java.lang.Override
      public String getPageRoute() {
        return instance.getPageRoute();
      }
      /**
       * <code>string pageRoute = 9;</code>
       * @return The bytes for pageRoute.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageRouteBytes() {
        return instance.getPageRouteBytes();
      }
      /**
       * <code>string pageRoute = 9;</code>
       * @param value The pageRoute to set.
       * @return This builder for chaining.
       */
      public Builder setPageRoute(
          String value) {
        copyOnWrite();
        instance.setPageRoute(value);
        return this;
      }
      /**
       * <code>string pageRoute = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageRoute() {
        copyOnWrite();
        instance.clearPageRoute();
        return this;
      }
      /**
       * <code>string pageRoute = 9;</code>
       * @param value The bytes for pageRoute to set.
       * @return This builder for chaining.
       */
      public Builder setPageRouteBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageRouteBytes(value);
        return this;
      }

      /**
       * <code>string rootPage = 10;</code>
       * @return The rootPage.
       */
      @java.lang.Override
      public String getRootPage() {
        return instance.getRootPage();
      }
      /**
       * <code>string rootPage = 10;</code>
       * @return The bytes for rootPage.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRootPageBytes() {
        return instance.getRootPageBytes();
      }
      /**
       * <code>string rootPage = 10;</code>
       * @param value The rootPage to set.
       * @return This builder for chaining.
       */
      public Builder setRootPage(
          String value) {
        copyOnWrite();
        instance.setRootPage(value);
        return this;
      }
      /**
       * <code>string rootPage = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearRootPage() {
        copyOnWrite();
        instance.clearRootPage();
        return this;
      }
      /**
       * <code>string rootPage = 10;</code>
       * @param value The bytes for rootPage to set.
       * @return This builder for chaining.
       */
      public Builder setRootPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRootPageBytes(value);
        return this;
      }

      /**
       * <code>string parentPage = 11;</code>
       * @return The parentPage.
       */
      @java.lang.Override
      public String getParentPage() {
        return instance.getParentPage();
      }
      /**
       * <code>string parentPage = 11;</code>
       * @return The bytes for parentPage.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getParentPageBytes() {
        return instance.getParentPageBytes();
      }
      /**
       * <code>string parentPage = 11;</code>
       * @param value The parentPage to set.
       * @return This builder for chaining.
       */
      public Builder setParentPage(
          String value) {
        copyOnWrite();
        instance.setParentPage(value);
        return this;
      }
      /**
       * <code>string parentPage = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearParentPage() {
        copyOnWrite();
        instance.clearParentPage();
        return this;
      }
      /**
       * <code>string parentPage = 11;</code>
       * @param value The bytes for parentPage to set.
       * @return This builder for chaining.
       */
      public Builder setParentPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParentPageBytes(value);
        return this;
      }

      /**
       * <code>string track = 12;</code>
       * @return The track.
       */
      @java.lang.Override
      public String getTrack() {
        return instance.getTrack();
      }
      /**
       * <code>string track = 12;</code>
       * @return The bytes for track.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTrackBytes() {
        return instance.getTrackBytes();
      }
      /**
       * <code>string track = 12;</code>
       * @param value The track to set.
       * @return This builder for chaining.
       */
      public Builder setTrack(
          String value) {
        copyOnWrite();
        instance.setTrack(value);
        return this;
      }
      /**
       * <code>string track = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearTrack() {
        copyOnWrite();
        instance.clearTrack();
        return this;
      }
      /**
       * <code>string track = 12;</code>
       * @param value The bytes for track to set.
       * @return This builder for chaining.
       */
      public Builder setTrackBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTrackBytes(value);
        return this;
      }

      /**
       * <code>int32 channelId = 13;</code>
       * @return The channelId.
       */
      @java.lang.Override
      public int getChannelId() {
        return instance.getChannelId();
      }
      /**
       * <code>int32 channelId = 13;</code>
       * @param value The channelId to set.
       * @return This builder for chaining.
       */
      public Builder setChannelId(int value) {
        copyOnWrite();
        instance.setChannelId(value);
        return this;
      }
      /**
       * <code>int32 channelId = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearChannelId() {
        copyOnWrite();
        instance.clearChannelId();
        return this;
      }

      /**
       * <code>string channelName = 14;</code>
       * @return The channelName.
       */
      @java.lang.Override
      public String getChannelName() {
        return instance.getChannelName();
      }
      /**
       * <code>string channelName = 14;</code>
       * @return The bytes for channelName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getChannelNameBytes() {
        return instance.getChannelNameBytes();
      }
      /**
       * <code>string channelName = 14;</code>
       * @param value The channelName to set.
       * @return This builder for chaining.
       */
      public Builder setChannelName(
          String value) {
        copyOnWrite();
        instance.setChannelName(value);
        return this;
      }
      /**
       * <code>string channelName = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearChannelName() {
        copyOnWrite();
        instance.clearChannelName();
        return this;
      }
      /**
       * <code>string channelName = 14;</code>
       * @param value The bytes for channelName to set.
       * @return This builder for chaining.
       */
      public Builder setChannelNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChannelNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ReportParam)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReportParam();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "pageEnv_",
              "appSource_",
              "timestamp_",
              "spanID_",
              "event_",
              "extend_",
              ExtendDefaultEntryHolder.defaultEntry,
              "prePage_",
              "curPage_",
              "pageRoute_",
              "rootPage_",
              "parentPage_",
              "track_",
              "channelId_",
              "channelName_",
            };
            String info =
                "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0001\u0000\u0000\u0001\u0208" +
                "\u0002\u0208\u0003\u0002\u0004\u0208\u0005\u0208\u00062\u0007\u0208\b\u0208\t" +
                "\u0208\n\u0208\u000b\u0208\f\u0208\r\u0004\u000e\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ReportParam> parser = PARSER;
          if (parser == null) {
            synchronized (ReportParam.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ReportParam>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ReportParam)
    private static final ReportParam DEFAULT_INSTANCE;
    static {
      ReportParam defaultInstance = new ReportParam();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ReportParam.class, defaultInstance);
    }

    public static ReportParam getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReportParam> PARSER;

    public static com.google.protobuf.Parser<ReportParam> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ReportParamOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ReportParam)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string pageEnv = 1;</code>
     * @return The pageEnv.
     */
    String getPageEnv();
    /**
     * <code>string pageEnv = 1;</code>
     * @return The bytes for pageEnv.
     */
    com.google.protobuf.ByteString
        getPageEnvBytes();

    /**
     * <code>string appSource = 2;</code>
     * @return The appSource.
     */
    String getAppSource();
    /**
     * <code>string appSource = 2;</code>
     * @return The bytes for appSource.
     */
    com.google.protobuf.ByteString
        getAppSourceBytes();

    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <code>string spanID = 4;</code>
     * @return The spanID.
     */
    String getSpanID();
    /**
     * <code>string spanID = 4;</code>
     * @return The bytes for spanID.
     */
    com.google.protobuf.ByteString
        getSpanIDBytes();

    /**
     * <code>string event = 5;</code>
     * @return The event.
     */
    String getEvent();
    /**
     * <code>string event = 5;</code>
     * @return The bytes for event.
     */
    com.google.protobuf.ByteString
        getEventBytes();

    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    int getExtendCount();
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    boolean containsExtend(
        String key);
    /**
     * Use {@link #getExtendMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<String, String>
    getExtend();
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */
    java.util.Map<String, String>
    getExtendMap();
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */

    String getExtendOrDefault(
        String key,
        String defaultValue);
    /**
     * <code>map&lt;string, string&gt; extend = 6;</code>
     */

    String getExtendOrThrow(
        String key);

    /**
     * <code>string prePage = 7;</code>
     * @return The prePage.
     */
    String getPrePage();
    /**
     * <code>string prePage = 7;</code>
     * @return The bytes for prePage.
     */
    com.google.protobuf.ByteString
        getPrePageBytes();

    /**
     * <code>string curPage = 8;</code>
     * @return The curPage.
     */
    String getCurPage();
    /**
     * <code>string curPage = 8;</code>
     * @return The bytes for curPage.
     */
    com.google.protobuf.ByteString
        getCurPageBytes();

    /**
     * <code>string pageRoute = 9;</code>
     * @return The pageRoute.
     */
    String getPageRoute();
    /**
     * <code>string pageRoute = 9;</code>
     * @return The bytes for pageRoute.
     */
    com.google.protobuf.ByteString
        getPageRouteBytes();

    /**
     * <code>string rootPage = 10;</code>
     * @return The rootPage.
     */
    String getRootPage();
    /**
     * <code>string rootPage = 10;</code>
     * @return The bytes for rootPage.
     */
    com.google.protobuf.ByteString
        getRootPageBytes();

    /**
     * <code>string parentPage = 11;</code>
     * @return The parentPage.
     */
    String getParentPage();
    /**
     * <code>string parentPage = 11;</code>
     * @return The bytes for parentPage.
     */
    com.google.protobuf.ByteString
        getParentPageBytes();

    /**
     * <code>string track = 12;</code>
     * @return The track.
     */
    String getTrack();
    /**
     * <code>string track = 12;</code>
     * @return The bytes for track.
     */
    com.google.protobuf.ByteString
        getTrackBytes();

    /**
     * <code>int32 channelId = 13;</code>
     * @return The channelId.
     */
    int getChannelId();

    /**
     * <code>string channelName = 14;</code>
     * @return The channelName.
     */
    String getChannelName();
    /**
     * <code>string channelName = 14;</code>
     * @return The bytes for channelName.
     */
    com.google.protobuf.ByteString
        getChannelNameBytes();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
