// Stand-in for a Cloth Config entry and its builder: its value, its default and its save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class ConfigEntry<T> {
    private final Component fieldName;
    private T value;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    ConfigEntry(Component fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns itself, unlike Cloth Config, whose builders create a separate entry object.
     */
    public ConfigEntry<T> build() {
        return this;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
