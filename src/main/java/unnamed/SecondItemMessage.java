package unnamed;

/** Element of ProtoRecordList's second list; its schema gives it no fields. */
public final class SecondItemMessage {
}
