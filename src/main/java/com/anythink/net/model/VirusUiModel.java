/*
 * Carries a single int category from the VirusType constants. setVirusType returns this for
 * chaining, and virusType defaults to 0, which equals PRIVACY.
 */
package com.anythink.net.model;

public class VirusUiModel {

    int virusType;

    public int getVirusType() {
        return virusType;
    }

    public VirusUiModel setVirusType(int virusType) {
        this.virusType = virusType;
        return this;
    }

    @Override
    public String toString() {
        return "VirusUiModel{" +
                "virusType=" + virusType +
                '}';
    }

    public static class VirusType {
        public static final int PRIVACY = 0;
        public static final int NETWORK = 1;
        public static final int SECURITY = 2;

        /**
         * The private, throwing constructor keeps the constant holder from being instantiated,
         * even from inside the enclosing class.
         */
        private VirusType() {
            throw new IllegalStateException("Utility class");
        }
    }
}
