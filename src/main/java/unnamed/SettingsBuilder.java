package unnamed;

public final class SettingsBuilder extends MessageBuilderBase<SettingsMessage, SettingsBuilder> implements MessageLiteOrBuilder {
    public SettingsBuilder(SettingsOptions settingsOptions) {
        super(SettingsMessage.getDefaultInstance());
    }
}
