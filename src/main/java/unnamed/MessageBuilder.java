/*
 * Protobuf's lite builder for ProtoRecordList; its constructor is package-private, so only code in
 * this package creates one.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link ProtoRecordList}; every builder starts from the default instance. */
public final class MessageBuilder extends GeneratedMessageLite.Builder<ProtoRecordList, MessageBuilder> {

    // The argument is ignored: ProtoRecordList passes null.
    MessageBuilder(Object unused) {
        super(ProtoRecordList.getDefaultInstance());
    }
}
