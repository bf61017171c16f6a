package com.zenlano.interfaces;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** A date and time, stored as text in one format that sorts as it reads: yyyy-MM-dd HH:mm:ss. */
public final class HDateTime {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final LocalDateTime _value;

    private HDateTime(LocalDateTime value) {
        _value = value;
    }

    /** Null when the text is empty. */
    public static HDateTime valueOf(String text) {
        return text == null || text.isEmpty() ? null : new HDateTime(LocalDateTime.parse(text, FORMAT));
    }

    public static HDateTime now() {
        return new HDateTime(LocalDateTime.now());
    }

    public boolean isAfter(HDateTime other) {
        return _value.isAfter(other._value);
    }

    @Override
    public String toString() {
        return FORMAT.format(_value);
    }
}
