// Stands in for Compose UI text's FontWeight: value is the weight (1..1000).
package app.font;

public final class EmotionKeys {
    public final int value;

    public EmotionKeys(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EmotionKeys && ((EmotionKeys) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
