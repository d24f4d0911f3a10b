package com.talronor.clm.mobileapp.core.util;

/**
 * Holder for a value that may be absent, so streams that cannot carry null (RxJava) can still
 * report "nothing". The value is null when empty.
 */
public final class ClmOptional<T> {
    private final T value;

    private ClmOptional(T value) {
        this.value = value;
    }

    /**
     * of(null) gives a holder that reports empty, the same as empty().
     */
    public static <T> ClmOptional<T> of(T value) {
        return new ClmOptional<>(value);
    }

    public static <T> ClmOptional<T> empty() {
        return new ClmOptional<>(null);
    }

    /**
     * Null when empty; check isNotEmpty first.
     */
    public T getValue() {
        return value;
    }

    public boolean isNotEmpty() {
        return value != null;
    }
}
