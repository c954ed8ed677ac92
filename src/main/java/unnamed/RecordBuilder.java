package unnamed;

public final class RecordBuilder extends MessageBuilderBase<RecordMessage, RecordBuilder> implements MessageLiteOrBuilder {
    public RecordBuilder() {
        super(RecordMessage.getDefaultInstance());
    }

    public RecordBuilder(RecordOptions recordOptions) {
        super(RecordMessage.getDefaultInstance());
    }

    public final RecordBuilder setCount(int i) {
        // A message that was already built is copied before it is changed.
        if (built) {
            copyInstance();
            built = false;
        }
        RecordMessage.setCount((RecordMessage) this.instance, i);
        return this;
    }

    public final RecordBuilder setSettings(SettingsHolder settingsHolder) {
        if (built) {
            copyInstance();
            built = false;
        }
        RecordMessage.setSettings((RecordMessage) this.instance, (DetailsMessage) settingsHolder.build());
        return this;
    }

    public final RecordBuilder setDetails(DetailsMessage detailsMessage) {
        if (built) {
            copyInstance();
            built = false;
        }
        RecordMessage.setDetails((RecordMessage) this.instance, detailsMessage);
        return this;
    }

    public final RecordBuilder setEnabled(boolean z) {
        if (built) {
            copyInstance();
            built = false;
        }
        RecordMessage.setEnabled((RecordMessage) this.instance, z);
        return this;
    }
}
