/*
 * Protobuf-lite message with two repeated message fields, two booleans and an int whose presence
 * is tracked in a bit field. Reads go through the count, index and list getters, while writes go
 * through the static setters, which swap the shared immutable list for a modifiable copy before
 * the first change. dynamicMethod answers the protobuf runtime's reflective requests, and the
 * static initializer registers the default instance that it hands back.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class ProtoRecordList extends GeneratedMessageLite<ProtoRecordList, MessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoRecordList DEFAULT_INSTANCE = new ProtoRecordList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoRecordList.class, DEFAULT_INSTANCE);
    }

    /**
     * Bit 0 marks value as present; hasValue tests only this bit, while getValue returns 0 when it
     * was never set.
     */
    private int bitField;
    private boolean flagA;
    /**
     * Starts as the shared empty list, which cannot be modified, so the setters replace it with a
     * mutable copy before writing.
     */
    private Internal.ProtobufList<ItemMessage> firstItems = GeneratedMessageLite.emptyProtobufList();
    private boolean flagB;
    private Internal.ProtobufList<SecondItemMessage> secondItems = GeneratedMessageLite.emptyProtobufList();
    private int value;

    // Answers the generated-message operations, each by its MethodToInvoke name.
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Object[] objects;
        // The memoized-initialized query gets byte 1, the protobuf runtime's value for an
        // initialized message.
        if (methodToInvoke != MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED) {
            if (methodToInvoke == MethodToInvoke.BUILD_MESSAGE_INFO) {
                // The Class objects in this array give the runtime the element types of the two
                // repeated fields.
                objects = new Object[]{"", "", "", ItemMessage.class, "", SecondItemMessage.class, "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            } else if (methodToInvoke == MethodToInvoke.NEW_MUTABLE_INSTANCE) {
                return new ProtoRecordList();
            } else {
                if (methodToInvoke == MethodToInvoke.NEW_BUILDER) {
                    return new MessageBuilder(null);
                }
                if (methodToInvoke != MethodToInvoke.GET_DEFAULT_INSTANCE) {
                    // Any operation not handled above gets null.
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return (byte) 1;
    }

    public static void setFirstItem(ProtoRecordList protoRecordList, int i, ItemMessage value) {
        // getClass throws NullPointerException for a null value before the list is touched, so a
        // null element is never stored.
        value.getClass();
        Internal.ProtobufList<ItemMessage> protoList = protoRecordList.firstItems;
        if (!protoList.isModifiable()) {
            protoRecordList.firstItems = GeneratedMessageLite.mutableCopy(protoList);
        }
        // set replaces an existing element and does not append, so the index must be below
        // getFirstItemCount or an IndexOutOfBoundsException is thrown.
        protoRecordList.firstItems.set(i, value);
    }

    public static void setSecondItem(ProtoRecordList protoRecordList, int i, SecondItemMessage value) {
        value.getClass();
        Internal.ProtobufList<SecondItemMessage> protoList = protoRecordList.secondItems;
        if (!protoList.isModifiable()) {
            protoRecordList.secondItems = GeneratedMessageLite.mutableCopy(protoList);
        }
        protoRecordList.secondItems.set(i, value);
    }

    public final int getFirstItemCount() {
        return this.firstItems.size();
    }

    public final ItemMessage getFirstItem(int i) {
        return this.firstItems.get(i);
    }

    public final int getSecondItemCount() {
        return this.secondItems.size();
    }

    public final SecondItemMessage getSecondItem(int i) {
        return this.secondItems.get(i);
    }

    public static ProtoRecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<SecondItemMessage> getSecondItemList() {
        // Returns the field itself rather than a copy.
        return this.secondItems;
    }

    public final boolean hasValue() {
        if ((this.bitField & 1) != 0) {
            return true;
        }
        return false;
    }

    public final int getValue() {
        return this.value;
    }

    public final List<ItemMessage> getFirstItemList() {
        return this.firstItems;
    }
}
