/*
 * The three excavation shapes, each with a lowercase name used by its string codec and a fixed
 * order for cycling.
 */
package dev.eltavex.amethystexcavation;

import com.mojang.serialization.Codec;

public enum ExcavationMode {
    OFF("off"),
    LINE("line"),
    PLANE("plane");

    public static final Codec<ExcavationMode> CODEC =
        Codec.STRING.xmap(ExcavationMode::fromSerializedName, ExcavationMode::serializedName);

    private final String serializedName;

    ExcavationMode(String serializedName) {
        this.serializedName = serializedName;
    }

    public String serializedName() {
        return this.serializedName;
    }

    /**
     * Cycles OFF, LINE, PLANE and back to OFF, so three uses in a row return the original mode.
     */
    public ExcavationMode next() {
        return switch (this) {
            case OFF -> LINE;
            case LINE -> PLANE;
            case PLANE -> OFF;
        };
    }

    private static ExcavationMode fromSerializedName(String name) {
        for (ExcavationMode mode : values()) {
            if (mode.serializedName.equals(name)) {
                return mode;
            }
        }
        // Any name other than the three listed throws, so saved data that holds another name fails
        // to decode.
        throw new IllegalArgumentException("Unknown excavation mode: " + name);
    }
}
