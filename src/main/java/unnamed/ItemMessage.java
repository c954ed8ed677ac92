package unnamed;

/** Element of ProtoRecordList's first list; its schema gives it no fields. */
public final class ItemMessage {
}
