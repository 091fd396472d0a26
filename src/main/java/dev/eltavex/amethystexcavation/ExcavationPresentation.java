/*
 * Maps each excavation mode to its size text, a pitch that rises with the area covered, and
 * whether a second tone applies, which is true only for PLANE.
 */
package dev.eltavex.amethystexcavation;

final class ExcavationPresentation {
    private ExcavationPresentation() {}

    static String dimensions(ExcavationMode mode) {
        return switch (mode) {
            case OFF -> "1×1";
            case LINE -> "1×3";
            case PLANE -> "3×3";
        };
    }

    static float pitch(ExcavationMode mode) {
        return switch (mode) {
            case OFF -> 0.72F;
            case LINE -> 0.92F;
            case PLANE -> 1.24F;
        };
    }

    static boolean hasSecondTone(ExcavationMode mode) {
        return mode == ExcavationMode.PLANE;
    }

}
